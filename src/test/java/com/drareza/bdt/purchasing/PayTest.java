/*
 * Takes the signed-in user's one unpaid order through the pay screen and the DPS card flow. pay()
 * reaches PayActivity as a user would, through the Mine tab's order list. Because findViewById
 * takes the first btn_pay there, each test must sign in and create exactly one unpaid order with
 * Mall.order first. cards() continues from the pay screen to the saved-card list. status reads the
 * order back through the app's purchasing service, so a test can tell whether paying changed it.
 */
package com.drareza.bdt.purchasing;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.ui.activity.common.DPSPayActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderListActivity;
import com.drareza.bdt.ui.activity.purchasing.DPSPayListActivity;
import com.drareza.bdt.ui.activity.purchasing.MainActivity;
import com.drareza.bdt.ui.activity.purchasing.PayActivity;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pay, DPS card pay, the pay result. */
@RunWith(AppTestRunner.class)
public class PayTest {

    /** The pay screen of the one unpaid order, from the mall's order list. */
    static PayActivity pay() {
        MainActivity hub = Ui.hub();
        Host.tap(hub.findViewById(R.id.tab_linear_mine));
        Host.tap(hub.findViewById(R.id.mine_home_linear_order));
        Host.tap(Host.current(OrderListActivity.class).findViewById(R.id.btn_pay));
        return Host.current(PayActivity.class);
    }

    /** The saved cards of DPS pay, from the pay screen of the one unpaid order. */
    private static DPSPayListActivity cards() {
        PayActivity pay = pay();
        // Alipay is checked by default, so DPS has to be chosen before btn_pay leads to the card
        // list.
        Host.tap(pay.findViewById(R.id.linear_pay_dps));
        Host.tap(pay.findViewById(R.id.btn_pay));
        return Host.current(DPSPayListActivity.class);
    }

    private static Constant.PurchaseOrderStatus status(String id) {
        return APIServiceV2.createPurchasingService().nzcnOrderDetail(id).toBlocking().first().getData().status;
    }

    @Test
    public void alipayAndWechatAnswerUnpaidAndTheOrderStaysUnpaid() {
        Host.signIn("0211234567");
        String id = Mall.order("302", "70015");
        PayActivity pay = pay();
        // 30.00 goods plus 21.00 freight makes $51.00, and at 4.62 that is ￥235.62. Choosing DPS
        // below shows the same order as $51.00.
        assertEquals("30.00 + freight 21.00, at 4.62", "￥235.62", StoreTest.text(pay, R.id.text_orderAmount));
        assertTrue(((android.widget.RadioButton) pay.findViewById(R.id.radio_pay_alipay)).isChecked());

        Host.tap(pay.findViewById(R.id.btn_pay));
        Host.elapse(500);
        assertEquals("Payment failed, please try again", Host.toast());

        Host.tap(pay.findViewById(R.id.linear_pay_dps));
        assertEquals("$51.00", StoreTest.text(pay, R.id.text_orderAmount));
        // WeChat pay leaves the user on PayActivity, and status() confirms from the server that
        // the order is still S_WAITPAY, not just on the screen.
        Host.tap(pay.findViewById(R.id.linear_pay_wechat));
        Host.tap(pay.findViewById(R.id.btn_pay));
        Host.current(PayActivity.class);
        assertEquals(Constant.PurchaseOrderStatus.S_WAITPAY, status(id));
    }

    @Test
    public void cardPaymentOnTheBanksPageEndsOnThePayResultWithTheOrderPaid() {
        Host.signIn("0211234567");
        String id = Mall.order("302", "70015");
        Host.tap(cards().findViewById(R.id.dps_list_linear_new_card));
        Host.current(DPSPayActivity.class);
        WebView page = Ui.find(WebView.class);
        String url = shadowOf(page).getLastLoadedUrl();
        // The bank page address must carry a reference and the dollar amount 51.00, not the yuan
        // figure.
        assertTrue(url, url.contains("/dps/pay?reference=") && url.contains("amount=51.00"));

        // the card is paid on the bank's page, which then goes to its success address
        assertTrue(StubServer.markPaid(id));
        // The WebViewClient is called as it would be when the bank page goes to the dpsSuccess
        // address. Because markPaid ran before this, the result screen that opens finds the order
        // paid.
        shadowOf(page).getWebViewClient().onPageStarted(page, System.getProperty("bdt.server") + "/dps/dpsSuccess", null);
        Host.settle();
        WXPayEntryActivity result = Host.current(WXPayEntryActivity.class);
        assertEquals("Your order has been paid.", StoreTest.text(result, R.id.pay_result_text_hint));

        // The order details button leads to the order list, where the paid order now shows as
        // Awaiting review.
        Host.tap(result.findViewById(R.id.pay_result_order_details));
        OrderListActivity orders = Host.current(OrderListActivity.class);
        assertTrue(Ui.shows(orders, "Awaiting review"));
    }

    @Test
    public void aCardSavedAtTheBankIsOfferedNextTimeAndCanBeDeleted() {
        Host.signIn("0211234567");
        String first = Mall.order("302", "70015");
        // The first order's card flow is opened and that order is marked paid, which saves the
        // card for next time. The three backs leave the bank page and the pay screens before a
        // second order is made.
        Host.tap(cards().findViewById(R.id.dps_list_linear_new_card));
        StubServer.markPaid(first);
        Host.back();
        Host.back();
        Host.back();

        // The order for store 303 is now the only unpaid one, so cards() reaches its card list,
        // which offers the one saved card with its number masked.
        Mall.order("303", "70021");
        DPSPayListActivity cards = cards();
        RecyclerView list = cards.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(Ui.shows(cards, "411111******"));

        Host.tap(list.findViewById(R.id.item_linear_container));
        Host.current(DPSPayActivity.class);
        // Paying with the saved card loads the bank page with billingId=dps in its address.
        assertTrue(shadowOf(Ui.find(WebView.class)).getLastLoadedUrl().contains("&billingId=dps"));
        Host.back();
        Host.swipe(Host.row(list, 0), -150, 0); // the row swiped open shows Delete
        Host.tap(list.findViewById(R.id.item_dps_card_divider_delete));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
