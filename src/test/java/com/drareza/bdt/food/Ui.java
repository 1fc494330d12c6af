/*
 * Test helpers for the food screens. home() empties the in-memory cart, places the device in
 * Auckland and waits for Home's service grid; the other methods read text and views from a whole
 * activity or dialog window, or find a shown fragment by type.
 */
package com.drareza.bdt.food;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;

/** The food part's ways in and looks (the shared ones are Host's). */
final class Ui {

    /**
     * Holds only static helpers, so it has no instances.
     */
    private Ui() {
    }

    /** The launcher, its permissions and timer, up to the Home tab and its services, located in Auckland. */
    static MainActivity home() {
        // a new process starts with an empty cart (it lives in memory only; tests share the JVM)
        com.drareza.bdt.utils.TakeOutBuyCarManager.getInstance().clear();
        // The location is set before Home starts, so Home loads for Auckland.
        Host.locateAt(Host.AUCKLAND);
        MainActivity main = Host.home();
        // Waits until the Food tile is shown, so callers can tap it at once.
        Host.until(() -> shows(main, "Food")); // the service grid
        return main;
    }

    static View screen(Activity activity) {
        // The decor view is the window's root, so text searches cover the whole window.
        return activity.getWindow().getDecorView();
    }

    static View screen(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static boolean shows(Activity activity, String text) {
        return Host.shows(screen(activity), text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The fragment of this type the screen shows. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // Returns the first fragment in the support manager's list that is an instance of type,
        // subclasses included. If none matches, an AssertionError fails the test.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
