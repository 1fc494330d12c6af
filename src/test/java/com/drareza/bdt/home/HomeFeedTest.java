/*
 * Checks the home feed for the current city and the startup location flow. The tests cover how no
 * fix, a fix in an unserved city and a fix in a served city decide the city shown, and whether the
 * city picker or a switch dialog appears. Each location test sets the fix with Host.locateAt
 * before launching, and reads the city from the first text on the home screen. The stores helper
 * counts feed rows whose view type matches that of the last adapter item.
 */
package com.drareza.bdt.home;

import android.support.v7.widget.RecyclerView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.news.CitySelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Home feed, auto-locate, city picker. */
@RunWith(AppTestRunner.class)
public class HomeFeedTest {

    @Test
    public void feedShowsTheCityAndLoadsMoreStores() {
        MainActivity main = Ui.home();
        List<String> texts = Host.texts(Ui.screen(main));
        // The city label is the first text on the home screen, so index 0 is read as the city
        // throughout this file.
        assertEquals("Auckland", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("Food", "Errands", "Headlines",
                "Recommended stores", "Dumpling House", "Fresh Choice Market", "Free delivery over $50.00")));
        assertFalse(texts.contains("Noodle Bar")); // a Christchurch store
        RecyclerView recycler = main.findViewById(R.id.recycler);
        // Ten stores make up the first page of the feed.
        assertEquals(10, stores(recycler));

        // A pull with false appends the next page: the count goes from 10 to 12 and a store from
        // that page appears.
        Host.pull(recycler, false);
        assertEquals(12, stores(recycler));
        assertTrue(Host.texts(Ui.screen(main)).contains("Baby Care NZ"));

        // pull to refresh: the first page again
        Host.pull(recycler, true);
        assertEquals(10, stores(recycler));
    }

    @Test
    public void withoutAFixTheDefaultCityAndThePickerComeUpAndAPickReloadsTheFeed() {
        // null stands for no fix at all.
        Host.locateAt(null);
        Ui.launch();
        CitySelectActivity picker = Host.current(CitySelectActivity.class);
        List<String> rows = Host.texts(picker.findViewById(R.id.cityselect_Recycler));
        // The picker lists the default city, a row saying no location is available, then the
        // served cities in order.
        assertEquals(java.util.Arrays.asList("Auckland", "Location unavailable", "Auckland", "Christchurch", "Wellington"), rows);

        // Picking a city returns to home and reloads the feed for it, which the swapped store set
        // below shows.
        Host.tapText(Ui.screen(picker), "Christchurch");
        MainActivity main = Host.current(MainActivity.class);
        List<String> texts = Host.texts(Ui.screen(main));
        assertEquals("Christchurch", texts.get(0));
        assertTrue(texts.toString(), texts.contains("Noodle Bar"));
        assertFalse(texts.contains("Dumpling House"));
    }

    @Test
    public void aFixInAnUnservedCityFallsBackToTheDefaultAndThePicker() {
        // The fix string carries latitude, longitude, city, country code and country name,
        // separated by commas; Dunedin is not among the served cities listed in the picker.
        Host.locateAt("-45.8788,170.5028,Dunedin,NZ,New Zealand");
        Ui.launch();
        CitySelectActivity picker = Host.current(CitySelectActivity.class);
        // Row 1 is the location row, which now names the found city as not served.
        assertEquals("Dunedin (not served yet)", Host.texts(picker.findViewById(R.id.cityselect_Recycler)).get(1));
        // Leaving the picker without a choice keeps the default city.
        Host.back();
        assertEquals("Auckland", Host.texts(Ui.screen(Host.current(MainActivity.class))).get(0));
    }

    @Test
    public void aFixInAServedCityPicksItAndALaterFixElsewhereOffersToSwitch() {
        // A fix in a served city selects it directly, with no picker in between.
        Host.locateAt("-43.5321,172.6362,Christchurch,NZ,New Zealand");
        Ui.launch();
        MainActivity main = Host.current(MainActivity.class);
        assertEquals("Christchurch", Host.texts(Ui.screen(main)).get(0));
        assertTrue(Host.texts(Ui.screen(main)).toString(), Host.texts(Ui.screen(main)).contains("Noodle Bar"));

        // the next start, with Christchurch kept, is in Auckland: Cancel stays in Christchurch
        Host.closeAll();
        Host.locateAt(Host.AUCKLAND);
        Ui.launch();
        Host.find(Host.dialog(), "You are now in Auckland. Switch to Auckland?");
        Ui.tapInDialog("Cancel");
        main = Host.current(MainActivity.class);
        assertEquals("Christchurch", Host.texts(Ui.screen(main)).get(0));
        assertTrue(Host.texts(Ui.screen(main)).contains("Noodle Bar"));

        // the start after that offers it again (a fix in "Auckland City" is Auckland): OK switches
        Host.closeAll();
        // The fix's locality is "Auckland City", yet the dialog names Auckland, so this variant
        // must match the served city.
        Host.locateAt("-36.8485,174.7633,Auckland City,NZ,New Zealand");
        Ui.launch();
        Host.find(Host.dialog(), "You are now in Auckland. Switch to Auckland?");
        // The earlier Cancel does not suppress the offer on a later start.
        Ui.tapInDialog("OK");
        assertEquals("Auckland", Host.texts(Ui.screen(Host.current(MainActivity.class))).get(0));
    }

    /**
     * Counts positions whose view type equals that of the last item; positions with no bound
     * holder after layOut are skipped, and an empty adapter gives 0 because the loop never runs.
     */
    private static int stores(RecyclerView recycler) {
        Host.layOut(recycler);
        int count = 0;
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            if (holder != null && recycler.getAdapter().getItemViewType(i) == recycler.getAdapter().getItemViewType(lastStore(recycler))) {
                count++;
            }
        }
        return count;
    }

    /**
     * For an empty adapter this is -1, but stores never calls it then.
     */
    private static int lastStore(RecyclerView recycler) {
        return recycler.getAdapter().getItemCount() - 1;
    }
}
