/*
 * Browses the classifieds sections through the UI against the stub server's seed posts. Each test
 * starts from the home screen and taps its way in by visible text. Rows are checked as Ui.rows
 * gives them, with each row's texts joined by "|", and list rows are counted by a marker text such
 * as a price sign, "/week", "wanted" or "for sale". The tests also check the detail screens'
 * texts, the rent city choice kept between visits, and the dial intent from a post's call button.
 */
package com.drareza.bdt.life;

import android.content.Intent;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.life.CitySelectActivity;
import com.drareza.bdt.ui.activity.life.hire.LifeHireActivity;
import com.drareza.bdt.ui.activity.life.hire.LifeHireDetailsActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentDetailsActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentListActivity;
import com.drareza.bdt.ui.activity.life.resale.LifeResaleActivity;
import com.drareza.bdt.ui.activity.life.resale.LifeResaleDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Browsing the classifieds: life home, rent with its city, categories and the three details. */
@RunWith(AppTestRunner.class)
public class LifeBrowseTest {

    @Test
    public void lifeHomeShowsMenusAndNewestPostsAndLoadsMore() {
        Ui.home();
        Ui.tap("Life");
        Host.current(com.drareza.bdt.ui.activity.life.MainActivity.class);
        // Row 1 holds the three section menus.
        assertEquals("Rent|Jobs|Second hand|", Ui.rows().get(1));
        // Rows with a price sign are the posts, and the first page has 10 of them.
        List<String> posts = Ui.rowsWith("$");
        assertEquals(10, posts.size());
        assertTrue(posts.get(0), posts.get(0).startsWith("Dining table for sale|Like new|Christchurch|"));

        // Pulling with false loads more, adding two posts to make 12.
        Ui.pull(false);
        posts = Ui.rowsWith("$");
        assertEquals(12, posts.size());
        assertTrue(posts.get(11), posts.get(11).startsWith("House in Mt Eden|"));
    }

    @Test
    public void rentHomeListsTheRentalsOfTheCityChosenInThePicker() {
        Ui.home();
        Ui.tap("Life");
        Ui.tap("Rent");
        Host.current(LifeRentActivity.class);
        assertEquals("Auckland|Switch city|", Ui.rows().get(0));
        assertEquals("Whole house|Room|", Ui.rows().get(1));
        // Four rentals with a weekly price are listed for Auckland.
        assertEquals(4, Ui.rowsWith("/week").size());

        Ui.tap("Switch city");
        Host.current(CitySelectActivity.class);
        Ui.tap("Christchurch");
        Host.current(LifeRentActivity.class);
        assertEquals("Christchurch|Switch city|", Ui.rows().get(0));
        // The list is reloaded for the new city, which has no rentals.
        assertEquals(0, Ui.rowsWith("/week").size());

        // the choice is kept for the next visit
        Host.back();
        Ui.tap("Rent");
        assertEquals("Christchurch|Switch city|", Ui.rows().get(0));
    }

    @Test
    public void rentCategoryListsItsPostsAndADetailShowsOneAndCalls() {
        Ui.home();
        Ui.tap("Life");
        Ui.tap("Rent");
        Ui.tap("Room");
        Host.current(LifeRentListActivity.class);
        List<String> posts = Ui.rowsWith("/week");
        // Only the two Room posts are listed.
        assertEquals(2, posts.size());
        assertTrue(posts.get(0), posts.get(0).startsWith("Sunny room in Mt Eden|"));

        Ui.tap("Sunny room in Mt Eden");
        LifeRentDetailsActivity details = Host.current(LifeRentDetailsActivity.class);
        String shown = Ui.texts(details.getWindow().getDecorView());
        // The screen's texts joined by "|" are matched in runs framed by separators, so a match
        // cannot begin or end partway through a text.
        assertTrue(shown, shown.contains("|Sunny room in Mt Eden|$430.00/week|"));
        assertTrue(shown, shown.contains("|2 bedrooms|2 bedrooms, 1 bathroom|Room|19 Dominion Road|"));
        assertTrue(shown, shown.contains("|Contact: Kiwi Landlord|"));

        Host.tap(Ui.view(details, R.id.button_call));
        Intent dial = Host.handedOut();
        // The call button hands out a dial intent carrying the post's number.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0215550009", dial.getDataString());

        // opened with a menu list and no post, it has nothing to show and closes
        LifeRentDetailsActivity.start(details, new java.util.ArrayList<>());
        Host.settle();
        assertSame(details, Host.current());
    }

    @Test
    public void hireSubCategoryListsItsJobsAndADetailShowsOne() {
        Ui.home();
        Ui.tap("Life");
        Ui.tap("Jobs");
        Host.current(LifeHireActivity.class);
        // Rows are matched in lower case because the job titles write "wanted" that way.
        assertEquals(4, Ui.rowsWith("Wanted".toLowerCase()).size());
        Ui.tap("Office");
        List<String> jobs = Ui.rowsWith("wanted");
        // The Office sub-category keeps two of the four jobs.
        assertEquals(2, jobs.size());
        assertTrue(jobs.get(0), jobs.get(0).startsWith("Office assistant wanted|Company 7 Ltd|Office|"));

        Ui.tap("Office assistant wanted");
        String shown = Ui.shown();
        assertTrue(shown, shown.contains("|Office assistant wanted|$29.00/week|"));
        assertTrue(shown, shown.contains("|Company 7 Ltd|No experience needed|Part time|Auckland|Per hour|Office|Auckland CBD|"));
    }

    @Test
    public void resaleSubCategoryListsItsItemsAndADetailShowsOne() {
        Ui.home();
        Ui.tap("Life");
        Ui.tap("Second hand");
        Host.current(LifeResaleActivity.class);
        assertEquals(4, Ui.rowsWith("for sale").size());
        Ui.tap("Furniture");
        List<String> items = Ui.rowsWith("for sale");
        assertEquals(2, items.size());
        // The dining table is the second of the two Furniture items.
        assertTrue(items.get(1), items.get(1).startsWith("Dining table for sale|Like new|Auckland|"));

        Ui.tap("Dining table for sale");
        String shown = Ui.shown();
        assertTrue(shown, shown.contains("|Dining table for sale|$245.00|"));
        assertTrue(shown, shown.contains("|Furniture|Like new|Christchurch|Moving out, must go this week.|"));
    }
}
