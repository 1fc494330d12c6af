/*
 * Checks the settings screen (cache size, clearing, language switch), the about screen and its
 * update check, the guide, feedback with pictures, and closing and restoring one's own service
 * posts. Tests reach screens from the Me tab, or through each activity's static start method
 * followed by Host.settle. They then assert on views and toasts, and for posts on the public list
 * fetched through APIService. listed reads at most 20 posts from page 0 of a category.
 */
package com.drareza.bdt.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.model.SystemMsgDetailModel;
import com.drareza.bdt.model.service.ServiceContentModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.common.GuideActivity;
import com.drareza.bdt.ui.activity.mine.AboutUsActivity;
import com.drareza.bdt.ui.activity.mine.FeedbackActivity;
import com.drareza.bdt.ui.activity.mine.MineLanguageActivity;
import com.drareza.bdt.ui.activity.mine.MineServiceActivity;
import com.drareza.bdt.ui.activity.mine.MineSettingActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.SystemMsgManager;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Settings, about and update check, guide, feedback, my service posts. */
@RunWith(AppTestRunner.class)
public class SettingsTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures are fetched and cached as on a device
    public void settingsClearTheCacheAndSwitchTheLanguage() {
        MainActivity main = Ui.home();
        // what the app has kept on the device: the Home tab's pictures in its cache, a system message
        Host.until(() -> CommonMethods.getFolderSize(BDTApplication.getInstance().getExternalCacheDir()) > 0);
        Host.tap(main.findViewById(R.id.main_linear_mine));
        SystemMsgDetailModel message = new SystemMsgDetailModel();
        message.realmSet$id("s1");
        message.realmSet$title("Notice");
        // The message and the cart item are added so the test can show that clearing the cache
        // empties them too.
        SystemMsgManager.getInstance().add(message);
        FoodModel dish = new FoodModel();
        dish.id = "1001";
        // The dish goes into the cart of merchant "101", whose count getMerchantBuyNumber reads
        // below.
        TakeOutBuyCarManager.getInstance().add("101", dish);

        Host.tap(main.findViewById(R.id.mine_home_linear_setting));
        MineSettingActivity settings = Host.current(MineSettingActivity.class);
        assertFalse(text(settings, R.id.mine_setting_text_cache).equals("0 M"));
        assertEquals("English", text(settings, R.id.mine_setting_text_language));
        Host.tap(settings.findViewById(R.id.mine_setting_linear_cache));
        // Clearing completes after a delay, so two seconds of clock are advanced before the label
        // and toast are read.
        Host.elapse(2000);
        assertEquals("0 M", text(settings, R.id.mine_setting_text_cache));
        assertEquals("Cache cleared", Host.toast());
        assertEquals(0, SystemMsgManager.getInstance().getMsgNumber());
        // Clearing drops the system messages and the take-away cart as well, not only files.
        assertEquals(0, TakeOutBuyCarManager.getInstance().getMerchantBuyNumber("101"));
        // opened again, Settings measures the cleared cache
        Host.back();
        Host.tap(main.findViewById(R.id.mine_home_linear_setting));
        settings = Host.current(MineSettingActivity.class);
        // A newly opened settings screen measures the cache again and also reads 0.
        assertEquals("0 M", text(settings, R.id.mine_setting_text_cache));

        Host.tap(settings.findViewById(R.id.mine_setting_language));
        // Choosing Chinese brings up a main activity whose texts are in Chinese.
        Host.tap(Host.current(MineLanguageActivity.class).findViewById(R.id.mine_language_linear_zh));
        MainActivity chinese = Host.current(MainActivity.class);
        assertTrue(Host.texts(Ui.screen(chinese)).contains("首页"));
    }

    @Test
    public void aboutShowsTheVersionAndFindsItIsTheLatest() {
        MainActivity main = me();
        Host.tap(main.findViewById(R.id.mine_home_linear_setting));
        Host.tap(Host.current(MineSettingActivity.class).findViewById(R.id.mine_setting_linear_aboutus));
        AboutUsActivity about = Host.current(AboutUsActivity.class);
        // The version text starts with the name, two spaces, the version name and an opening
        // parenthesis.
        assertTrue(text(about, R.id.mine_about_text_version), text(about, R.id.mine_about_text_version).startsWith("BDT  2.2.0("));
        Host.tap(about.findViewById(R.id.relative_check_version));
        // When no newer version exists the check answers with a toast.
        assertEquals("This is the latest version", Host.toast());
    }

    @Test
    public void theGuideEntersTheApp() {
        MainActivity main = Ui.home();
        GuideActivity.startGuideActivity(main);
        Host.settle();
        GuideActivity guide = Host.current(GuideActivity.class);
        Host.tap(guide.findViewById(R.id.guide_button_into));
        // The enter button finishes the guide at once and leaves the main activity current.
        assertTrue(guide.isDestroyed());
        Host.current(MainActivity.class);
    }

    @Test
    public void feedbackSendsItsTextWithUpToThreePictures() throws Exception {
        Host.signIn("0211110005");
        Host.photo("a.png", 0x3366cc);
        Host.photo("b.png", 0xcc6633);
        MainActivity main = Ui.home();
        FeedbackActivity.startFeedbackActivity(main);
        Host.settle();
        FeedbackActivity feedback = Host.current(FeedbackActivity.class);
        // The send button starts disabled while the text is empty.
        assertFalse(feedback.findViewById(R.id.btn_feedback).isEnabled());
        EditText content = feedback.findViewById(R.id.edit_feedback_content);
        // new String(new char[401]) gives 401 NUL characters, turned into 'x', one past the limit;
        // the field keeps 400 and warns with a toast.
        Host.type(content, new String(new char[401]).replace('\0', 'x'));
        assertEquals("The text is at its length limit", Host.toast());
        assertEquals(400, content.length());
        Host.type(content, "The map is slow.");
        // The counter shows the length over the limit: "The map is slow." has 16 characters,
        // giving "16/400".
        assertEquals("16/400", text(feedback, R.id.text_content_limit));

        RecyclerView pictures = feedback.findViewById(R.id.recycler);
        // Row 0 is the add cell while no picture is chosen; tapping it opens the picker.
        Host.tap(Host.row(pictures, 0).findViewById(R.id.item_image));
        Host.pickPhotos(0, 1);
        assertEquals(3, pictures.getAdapter().getItemCount()); // two pictures and the add cell

        Host.tap(feedback.findViewById(R.id.btn_feedback));
        // Sending finishes later, so the test waits for the thank-you AlertDialog, and its OK
        // button closes the screen.
        Host.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertTrue(Host.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Thank you for your feedback."));
        Ui.tapInDialog("OK");
        assertTrue(feedback.isDestroyed());
    }

    @Test
    public void myServicePostsCloseAndRestore() {
        Host.signIn("0211110006");
        Map<String, Object> post = new HashMap<>();
        post.put("title", "Cello lessons");
        post.put("desc", "Lessons for beginners.");
        post.put("pictureList", new ArrayList<String>());
        // The post is created through the service in category c2 before the screen opens, so it
        // already shows in the user's list.
        APIService.createPublishService().posts("c2", post).toBlocking().first();
        MainActivity main = Ui.home();
        MineServiceActivity.startMineServiceActivity(main);
        Host.settle();
        MineServiceActivity mine = Host.current(MineServiceActivity.class);
        RecyclerView rows = mine.findViewById(R.id.recycler);
        assertTrue(Host.texts(rows).contains("Cello lessons"));

        // Close and restore each ask for confirmation; listed then checks the public list, from
        // which a closed post is gone.
        Host.tap(rows.findViewById(R.id.text_close));
        Ui.tapInDialog("Yes");
        assertEquals("Post closed", Host.toast());
        assertFalse(listed("c2", "Cello lessons"));
        Host.tap(rows.findViewById(R.id.text_recover));
        Ui.tapInDialog("Yes");
        assertEquals("Post restored", Host.toast());
        assertTrue(listed("c2", "Cello lessons"));
    }

    /** Whether the category's public list shows a post of this title. */
    private static boolean listed(String category, String title) {
        // Only the first 20 posts of page 0 are read, so a match further down counts as not
        // listed.
        List<ServiceContentModel> posts = APIService.createPublishService().list(category, 0, 20).toBlocking().first().getData();
        for (ServiceContentModel post : posts) {
            if (title.equals(post.title)) return true;
        }
        return false;
    }

    private static MainActivity me() {
        MainActivity main = Ui.home();
        // Taps the Me tab and returns the same main activity, whose views now include that tab's.
        Host.tap(main.findViewById(R.id.main_linear_mine));
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
