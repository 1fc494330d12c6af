/*
 * Walks Kiwi Health Store's pages, reached from the hub each time by kiwi(). kiwi() waits until
 * the store's promotions show, because they load apart from the rest of the page and the tests
 * read them. text() reads a TextView by id and is shared with the other mall tests. StoreActivity,
 * SearchInStoreV2Activity and PromotionsActivity share a cart bar. The tests read its
 * car_text_count, car_text_amount and car_text_empty after a SKU dialog, opened by image_add and
 * confirmed with its OK button, has added goods.
 */
package com.drareza.bdt.purchasing;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.purchasing.PromotionsActivity;
import com.drareza.bdt.ui.activity.purchasing.SearchInStoreV2Activity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Store page, store info and reviews, pick a SKU and add it, the store's cart bar and
 * sheet, search in a store, promotion goods.
 */
@RunWith(AppTestRunner.class)
public class StoreTest {

    /** Kiwi Health Store's page from the mall's hub, once its promotions (loaded beside the rest) show. */
    static StoreActivity kiwi() {
        Ui.hub();
        // The hub lists the store by name, so tapping that text opens its StoreActivity.
        Host.tapText(Ui.screen(), "Kiwi Health Store");
        StoreActivity store = Host.current(StoreActivity.class);
        // Returning before Honey week shows would let assertions on the promotions run before they
        // have loaded.
        Host.until(() -> Ui.shows(store, "Honey week"));
        return store;
    }

    static String text(Activity screen, int id) {
        // An id absent from the screen makes findViewById return null and this throws a
        // NullPointerException. A view that is not a TextView fails the cast.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void storePageShowsItsPromotionsAndTheGoodsOfEachCategory() {
        StoreActivity store = kiwi();
        View goods = store.findViewById(R.id.recycler_goods);
        assertTrue(Ui.shows(store, "Honey week"));
        assertTrue(Ui.shows(store, "Vitamin deals"));

        // Tapping a category in expand_category replaces the goods list: Honey shows Manuka but
        // not Clover honey, and Clover shows the reverse.
        Host.tapText(store.findViewById(R.id.expand_category), "Honey");
        assertTrue(Host.shows(goods, "Manuka honey UMF 5+"));
        // A goods with several SKUs shows its price as a range from $18.00 to $28.80, found by the
        // text containing its low end.
        assertEquals("$18.00 - $28.80", Host.find(goods, "$18.00").getText().toString());
        assertFalse(Host.shows(goods, "Clover honey"));

        Host.tapText(store.findViewById(R.id.expand_category), "Clover");
        assertTrue(Host.shows(goods, "Clover honey"));
        assertFalse(Host.shows(goods, "Manuka honey UMF 5+"));
    }

    @Test
    public void storeInfoShowsItsPhoneNoticeAndReviews() {
        Host.tap(kiwi().findViewById(R.id.linear_store_info));
        StoreDetailsActivity info = Host.current(StoreDetailsActivity.class);
        assertEquals("09 400 0301", text(info, R.id.merchant_details_text_phone));
        assertTrue(Ui.shows(info, "Kiwi Health Store - quality products"));
        assertTrue(Ui.shows(info, "Great food and fast delivery!"));
        assertTrue(Ui.shows(info, "A bit slow on a busy night."));
    }

    @Test
    public void pickedSkuGoesIntoTheCartAndTheSheetChangesIt() {
        StoreActivity store = kiwi();
        Host.tapText(store.findViewById(R.id.expand_category), "Honey");
        RecyclerView goods = store.findViewById(R.id.recycler_goods);
        // Row 0 of the Honey list is Manuka honey UMF 5+. Its SKU dialog opens at $18.00, and
        // picking 500g changes the price to $28.80.
        Host.tap(Host.row(goods, 0).findViewById(R.id.image_add));
        View sku = Host.dialog();
        assertEquals("$18.00", ((TextView) sku.findViewById(R.id.text_price)).getText().toString());
        Host.tapText(sku, "500g");
        assertEquals("$28.80", ((TextView) sku.findViewById(R.id.text_price)).getText().toString());
        Host.tap(sku.findViewById(R.id.layout_sku_dialog_button_ok));
        assertEquals("Added to cart", Host.toast());
        // One item of the 500g SKU gives count 1 and amount $28.80.
        assertEquals("1", text(store, R.id.car_text_count));
        assertEquals("$28.80", text(store, R.id.car_text_amount));

        Host.tap(store.findViewById(R.id.car_image_buy_car));
        View sheet = Host.dialog();
        assertTrue(Host.shows(sheet, "Manuka honey UMF 5+"));
        assertTrue(Host.shows(sheet, "500g"));
        // Raising the quantity in the sheet updates the bar behind it: 2 × $28.80 = $57.60.
        Host.tap(sheet.findViewById(R.id.image_add));
        assertEquals("2", ((TextView) sheet.findViewById(R.id.text_number)).getText().toString());
        assertEquals("$57.60", text(store, R.id.car_text_amount));

        // Unchecking the only line leaves nothing chosen, so the bar asks for goods and submit is
        // disabled. The cart is emptied only in the next step.
        Host.tap(sheet.findViewById(R.id.image_check));
        assertEquals("Choose goods first", text(store, R.id.car_text_empty));
        assertFalse(store.findViewById(R.id.car_text_submit).isEnabled());

        // Emptying asks for confirmation in a second dialog, and after Yes the bar shows the
        // empty-cart text.
        Host.tap(sheet.findViewById(R.id.buy_car_dialog_linear_empty));
        Host.tapText(Host.dialog(), "Yes");
        assertEquals("Your cart is empty", text(store, R.id.car_text_empty));
    }

    @Test
    public void searchInTheStoreFindsItsGoodsOnly() {
        Host.tap(kiwi().findViewById(R.id.goods_search));
        SearchInStoreV2Activity search = Host.current(SearchInStoreV2Activity.class);
        EditText edit = search.findViewById(R.id.edit_search);
        // Fish oil matches oil, and Manuka, also sold in this store, must not appear.
        Host.type(edit, "oil");
        Host.enter(edit);
        assertTrue(Ui.shows(search, "Fish oil"));
        assertFalse(Ui.shows(search, "Manuka"));

        // The first image_add on the result screen adds the first result, which puts $25.00 on the
        // bar.
        Host.tap(search.findViewById(R.id.image_add));
        Host.tap(Host.dialog().findViewById(R.id.layout_sku_dialog_button_ok));
        assertEquals("$25.00", text(search, R.id.car_text_amount));
    }

    @Test
    public void promotionShowsItsGoodsWithTheCartBar() {
        StoreActivity store = kiwi();
        // The promotion is opened by its name on the store page. It lists only its own goods, so
        // the store's Vitamin C is absent.
        Host.tapText(Ui.screen(), "Vitamin deals");
        PromotionsActivity promotion = Host.current(PromotionsActivity.class);
        assertEquals("Vitamin deals", text(promotion, R.id.action_bar_text_title));
        assertTrue(Ui.shows(promotion, "Fish oil"));
        assertTrue(Ui.shows(promotion, "Propolis"));
        assertFalse(Ui.shows(promotion, "Vitamin C"));

        Host.tap(promotion.findViewById(R.id.image_add));
        Host.tap(Host.dialog().findViewById(R.id.layout_sku_dialog_button_ok));
        assertEquals("1", text(promotion, R.id.car_text_count));
        // action_bar_store leads from the promotion back to its store's page.
        Host.tap(promotion.findViewById(R.id.action_bar_store));
        assertEquals("Kiwi Health Store", text(Host.current(StoreActivity.class), R.id.text_store_name));
    }
}
