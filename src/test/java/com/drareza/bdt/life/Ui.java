/*
 * Helpers the life tests use on top of Host: they read a screen or list as a string of texts
 * joined by "|", tap by shown text, type into fields by id, and work the wheel, spinner and date
 * pickers. Most helpers act on Host.current(), the activity on top when they are called. pick and
 * answer work on the latest or top dialog. rows lays out and binds every adapter position first,
 * so the strings reflect the bound data.
 */
package com.drareza.bdt.life;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.AdapterView;
import android.widget.TextView;

import com.base.library.ui.view.wheelview.WheelView;
import com.drareza.bdt.Host;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.wdullaer.materialdatetimepicker.date.DayPickerView;
import com.wdullaer.materialdatetimepicker.date.MonthView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** What the life tests do on a screen beyond Host: list rows, dialogs, pickers. */
final class Ui {

    private Ui() {
    }

    /** The launcher started and its timer run out, on this device in Auckland: Home tab on top. */
    static MainActivity home() {
        // The location is set before the launcher starts, so screens that depend on the city see
        // Auckland.
        Host.locateAt(Host.AUCKLAND);
        return Host.home();
    }

    /** Host.texts of a view, each followed by "|". */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof RecyclerView) { // a list that is a row keeps its size: Host.texts would lay it out tall
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                out.append(texts(((RecyclerView) view).getChildAt(i)));
            }
            return out.toString();
        }
        // Two texts "Lucy" and "Phone" give "Lucy|Phone|"; the trailing pipes let tests match
        // whole texts instead of parts of neighbouring ones.
        for (String text : Host.texts(view)) {
            out.append(text).append('|');
        }
        return out.toString();
    }

    /** Everything the screen on top shows. */
    static String shown() {
        return texts(Host.current().getWindow().getDecorView());
    }

    /** A tap on the shown text of the screen on top (or its nearest clickable parent). */
    static void tap(String text) {
        Host.tapText(Host.current().getWindow().getDecorView(), text);
    }

    /** A tap on the button or list item of the dialog on top that shows this text. */
    static void answer(String text) {
        View view = Host.find(Host.dialog(), text);
        // Walks up from the matching view until it reaches a child of an AdapterView. That child
        // is the list item, which is tapped; a text inside it may not take the click.
        for (View item = view; item.getParent() instanceof View; item = (View) item.getParent()) {
            if (item.getParent() instanceof AdapterView) {
                Host.tap(item);
                return;
            }
        }
        // No AdapterView above the text, as with a plain button, so the text itself is tapped.
        Host.tapText(Host.dialog(), text);
    }

    /** Types into the screen's text field. */
    static void type(int id, String text) {
        Host.type((TextView) view(Host.current(), id), text);
    }

    /** The rows of a list, all laid out and bound. */
    static List<View> rows(RecyclerView recycler) {
        // Laying out first gives every adapter position a view holder where the list can hold them
        // all.
        Host.layOut(recycler);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
            // Data-bound rows may still hold pending bindings; executing them makes the row's
            // texts match the bound item.
            if (holder != null && DataBindingUtil.getBinding(holder.itemView) != null) {
                DataBindingUtil.getBinding(holder.itemView).executePendingBindings();
            }
            // One entry per adapter position, null where no holder exists, so indexes line up with
            // adapter positions.
            rows.add(holder == null ? null : holder.itemView);
        }
        return rows;
    }

    /** The texts of each row of the screen's list (R.id.recycler). */
    static List<String> rows() {
        List<String> texts = new ArrayList<>();
        for (View row : rows((RecyclerView) view(Host.current(), R.id.recycler))) {
            // A position without a row stays null in the result rather than being skipped.
            texts.add(row == null ? null : texts(row));
        }
        return texts;
    }

    /** The rows of the screen's list that show this text. */
    static List<String> rowsWith(String text) {
        List<String> found = new ArrayList<>();
        for (String row : rows()) {
            // Null rows are skipped so a position with no view never matches.
            if (row != null && row.contains(text)) {
                found.add(row);
            }
        }
        return found;
    }

    /** The user pulls the screen's list down (refresh) or swipes it to its end (more). */
    static void pull(boolean down) {
        Host.pull(view(Host.current(), R.id.recycler), down);
    }

    static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        if (view == null) {
            // Names the missing id by its resource entry name so a failure says which view was
            // wanted.
            throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        }
        return view;
    }

    /** In the wheel dialog on top: the wheel dragged to this row, unless it shows in the middle (of five), then its confirm button. */
    static void pick(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView wheel = dialog.findViewById(R.id.wheel_dict);
        if (wheel.getCurrentItem() != row) {
            // The wheel shows five rows, so each row is a fifth of its height. With current row 2,
            // target 0 and height 500, the drag is (2 - 0) × 500 / 5 = 200 down, bringing row 0 to
            // the middle.
            Host.drag(wheel, 0, (wheel.getCurrentItem() - row) * wheel.getHeight() / 5);
        }
        Host.tap(dialog.findViewById(R.id.btn_confirm));
    }

    /** A tap on a spinner of the screen, then on the item of its drop-down list that shows this text. */
    static void choose(int spinner, String text) {
        Host.tap(view(Host.current(), spinner));
        // The drop-down opens in its own window, so the text is looked for in the top window, not
        // the activity.
        Host.tapText(Host.topWindow(), text);
    }

    /**
     * In the date picker on top: its next-month arrow tapped until the day's month shows, then a tap
     * on the day where the month view draws it (the view tells accessibility services where each
     * day lies: a virtual view a day, numbered from 1, described "dd MMMM yyyy").
     */
    static void pickDay(Calendar day) {
        View dialog = Host.dialog();
        DayPickerView months = Host.find(dialog, DayPickerView.class);
        // At most three turns, so a month the picker never reaches ends in the AssertionError
        // below rather than an endless loop.
        for (int turns = 0; turns < 3 && months.getMostVisibleMonth().getMonth() != day.get(Calendar.MONTH); turns++) {
            Host.tap(dialog.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_next_month_arrow));
        }
        MonthView month = months.getMostVisibleMonth();
        AccessibilityNodeProvider days = month.getAccessibilityNodeProvider();
        String described = DateFormat.format("dd MMMM yyyy", day).toString();
        // The provider's root node, asked for with NO_ID, has one child per day, and the days are
        // numbered 1 to count.
        int count = days.createAccessibilityNodeInfo(View.NO_ID).getChildCount();
        for (int id = 1; id <= count; id++) {
            AccessibilityNodeInfo node = days.createAccessibilityNodeInfo(id);
            // startsWith, because a day's description may carry more after the date.
            if (node != null && node.getContentDescription().toString().startsWith(described)) {
                Rect where = new Rect();
                node.getBoundsInParent(where);
                // The tap lands at the centre of the day's bounds, where the month view draws it.
                Host.tapAt(month, where.exactCenterX(), where.exactCenterY());
                return;
            }
        }
        throw new AssertionError("the month view shows no " + described);
    }
}
