/*
 * Shared helpers for the mall tests, built on Host: finding text and views on the top screen,
 * telling which hub tab is visible, and reaching the hub from the launcher. screen(), shows and
 * find always read the activity Host.current reports, so they follow navigation without keeping
 * references.
 */
package com.drareza.bdt.purchasing;

import android.app.Activity;
import android.view.View;

import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.activity.purchasing.MainActivity;

/** What the mall's tests look for beyond Host: lists, dialogs, the hub and its tabs. */
final class Ui {

    private Ui() {
    }

    /** The window of the screen on top. */
    static View screen() {
        return Host.current().getWindow().getDecorView();
    }

    /** Whether the screen shows a text containing this one. */
    static boolean shows(Activity screen, String text) {
        return Host.shows(screen.getWindow().getDecorView(), text);
    }

    /** The first view of this type on the screen on top. */
    static <T extends View> T find(Class<T> type) {
        return Host.find(screen(), type);
    }

    /** The one tab fragment of the hub the user sees. */
    static android.support.v4.app.Fragment tab(MainActivity hub) {
        android.support.v4.app.Fragment visible = null;
        // Only visible fragments in fragment_container count. None gives null, and two means a tab
        // was added without hiding the other, which is why showInHub hides first.
        for (android.support.v4.app.Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_container && fragment.isVisible()) {
                if (visible != null) {
                    throw new AssertionError("two tabs show at once");
                }
                visible = fragment;
            }
        }
        return visible;
    }

    /** From the launcher to the mall's hub: Home tab, menu entry "NZ to China". */
    static MainActivity hub() {
        Host.locateAt(Host.AUCKLAND);
        // a device creates the app's content providers as it starts (Robolectric on first use,
        // which fails when that use is off the main thread, as the image-search client's is)
        org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.drareza.bdt.chuck.provider").release();
        Host.launch();
        Host.elapse(3000);
        // the home feed comes on background threads, which may still be on their way
        Host.until(() -> Host.shows(screen(), "NZ to China"));
        // The entry is found by its text, so a change to that label stops every test that starts
        // at the hub.
        Host.tapText(screen(), "NZ to China");
        return Host.current(MainActivity.class);
    }
}
