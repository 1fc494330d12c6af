/*
 * Opens a goods detail from the honey shelf of a store, then checks its prices, adding it to the
 * cart, its pictures, and the favourite toggle. It also checks the hub's favourites tab that lists
 * favourites. honey() is the shared way in, and its path runs from the store through the category
 * to the goods list. The favourite tests go back twice from the detail to reach the hub again.
 */
package com.drareza.bdt.purchasing;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.ui.activity.purchasing.GoodsDetailsActivity;
import com.drareza.bdt.ui.activity.purchasing.MainActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Goods detail with favourite, the favourites tab. */
@RunWith(AppTestRunner.class)
public class GoodsTest {

    /** The goods of this name on the Honey shelf of Kiwi Health Store. */
    static GoodsDetailsActivity honey(String name) {
        // StoreTest.kiwi() opens the store; the Honey category has to be tapped before the goods
        // list shows that shelf.
        StoreActivity store = StoreTest.kiwi();
        Host.tapText(store.findViewById(R.id.expand_category), "Honey");
        Host.tapText(store.findViewById(R.id.recycler_goods), name);
        return Host.current(GoodsDetailsActivity.class);
    }

    @Test
    public void goodsDetailShowsTheGoodsAddsItToCartAndLeadsToItsStore() {
        GoodsDetailsActivity goods = honey("Manuka honey UMF 10+");
        assertEquals("Manuka honey UMF 10+", StoreTest.text(goods, R.id.text_name));
        assertEquals("$22.95 - $36.72", StoreTest.text(goods, R.id.text_sell_price));
        assertEquals("Kiwi Health Store", StoreTest.text(goods, R.id.text_store_name));
        // The price shows a range across the goods' SKUs, and the indicator starts on the first of
        // its pictures.
        assertEquals("1/2", StoreTest.text(goods, R.id.food_details_text_indicator));

        Host.tap(goods.findViewById(R.id.btn_add_cart));
        // The SKU dialog is confirmed without changing the choice, so the cart gets the 22.95 SKU,
        // the low end of the range.
        Host.tap(Host.dialog().findViewById(R.id.layout_sku_dialog_button_ok));
        assertEquals("Added to cart", Host.toast());
        Host.tap(goods.findViewById(R.id.text_store_entry));
        StoreActivity store = Host.current(StoreActivity.class);
        assertEquals("$22.95", StoreTest.text(store, R.id.car_text_amount));
    }

    @Test
    public void aPictureOfTheDescriptionOpensLargeWhenThePageTapsIt() {
        GoodsDetailsActivity goods = honey("Manuka honey UMF 5+");
        WebView web = goods.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("goods-60001-c.png"));
        // the page has loaded; its script hands the tapped picture to the bridge
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        goods.openImage("http://images.example/img/goods-60001-c.png");
        Host.settle();
        Host.current(HDImageActivity.class);
    }

    @Test
    public void favouriteGoodsAppearInTheFavouritesTabUntilRemoved() {
        Host.signIn("0211234567");
        GoodsDetailsActivity goods = honey("Manuka honey UMF 15+");
        Host.tap(goods.findViewById(R.id.image_like));
        assertEquals("Added to favourites", Host.toast());
        // Two backs: one leaves the detail, the next leaves the store, which returns to the hub.
        Host.back();
        Host.back();

        MainActivity hub = Host.current(MainActivity.class);
        Host.tap(hub.findViewById(R.id.tab_linear_favourites));
        RecyclerView list = Ui.tab(hub).getView().findViewById(R.id.recycler);
        assertTrue(Ui.shows(hub, "Manuka honey UMF 15+"));
        assertEquals(1, list.getAdapter().getItemCount());

        Host.tapText(list, "Manuka honey UMF 15+");
        GoodsDetailsActivity again = Host.current(GoodsDetailsActivity.class);
        Host.tap(again.findViewById(R.id.image_like));
        assertEquals("Removed from favourites", Host.toast());
        Host.back();
        // Removing the favourite in the detail must also empty the tab's list, which is checked
        // once back on the hub.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void favouritesTabRemovesAFavouriteAndAddsItsGoodsToCart() {
        Host.signIn("0211234567");
        GoodsDetailsActivity goods = honey("Manuka honey UMF 15+");
        Host.tap(goods.findViewById(R.id.image_like));
        Host.back();
        Host.back();
        MainActivity hub = Host.current(MainActivity.class);
        Host.tap(hub.findViewById(R.id.tab_linear_favourites));
        RecyclerView list = Ui.tab(hub).getView().findViewById(R.id.recycler);

        // The favourites row has its own add button, which opens the same SKU dialog as the
        // detail.
        Host.tap(list.findViewById(R.id.image_add));
        Host.tap(Host.dialog().findViewById(R.id.layout_sku_dialog_button_ok));
        assertEquals("Added to cart", Host.toast());

        // A swipe to the left uncovers the row's delete button, like the address book's.
        Host.swipe(list.findViewById(R.id.item_linear_container), -200, 0);
        Host.tap(list.findViewById(R.id.linear_collection_delete));
        Host.tapText(Host.dialog(), "Yes");
        assertEquals(0, list.getAdapter().getItemCount());
        Host.tap(hub.findViewById(R.id.tab_linear_buy_car));
        // Deleting the favourite does not touch the cart, which still holds the goods added
        // earlier.
        assertTrue(Ui.shows(hub, "Manuka honey UMF 15+"));
    }
}
