/*
 * Drives the local market module end to end through its screens under a Robolectric runner. The
 * static helpers chain into one another: sign in, fill the cart, attach a server-saved address
 * through the web address page's bridge, pick a delivery time, then submit. Each helper returns
 * the screen the next step needs. Tests then call the web pages' bridge methods through Ui.js and
 * check either the URL the WebView loads back or the native screen that opens. The shared field
 * fee is written by firstTime and read by later total assertions, so firstTime must run before
 * them. Payment outcomes are simulated by changing the stub server's order state before the app
 * reacts.
 */
package com.drareza.bdt.local;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.localpurchase.OrderModel;
import com.drareza.bdt.ui.activity.common.DPSPayActivity;
import com.drareza.bdt.ui.activity.localpurchase.DPSPayListActivity;
import com.drareza.bdt.ui.activity.localpurchase.PayActivity;
import com.drareza.bdt.ui.activity.localpurchase.ProductListActivity;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;
import com.drareza.bdt.ui.activity.mine.MapAddressActivity;
import com.drareza.bdt.ui.activity.mine.MineInfoActivity;
import com.drareza.bdt.ui.activity.order.OrderCommentActivity;
import com.drareza.bdt.ui.activity.order.localpurchasing.OrderF7Activity;
import com.drareza.bdt.ui.activity.order.localpurchasing.SubmitOrderActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderEvaluateActivity;
import com.drareza.bdt.ui.activity.purchasing.SelectAddressActivity;
import com.drareza.bdt.ui.fragment.localpurchase.MineFragment;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout, payment, the market's orders and "me" pages, and rating an order. */
@RunWith(AppTestRunner.class)
public class LocalOrdersTest {

    /** A signed-in user with a delivery address, at checkout with a bag of apples ($4.00) of Fresh Choice Market. */
    static SubmitOrderActivity checkout() {
        // The apples' price of 4.00 is what the "4 + fee" totals in the pay tests rely on.
        return checkout("Apples", "Royal Gala apples 1kg");
    }

    /** A signed-in user with a delivery address, at checkout with fruit of a kind of Fresh Choice Market, one of each. */
    static SubmitOrderActivity checkout(String kind, String... fruits) {
        // Signing in comes first so the cart belongs to an account, and address() can read that
        // account's id.
        Host.signIn("0211234567");
        StoreActivity store = Ui.store();
        Ui.category(store, "Fruit", kind);
        for (String fruit : fruits) {
            // Each name taps its row's add button once, so a name given twice adds that item
            // twice. Row lookup is by exact shown text.
            Host.tap(Ui.row(store.findViewById(R.id.recycler_goods), fruit).findViewById(R.id.image_add));
        }
        Host.tap(store.findViewById(R.id.car_text_submit));
        // Checkout opens without an address, so address() fills one in before the screen is handed
        // back.
        return address(Host.current(SubmitOrderActivity.class));
    }

    /** The address page (web) adds an address to the checkout and hands it back. */
    static SubmitOrderActivity address(SubmitOrderActivity submit) {
        Host.tap(submit.findViewById(R.id.submit_order_linear_address));
        SelectAddressActivity page = Host.current(SelectAddressActivity.class);
        // Built from JSON so the field names match the server model that Gson maps.
        AddressModelV2 address = APIService.getGson().fromJson("{\"name\":\"Amy\",\"phone\":\"0211234567\",\"type\":\"A_LOCAL\","
                + "\"addressLine\":\"1 Queen St\",\"location\":\"Auckland CBD\",\"lat\":-36.8485,\"lng\":174.7633}", AddressModelV2.class);
        // toBlocking().first() waits for the single server reply, so the page receives an address
        // that is already saved and has the server's id.
        address = APIServiceV2.createUserService().createAddress(BDTApplication.getInstance().getAccount().realmGet$id(), address).toBlocking().first().getData();
        // The address variable is reassigned above, so it cannot be captured by the lambda; the
        // effectively final json is passed instead, serialized with the app's own Gson.
        String json = APIService.getGson().toJson(address);
        Ui.js(() -> page.selectPurchaseAddress(json));
        // The bridge call returns the user to checkout, so the same screen type comes back.
        return Host.current(SubmitOrderActivity.class);
    }

    /** The delivery fee of the time picked last (the time of day decides which windows are still open). */
    static double fee;

    /**
     * Locale.US fixes the decimal point and two places, so 4.95 + 5 formats as "$9.95" on any
     * device locale, matching the total's text.
     */
    static String money(double amount) {
        return String.format(java.util.Locale.US, "$%.2f", amount);
    }

    /** Picks the first delivery time still open for orders, today or tomorrow. */
    static void firstTime(SubmitOrderActivity submit) {
        // The time picker opens as a dialog, and its views are searched from the dialog's root.
        Host.tap(submit.findViewById(R.id.frame_submit_selecttime));
        View sheet = Host.dialog();
        // Only today (0) and tomorrow (1) are tried. If no period is enabled on either day, the
        // loop ends at the AssertionError below.
        for (int day = 0; day < 2; day++) {
            Host.tap(Ui.nth(sheet, R.id.fresh_duetime_date, day));
            // The periods list is looked up again after each date tap because the tap refills it
            // for that day.
            android.support.v7.widget.RecyclerView periods = sheet.findViewById(R.id.recycler_time);
            // Rows are scanned in adapter order, so the earliest enabled window wins.
            for (int i = 0; i < periods.getAdapter().getItemCount(); i++) {
                View period = Host.row(periods, i).findViewById(R.id.fresh_duetime_period);
                if (period.isEnabled()) {
                    Host.tap(period);
                    // substring(1) drops the leading "$", so "$5.00" is stored as 5.0. The rate is
                    // read after the tap because the chosen window sets it.
                    fee = Double.parseDouble(Ui.text(Ui.root(submit), R.id.text_submit_shipping_rates).substring(1));
                    return;
                }
            }
        }
        throw new AssertionError("no delivery time open");
    }

    /** An order of the apples, submitted to be paid online: its pay screen. */
    static PayActivity unpaidOrder() {
        SubmitOrderActivity submit = checkout();
        firstTime(submit);
        // The submit button is enabled only once a time is picked, so firstTime must come first.
        // Online payment then leads to the pay screen.
        Host.tap(submit.findViewById(R.id.submit_order_button_submit));
        return Host.current(PayActivity.class);
    }

    static OrderModel order(PayActivity pay) {
        // The pay screen gets the order as its "order" extra, and its id is what the stub server
        // calls take.
        return (OrderModel) pay.getIntent().getExtras().get("order");
    }

    /** The order as the orders page (web) hands it to the app. */
    static String json(OrderModel order) {
        // The app's own Gson is used so the JSON has the shape the bridge methods parse.
        return APIService.getGson().toJson(order);
    }

    @Test
    public void checkoutTakesAddressCodeTimeRemarkAndCashAndClearsTheCart() {
        SubmitOrderActivity submit = checkout("Kiwifruit", "Green kiwifruit 1kg"); // 5.50, 20% off: 4.40
        View root = Ui.root(submit);
        assertEquals("Amy 0211234567", Ui.text(root, R.id.submit_order_text_user));
        // Without a delivery time the order cannot be submitted.
        assertFalse("no time yet", submit.findViewById(R.id.submit_order_button_submit).isEnabled());

        Host.tap(submit.findViewById(R.id.linear_submit_discount_code));
        // The code screen is fetched without a class, so the test does not depend on its type.
        Activity code = Host.current();
        Host.type(code.findViewById(R.id.edit_code), "OLD2018");
        Host.tap(code.findViewById(R.id.btn_ok));
        // An expired code leaves the code screen open, so the second code is typed into the same
        // field.
        assertEquals("This discount code has expired", Host.toast());
        Host.type(code.findViewById(R.id.edit_code), "WELCOME10");
        Host.tap(code.findViewById(R.id.btn_ok));
        // A valid code closes the code screen and returns to checkout.
        assertEquals(submit, Host.current());
        firstTime(submit);
        // Which window is open depends on the time of day, so either fee is accepted.
        assertTrue("a window's fee", fee == 5 || fee == 8);
        // Worked example: 5.50 x 0.9 = 4.95, so with a fee of 5 the total must read "$9.95" rather
        // than 4.40 plus the fee.
        assertEquals("the code takes the place of the goods' own discount: 5.50 x 0.9 + fee", money(4.95 + fee), Ui.text(root, R.id.text_submit_total));

        Host.tap(submit.findViewById(R.id.text_submit_orderComment));
        OrderCommentActivity remark = Host.current(OrderCommentActivity.class);
        Host.type(remark.findViewById(R.id.edit_comment_content), "Leave at the door");
        Host.tap(remark.findViewById(R.id.btn_finished));
        assertEquals("Leave at the door", Ui.text(root, R.id.text_submit_orderComment));

        Host.tap(submit.findViewById(R.id.linear_submit_payway));
        // Cash skips the pay screen, so submitting goes straight to the result screen.
        Host.tap(Host.dialog().findViewById(R.id.item_pay_type_cash));
        Host.tap(submit.findViewById(R.id.submit_order_button_submit));
        Host.current(WXPayEntryActivity.class);
        // Back from the result lands on the store, whose cart must now be empty.
        Host.back();
        StoreActivity store = Host.current(StoreActivity.class);
        assertTrue(Host.shows(store.findViewById(R.id.buy_car_layout), "Your cart is empty"));
    }

    @Test
    public void aFastLunchOrderTakesALunchTimeAndGoesToTheFastLunchKitchen() {
        Host.signIn("0211234567");
        // The lunch module is started directly, not from Home, so the test first waits for the
        // server settings a normal start would have loaded.
        Ui.ready();
        Activity lunch = Host.start(new android.content.Intent(BDTApplication.getInstance(),
                com.drareza.bdt.ui.activity.localpurchase.MainActivity.class).putExtra("serviceType", Constant.ServiceType.S_FASTLUNCH));
        Host.tapText(lunch.findViewById(R.id.fragment_container), "Lunch Box Co");
        StoreActivity store = Host.current(StoreActivity.class);
        Ui.category(store, "Lunch boxes", "Rice boxes");
        Host.tap(Ui.row(store.findViewById(R.id.recycler_goods), "Teriyaki chicken rice").findViewById(R.id.image_add));
        Host.tap(store.findViewById(R.id.car_text_submit));
        SubmitOrderActivity submit = address(Host.current(SubmitOrderActivity.class));
        firstTime(submit);
        assertTrue(Ui.text(Ui.root(submit), R.id.text_submit_selecttime).contains(":30-1"));
        assertEquals("11.00 + the lunch fee 3.00", "$14.00", Ui.text(Ui.root(submit), R.id.text_submit_total));
        Host.tap(submit.findViewById(R.id.submit_order_button_submit));
        // The pay screen shows the same total as checkout, so the amount carries over to the
        // order.
        assertEquals("$14.00", Ui.text(Ui.root(Host.current(PayActivity.class)), R.id.text_orderAmount));
    }

    @Test
    public void goodsListPageGetsTheCheckoutsGoods() {
        SubmitOrderActivity submit = checkout("Kiwifruit", "Green kiwifruit 1kg", "Gold kiwifruit 1kg");
        // Tapping the goods count opens the web goods list.
        Host.tap(submit.findViewById(R.id.goods_number));
        ProductListActivity list = Host.current(ProductListActivity.class);
        // getGoodsList answers by loading a javascript:dishesList(...) URL into the page, which
        // must name both goods.
        Ui.js(list::getGoodsList);
        String url = Ui.url(list.findViewById(R.id.web_view));
        assertTrue(url, url.startsWith("javascript:dishesList("));
        assertTrue(url, url.contains("Green kiwifruit 1kg") && url.contains("Gold kiwifruit 1kg"));
    }

    @Test
    public void payScreenShowsTheOrderAndCountsDown() {
        PayActivity pay = unpaidOrder();
        // No discount applies to the apples, so the amount is 4.00 plus the picked fee.
        assertEquals(money(4 + fee), Ui.text(Ui.root(pay), R.id.text_orderAmount));
        String before = Ui.text(Ui.root(pay), R.id.text_timer);
        // Two seconds of clock time must change the timer text, which shows the countdown ticks.
        Host.elapse(2000);
        assertFalse(before.equals(Ui.text(Ui.root(pay), R.id.text_timer)));
    }

    @Test
    public void aCardPaymentShowsTheResultWhichOpensTheOrder() {
        PayActivity pay = unpaidOrder();
        OrderModel order = order(pay);
        Host.tap(pay.findViewById(R.id.linear_pay_dps));
        Host.tap(pay.findViewById(R.id.btn_pay));
        // Paying by card opens the saved-card list, and choosing a new card opens the card web
        // page.
        Host.tap(Host.current(DPSPayListActivity.class).findViewById(R.id.dps_list_linear_new_card));
        WebView page = Host.current(DPSPayActivity.class).findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The order is marked paid on the stub server before the app checks it, and the result is
        // asserted so a refused change fails here.
        assertTrue(StubServer.markPaid(order.id));
        // Stands in for the gateway's redirect: the page client is told a page started at the
        // success path, built from the last loaded URL.
        shadowOf(page).getWebViewClient().onPageStarted(page, url.replace("/dps/pay", "/dps/dpsSuccess"), null);
        // Settling runs the work the client posted, so the result screen is showing.
        Host.settle();

        WXPayEntryActivity result = Host.current(WXPayEntryActivity.class);
        Host.tap(result.findViewById(R.id.pay_result_order_details));
        OrderF7Activity detail = Host.current(OrderF7Activity.class);
        String detailUrl = Ui.url(detail.findViewById(R.id.web_view));
        assertTrue(detailUrl, detailUrl.contains("entry=LOCAL_ORDER_DETAIL&orderId=" + order.id));
        Host.back();
        // Two backs leave the order detail and the result screen. The card list and pay screen
        // must already be finished.
        Host.back();
        assertFalse("the card list and pay screen are gone", Host.current() instanceof DPSPayListActivity || Host.current() instanceof PayActivity);
    }

    @Test
    public void alipayLeavesTheOrderUnpaid() {
        PayActivity pay = unpaidOrder();
        Host.tap(pay.findViewById(R.id.linear_pay_alipay));
        Host.tap(pay.findViewById(R.id.btn_pay));
        // Alipay does not move off the pay screen, and the order stays unpaid.
        assertEquals(pay, Host.current());
        // still unpaid, then paid meanwhile (e.g. on another device): the server refuses to sign, and says why
        assertTrue(StubServer.markPaid(order(pay).id));
        Host.tap(pay.findViewById(R.id.btn_pay));
        // The toast carries the server's refusal text.
        assertEquals("This order can not be paid now", Host.toast());
    }

    @Test
    public void ordersPageOfTheMarketGetsItsListAndOpensPayAndCall() {
        PayActivity pay = unpaidOrder();
        String order = json(order(pay));
        // Home needs a location before its tabs and entries show.
        Host.locateAt(Host.AUCKLAND);
        MainActivity main = Host.home();
        // The message tab holds the "Market orders" entry, which opens the orders web page.
        Host.tap(main.findViewById(R.id.main_linear_msg));
        Host.tapText(main.findViewById(R.id.fragment_container), "Market orders");
        OrderF7Activity orders = Host.current(OrderF7Activity.class);
        View web = orders.findViewById(R.id.web_view);
        assertTrue(Ui.url(web).contains("entry=LOCAL_ORDER_LIST"));
        Ui.js(orders::getLocalOrderList);
        // The list call hands the page the user's JWT as its one quoted argument.
        assertEquals("javascript:localOrderList('" + orders.getJwt() + "')", Ui.url(web));

        // Opening pay from the list shows the same amount as the original pay screen.
        Ui.js(() -> orders.openLocalPay(order));
        assertEquals(money(4 + fee), Ui.text(Ui.root(Host.current(PayActivity.class)), R.id.text_orderAmount));
        Host.back();
        // Contacting by number opens a dialog that shows the number.
        Ui.js(() -> orders.contactYougoer("0211112222"));
        assertTrue(Host.shows(Host.dialog(), "0211112222"));
    }

    @Test
    public void aDeliveredOrderIsRatedAndTheReviewShowsAtTheStore() {
        PayActivity pay = unpaidOrder();
        OrderModel order = order(pay);
        StubServer.markPaid(order.id);
        // The order must be paid and complete before it can be rated.
        StubServer.setStatus(order.id, "S_COMPLETE");
        // The detail page is opened directly for this order id instead of through the orders list.
        OrderF7Activity.start(pay, Constant.F7Entrance.LOCAL_ORDER_DETAIL, order.id, true);
        Host.settle();
        OrderF7Activity detail = Host.current(OrderF7Activity.class);
        String json = json(order);
        Ui.js(() -> detail.openLocalGoodsEvaluate(json));
        OrderEvaluateActivity rate = Host.current(OrderEvaluateActivity.class);
        RatingBar stars = rate.findViewById(R.id.order_rating_merchant_star);
        Host.swipe(stars, stars.getWidth() / 5, 0); // from the middle of the third star to the middle of the fourth
        // A delta of 0 means the swipe must land on exactly four stars.
        assertEquals(4, stars.getRating(), 0);
        Host.type(rate.findViewById(R.id.edit_evaluate_content), "Fresh and quick");
        Host.tap(rate.findViewById(R.id.btn_submit));
        assertEquals("Thanks for your review", Host.toast());
        // Submitting the review closes the rating screen and returns to the order detail.
        assertEquals(detail, Host.current());

        // The store is opened by the id in the JSON, and the new review must show on its Reviews
        // tab.
        Ui.js(() -> detail.openLocalShopDetail("{\"id\":\"201\"}"));
        StoreActivity store = Host.current(StoreActivity.class);
        Host.tapText(store.findViewById(R.id.tab_indicator), "Reviews");
        assertTrue(Host.shows(store.findViewById(R.id.fresh_comment_recycler), "Fresh and quick"));
    }

    @Test
    public void mePageGetsTheUserAndCitiesAndOpensWhatItAsksFor() {
        Host.signIn("0211234567");
        com.drareza.bdt.ui.activity.localpurchase.MainActivity main = Ui.market();
        Host.tap(main.findViewById(R.id.tab_linear_mine));
        // Takes the last MineFragment among the fragments. If none is there, page stays null and
        // getView fails below.
        MineFragment me = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                me = (MineFragment) f;
            }
        }
        // Copied into a variable assigned once so the lambdas below can capture it.
        MineFragment page = me;
        View web = page.getView().findViewById(R.id.web_view);
        // On start the page was already given the account's JWT through userInfo.
        assertTrue(Ui.url(web).startsWith("javascript:userInfo('" + BDTApplication.getInstance().getAccount().jwt));

        // Hiding the local menu through the bridge must hide the activity's bottom menu.
        Ui.js(() -> page.toggleLocalMenu(false));
        assertEquals(View.GONE, main.findViewById(R.id.main_bottom_menu).getVisibility());
        Ui.js(page::getCities);
        assertTrue(Ui.url(web).startsWith("javascript:cities(") && Ui.url(web).contains("Christchurch"));

        // selectLocation opens the map. Tapping a place finishes the map with a "location" extra
        // and returns to the main screen.
        Ui.js(() -> page.selectLocation("{\"lat\":-36.85,\"lng\":174.76,\"location\":\"Queen St\"}"));
        MapAddressActivity map = Host.current(MapAddressActivity.class);
        Host.tapText(Ui.root(map), "Sky Tower");
        assertTrue("the place goes back to the page", shadowOf(map).getResultIntent().getStringExtra("location").startsWith("Victoria Street West"));
        assertEquals(main, Host.current());

        // Each bridge call below opens its native screen, and back returns to the page for the
        // next call.
        Ui.js(page::toMeInfo);
        Host.current(MineInfoActivity.class);
        Host.back();
        Ui.js(() -> page.openLocalShopDetail("{\"id\":\"202\"}"));
        assertEquals("Asian Grocer", Ui.text(Ui.root(Host.current(StoreActivity.class)), R.id.text_store_name));
        Host.back();
        Ui.js(() -> page.contactYougoer("0211112222"));
        assertTrue(Host.shows(Host.dialog(), "0211112222"));
    }
}
