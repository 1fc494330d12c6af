/*
 * Checks the community services screens, which are opened through their activities' own start
 * methods rather than a home tile. openCategories starts the category list and waits for it to
 * settle; both tests begin there. The first test only reads. The second publishes as a signed-in
 * user, then edits from "my services". It refreshes to show the edit was kept, not just patched
 * into the shown list.
 */
package com.drareza.bdt.life;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.mine.MineServiceActivity;
import com.drareza.bdt.ui.activity.service.PublishCategoryActivity;
import com.drareza.bdt.ui.activity.service.ServiceCategoryActivity;
import com.drareza.bdt.ui.activity.service.ServiceDetailsActivity;
import com.drareza.bdt.ui.activity.service.ServiceEditActivity;
import com.drareza.bdt.ui.activity.service.ServiceListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Community services (started through their own start methods): categories, posts, publishing, editing. */
@RunWith(AppTestRunner.class)
public class ServiceTest {

    /**
     * Shared by both tests; settle lets the started activity come to the top before current
     * asserts it.
     */
    static void openCategories(MainActivity main) {
        ServiceCategoryActivity.startServiceCategoryActivity(main, "Services");
        Host.settle();
        Host.current(ServiceCategoryActivity.class);
    }

    @Test
    public void aCategoryListsItsPostsAndADetailShowsOne() {
        openCategories(Ui.home());
        // Each row is its texts, each followed by "|", so "Tutoring|" is a row showing exactly
        // that one text.
        assertEquals(Arrays.asList("Home services|", "Tutoring|", "Car services|"), Ui.rows());
        Ui.tap("Tutoring");
        Host.current(ServiceListActivity.class);
        List<String> rows = Ui.rows();
        // Tutoring holds two posts, with "Piano lessons" first.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Piano lessons|"));
        Ui.tap("Maths tutor for NCEA");
        Host.current(ServiceDetailsActivity.class);
        String shown = Ui.shown();
        assertTrue(shown, shown.startsWith("Maths tutor for NCEA|"));
        // The details page must show the contact block as label and value pairs in this order.
        assertTrue(shown, shown.contains("|Contact|Lucy|Phone|021 777 0002|E-mail|service2@mail.example|Website|https://service2.example|"));
    }

    @Test
    public void aServicePostedFromACategoryIsListedAndEditedFromMyServices() {
        MainActivity main = Ui.home();
        Host.signIn("0211234567");
        openCategories(main);
        Ui.tap("Post information");
        Host.current(PublishCategoryActivity.class);
        Ui.tap("Tutoring");
        ServiceEditActivity edit = Host.current(ServiceEditActivity.class);
        Ui.type(R.id.edit_title, "Guitar lessons");
        Ui.type(R.id.edit_content, "Beginners welcome");
        Ui.type(R.id.edit_name, "Sam");
        Ui.type(R.id.edit_phone, "021 555 1234");
        Host.tap(Ui.view(edit, R.id.btn_submit));
        // A successful submit returns to the category chooser, with the toast shown there.
        Host.await(PublishCategoryActivity.class);
        assertEquals("Submitted", Host.toast());
        // Back leaves the chooser for the category list, so tapping Tutoring lists the new post
        // first.
        Host.back();
        Ui.tap("Tutoring");
        assertTrue(Ui.rows().get(0), Ui.rows().get(0).startsWith("Guitar lessons|"));

        MineServiceActivity.startMineServiceActivity(Host.current());
        Host.settle();
        MineServiceActivity mine = Host.current(MineServiceActivity.class);
        Ui.tap("Edit");
        edit = Host.current(ServiceEditActivity.class);
        // The edit form must come back filled with the four values typed when the service was
        // published.
        assertTrue(Ui.shown(), Ui.shown().contains("|Guitar lessons|Beginners welcome|Sam|021 555 1234|"));
        Ui.type(R.id.edit_title, "Guitar and ukulele lessons");
        Host.tap(Ui.view(edit, R.id.btn_submit));
        Host.await(MineServiceActivity.class);
        assertTrue(Ui.rows().get(0), Ui.rows().get(0).contains("Guitar and ukulele lessons|"));
        // A refresh reloads the list, so the new title still showing means the edit was kept.
        Ui.pull(true);
        assertTrue(Ui.rows().get(0), Ui.rows().get(0).contains("Guitar and ukulele lessons|"));
    }
}
