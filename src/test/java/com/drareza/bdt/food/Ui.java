package com.drareza.bdt.food;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;

/** The food part's ways in and looks (the shared ones are Host's). */
final class Ui {

    private Ui() {
    }

    /** The launcher, its permissions and timer, up to the Home tab and its services, located in Auckland. */
    static MainActivity home() {
        // a new process starts with an empty cart (it lives in memory only; tests share the JVM)
        com.drareza.bdt.utils.TakeOutBuyCarManager.getInstance().clear();
        Host.locateAt(Host.AUCKLAND);
        MainActivity main = Host.home();
        Host.until(() -> shows(main, "Food")); // the service grid
        return main;
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View screen(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static boolean shows(Activity activity, String text) {
        return Host.shows(screen(activity), text);
    }

    /** A tap; a check box or radio button takes it without a click listener. */
    static void tap(View view) {
        if (view instanceof android.widget.CompoundButton) {
            view.performClick();
            Host.settle();
        } else {
            Host.tap(view);
        }
    }

    /** Taps the item of a dialog's list (e.g. an AlertDialog's items) that shows this text. */
    static void tapItem(Dialog dialog, String text) {
        android.widget.ListView items = Host.find(screen(dialog), android.widget.ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(items.getAdapter().getItem(i)))) {
                items.performItemClick(null, i, i);
                Host.settle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row of a list at a position, after laying the list out tall. */
    static View row(RecyclerView list, int position) {
        Host.layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The fragment of this type the screen shows. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
