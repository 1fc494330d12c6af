/*
 * Checks the local market's and fast lunch's store lists, search, store pages and goods details
 * against the stub server's data. Each test reaches a screen by taps or by a start method, then
 * asserts on shown texts, intents or the pager's page. searchInStore and shop are shared with
 * LocalCartTest: one opens the store's search with a word typed, the other fetches a store as the
 * server returns it.
 */
package com.drareza.bdt.local;

import android.content.Intent;
import android.view.View;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.GoodsDetailsActivity;
import com.drareza.bdt.ui.activity.localpurchase.GoodsListActivity;
import com.drareza.bdt.ui.activity.localpurchase.MainActivity;
import com.drareza.bdt.ui.activity.localpurchase.PromotionsActivity;
import com.drareza.bdt.ui.activity.localpurchase.SearchInStoreActivity;
import com.drareza.bdt.ui.activity.localpurchase.SearchInStoreV2Activity;
import com.drareza.bdt.ui.activity.localpurchase.SearchWithStoreActivity;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;
import com.drareza.bdt.ui.activity.localpurchase.StoreDetailsActivity;
import com.drareza.bdt.ui.fragment.localpurchase.CategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The local market's and fast lunch's stores and goods. */
@RunWith(AppTestRunner.class)
public class LocalMarketTest {

    @Test
    public void homeMarketCellOpensTheStoreListOfTheCityWithFourTabs() {
        MainActivity main = Ui.module("Market");
        // The market module shows the bottom tabs, unlike fast lunch below.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_bottom_menu).getVisibility());
        View list = main.findViewById(R.id.fragment_container);
        assertTrue(Host.shows(list, "Fresh Choice Market"));
        assertTrue(Host.shows(list, "Asian Grocer"));
        assertTrue(Host.shows(list, "Free delivery over $50.00"));
        assertFalse("neither store is self-run", Host.shows(list, "Self-run"));
        assertFalse("fast lunch shop", Host.shows(list, "Lunch Box Co"));
        // Only the city's market stores are listed; fast lunch shops and Christchurch shops stay
        // out.
        assertFalse("Christchurch shop", Host.shows(list, "Canterbury Fresh"));
    }

    @Test
    public void homeFastLunchCellListsLunchShopsWithoutTabs() {
        MainActivity main = Ui.module("Fast lunch");
        // Fast lunch hides the bottom tabs and lists only lunch shops.
        assertEquals(View.GONE, main.findViewById(R.id.main_bottom_menu).getVisibility());
        View list = main.findViewById(R.id.fragment_container);
        assertTrue(Host.shows(list, "Lunch Box Co"));
        assertTrue(Host.shows(list, "Quick Bento"));
        assertFalse(Host.shows(list, "Fresh Choice Market"));
    }

    @Test
    public void searchFindsStoresAndGoodsAndAGoodsOpensItsStoreAtItsCategory() {
        MainActivity main = Ui.market();
        Host.tap(main.findViewById(R.id.action_store_search));
        SearchWithStoreActivity search = Host.current(SearchWithStoreActivity.class);
        Ui.search(search.findViewById(R.id.edit_search), "kiwi");
        assertTrue(Host.shows(Ui.root(search), "Fresh Choice Market"));
        assertTrue(Host.shows(Ui.root(search), "Green kiwifruit 1kg"));
        // The search for "kiwi" returns the store and kiwifruit goods but no apples.
        assertFalse(Host.shows(Ui.root(search), "Royal Gala apples"));

        Host.tapText(Ui.root(search), "Gold kiwifruit 1kg");
        StoreActivity store = Host.current(StoreActivity.class);
        assertTrue(Host.shows(store.findViewById(R.id.expand_category), "Kiwifruit"));
        View goods = store.findViewById(R.id.recycler_goods);
        assertTrue(Host.shows(goods, "Gold kiwifruit 1kg"));
        // The tapped goods opens its store at its own category, so the goods list shows kiwifruit,
        // not the store's first category.
        assertFalse("the apples asked for first don't come over them", Host.shows(goods, "Royal Gala apples"));
    }

    @Test
    public void storePageShowsTheStoreItsOffersAndItsInfo() {
        StoreActivity store = Ui.store();
        assertEquals("Fresh Choice Market", Ui.text(Ui.root(store), R.id.text_store_name));
        assertEquals("$5.00 off over $30.00", Ui.text(Ui.root(store), R.id.text_discount));
        assertEquals("2 offers", Ui.text(Ui.root(store), R.id.text_discount_count));
        Host.tap(store.findViewById(R.id.action_bar_image_info));
        View info = Host.dialog();
        Host.find(info, "Navigate to the store");
        Host.tap(info.findViewById(R.id.linear_phone));
        Intent dial = Host.handedOut();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone row hands out a dial intent with the store's number, not a direct call.
        assertEquals("tel:094000201", dial.getDataString());
    }

    @Test
    public void storeChatAsksAGuestToSignIn() {
        StoreActivity store = Ui.store();
        Host.tap(store.findViewById(R.id.action_bar_image_right_v2));
        // Chat from the store's action bar needs a signed-in user.
        Host.current(com.drareza.bdt.ui.activity.auth.LoginActivity.class);
    }

    @Test
    public void storeMenuShowsPromotionsFirstThenGoodsOfAChosenCategory() {
        StoreActivity store = Ui.store();
        View goods = store.findViewById(R.id.recycler_goods);
        // Before a category is chosen the goods list leads with the promotions block.
        assertTrue(Host.shows(goods, "Fruit deals"));
        Ui.category(store, "Fruit", "Kiwifruit");
        View green = Ui.row(goods, "Green kiwifruit 1kg");
        assertEquals("$4.40", Ui.text(green, R.id.text_price));
        // Green kiwifruit carries its own discount, so its row shows the discount badge.
        assertEquals(View.VISIBLE, green.findViewById(R.id.text_discount).getVisibility());
        assertTrue(Host.shows(goods, "Gold kiwifruit 1kg"));
        assertFalse(Host.shows(goods, "Fruit deals"));
    }

    @Test
    public void reviewsTabListsTheStoresReviewsWithReplies() {
        StoreActivity store = Ui.store();
        Host.tapText(store.findViewById(R.id.tab_indicator), "Reviews");
        // The Reviews tab switches the pager to page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) store.findViewById(R.id.view_pager)).getCurrentItem());
        View reviews = store.findViewById(R.id.fresh_comment_recycler);
        assertTrue(Host.shows(reviews, "Great food and fast delivery!"));
        assertTrue(Host.shows(reviews, "Store reply: Sorry about that"));
    }

    @Test
    public void searchInStoreFindsItsGoodsAndAddsThemToTheCart() {
        SearchInStoreV2Activity search = searchInStore("milk");
        assertTrue(Host.shows(Ui.root(search), "Blue top milk 2L"));
        assertFalse(Host.shows(Ui.root(search), "Tasty cheddar"));
        Host.tap(Ui.nth(Ui.root(search), R.id.image_add, 0));
        assertEquals("1", Ui.text(Ui.root(search), R.id.car_text_count));
        // Adding the first result puts one 8.50 milk into the cart bar on the search screen.
        assertEquals("$8.50", Ui.text(Ui.root(search), R.id.car_text_amount));
    }

    @Test
    public void goodsDetailShowsTheGoodsAndTheLikeAddsItToFavourites() {
        Host.signIn("0211234567");
        SearchInStoreV2Activity search = searchInStore("milk");
        Host.tapText(Ui.root(search), "Blue top milk 2L");
        GoodsDetailsActivity detail = Host.current(GoodsDetailsActivity.class);
        assertEquals("$8.50", Ui.text(Ui.root(detail), R.id.text_price));
        assertEquals("Fresh Choice Market", Ui.text(Ui.root(detail), R.id.text_store_name));

        Host.tap(detail.findViewById(R.id.image_like));
        assertEquals("Added to favourites", Host.toast());
        // The like icon is checked by the drawable resource it was created from, which turns red
        // once liked.
        assertEquals(R.drawable.icon_goods_collection_red, shadowOf(((android.widget.ImageView) detail.findViewById(R.id.image_like)).getDrawable()).getCreatedFromResId());
        Host.tap(detail.findViewById(R.id.text_store_entry));
        Host.current(StoreActivity.class);
    }

    @Test
    public void goodsOfAStoreOpenedFromHomeShowBeforeTheModuleWasEverOpened() {
        Ui.ready();
        // The store is started directly with a "store" extra, without passing through the module,
        // to check goods still load.
        StoreActivity store = Host.start(new Intent(BDTApplication.getInstance(), StoreActivity.class).putExtra("store", shop("201")));
        Ui.category(store, "Fruit", "Apples");
        Host.tapText(store.findViewById(R.id.recycler_goods), "Royal Gala apples 1kg");
        GoodsDetailsActivity detail = Host.current(GoodsDetailsActivity.class);
        assertEquals("$4.00", Ui.text(Ui.root(detail), R.id.text_price));
        // Goods from the market store show the like button.
        assertEquals("a market goods can be liked", View.VISIBLE, detail.findViewById(R.id.image_like).getVisibility());
    }

    @Test
    public void promotionOfTheStoreListsItsGoodsWithACartBarAndTheStore() {
        StoreActivity store = Ui.store();
        Host.tapText(store.findViewById(R.id.recycler_goods), "Fruit deals");
        PromotionsActivity promotion = Host.current(PromotionsActivity.class);
        View root = Ui.root(promotion);
        assertEquals("Fruit deals", Ui.text(root, R.id.action_bar_text_title));
        assertTrue(Host.shows(root, "Royal Gala apples 1kg"));
        assertTrue(Host.shows(root, "Gold kiwifruit 1kg"));
        Host.tap(Ui.row(root, "Royal Gala apples 1kg").findViewById(R.id.image_add));
        assertEquals("1", Ui.text(root, R.id.car_text_count));
        // The promotion's action bar leads to the store itself.
        Host.tap(promotion.findViewById(R.id.action_bar_store));
        Host.current(StoreActivity.class);
    }

    @Test
    public void categoriesLeadToStoresWithTheirGoods() {
        MainActivity main = Ui.market();
        // The category fragment is added directly and committed at once, then settled, so its view
        // exists before taps.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new CategoryFragment()).commitNow();
        Host.settle();
        View categories = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        Host.tapText(categories, "Fresh");
        Host.tapText(categories.findViewById(R.id.recycler_right), "Dairy");
        GoodsListActivity list = Host.current(GoodsListActivity.class);
        assertTrue(Host.shows(Ui.root(list), "Fresh Choice Market"));
        assertTrue(Host.shows(Ui.root(list), "Blue top milk 2L"));
        // The Dairy category lists stores with their dairy goods only.
        assertFalse(Host.shows(Ui.root(list), "Green kiwifruit"));
    }

    @Test
    public void storeDetailsPageShowsTheStoreAndItsReviews() {
        MainActivity main = Ui.market();
        StoreDetailsActivity.startStoreDetailsActivity(main, shop("201"));
        Host.settle();
        StoreDetailsActivity details = Host.current(StoreDetailsActivity.class);
        assertEquals("Fresh Choice Market", Ui.text(Ui.root(details), R.id.action_bar_text_title));
        assertTrue(Host.shows(Ui.root(details), "Good value, will order again."));
    }

    @Test
    public void webSearchInStoreAnswersThePageAndAddsToTheCart() throws Exception {
        MainActivity main = Ui.market();
        SearchInStoreActivity.startSearchInStoreActivity(main, shop("201"));
        Host.settle();
        SearchInStoreActivity search = Host.current(SearchInStoreActivity.class);
        View web = search.findViewById(R.id.web_view);
        // The web page is opened with the in-store search entry in its URL.
        assertTrue(Ui.url(web).contains("entry=LOCAL_SEARCH_IN_STORE"));
        Ui.js(search::goodsSearch);
        // The page is answered by loading a javascript: URL naming the store id and the same "11"
        // passed to goodsDetails elsewhere.
        assertEquals("javascript:goodsSearch('201','11')", Ui.url(web));

        // The goods is turned into JSON with the app's own Gson, as the page would pass it to the
        // bridge.
        String milk = APIService.getGson().toJson(APIServiceV2.createPurchasingService().goodsDetails("60026", "11").toBlocking().first().getData());
        Ui.js(() -> search.localAddCart(milk));
        assertEquals("1", Ui.text(Ui.root(search), R.id.car_text_count));
        Ui.js(() -> search.openLocalGoodsDetail(milk));
        // The bridge's detail call opens the native goods details for the same milk.
        assertEquals("Blue top milk 2L", Ui.text(Ui.root(Host.current(GoodsDetailsActivity.class)), R.id.text_name));
    }

    /** The store's own search screen, with a word searched. */
    static SearchInStoreV2Activity searchInStore(String word) {
        StoreActivity store = Ui.store();
        Host.tap(store.findViewById(R.id.goods_search));
        SearchInStoreV2Activity search = Host.current(SearchInStoreV2Activity.class);
        Ui.search(search.findViewById(R.id.edit_search), word);
        return search;
    }

    /** A store as the server describes it. */
    static StoreModel shop(String id) {
        // Blocks on the first response of the shop details call and returns its data.
        return APIServiceV2.createPurchasingService().shopDetails(id).toBlocking().first().getData();
    }
}
