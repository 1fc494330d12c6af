/*
 * Shortcuts the home tests use on top of Host. home() sets the location to Host.AUCKLAND before
 * taking Host.home()'s MainActivity, and launch() lets 3000 ms pass after the launcher for its
 * timer. The dialog helpers act on ShadowDialog's latest dialog, so they must run while the wanted
 * dialog is the last one shown.
 */
package com.drareza.bdt.home;

import android.app.Activity;
import android.view.View;

import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** What the home tests do on a screen beyond Host: the launcher up to Home, dialogs. */
final class Ui {

    private Ui() {
    }

    /** The launcher, its permissions and timer, up to the Home tab of MainActivity, located in Auckland. */
    static MainActivity home() {
        Host.locateAt(Host.AUCKLAND);
        return Host.home();
    }

    /** The launcher, its permissions and its timer. */
    static void launch() {
        Host.launch();
        Host.elapse(3000);
    }

    /** The whole window of a screen, for Host.texts/find/tapText. */
    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps the text on the dialog on top. */
    static void tapInDialog(String text) {
        Host.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Taps an item of the list dialog on top (the app's list dialogs are the support library's). */
    static void pickItem(int position) {
        android.widget.ListView items = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // A ListView keeps child views only for rows on screen, so the adapter position is turned
        // into a child index; with position 5 and first visible 3, child 2 is tapped.
        Host.tap(items.getChildAt(position - items.getFirstVisiblePosition()));
    }
}
