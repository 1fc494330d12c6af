/*
 * Drives the main activity through Host: a quick double tap on the Home tab, Back, the account
 * reload at start, a city chosen in the picker, and a language change. The helpers find the added
 * Home fragment, read the Home tab's label, and search the city picker's rows for a name. Each
 * test gets its main screen from Host.home and reaches other screens by tapping, checking with
 * Host.current what is on top.
 */
package com.drareza.bdt.core;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.base.library.utils.SharePreferenceUtils;
import com.drareza.bdt.AppTestRunner;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.ui.activity.mine.MineLanguageActivity;
import com.drareza.bdt.ui.activity.mine.MineSettingActivity;
import com.drareza.bdt.ui.activity.news.CitySelectActivity;
import com.drareza.bdt.ui.fragment.news.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

/**
 * The main screen: a double Home tap, Back, the account refresh at start, a city change and the
 * language.
 */
@RunWith(AppTestRunner.class)
public class MainScreenTest {

    /**
     * Returns the first IndexFragment that is added, or null when none is. Callers use the result
     * at once, so a null there fails the test.
     */
    private static Fragment home(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof IndexFragment && fragment.isAdded()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void secondHomeTapWithinHalfASecondScrollsHomeToTopAndBackKeepsTheAppAlive() {
        Host.locateAt(Host.AUCKLAND);
        MainActivity main = Host.home();
        RecyclerView list = home(main).getView().findViewById(R.id.recycler);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Bringing the last row into view moves the list away from the top, giving a first visible
        // position that a scroll back to the top would change.
        Host.row(list, list.getAdapter().getItemCount() - 1);
        int scrolled = layout.findFirstVisibleItemPosition();

        // Two taps 600 ms apart are outside the half-second window, so they count as separate taps
        // and leave the scroll where it was.
        Host.tap(main.findViewById(R.id.main_linear_index));
        Host.elapse(600);
        Host.tap(main.findViewById(R.id.main_linear_index));
        Host.elapse(1000);
        assertEquals("taps 600 ms apart do not scroll", scrolled, layout.findFirstVisibleItemPosition());

        // Two taps with no time between them fall inside the window and send the list back to
        // position 0. The 1500 ms wait lets the scroll finish.
        Host.tap(main.findViewById(R.id.main_linear_index));
        Host.tap(main.findViewById(R.id.main_linear_index));
        Host.elapse(1500);
        assertEquals(0, layout.findFirstVisibleItemPosition());

        // Back on the main screen keeps the activity: it stays current and is not finishing.
        Host.back();
        assertSame(main, Host.current());
        assertFalse(main.isFinishing());
    }

    @Test
    public void startRefreshesTheSignedInAccountFromTheServer() {
        Host.locateAt(Host.AUCKLAND);
        Host.signIn("0211110001");
        // another device renames the user; this device still keeps the old record
        java.util.Map<String, String> body = new java.util.HashMap<>();
        body.put("nickname", "Kiri");
        APIServiceV2.createUserService().update(body).toBlocking().first();
        // The token is read before start, so the reloaded account can be checked to keep the same
        // jwt.
        String token = BDTApplication.getInstance().getToken();

        Host.home();
        AccountModel account = BDTApplication.getInstance().getAccount();
        assertEquals("Kiri", account.realmGet$nickname());
        assertEquals(token, account.realmGet$jwt());
    }

    @Test
    public void aCityChosenInThePickerStaysHomesCityThoughTheDeviceIsElsewhere() {
        Host.locateAt(Host.AUCKLAND);
        MainActivity main = Host.home();
        RecyclerView list = home(main).getView().findViewById(R.id.recycler);
        // The Auckland row count is kept to show later that Home was loaded again for the new
        // city.
        int aucklandRows = list.getAdapter().getItemCount();

        // The title on Home's action bar opens the city picker.
        Host.tap(home(main).getView().findViewById(R.id.index_action_bar_text_title));
        tapCity(Host.current(CitySelectActivity.class), "Wellington");
        Host.elapse(2000);

        assertSame(main, Host.current());
        // The list is looked up again, as Home may have rebuilt its view for the new city.
        list = home(main).getView().findViewById(R.id.recycler);
        assertEquals("Wellington", ((TextView) home(main).getView().findViewById(R.id.index_action_bar_text_title)).getText().toString());
        // The choice is saved under the "cityId" preference; "3" is the id the test expects for
        // Wellington.
        assertEquals("3", SharePreferenceUtils.getPrefString(main, "cityId", ""));
        // Home is loaded again for Wellington, which has no banners of its own
        assertNotEquals(aucklandRows, list.getAdapter().getItemCount());
    }

    @Test
    public void choosingChineseRestartsTheMainScreenInChinese() {
        Host.locateAt(Host.AUCKLAND);
        MainActivity main = Host.home();
        assertEquals("Home", tabText(main));
        Host.tap(main.findViewById(R.id.main_linear_mine));
        Host.tap(main.findViewById(R.id.mine_home_linear_setting));
        Host.tap(Host.current(MineSettingActivity.class).findViewById(R.id.mine_setting_language));
        Host.tap(Host.current(MineLanguageActivity.class).findViewById(R.id.mine_language_linear_zh));

        // Choosing a language starts a new main activity, so the one on top now is not the first
        // one.
        MainActivity restarted = Host.current(MainActivity.class);
        assertNotSame(main, restarted);
        assertEquals("首页", tabText(restarted));
    }

    /**
     * The Home tab's label is its second child.
     */
    private static String tabText(MainActivity main) {
        android.view.ViewGroup tab = main.findViewById(R.id.main_linear_index);
        return ((TextView) tab.getChildAt(1)).getText().toString();
    }

    /**
     * Binds rows one at a time from index 2 and taps the first whose city text equals the name.
     * Rows before index 2 are not searched, and no match throws an AssertionError.
     */
    private static void tapCity(CitySelectActivity picker, String name) {
        RecyclerView list = picker.findViewById(R.id.cityselect_Recycler);
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            android.view.View row = Host.row(list, i);
            TextView text = row.findViewById(R.id.item_news_cityselect_text_city);
            if (name.equals(text.getText().toString())) {
                Host.tap(row);
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }
}
