/*
 * Drives mall screens that no other screen opens, so each test starts them directly and calls the
 * JavaScript-bridge methods their web pages would call. The helpers supply what a page would
 * receive. json reads the data member of a server reply at the bdt.server system property. order
 * serialises an order detail fetched through the app's own purchasing service. lastUrl reads what
 * the WebView on top last loaded, which is how the tests see native code calling back into the
 * page. showInHub needs a hub from Ui.hub, and tests that touch orders sign in before Mall.order
 * so the order has an owner.
 */
package com.drareza.bdt.purchasing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.CategoryModel;
import com.drareza.bdt.ui.activity.order.purchasing.OrderEvaluateActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderF7Activity;
import com.drareza.bdt.ui.activity.purchasing.Category2ndActivity;
import com.drareza.bdt.ui.activity.purchasing.GoodsDetailsActivity;
import com.drareza.bdt.ui.activity.purchasing.GoodsListActivity;
import com.drareza.bdt.ui.activity.purchasing.MainActivity;
import com.drareza.bdt.ui.activity.purchasing.PayActivity;
import com.drareza.bdt.ui.activity.purchasing.SearchInStoreActivity;
import com.drareza.bdt.ui.activity.purchasing.SelectAddressActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;
import com.drareza.bdt.ui.fragment.purchasing.CategoryFragment;
import com.drareza.bdt.ui.fragment.purchasing.MineFragment;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What nothing starts (no starter): category browsing, the web screens with their JS
 * bridges called as their pages call them, the goods list.
 */
@RunWith(AppTestRunner.class)
public class OrphanTest {

    /** Shows a tab fragment in the hub's container, as the hub shows its tabs. */
    private static View showInHub(MainActivity hub, android.support.v4.app.Fragment fragment) {
        // The tab shown now is hidden before the new fragment is added, so Ui.tab, which throws
        // when two fragment_container tabs are visible, still finds one. commit is asynchronous,
        // which is why Host.settle comes before getView; until the transaction runs, the fragment
        // has no view and getView gives null.
        hub.getSupportFragmentManager().beginTransaction().hide(Ui.tab(hub))
                .add(R.id.fragment_container, fragment).commit();
        Host.settle();
        return fragment.getView();
    }

    /** The JSON the server sends for this path (what a web page gets from it). */
    private static String json(String path) throws Exception {
        // The reply is read as UTF-8 and only its data member is kept, turned back into JSON text
        // by toString, because that text is what the bridge methods take. A reply without data
        // fails here with a NullPointerException, and one that is not an object fails in
        // getAsJsonObject.
        try (Reader in = new InputStreamReader(new URL(System.getProperty("bdt.server") + path).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject().get("data").toString();
        }
    }

    /** The order as the server sends it to its owner (what a web page gets). */
    private static String order(String id) {
        // toBlocking().first() waits for the first emission, so the order is fetched
        // synchronously. It is serialised with the app's own Gson, so the field names match what
        // the app's parsing expects back.
        return com.drareza.bdt.api.APIService.getGson().toJson(
                com.drareza.bdt.api.v2.APIServiceV2.createPurchasingService().nzcnOrderDetail(id).toBlocking().first().getData());
    }

    /** The address the web view of the screen on top loaded last. */
    private static String lastUrl() {
        // Ui.find searches the screen on top, so after navigation this reads the new screen's
        // WebView. javascript: URLs are recorded as loads too, which lets tests assert the exact
        // call made into the page.
        return shadowOf(Ui.find(WebView.class)).getLastLoadedUrl();
    }

    @Test
    public void categoriesLeadToTheirGoods() {
        View categories = showInHub(Ui.hub(), new CategoryFragment());
        RecyclerView right = categories.findViewById(R.id.recycler_right);
        assertTrue(Host.shows(categories, "Health"));
        assertTrue(Host.shows(right, "Vitamins"));

        // right was looked up before the tap, so this checks that picking Baby on the left changes
        // the contents of the same right-hand list.
        Host.tapText(categories.findViewById(R.id.recycler_left), "Baby");
        assertFalse(Host.shows(right, "Vitamins"));
        Host.tapText(right, "Formula");
        Category2ndActivity goods = Host.current(Category2ndActivity.class);
        assertTrue(Ui.shows(goods, "Goat milk formula"));
        assertTrue(Ui.shows(goods, "Infant formula stage 2"));
        // The count pins the list at three rows, one more than the two goods named above.
        assertEquals(3, ((RecyclerView) goods.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }

    @Test
    public void searchInStorePageAsksForItsStoreAndAddsGoodsThroughTheBridge() throws Exception {
        MainActivity hub = Ui.hub();
        // Only the id, name and status are set; the id 301 is what the page's goodsSearch call
        // must carry back.
        com.drareza.bdt.model.purchasing.StoreModel store = new com.drareza.bdt.model.purchasing.StoreModel("301");
        store.name = "Kiwi Health Store";
        store.status = Constant.StoreStatus.TYPE_OPEN;
        SearchInStoreActivity.startSearchInStoreActivity(hub, store);
        Host.settle();
        SearchInStoreActivity page = Host.current(SearchInStoreActivity.class);
        // The first load is the page address with its entry parameter; every later load checked
        // here is a javascript: call.
        assertTrue(lastUrl().contains("entry=PURCHASE_SEARCH_IN_STORE"));

        // goodsSearch is called as the page's script would call it. The answer passes the store id
        // 301 and sale channel 12, the same channel the goods requests below send as
        // mallSaleChannelId.
        page.goodsSearch();
        Host.settle();
        assertEquals("javascript:goodsSearch('301','12')", lastUrl());

        // The goods JSON opens the SKU dialog, and confirming it puts the goods into this screen's
        // cart bar, giving $36.00.
        page.purchaseAddCart(json("/mall/goods/60003?mallSaleChannelId=12"));
        Host.settle();
        Host.tap(Host.dialog().findViewById(R.id.layout_sku_dialog_button_ok));
        assertEquals("$36.00", StoreTest.text(page, R.id.car_text_amount));

        page.openPurchaseGoodsDetail(json("/mall/goods/60004?mallSaleChannelId=12"));
        Host.settle();
        assertEquals("Clover honey", StoreTest.text(Host.current(GoodsDetailsActivity.class), R.id.text_name));
        // Back leaves the goods details, and close ends the page, so the hub must be the current
        // screen again.
        Host.back();
        page.close();
        Host.settle();
        Host.current(MainActivity.class);
    }

    @Test
    public void mallMePageOpensStoresAndReviewsHidesTheMenuAndReportsAnExpiredLogin() throws Exception {
        // Sign-in comes first because the page is told the user's info (the userInfo call) and the
        // order for store 302 belongs to that account.
        Host.signIn("0211234567");
        String id = Mall.order("302", "70015");
        MainActivity hub = Ui.hub();
        MineFragment me = new MineFragment();
        showInHub(hub, me);
        // The first argument is the failure message, so a failing run shows the URL that was
        // actually loaded.
        assertTrue(lastUrl(), lastUrl().contains("javascript:userInfo('"));

        // toggleLocalMenu(false) is the page asking the hub to hide its bottom menu, seen as
        // main_bottom_menu turning GONE.
        me.toggleLocalMenu(false);
        Host.settle();
        assertEquals(View.GONE, hub.findViewById(R.id.main_bottom_menu).getVisibility());

        me.openPurchaseShopDetail(json("/common/mallShop/302"));
        Host.settle();
        assertEquals("Baby Care NZ", StoreTest.text(Host.current(StoreActivity.class), R.id.text_store_name));
        Host.back();
        // The review screen gets the order JSON from order() and shows its merchant, the same
        // store 302 whose page was opened above.
        me.openGoodsEvaluate(order(id));
        Host.settle();
        assertEquals("Baby Care NZ", StoreTest.text(Host.current(OrderEvaluateActivity.class), R.id.order_text_merchant_name));
        Host.back();

        // logTimeOut is the page reporting an expired login, and the app must answer with a dialog
        // that is showing.
        me.logTimeOut();
        Host.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void orderPageHandsItsOrderToPayment() throws Exception {
        Host.signIn("0211234567");
        String id = Mall.order("302", "70015");
        // The PURCHASE_ME entrance and the new order's id are passed in, and the id must appear in
        // the page address.
        OrderF7Activity.start(Ui.hub(), Constant.F7Entrance.PURCHASE_ME, id);
        Host.settle();
        OrderF7Activity page = Host.current(OrderF7Activity.class);
        assertTrue(lastUrl().contains("orderId=" + id));

        page.getPurchaseOrderList();
        Host.settle();
        // The page's request for the order list is answered with a javascript: call carrying the
        // signed-in user's token.
        assertEquals("javascript:purchaseOrderList('" + BDTApplication.getInstance().getToken() + "')", lastUrl());
        // ￥235.62 is the order's $51.00 at the rate 4.62: 51.00 × 4.62 = 235.62, as PayTest's
        // first test works out.
        page.openPurchasePay(order(id));
        Host.settle();
        assertEquals("￥235.62", StoreTest.text(Host.current(PayActivity.class), R.id.text_orderAmount));
    }

    @Test
    public void addressPageReturnsTheAddressItsPagePicks() throws Exception {
        Host.signIn("0211234567");
        // A plain Gson serialises the address as a page would send it. The result intent must
        // carry it back as an AddressModelV2 under the Address key.
        String address = new com.google.gson.Gson().toJson(Mall.address());
        MainActivity hub = Ui.hub();
        SelectAddressActivity.startSelectAddressActivity(hub, Constant.F7Entrance.LOCAL_ADDRESS_LIST);
        Host.settle();
        SelectAddressActivity page = Host.current(SelectAddressActivity.class);
        page.selectPurchaseAddress(address);
        Host.settle();
        // Picking an address finishes the page, so the hub is on top again, and the result is read
        // from the finished activity's shadow.
        assertEquals(Host.current(), hub);
        android.content.Intent result = shadowOf(page).getResultIntent();
        assertEquals("Li Lei", ((com.drareza.bdt.model.commonV2.AddressModelV2) result.getSerializableExtra("Address")).realmGet$name());
    }

    @Test
    public void goodsListShowsItsCategorysGoodsPageByPage() {
        CategoryModel health = new CategoryModel();
        health.id = "901"; // Health: Honey and Vitamins, 12 goods
        GoodsListActivity.startGoodsListActivity(Ui.hub(), health);
        Host.settle();
        GoodsListActivity list = Host.current(GoodsListActivity.class);
        RecyclerView grid = list.findViewById(R.id.recycler);
        // The first page shows ten of the category's twelve goods. So Manuka honey UMF 5+, which
        // comes later, is not shown yet, and nothing from Baby is shown at all.
        assertEquals(10, grid.getAdapter().getItemCount());
        assertTrue(Ui.shows(list, "Deer velvet"));
        assertFalse(Ui.shows(list, "Manuka honey UMF 5+"));
        assertFalse(Ui.shows(list, "Goat milk formula")); // Baby's

        // Pulling with false loads the next page and appends the last two goods (10 + 2 = 12).
        // Pulling with true refreshes and drops back to the first ten.
        Host.pull(grid, false);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertTrue(Ui.shows(list, "Manuka honey UMF 5+"));

        Host.pull(grid, true);
        assertEquals(10, grid.getAdapter().getItemCount());
    }
}
