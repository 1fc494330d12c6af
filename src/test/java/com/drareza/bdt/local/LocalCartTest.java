/*
 * Checks the local market's cart: choosing a SKU on goods with specs, the store's cart bar and
 * sheet, the cart tab, and favourites. Most tests work on the store screen and read the bar's
 * count and amounts after each tap. rateTiersDiscountOnlyGoodsWithoutTheirOwnDiscount instead
 * calls the cart manager singleton directly with a store built from server JSON. The discount
 * tests fix the arithmetic: goods with their own discount never count toward a store reduction or
 * rate tier.
 */
package com.drareza.bdt.local;

import android.view.View;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.localpurchase.LocalPurchasingBuyCarManager;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.auth.LoginActivity;
import com.drareza.bdt.ui.activity.localpurchase.GoodsDetailsActivity;
import com.drareza.bdt.ui.activity.localpurchase.MainActivity;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Choosing a SKU, the store's cart bar and sheet, the cart tab, favourites; and the cart's rules. */
@RunWith(AppTestRunner.class)
public class LocalCartTest {

    /** Taps the "+" of a goods row of the store's menu. */
    private static void add(StoreActivity store, String goods) {
        // The goods row is found by its shown name inside the store's goods list.
        Host.tap(Ui.row(store.findViewById(R.id.recycler_goods), goods).findViewById(R.id.image_add));
    }

    private static String bar(StoreActivity store, int id) {
        // Reads a text from the cart bar by id, for example the count or the amounts.
        return Ui.text(store.findViewById(R.id.buy_car_layout), id);
    }

    @Test
    public void goodsWithSpecsAskForASkuInStockBeforeGoingToTheCart() {
        StoreActivity store = Ui.store();
        Ui.category(store, "Dairy", "Cheese");
        add(store, "Colby cheese");
        View sheet = Host.dialog();
        View ok = sheet.findViewById(R.id.layout_sku_dialog_button_ok);
        Host.tapText(sheet, "1kg");
        // The 1kg SKU is out of stock, so selecting it leaves OK disabled until an in-stock SKU is
        // chosen.
        assertFalse("1kg is out of stock", ok.isEnabled());
        Host.tapText(sheet, "500g");
        assertEquals("$9.00", Ui.text(sheet, R.id.text_price));
        Host.tap(ok);
        assertEquals("1", bar(store, R.id.car_text_count));
        assertEquals("$9.00", bar(store, R.id.car_text_amount));
    }

    @Test
    public void noMoreThanTheStockGoesToTheCart() {
        StoreActivity store = Ui.store();
        Ui.category(store, "Dairy", "Cheese");
        // Three tries to add the 500g SKU; only two are in stock, so the third should be refused.
        for (int i = 0; i < 3; i++) {
            add(store, "Colby cheese");
            View sheet = Host.dialog();
            Host.tapText(sheet, "500g");
            Host.tap(sheet.findViewById(R.id.layout_sku_dialog_button_ok));
        }
        // The refusal appears as a dialog mentioning stock, and the count stays at the 2 in stock.
        assertTrue(Host.shows(Host.dialog(), "stock"));
        assertEquals("only the 2 in stock", "2", bar(store, R.id.car_text_count));
    }

    @Test
    public void cartBarAndSheetCountCheckAndClearTheStoresGoods() {
        StoreActivity store = Ui.store();
        Ui.category(store, "Fruit", "Kiwifruit");
        add(store, "Gold kiwifruit 1kg");
        add(store, "Gold kiwifruit 1kg");
        add(store, "Green kiwifruit 1kg");
        assertEquals("3", bar(store, R.id.car_text_count));
        // Two gold kiwifruit at 7.00 and one green at 4.40: 14.00 + 4.40 = 18.40, with no
        // reduction reached, so both amounts agree.
        assertEquals("$18.40", bar(store, R.id.car_text_amount));
        assertEquals("$18.40", bar(store, R.id.car_text_amount_discount));

        Host.tap(store.findViewById(R.id.car_image_buy_car));
        View sheet = Host.dialog();
        assertEquals("2", Ui.text(Ui.row(sheet, "Gold kiwifruit 1kg"), R.id.text_number));
        Host.tap(Ui.row(sheet, "Green kiwifruit 1kg").findViewById(R.id.image_check));
        // Unchecking the green kiwifruit drops its 4.40 from the amount: 18.40 - 4.40 = 14.00.
        assertEquals("$14.00", bar(store, R.id.car_text_amount));
        Host.tap(Ui.row(sheet, "Gold kiwifruit 1kg").findViewById(R.id.image_add));
        assertEquals("3", Ui.text(Ui.row(sheet, "Gold kiwifruit 1kg"), R.id.text_number));
        // A third gold kiwifruit from the sheet: 3 × 7.00 = 21.00, with the green still unchecked.
        assertEquals("$21.00", bar(store, R.id.car_text_amount));

        Host.tap(sheet.findViewById(R.id.buy_car_dialog_linear_empty));
        Host.tapText(Host.dialog(), "Yes");
        assertTrue(Host.shows(store.findViewById(R.id.buy_car_layout), "Your cart is empty"));
        add(store, "Gold kiwifruit 1kg");
        // After emptying, the cart keeps no old quantity: the next add counts one.
        assertEquals("added again, it starts at one", "1", bar(store, R.id.car_text_count));
    }

    @Test
    public void storeReductionsCountOnlyGoodsWithoutTheirOwnDiscount() {
        StoreActivity store = Ui.store();
        Ui.category(store, "Fruit", "Kiwifruit");
        add(store, "Green kiwifruit 1kg"); // 4.40, discounted goods
        Ui.category(store, "Dairy", "Cheese");
        add(store, "Tasty cheddar 1kg"); // 10.00
        add(store, "Tasty cheddar 1kg");
        assertEquals("24.40, the 20.00 of cheddar is under 30", "$24.40", bar(store, R.id.car_text_amount_discount));
        // Only the 20.00 of cheddar counts toward the 30.00 threshold, so 10.00 more is needed.
        assertTrue(Host.shows(store.findViewById(R.id.discount_view), "Add $10.00 more"));
        add(store, "Tasty cheddar 1kg");
        // Three cheddars make 30.00, which reaches the 5.00 reduction: 34.40 - 5.00 = 29.40, while
        // the undiscounted amount stays 34.40.
        assertEquals("34.40 - 5", "$29.40", bar(store, R.id.car_text_amount_discount));
        assertEquals("$34.40", bar(store, R.id.car_text_amount));
        add(store, "Tasty cheddar 1kg");
        add(store, "Tasty cheddar 1kg");
        add(store, "Tasty cheddar 1kg");
        // Six cheddars make 60.00 of reducible goods, and the expected reduction is 12.00: 64.40 -
        // 12.00 = 52.40.
        assertEquals("64.40 - 12", "$52.40", bar(store, R.id.car_text_amount_discount));
    }

    @Test
    public void rateTiersDiscountOnlyGoodsWithoutTheirOwnDiscount() {
        Ui.ready();
        // Fresh Choice Market with rate tiers in place of its reductions
        JsonObject json = APIService.getGson().toJsonTree(LocalMarketTest.shop("201")).getAsJsonObject();
        // Two rate tiers replace the store's reductions; the test expects the highest tier the
        // reducible amount reaches to apply.
        json.add("shopDiscountList", new JsonParser().parse("[{\"id\":\"r\",\"isPromotionJoin\":false,"
                + "\"overToDiscountList\":[{\"overMoney\":20,\"discountRate\":0.8},{\"overMoney\":10,\"discountRate\":0.9}]}]"));
        StoreModel shop = APIService.getGson().fromJson(json, StoreModel.class);
        LocalPurchasingBuyCarManager cart = LocalPurchasingBuyCarManager.getInstance();
        cart.add(shop, sku("60024")); // green kiwifruit 4.40, discounted goods
        cart.add(shop, sku("60027")); // cheddar 10.00
        // 10.00 reaches only the 10 tier: 10.00 × 0.9 = 9.00, plus the green kiwifruit's 4.40 at
        // full price = 13.40.
        assertEquals("10.00 x 0.9 + 4.40", 13.40, cart.getDiscountInfo(shop).discountedAmount, 0.001);
        cart.add(shop, sku("60027"));
        // 20.00 reaches the 20 tier: 20.00 × 0.8 = 16.00 + 4.40 = 20.40.
        assertEquals("20.00 x 0.8 + 4.40", 20.40, cart.getDiscountInfo(shop).discountedAmount, 0.001);
    }

    private static SKUModel sku(String goods) {
        // Blocks on the service's first response and takes its first SKU, so the cart gets the
        // server's own SKU object.
        return APIServiceV2.createPurchasingService().goodsDetails(goods, "11").toBlocking().first().getData().skuList.get(0);
    }

    @Test
    public void checkoutAsksAGuestToSignIn() {
        StoreActivity store = Ui.store();
        Ui.category(store, "Fruit", "Kiwifruit");
        add(store, "Gold kiwifruit 1kg");
        Host.tap(store.findViewById(R.id.car_text_submit));
        // A guest who taps submit on the cart bar is sent to login.
        Host.current(LoginActivity.class);
    }

    @Test
    public void cartTabListsTheCitysStoresAndOpensAStoreWithItsCart() {
        StoreActivity store = Ui.store();
        Ui.category(store, "Fruit", "Kiwifruit");
        add(store, "Gold kiwifruit 1kg");
        Host.back();
        MainActivity main = Host.current(MainActivity.class);
        Host.tap(main.findViewById(R.id.tab_linear_buy_car));
        View cart = main.findViewById(R.id.fragment_container);
        assertTrue(Host.shows(cart, "Auckland"));
        // The cart tab groups the city's carts: Auckland, one item, under the store's name.
        assertTrue(Host.shows(cart, "1 item"));
        Host.tapText(cart, "Fresh Choice Market");
        store = Host.current(StoreActivity.class);
        // The store opened from the cart tab shows its cart sheet with the goods added earlier.
        assertTrue(Host.shows(Host.dialog(), "Gold kiwifruit 1kg"));
    }

    @Test
    public void favouritesOfAGuestShowTheEmptyState() {
        MainActivity main = Ui.market();
        Host.tap(main.findViewById(R.id.tab_linear_favourites));
        View favourites = main.findViewById(R.id.fragment_container);
        // A guest's favourites tab shows the base library's empty-state string.
        assertTrue(Host.shows(favourites, favourites.getResources().getString(com.base.library.R.string.base_state_empty)));
    }

    @Test
    public void favouritesTabListsLikedGoodsAndDeletesThem() {
        Host.signIn("0211234567");
        Host.tapText(Ui.root(LocalMarketTest.searchInStore("milk")), "Blue top milk 2L");
        Host.tap(Host.current(GoodsDetailsActivity.class).findViewById(R.id.image_like));
        Host.back();
        // Three backs leave goods detail, store search and the store, returning to the market's
        // main screen.
        Host.back();
        Host.back();
        MainActivity main = Host.current(MainActivity.class);
        Host.tap(main.findViewById(R.id.tab_linear_favourites));
        View favourites = main.findViewById(R.id.fragment_container);
        assertTrue(Host.shows(favourites, "Blue top milk 2L"));
        // A left swipe of 200 uncovers the row's delete action, tapped below.
        Host.swipe(Ui.row(favourites, "Blue top milk 2L"), -200, 0);
        Host.tap(Ui.nth(favourites, R.id.linear_collection_delete, 0));
        Host.tapText(Host.dialog(), "Yes");
        assertFalse(Host.shows(favourites, "Blue top milk 2L"));
    }
}
