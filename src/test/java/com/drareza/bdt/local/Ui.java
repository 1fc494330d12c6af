/*
 * Shared finders and ways into the market module, built on Host. Recursive walks collect shown
 * views by id or by exact text, skipping hidden subtrees. Climbing helpers go from a text view up
 * to its list row or its clickable cell. Starters open the market, its first store, or a menu
 * category. js runs a web bridge call on a thread of its own, rethrows whatever it threw, and then
 * calls Host.settle so its effects show.
 */
package com.drareza.bdt.local;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.Host;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.ui.activity.localpurchase.MainActivity;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;


import java.util.ArrayList;
import java.util.List;

/** The local market's own ways in, and what its screens show that Host's finders don't reach. */
final class Ui {

    private Ui() {
    }

    static View root(Activity activity) {
        // The decor view covers the whole window, so ids outside the content frame are found too.
        return activity.getWindow().getDecorView();
    }

    static String text(View root, int id) {
        // The id must name a TextView under root; otherwise the cast or the null lookup fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown views with this id under root, in layout order. */
    static List<View> all(View root, int id) {
        // collect walks depth-first from root, so the list is in layout order.
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /** The n-th shown view with this id under root, in layout order (e.g. the "+" of a list's n-th row). */
    static View nth(View root, int id, int n) {
        List<View> out = all(root, id);
        // n counts from zero, so asking for n equal to the count fails and names the id's
        // resource.
        if (out.size() <= n) {
            throw new AssertionError("only " + out.size() + " shown views with id " + root.getResources().getResourceEntryName(id));
        }
        return out.get(n);
    }

    /** The list row showing this text. */
    static View row(View root, String text) {
        View v = Host.find(root, text);
        // Climbs until the parent is a list, making v the row itself. The text must sit inside a
        // RecyclerView or AbsListView.
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView) && !(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Types into a search box and presses the keyboard's search key. */
    static void search(EditText box, String text) {
        Host.type(box, text);
        Host.enter(box);
    }

    /** From the launcher to the local module: Home tab, menu cell (e.g. "Market", "Fast lunch"). */
    static MainActivity module(String entry) {
        Host.locateAt(Host.AUCKLAND);
        // The label itself may not take taps, so the search climbs to the first clickable
        // ancestor.
        View cell = named(root(Host.home()), entry);
        while (!cell.isClickable()) {
            cell = (View) cell.getParent();
        }
        Host.tap(cell);
        return Host.current(MainActivity.class);
    }

    /** Waits until the app has its settings from the server (cities, sale channels), as at a start. */
    static void ready() {
        // The settings count as loaded once a default city is set.
        Host.until(() -> BDTApplication.getInstance().getConfig().defaultCity != null);
    }

    /** The market module, started as the Home tab starts it, once the app has its settings. */
    static MainActivity market() {
        ready();
        return Host.start(new Intent(BDTApplication.getInstance(), MainActivity.class)
                .putExtra("serviceType", Constant.ServiceType.S_MARKET));
    }

    /** The market's first store, Fresh Choice Market, opened from the store list. */
    static StoreActivity store() {
        MainActivity main = market();
        Host.tapText(main.findViewById(R.id.fragment_container), "Fresh Choice Market");
        return Host.current(StoreActivity.class);
    }

    /** Opens a goods category of the store's menu: group (unless open already), then subgroup. */
    static void category(StoreActivity store, String group, String subgroup) {
        // The group is tapped only when the subgroup is not already shown, so an open group is
        // left as it is.
        if (!Host.shows(store.findViewById(R.id.expand_category), subgroup)) {
            Host.tap(row(store.findViewById(R.id.expand_category), group));
        }
        Host.tapText(store.findViewById(R.id.expand_category), subgroup);
    }

    /** Runs a call of the web page's script bridge on a thread of its own, as the WebView does. */
    static void js(Runnable call) {
        Thread bridge = new Thread(call, "JavaBridge");
        // A one-element array lets the handler lambda pass the exception back out.
        Throwable[] thrown = new Throwable[1];
        bridge.setUncaughtExceptionHandler((t, e) -> thrown[0] = e);
        bridge.start();
        try {
            // join returns only when the call has finished, so the check below sees its outcome.
            bridge.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (thrown[0] != null) {
            // The bridge thread's throwable is rethrown on the test thread as the cause, so it
            // fails the test.
            throw new AssertionError("the bridge call threw", thrown[0]);
        }
        // Settling afterwards runs whatever the call posted to the main thread.
        Host.settle();
    }

    /** The URL the WebView loaded last (a page, or a script call into it). */
    static String url(View web) {
        return org.robolectric.Shadows.shadowOf((android.webkit.WebView) web).getLastLoadedUrl();
    }

    private static View named(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.support.v7.widget.RecyclerView) {
            // The RecyclerView is laid out first so its rows exist as children to search.
            Host.layOut(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = named(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Only the top call, on the root view, throws and lists the texts shown; nested calls
        // return null so the search goes on among siblings.
        if (root == root.getRootView()) {
            throw new AssertionError("no \"" + text + "\" among " + Host.texts(root));
        }
        return null;
    }

    private static void collect(View v, int id, List<View> out) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
