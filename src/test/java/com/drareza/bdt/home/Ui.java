package com.drareza.bdt.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.robolectric.shadows.ShadowDialog;

/** What the home tests do on a screen beyond Host: the launcher up to Home, dialogs, the picture picker. */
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
        Host.tap(items.getChildAt(position - items.getFirstVisiblePosition()));
    }

    /** On the picture picker: taps the album's photos at these places (0 the newest), and done when it takes several. */
    static void pickPhotos(int... places) {
        Activity picker = Host.current(MultiImageSelectorActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.widget.GridView grid = null;
        android.widget.Button done = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof android.widget.GridView) grid = (android.widget.GridView) root.getChildAt(i);
            if (root.getChildAt(i) instanceof android.widget.Button) done = (android.widget.Button) root.getChildAt(i);
        }
        int camera = picker.getIntent().getBooleanExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true) ? 1 : 0;
        for (int place : places) {
            Host.tap(grid.getChildAt(camera + place - grid.getFirstVisiblePosition()));
        }
        if (done != null) {
            Host.tap(done);
        }
    }
}
