/*
 * Checks the takeaway store list: its order by delivery range, the cuisine filter and paging. It
 * also covers choosing a delivery spot from a saved address, a searched place or the current
 * location, a start without a location, the logged-out spot screen, and dish search with its
 * history. stores() opens the list from home, and names() reduces the list's texts to store names
 * and the range separator so the order can be compared as a plain list.
 */
package com.drareza.bdt.food;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.takeoutV2.TakeawayHeaderBinder;
import com.drareza.bdt.ui.activity.common.LocationSearchActivity;
import com.drareza.bdt.ui.activity.news.CitySelectActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantListActivity;
import com.drareza.bdt.ui.activity.takeout.TakeAwayAddressActivity;
import com.drareza.bdt.ui.activity.takeout.TakeawaySearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Takeaway store list, delivery spot, search with history. */
@RunWith(AppTestRunner.class)
public class StoreListTest {

    /**
     * The expected order of the stores in range around the starting location; names() keeps these
     * and three other known texts.
     */
    private static final List<String> NEAR_CENTRE = Arrays.asList("Dumpling House", "Sichuan Kitchen", "Sushi Go",
            "Seoul BBQ", "Burger Lab", "Tea & Cake", "Ramen Ya", "Hot Pot King", "Pho Corner");

    /** Home's "Food" tile: the store list around the device's fix in Auckland's centre. */
    static MerchantListActivity stores() {
        Host.tapText(Ui.screen(Ui.home()), "Food");
        return Host.current(MerchantListActivity.class);
    }

    /** The store names of the list, with the out-of-range separator where it stands. */
    static List<String> names(MerchantListActivity list) {
        List<String> names = new java.util.ArrayList<>();
        // Keeps only known store names and the separator, in the order they appear, so distances,
        // dishes and other labels drop out. A store outside these names never shows in the result.
        for (String text : Host.texts(list.findViewById(R.id.recycler))) {
            if (NEAR_CENTRE.contains(text) || text.equals("Pizza Factory") || text.equals("Bao Bar")
                    || text.equals("Out of delivery range")) {
                names.add(text);
            }
        }
        return names;
    }

    @Test
    public void storesInRangeComeFirstAndTheCuisineFilterNarrowsThem() {
        MerchantListActivity list = stores();
        RecyclerView recycler = list.findViewById(R.id.recycler);
        BGABanner banner = Host.row(recycler, 0).findViewById(R.id.banner);
        // Row 0 of the list holds the banner, not a store.
        assertEquals(2, banner.getItemCount()); // the takeaway module's banners
        List<String> all = new java.util.ArrayList<>(NEAR_CENTRE);
        // On the first page only Pizza Factory follows the separator.
        all.addAll(Arrays.asList("Out of delivery range", "Pizza Factory"));
        assertEquals(all, names(list));
        // Both distance labels must appear somewhere on the list.
        assertTrue(Host.texts(recycler).containsAll(Arrays.asList("602 m", "21 km")));

        Host.tapText(recycler, "Japanese");
        // The filter keeps the list's order, leaving only the two Japanese stores.
        assertEquals(Arrays.asList("Sushi Go", "Ramen Ya"), names(list));
        Host.tapText(recycler, "All");
        assertEquals(all, names(list));

        // swipes up to the end of the list bring the next page after the last store shown
        Host.pull(recycler, false);
        // Bao Bar is appended after Pizza Factory, beyond the separator.
        all.add("Bao Bar");
        assertEquals(all, names(list));
    }

    @Test
    public void aSavedAddressAPlaceOrTheCurrentFixBecomesTheDeliverySpot() {
        Host.signIn("0211230002");
        // A saved address in Albany, north of the centre, makes the northern stores the ones in
        // range.
        Orders.address("Albany", -36.655, 174.7633);
        MerchantListActivity list = stores();

        Host.tap(list.findViewById(R.id.linear_locate));
        Host.tapText(Ui.screen(Host.current(TakeAwayAddressActivity.class)), "Albany");
        assertEquals("Albany", Ui.text(list, R.id.action_bar_text_title));
        // From Albany the order flips: the two stores that stood beyond the separator now lead,
        // and the separator follows them.
        assertEquals(Arrays.asList("Pizza Factory", "Bao Bar", "Out of delivery range"), names(list).subList(0, 3));

        Host.tap(list.findViewById(R.id.linear_locate));
        Host.tap(Host.current().findViewById(R.id.linear_search));
        LocationSearchActivity search = Host.current(LocationSearchActivity.class);
        EditText words = search.findViewById(R.id.edit_search);
        Host.type(words, "Britomart");
        Host.enter(words);
        Host.tapText(search.findViewById(R.id.recycler), "8 Queen Street");
        // The title shows the searched place and starts with its name.
        assertTrue(Ui.text(list, R.id.action_bar_text_title).startsWith("Britomart"));
        assertTrue(Host.texts(list.findViewById(R.id.recycler)).contains("406 m")); // Dumpling House

        Host.tap(list.findViewById(R.id.linear_locate));
        // text_current returns to the device location, shown by the same 602 m distance as in the
        // first test.
        Host.tap(Host.current().findViewById(R.id.text_current));
        assertTrue(Host.texts(list.findViewById(R.id.recycler)).contains("602 m"));
    }

    @Test
    public void withoutAFixTheListWaitsForTheUserToChooseTheSpot() {
        Host.signIn("0211230022");
        Orders.address("Albany", -36.655, 174.7633);
        // Without a location the app is launched, and after 3000 ms it asks for a city before home
        // shows the Food tile.
        Host.locateAt(null);
        Host.launch();
        Host.elapse(3000);
        Host.tapText(Host.find(Ui.screen(Host.current(CitySelectActivity.class)), RecyclerView.class), "Auckland");
        Host.until(() -> Ui.shows(Host.current(), "Food"));
        Host.tapText(Ui.screen(Host.current()), "Food");
        MerchantListActivity list = Host.current(MerchantListActivity.class);
        // No stores are listed until a delivery spot is chosen.
        assertTrue(names(list).isEmpty());
        Host.tap(list.findViewById(R.id.linear_locate));
        Host.tapText(Ui.screen(Host.current(TakeAwayAddressActivity.class)), "Albany");
        assertEquals("Pizza Factory", names(list).get(0));
    }

    @Test
    public void theSpotScreenAsksALoggedOutUserToLogIn() {
        MerchantListActivity list = stores();
        Host.tap(list.findViewById(R.id.linear_locate));
        TakeAwayAddressActivity spot = Host.current(TakeAwayAddressActivity.class);
        // Logged out, the spot screen shows the login row instead of the saved addresses.
        assertTrue(spot.findViewById(R.id.linear_login).isShown());
        assertFalse(spot.findViewById(R.id.linear_address).isShown());
    }

    @Test
    public void searchFindsStoresByDishKeepsTheKeywordAndOpensTheDish() {
        MerchantListActivity list = stores();
        Host.tap(list.findViewById(R.id.action_bar_search));
        TakeawaySearchActivity search = Host.current(TakeawaySearchActivity.class);
        EditText words = search.findViewById(R.id.edit_search);
        Host.type(words, "noodle");
        Host.enter(words);
        List<String> found = Host.texts(search.findViewById(R.id.recycler));
        assertTrue(found.toString(), found.containsAll(Arrays.asList("Dumpling House", "Chef's noodles")));
        assertFalse(found.contains("Fried rice")); // a store shows only its dishes that match
        Host.back();

        // the keyword is kept: a tap on it searches again
        Host.tap(list.findViewById(R.id.action_bar_search));
        search = Host.current(TakeawaySearchActivity.class);
        // The saved keyword in the history row runs the search again when tapped.
        Host.tapText(search.findViewById(R.id.auto_line_history), "noodle");
        Host.tapText(search.findViewById(R.id.recycler), "Chef's noodles");
        MerchantDetailsActivity page = Host.current(MerchantDetailsActivity.class);
        // the store opens on the dish's category
        assertEquals("Chef's noodles", Host.texts(page.findViewById(R.id.fresh_foods_recycler_foods)).get(0));

        Host.back();
        // Cancel leads back to the history view, where text_empty clears it. Once the search is
        // reopened, the history section must stay hidden.
        Host.tap(search.findViewById(R.id.text_cancel));
        Host.tap(search.findViewById(R.id.text_empty));
        Host.back();
        Host.tap(list.findViewById(R.id.action_bar_search));
        assertFalse(Host.current(TakeawaySearchActivity.class).findViewById(R.id.linear_search_history).isShown());
    }
}
