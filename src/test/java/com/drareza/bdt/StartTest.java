/*
 * Checks that the launcher, given a location and three seconds of app time, hands over to
 * MainActivity on the index tab, and that tapping each bottom-bar entry swaps the fragment the
 * user sees. The helper shown scans the support fragment manager for visible fragments in the tab
 * container.
 */
package com.drareza.bdt;

import android.support.v4.app.Fragment;

import com.drareza.bdt.ui.activity.order.OrderFragment;
import com.drareza.bdt.ui.fragment.mine.MineFragment;
import com.drareza.bdt.ui.fragment.news.IndexFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainActivityWhoseTabsSwitch() {
        // The location is set before launch so it is already in place when the launcher runs.
        Host.locateAt(Host.AUCKLAND);
        Host.launch();
        // Three seconds of app time let the launcher's timers fire; MainActivity must be current
        // afterwards or the next lookup fails.
        Host.elapse(3000);
        MainActivity main = Host.current(MainActivity.class);
        assertEquals(IndexFragment.class, shown(main).getClass());

        // Going from the messages entry to mine and back to index shows that a tab can be left and
        // shown again.
        Host.tap(main.findViewById(R.id.main_linear_msg));
        assertEquals(OrderFragment.class, shown(main).getClass());

        Host.tap(main.findViewById(R.id.main_linear_mine));
        assertEquals(MineFragment.class, shown(main).getClass());

        Host.tap(main.findViewById(R.id.main_linear_index));
        assertEquals(IndexFragment.class, shown(main).getClass());
    }

    /** The one fragment of the tab container that the user sees. */
    private static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && fragment.isVisible()) {
                // A second visible fragment in the container fails here; if none is visible, null
                // comes back and the caller's getClass throws a NullPointerException.
                assertEquals("one tab at a time", null, visible);
                visible = fragment;
            }
        }
        return visible;
    }
}
