/*
 * Covers screens shared by several flows: paying with a saved card and deleting it, discount codes
 * at checkout, place search for the takeaway location, and the Queenstown web page's bridge calls.
 * Each test sets up server state through Host and direct APIServiceV2 calls, then drives the app
 * from Ui.home(). Web pages are not run: the WebView shadow reports the last loaded URL. Page
 * events and bridge calls are made by calling the WebViewClient or the fragment's methods
 * directly, each followed by Host.settle so the results show.
 */
package com.drareza.bdt.home;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.common.DPSPayActivity;
import com.drareza.bdt.ui.activity.common.DiscountCodeActivity;
import com.drareza.bdt.ui.activity.common.LocationSearchActivity;
import com.drareza.bdt.ui.activity.common.v2.DPSPayListActivity;
import com.drareza.bdt.ui.activity.news.CitySelectActivity;
import com.drareza.bdt.ui.activity.order.takeout.PayActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantListActivity;
import com.drareza.bdt.ui.activity.takeout.TakeAwayAddressActivity;
import com.drareza.bdt.ui.fragment.news.QueenstownFragment;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import org.junit.Test;
import org.junit.runner.RunWith;


import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Saved DPS cards, discount code, Google location search, Queenstown web home. */
@RunWith(AppTestRunner.class)
public class CommonScreensTest {

    @Test
    public void aSavedCardIsOfferedForTheNextPaymentAndCanBeDeleted() {
        AccountModel me = Host.signIn("0211110007");
        // an earlier order paid with a new card: the provider keeps the card
        OrderModel first = Host.takeoutOrder(me);
        // Requesting a DPS pay sign for the first order and then marking it paid leaves a saved
        // card for this account.
        APIServiceV2.createTakeOutServiceV2().paySign(Constant.PayTypeV2.P_DPS, first.id, null).toBlocking().first();
        assertTrue(StubServer.markPaid(first.id));

        MainActivity main = Ui.home();
        // A second, unpaid order is the one being paid now.
        PayActivity.startPayActivity(main, Host.takeoutOrder(me));
        Host.settle();
        Host.tap(Host.current(PayActivity.class).findViewById(R.id.btn_pay)); // card payment is the store's first choice
        DPSPayListActivity cards = Host.current(DPSPayListActivity.class);
        RecyclerView rows = cards.findViewById(R.id.recycler);
        // The saved card is listed with its number masked.
        TextView card = Host.find(rows, "411111******");
        // findViewById returns the first matching container, which is the saved card's row.
        Host.tap(rows.findViewById(R.id.item_linear_container));
        DPSPayActivity page = Host.current(DPSPayActivity.class);
        WebView web = page.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The payment page's URL names the saved billing rather than a new card entry.
        assertTrue(url, url.contains("&billingId=dps"));

        // the provider declines: its page goes on to the failure page
        shadowOf(web).getWebViewClient().onPageStarted(web, url.replace("/dps/pay", "/dps/dpsFail"), null);
        Host.settle();
        // A failed payment returns to the card list.
        assertEquals(cards, Host.current());

        Host.swipe(Host.row(rows, 0), -150, 0); // the row swiped open shows Delete
        Host.tap(rows.findViewById(R.id.item_dps_card_divider_delete));
        // Delete removes the row at once, leaving the list empty.
        assertEquals(0, rows.getAdapter().getItemCount());
        // The server no longer lists any DPS billing for the account.
        assertTrue(APIServiceV2.createUserService().getDPSBillings(me.realmGet$id()).toBlocking().first().getData().isEmpty());
    }

    @Test
    public void aDiscountCodeIsCheckedForTheStoreBeforeItApplies() {
        Host.signIn("0211110008");
        // The cart is keyed by the store id "101", and the dish carries its id, version and price.
        FoodModel dish = new FoodModel();
        dish.id = "1001";
        dish.ver = "1";
        dish.priceForNZ = 12;
        TakeOutBuyCarManager.getInstance().add("101", dish);
        MainActivity main = Ui.home();
        Host.tapText(Ui.screen(main), "Dumpling House");
        Host.tap(Host.current(MerchantDetailsActivity.class).findViewById(R.id.merchant_details_text_submit));
        // The checkout is taken as whatever activity is current, since only its views are used.
        android.app.Activity checkout = Host.current();
        Host.tap(checkout.findViewById(R.id.linear_discount_code));
        DiscountCodeActivity code = Host.current(DiscountCodeActivity.class);
        EditText field = code.findViewById(R.id.edit_code);
        // Three codes are tried in turn: one expired, one not valid for this store, then one that
        // applies. Each wrong code leaves the screen open and shows a toast.
        Host.type(field, "OLD2018");
        Host.tap(code.findViewById(R.id.btn_ok));
        assertEquals("This discount code has expired", Host.toast());
        Host.type(field, "MARKET20");
        Host.tap(code.findViewById(R.id.btn_ok));
        assertEquals("This discount code is not valid here", Host.toast());
        Host.type(field, "TAKEAWAY15");
        Host.tap(code.findViewById(R.id.btn_ok));
        // An accepted code closes the code screen and returns to checkout.
        assertEquals(checkout, Host.current());
        // If the line is missing, the failure message lists the screen's texts.
        assertTrue(Host.texts(Ui.screen(checkout)).toString(), Host.find(Ui.screen(checkout), "Discount code: 15").isShown());
    }

    @Test
    public void aSearchedPlaceBecomesTheTakeawayLocation() {
        MainActivity main = Ui.home();
        Host.tapText(Ui.screen(main), "Food");
        MerchantListActivity stores = Host.current(MerchantListActivity.class);
        Host.tap(stores.findViewById(R.id.linear_locate));
        Host.tap(Host.current(TakeAwayAddressActivity.class).findViewById(R.id.linear_search));
        LocationSearchActivity search = Host.current(LocationSearchActivity.class);
        EditText field = search.findViewById(R.id.edit_search);
        Host.type(field, "Britomart");
        // Pressing enter starts the search, and the results fill the list.
        Host.enter(field);
        RecyclerView rows = search.findViewById(R.id.recycler);
        // Each result shows the full address; on failure the list is printed.
        assertTrue(Host.texts(rows).toString(), Host.texts(rows).contains("Britomart, 8 Queen Street, Auckland CBD, Auckland, New Zealand"));
        Host.tapText(rows, "Britomart");
        // Choosing a result closes both the search and the address screen, back to the store list,
        // which then shows that address.
        assertEquals(stores, Host.current());
        assertTrue(Host.texts(Ui.screen(stores)).toString(), Host.texts(Ui.screen(stores)).contains("Britomart, 8 Queen Street, Auckland CBD, Auckland, New Zealand"));
    }

    @Test
    public void theQueenstownPageBridgeOpensTheCityPickerSharesAndTogglesTheMenu() {
        MainActivity main = Ui.home();
        QueenstownFragment queenstown = new QueenstownFragment();
        // commitNow adds the fragment to Home's container synchronously, so its WebView exists on
        // the next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, queenstown).commitNow();
        Host.settle();
        WebView web = queenstown.mWebView;
        // Only the page's prefix is fixed, and the lang value is left open.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://mobile.example/queenstown/index.html?lang="));

        // the page calls its bridge
        queenstown.toggleMenu(false);
        // toggleMenu(false) hides Home's bottom menu.
        assertFalse(main.findViewById(R.id.main_linear_index).isShown());
        // share opens the share dialog, which offers Copy link.
        queenstown.share("Queenstown", "", "Adventure capital", "https://mobile.example/queenstown/index.html");
        Host.settle();
        assertTrue(Host.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Copy link"));
        Ui.tapInDialog("Cancel");
        // changeCity opens the city picker.
        queenstown.changeCity();
        Host.settle();
        Host.current(CitySelectActivity.class);
        Host.back();
        // goToDelicacy opens the food screen.
        queenstown.goToDelicacy("Food");
        Host.settle();
        Host.current(com.drareza.bdt.ui.activity.delicacy.F7DelicacyActivity.class);
    }

}
