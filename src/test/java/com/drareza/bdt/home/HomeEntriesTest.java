/*
 * Checks that each entry point on the home tab leads to the right screen: the menu tiles, the
 * pages of the banner carousel, the template images that list or open stores, and the recommended
 * store rows. Each test starts from the main activity and works through the opens, tapBanner and
 * rowWith helpers. These tap a view, assert that an activity of the given class is current, and
 * press back so the next tap starts from home again. Web-backed screens are also checked by the
 * URL last loaded into their WebView, which loaded reads.
 */
package com.drareza.bdt.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.common.HtmlActivity;
import com.drareza.bdt.ui.activity.news.IndexStoreListActivity;
import com.drareza.bdt.ui.activity.order.errands.SubmitOrderActivity;
import com.drareza.bdt.ui.activity.purchasing.PromotionsActivity;
import com.drareza.bdt.ui.activity.studyabroad.SchoolListActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Menu tiles, banner taps, banner store list, recommended store taps. */
@RunWith(AppTestRunner.class)
public class HomeEntriesTest {

    @Test
    public void eachMenuTileOpensItsModule() {
        MainActivity main = Ui.home();
        // Market and Fast lunch both land on the same local-purchase module class, so only the
        // class is compared and the two are not told apart here.
        opens(main, "Food", MerchantListActivity.class);
        opens(main, "Market", com.drareza.bdt.ui.activity.localpurchase.MainActivity.class);
        opens(main, "Fast lunch", com.drareza.bdt.ui.activity.localpurchase.MainActivity.class);
        opens(main, "NZ to China", com.drareza.bdt.ui.activity.purchasing.MainActivity.class);
        opens(main, "Life", com.drareza.bdt.ui.activity.life.MainActivity.class);
        opens(main, "Errands", SubmitOrderActivity.class);
        opens(main, "Study", SchoolListActivity.class);
        // The cast holds because opens has already asserted the type; opens has also returned to
        // home, yet the returned activity's WebView still yields the URL it loaded.
        HtmlActivity page = (HtmlActivity) opens(main, "Become a courier", HtmlActivity.class);
        // startsWith rather than equals leaves room for further query parameters after the
        // platform and language ones.
        assertTrue(loaded(page).startsWith("https://m.shopapp.example/pages/yougo/register_yougo.html?platform=Android&lang=en"));
    }

    @Test
    public void bannersOpenTheirTargets() {
        MainActivity main = Ui.home();
        // Index 0 is the only banner tapBanner leaves open, so its title text and loaded URL can
        // be checked before the explicit back below.
        HtmlActivity page = (HtmlActivity) tapBanner(main, 0, HtmlActivity.class);
        assertTrue(Host.texts(Ui.screen(page)).contains("Summer food festival"));
        assertTrue(loaded(page).startsWith("https://www.shopapp.example/events/summer.html?platform=Android&lang=en"));
        // Needed because tapBanner presses back only for indexes above 0; without it the following
        // banners would be tapped while the web page is still in front.
        Host.back();
        tapBanner(main, 1, MerchantDetailsActivity.class);
        tapBanner(main, 2, PromotionsActivity.class);
        tapBanner(main, 3, com.drareza.bdt.ui.activity.localpurchase.MainActivity.class);
    }

    @Test
    public void aTemplateBannerOfStoresListsThemAndOneOfAStoreOpensIt() {
        MainActivity main = Ui.home();
        // The store-list image sits in some row of the home feed, so rowWith scans the rows for it
        // rather than assuming a position.
        Host.tap(rowWith(main.findViewById(R.id.recycler), R.id.image_item1));
        IndexStoreListActivity list = Host.current(IndexStoreListActivity.class);
        List<String> texts = Host.texts(Ui.screen(list));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Top take-away", "Dumpling House", "Sushi Go")));
        // A store outside this template's list must not appear, showing that the screen is
        // filtered by the template rather than listing every store.
        assertFalse(texts.contains("Noodle Bar"));
        Host.back();

        // Looked up on the activity directly, relying on its row being attached after the scroll
        // done by rowWith above.
        Host.tap(main.findViewById(R.id.image_item2));
        texts = Host.texts(Ui.screen(Host.current(IndexStoreListActivity.class)));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Markets", "Fresh Choice Market")));
        // Each template lists only its own stores, so a store from the first list must not show in
        // the second.
        assertFalse(texts.contains("Dumpling House"));
        Host.back();

        Host.tap(main.findViewById(R.id.image_item3));
        // A template for a single store skips the list and opens that store's page; only the
        // activity class is asserted.
        Host.current(com.drareza.bdt.ui.activity.purchasing.StoreActivity.class);
    }

    @Test
    public void aRecommendedStoreOpensTheStorePageOfItsType() {
        MainActivity main = Ui.home();
        // The store's type decides the target: the take-away one goes to merchant details, the
        // market and lunch ones to the local-purchase store page, the last to the purchasing store
        // page.
        opens(main, "Dumpling House", MerchantDetailsActivity.class);
        opens(main, "Fresh Choice Market", com.drareza.bdt.ui.activity.localpurchase.StoreActivity.class);
        opens(main, "Lunch Box Co", com.drareza.bdt.ui.activity.localpurchase.StoreActivity.class);
        opens(main, "Kiwi Health Store", com.drareza.bdt.ui.activity.purchasing.StoreActivity.class);
    }

    /** Taps the text on the home tab; the screen of the given type comes up; back to home. */
    private static Activity opens(MainActivity main, String text, Class<? extends Activity> type) {
        Host.tapText(Ui.screen(main), text);
        Activity opened = Host.current(type);
        // The first back closes the opened screen; the loop keeps going because a tap can leave
        // more than one screen above home, and without it the next tap in the same test would land
        // on a leftover screen.
        Host.back();
        while (Host.current() != main) {
            Host.back();
        }
        // The returned activity may already be finishing; callers use it only for views it still
        // holds, such as the WebView read by loaded.
        return opened;
    }

    /** The view of this id in the first row of the list that holds one, the list scrolled to it. */
    private static android.view.View rowWith(RecyclerView list, int id) {
        // Positions are tried from 0 upward and the first match is returned, so if several rows
        // hold the id the topmost wins.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            android.view.View found = Host.row(list, i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        // An empty adapter or no match fails with the id's resource entry name, which gives a
        // readable message instead of a raw integer.
        throw new AssertionError("no row holds " + list.getResources().getResourceEntryName(id));
    }

    /**
     * Returns the last URL the Robolectric WebView shadow recorded through loadUrl, or null if
     * none was loaded, in which case a caller's startsWith would throw.
     */
    private static String loaded(HtmlActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /**
     * Finds the banner row, brings the wanted page on screen, taps that page and asserts the
     * screen type; for index 0 the screen is left open for the caller.
     */
    private static Activity tapBanner(MainActivity main, int index, Class<? extends Activity> type) {
        BGABanner banner = (BGABanner) rowWith(main.findViewById(R.id.recycler), R.id.item_index_banner);
        // the user swipes the banner until the page shows
        for (int swipes = 0; banner.getCurrentItem() != index && swipes < 8; swipes++) {
            // Negative dx moves forward when the current page is before the target and positive
            // moves back; from page 0 to 3 that is up to three leftward swipes, and the cap of 8
            // ends the loop if the page is never reached.
            Host.swipe(banner, banner.getCurrentItem() < index ? -250 : 250, 0);
        }
        // The tap goes to getItemView(index), not to the current view, so it depends on the swipes
        // having shown that page.
        Host.tap(banner.getItemView(index));
        Activity opened = Host.current(type);
        // Index 0 stays open for the caller's checks; every other index returns to home here.
        if (index > 0) {
            Host.back();
        }
        return opened;
    }
}
