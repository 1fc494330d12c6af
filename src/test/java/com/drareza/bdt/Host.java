/*
 * Plays Android and the user for a Robolectric test of the app. A static stack of Entry records
 * stands for the back stack, and open, closeTop and destroyTop drive each ActivityController
 * through pause, stop, restart and destroy. Nearly every action ends in settle, which loops the
 * main looper until StubServer, the RxJava work counted by the static hooks, permission requests
 * and newly started activities have stayed quiet for 120 ms. Touch actions first pass through
 * reach, then dispatch MotionEvents to topWindow and read mFirstTouchTarget to learn which view
 * took the touch. The static state outlives a test, and launch clears it.
 */
package com.drareza.bdt;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.base.library.model.HttpResult;
import com.base.library.utils.StringUtils;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part under Robolectric: what Android and the user do around the app. It starts the
 * launcher, runs the main looper while the app's background work comes back, starts the activities
 * the app asks for (and delivers their results), grants the permissions the app asks for as a user
 * would, and takes screenshots.
 */
public final class Host {

    /**
     * One open screen: its controller, and the intent that started it, which is handed to the
     * screen below along with the result when forResult is set. stopped records that pause and
     * stop have already run, so those calls are not repeated when the screen comes back or closes.
     */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final boolean forResult;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent, boolean forResult) {
            this.controller = controller;
            this.intent = intent;
            this.forResult = forResult;
        }
    }

    /**
     * The back stack, bottom first, with current() as the last entry. Being static, it keeps its
     * entries across tests until closeAll or launch empties it.
     */
    private static final List<Entry> stack = new ArrayList<>();
    /**
     * Number of RxJava actions running right now on any scheduler, raised and lowered by the
     * schedule hook below. settle treats any count above zero as busy.
     */
    private static final java.util.concurrent.atomic.AtomicInteger working = new java.util.concurrent.atomic.AtomicInteger();

    static {
        // the app's work on background threads (its calls to the server among it) counts while it runs
        rx.plugins.RxJavaHooks.setOnScheduleAction(action -> () -> {
            working.incrementAndGet();
            // Lowered in finally, so an action that throws does not keep settle busy until its 20
            // s deadline.
            try {
                action.call();
            } finally {
                working.decrementAndGet();
            }
        });
        // and its calls on the io threads from when they are scheduled (work that never starts, being
        // unsubscribed first, stops counting after 2 s)
        rx.plugins.RxJavaHooks.setOnIOScheduler(io -> new rx.Scheduler() {
            @Override
            public Worker createWorker() {
                // Each io worker is wrapped so that an immediate action is recorded from the
                // moment it is scheduled. That covers the time it waits for an io thread, before
                // the counter above sees it run.
                Worker worker = io.createWorker();
                return new Worker() {
                    @Override
                    public rx.Subscription schedule(rx.functions.Action0 action) {
                        // A fresh key for each scheduled action, so two equal actions are still
                        // counted apart.
                        Object due = new Object();
                        scheduled.put(due, System.currentTimeMillis());
                        return worker.schedule(() -> {
                            // Removed just as the action starts, so the action counts here from
                            // its scheduling until it runs.
                            scheduled.remove(due);
                            action.call();
                        });
                    }

                    // Delayed actions pass through unrecorded, so a timer on the io scheduler does
                    // not hold settle until it fires.
                    @Override
                    public rx.Subscription schedule(rx.functions.Action0 action, long delay, java.util.concurrent.TimeUnit unit) {
                        return worker.schedule(action, delay, unit);
                    }

                    @Override
                    public void unsubscribe() {
                        worker.unsubscribe();
                    }

                    @Override
                    public boolean isUnsubscribed() {
                        return worker.isUnsubscribed();
                    }
                };
            }
        });
    }
    /**
     * Io actions scheduled but not yet started, each with the wall-clock time it was scheduled.
     * The map is concurrent because io threads remove entries while settle reads it. Its
     * initialiser runs after the static block above, which only registers hooks that read the map
     * later.
     */
    private static final Map<Object, Long> scheduled = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * True while an RxJava action runs or an io action waits to start. Stale waiting entries are
     * pruned first, so work scheduled at t=0 that never runs counts as busy only until just past
     * t=2000 ms.
     */
    private static boolean working() {
        scheduled.values().removeIf(since -> System.currentTimeMillis() - since > 2000);
        return working.get() > 0 || !scheduled.isEmpty();
    }
    /**
     * The last permission request already granted. Robolectric still returns that request after it
     * is answered, so answerPermissions compares by identity to answer each request only once.
     */
    private static ShadowActivity.PermissionsRequest answered;

    /** A location fix in Auckland, one of the seed's cities (bdt.location, see README). */
    public static final String AUCKLAND = "-36.8485,174.7633,Auckland,NZ,New Zealand,Auckland CBD,Queen Street,1";

    private Host() {
    }

    /** Where the device is: its location fix from now on (null: no fix). */
    public static void locateAt(String fix) {
        // Kept in the bdt.location system property, so the fix holds across tests in the same JVM
        // until it is set again. AppTestRunner restores the command-line value before each test.
        if (fix == null) {
            System.clearProperty("bdt.location");
        } else {
            System.setProperty("bdt.location", fix);
        }
    }

    /** Starts the manifest's launcher activity, as the home screen does, and lets the app settle. */
    public static Activity launch() {
        // Static state persists across tests, so the stack, the handed-out intents and the
        // answered request are emptied before anything opens.
        stack.clear();
        handedOut.clear();
        answered = null;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Where the package manager gives no launch intent, a MAIN/LAUNCHER intent for the package
        // is resolved to its component, which open() then uses as it stands.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ComponentName launcher = intent.resolveActivity(app.getPackageManager());
            intent.setComponent(launcher);
        }
        open(intent, false);
        settle();
        return current();
    }

    /** The launcher, its permissions and the splash's timer, up to MainActivity's Home tab. */
    public static MainActivity home() {
        launch();
        // 3000 ms pass in 250 ms steps, each followed by settle. current(MainActivity.class) then
        // fails the test if another screen is on top.
        elapse(3000);
        return current(MainActivity.class);
    }

    /** Settles until a screen of this type is on top (work off the main thread may bring it), and returns it. */
    public static <T extends Activity> T await(Class<T> type) {
        // until gives up after 10 s without failing. current(type) then throws the AssertionError
        // that names what is on top.
        until(() -> type.isInstance(current()));
        return current(type);
    }

    /** The window of the dialog on top, or an AssertionError when none shows. */
    public static View dialog() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Robolectric keeps the latest dialog after it is dismissed, hence the isShowing check.
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        return dialog.getWindow().getDecorView();
    }

    /** Starts one screen through an intent, as another app or the system would. */
    public static <T extends Activity> T start(Intent intent) {
        open(intent, false);
        settle();
        // The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
        // uses the result, not here.
        @SuppressWarnings("unchecked") T top = (T) current();
        return top;
    }

    /** Closes every screen still open, top first (the runner calls it after each test). */
    public static void closeAll() {
        // Each destroyTop removes its entry before any lifecycle call, so a screen whose teardown
        // throws is still gone and the loop ends. The exception is printed so that one failure
        // does not keep the rest open.
        while (!stack.isEmpty()) {
            try {
                destroyTop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public static Activity current() {
        // null before launch or after closeAll. An entry that is finishing still counts as the top
        // here.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The screen on top, checked to be of the given class. */
    public static <T extends Activity> T current(Class<T> type) {
        Activity top = current();
        // A null top counts as a mismatch, since isInstance(null) is false.
        if (!type.isInstance(top)) {
            throw new AssertionError("expected " + type.getName() + " on top, but it is " + (top == null ? null : top.getClass().getName()));
        }
        return type.cast(top);
    }

    /**
     * A tap where a user taps: the view is brought into sight (its lists and scrolling parents scrolled
     * as a user scrolls them), then touched at the middle of what shows of it; the touch must reach
     * it, not a view over it. Then the app settles. Fails when the view does not show, has no size,
     * lies outside its window or under another window, or takes no click.
     */
    public static void tap(View view) {
        tap(view, view);
    }

    /** A tap on a view's part (e.g. its text) that the view takes, as tap(View). */
    private static void tap(View view, View part) {
        View reached = reach(part);
        // When reach rebinds the part to the row view the list holds now, the view is rebound as
        // well: to the new part's nearest clickable ancestor, or to the reached view itself when
        // view and part were the same.
        if (reached != part) { // its list showed the part from another row
            View taker = reached;
            while (view != part && !taker.isClickable() && taker.getParent() instanceof View) {
                taker = (View) taker.getParent();
            }
            view = taker;
            part = reached;
        }
        shoot(view);
        // Checkables, spinners and rows of an AdapterView pass without a click listener, as they
        // take taps through their own code or their list's.
        if (!view.hasOnClickListeners() && !(view instanceof android.widget.Checkable) && !(view instanceof android.widget.Spinner)
                && !(view.getParent() instanceof android.widget.AdapterView)) {
            throw new AssertionError("the view takes no click: " + view);
        }
        // The click is detected through the TYPE_VIEW_CLICKED accessibility event that
        // View.performClick sends. The delegate the view already had is wrapped, so its own events
        // still go out.
        boolean[] clicked = {false};
        View.AccessibilityDelegate own = view.getAccessibilityDelegate();
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View host, int type) {
                clicked[0] |= type == android.view.accessibility.AccessibilityEvent.TYPE_VIEW_CLICKED;
                if (own != null) {
                    own.sendAccessibilityEvent(host, type);
                } else {
                    super.sendAccessibilityEvent(host, type);
                }
            }
        });
        // an expandable list takes a tap on a group's row without telling the row: its group click listener hears it
        android.widget.ExpandableListView groups = view.getParent() instanceof android.widget.ExpandableListView
                ? (android.widget.ExpandableListView) view.getParent() : null;
        // The list's own group listener is read by reflection, so the wrapper can chain to it and
        // restore it afterwards. With no listener the wrapper returns false, which leaves the
        // list's default expand or collapse.
        android.widget.ExpandableListView.OnGroupClickListener ownGroupClick = groups == null ? null : groupClick(groups);
        if (groups != null) {
            groups.setOnGroupClickListener((list, row, group, id) -> {
                clicked[0] = true;
                return ownGroupClick != null && ownGroupClick.onGroupClick(list, row, group, id);
            });
        }
        // The press goes to the centre of the part's visible rectangle in window coordinates. A
        // row shown from y=900 to 1000 is pressed at y=950, however much of it is clipped.
        Rect shown = new Rect();
        part.getGlobalVisibleRect(shown);
        View took = press(view.getRootView(), shown.exactCenterX(), shown.exactCenterY());
        // a list's row takes its click once its pressed state has shown; a view that tells a tap from
        // a double tap, once the time for a second tap has passed
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getPressedStateDuration() + 1, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
        // The double-tap timeout is waited out only when no click has come yet, so an ordinary tap
        // costs just the pressed-state delay.
        if (!clicked[0]) {
            ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getDoubleTapTimeout(), java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
        }
        // Delegate and group listener are restored before the assertion below, so the view is left
        // as the app set it, whether or not the tap failed.
        view.setAccessibilityDelegate(own);
        if (groups != null) {
            groups.setOnGroupClickListener(ownGroupClick);
        }
        if (!clicked[0]) {
            // took tells a touch that went down on another view apart from one the view took
            // without clicking.
            throw new AssertionError("the touch at " + shown.centerX() + "," + shown.centerY() + " did not reach " + view
                    + (took == view ? " (it took no click)" : " but " + took));
        }
    }

    /**
     * The frames a device draws while the user looks for the view to touch: Robolectric's window
     * draws none, so a view that moves on as it is drawn (a pager settling on the page a tab chose,
     * a scroller) would stand still. The window is drawn, a frame apart, until no view that shows
     * asks for another frame (at most 600 ms, a pager's longest settle).
     */
    private static void frames(View window) {
        // A window not yet laid out has no size to draw into.
        if (window == null || window.getWidth() <= 0 || window.getHeight() <= 0) {
            return;
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // Each pass advances the looper by one 16 ms frame and redraws. With passed going 0, 16, …
        // 592, there are at most 38 passes.
        for (int passed = 0; passed < 600 && dirty(window); passed += 16) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            window.draw(canvas);
        }
        settle();
    }

    /**
     * Whether a visible view, or a visible descendant, has been invalidated since its last draw. A
     * view that is not visible stops the descent, since nothing under it shows.
     */
    private static boolean dirty(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.isDirty()) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (dirty(((android.view.ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * ExpandableListView offers no getter for its group click listener, so the private field is
     * read.
     */
    private static android.widget.ExpandableListView.OnGroupClickListener groupClick(android.widget.ExpandableListView list) {
        try {
            java.lang.reflect.Field field = android.widget.ExpandableListView.class.getDeclaredField("mOnGroupClickListener");
            field.setAccessible(true);
            return (android.widget.ExpandableListView.OnGroupClickListener) field.get(list);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A swipe across a view as a finger does it, from its middle by (dx, dy) pixels; then its animation ends. */
    public static void swipe(View view, int dx, int dy) {
        stroke(view, dx, dy, false);
    }

    /** A drag across a view, as swipe, but the finger rests before it lifts, so nothing flings; then the view settles. */
    public static void drag(View view, int dx, int dy) {
        stroke(view, dx, dy, true);
    }

    /**
     * Down at the reached view's visible centre, then ten moves 10 ms apart, each a tenth further,
     * then up at the full offset. dy=-400 from y=1000 passes 960, 920, … 600. Only a drag rests
     * 300 ms before lifting and draws frames afterwards.
     */
    private static void stroke(View view, int dx, int dy, boolean rest) {
        view = reach(view);
        float[] from = center(view);
        View window = view.getRootView();
        touch(window, android.view.MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int step = 1; step <= 10; step++) {
            ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            touch(window, android.view.MotionEvent.ACTION_MOVE, from[0] + dx * step / 10f, from[1] + dy * step / 10f);
        }
        if (rest) {
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        touch(window, android.view.MotionEvent.ACTION_UP, from[0] + dx, from[1] + dy);
        elapse(500);
        if (rest) {
            frames(window);
        }
    }

    /**
     * The user pulls a list down at its top to refresh it (down), or swipes it up to its end until
     * its next page comes (at most 10 swipes).
     */
    public static void pull(android.support.v7.widget.RecyclerView list, boolean down) {
        relayout(list.getRootView()); // as it shows (not as layOut left it)
        // Down: swipes of half the list's height while it can still scroll toward its top, then
        // one more swipe from the top, which is the pull that refreshes. Up: swipes until the
        // adapter's count differs from had, meaning the next page arrived, with at most ten
        // swipes.
        int had = list.getAdapter().getItemCount();
        for (int swipe = 0; swipe < 10 && (down ? list.canScrollVertically(-1) : list.getAdapter().getItemCount() == had); swipe++) {
            swipe(list, 0, down ? list.getHeight() / 2 : -list.getHeight() / 2);
        }
        if (down) {
            swipe(list, 0, list.getHeight() / 2);
        }
    }

    /**
     * A tap at a point of a view (x, y from its top left) that draws its parts itself (the days of a
     * month, a picker's next value): the view is brought into sight and the touch must reach it
     * there. Then the app settles and the view's own animation ends.
     */
    public static void tapAt(View view, float x, float y) {
        view = reach(view);
        Rect shown = new Rect();
        android.graphics.Point origin = new android.graphics.Point();
        view.getGlobalVisibleRect(shown, origin);
        // x and y are offset by the view's visible origin in window coordinates. A point clipped
        // off by a parent or by the window edge fails before any touch is sent.
        float atX = origin.x + x;
        float atY = origin.y + y;
        if (!shown.contains((int) atX, (int) atY)) {
            throw new AssertionError("the point " + x + "," + y + " of " + view + " does not show");
        }
        shoot(view);
        View window = view.getRootView();
        View took = press(window, atX, atY);
        // The touch must land on this very view, not on a child of it, since took is compared by
        // identity.
        if (took != view) {
            throw new AssertionError("the touch at " + atX + "," + atY + " did not reach " + view + " but " + took);
        }
        ShadowLooper.idleMainLooper(android.view.ViewConfiguration.getPressedStateDuration() + 1, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
        frames(window);
    }

    /** Types into a field as a user does: a tap on it (brought into sight), then the keyboard replaces its text. */
    public static void type(android.widget.TextView field, String text) {
        field = (android.widget.TextView) reach(field);
        if (!field.isEnabled()) {
            throw new AssertionError("the field takes no typing: " + field);
        }
        // The field is pressed first so that it takes focus the way a user's tap gives it. The
        // press's target is not checked here.
        float[] at = center(field);
        press(field.getRootView(), at[0], at[1]);
        settle();
        // A TextView that is not editable gives no input connection.
        android.view.inputmethod.InputConnection input = field.onCreateInputConnection(new android.view.inputmethod.EditorInfo());
        if (input == null) {
            throw new AssertionError("the field takes no typing: " + field);
        }
        // Selecting everything and committing over it replaces the whole text in one edit, as a
        // keyboard does, rather than by key events.
        input.setSelection(0, field.getText().length());
        input.commitText(text, 1);
        settle();
    }

    /** The keyboard's Enter key on a field: its action (search, done...), or a new line where the field is multi-line. */
    public static void enter(android.widget.TextView field) {
        android.view.inputmethod.EditorInfo info = new android.view.inputmethod.EditorInfo();
        // Creating the connection fills info with the field's imeOptions. IME_MASK_ACTION then
        // keeps only the action part, e.g. IME_ACTION_SEARCH for a search field. There is no
        // reach() here, so the field need not be in sight.
        android.view.inputmethod.InputConnection input = field.onCreateInputConnection(info);
        if ((info.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            input.commitText("\n", 1);
        } else {
            input.performEditorAction(info.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        }
        settle();
    }

    /** The row of a list at a position, the list scrolled (as a user scrolls it) until the row shows. */
    public static View row(android.support.v7.widget.RecyclerView list, int position) {
        // scrollToPosition only asks for the scroll. The relayout performs it, and also undoes any
        // tall layout left by layOut, before the holder is looked up by adapter position.
        list.scrollToPosition(position);
        relayout(list.getRootView());
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount() + " shows");
        }
        return holder.itemView;
    }

    /**
     * Brings a view into sight as a user would (scrolling the list that holds it to its row, then its
     * scrolling parents), after the window is laid out as it shows; returns it (or, where its list
     * showed it from another row view, that one), or fails where a user could not reach it.
     */
    private static View reach(View view) {
        View window = view.getRootView();
        // Both checks come before any scrolling: a hidden view, or one under a popup or dialog, is
        // something a user could not reach at all.
        if (!view.isShown()) {
            throw new AssertionError("the view does not show: " + view);
        }
        if (window != topWindow()) {
            throw new AssertionError("another window lies over " + view + ": " + texts(topWindow()));
        }
        // where the view sits in a list: its row's place, and the path from the row down to it
        android.support.v7.widget.RecyclerView list = null;
        int position = -1;
        List<Integer> path = new ArrayList<>();
        // Walks up to the first RecyclerView parent, recording each child index top-down. A
        // TextView that is child 2 of a row gives path [2] and the row's adapter position. Because
        // the list reuses row views as it scrolls, the path finds the same part in whatever view
        // shows that position later.
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (child.getParent() instanceof android.support.v7.widget.RecyclerView) {
                list = (android.support.v7.widget.RecyclerView) child.getParent();
                position = list.getChildAdapterPosition(child);
                break;
            }
            path.add(0, ((android.view.ViewGroup) child.getParent()).indexOfChild(child));
        }
        relayout(window);
        endScrolls(window, true);
        if (!inSight(view, window)) { // e.g. on the page a pager is still moving to
            frames(window);
            relayout(window);
        }
        // The list is scrolled to the recorded position, and the part rebuilt from the row through
        // the index path, only when the view is still out of sight.
        if (list != null && position >= 0 && !inSight(view, window)) {
            View row = row(list, position);
            for (int index : path) {
                row = ((android.view.ViewGroup) row).getChildAt(index);
            }
            view = row;
        }
        if (!view.isShown()) {
            throw new AssertionError("the view does not show: " + view);
        }
        // immediate=true makes each scrolling parent jump rather than animate to bring the view's
        // whole rectangle into sight. The relayout then applies the jump.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        relayout(window);
        // Scrolls that this relayout set gliding are dropped where they stand rather than
        // finished.
        endScrolls(window, false);
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            throw new AssertionError("the view has no size: " + view);
        }
        if (!inSight(view, window)) {
            throw new AssertionError("the view lies outside its window: " + view);
        }
        return view;
    }

    /**
     * Ends the scrolls still gliding in a window: on a device they end on the frames drawn before
     * the user's next touch, but without drawing (legacy graphics) no frame moves them, and the
     * scrolling parent would take that touch as one that stops it. Those the app started (finish)
     * come to their end; those Host's own relayout started (a focused field measured again brings
     * its cursor back into view), which a device never makes, are dropped where they are.
     */
    private static void endScrolls(View view, boolean finish) {
        // Children come first, so nested scrollers are ended before their parents.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                endScrolls(((android.view.ViewGroup) view).getChildAt(i), finish);
            }
        }
        // Only these three containers are handled, each through its private mScroller. A
        // RecyclerView's or a pager's scrolling is left as it is.
        Class<?> type = view instanceof android.widget.ScrollView ? android.widget.ScrollView.class
                : view instanceof android.widget.HorizontalScrollView ? android.widget.HorizontalScrollView.class
                : view instanceof android.support.v4.widget.NestedScrollView ? android.support.v4.widget.NestedScrollView.class : null;
        if (type == null) {
            return;
        }
        try {
            java.lang.reflect.Field field = type.getDeclaredField("mScroller");
            field.setAccessible(true);
            android.widget.OverScroller scroller = (android.widget.OverScroller) field.get(view);
            // The final position is read before forceFinished, because forcing stops the scroller
            // without moving the view. A glide aimed at y=1200 that stands at 300 jumps to 1200
            // when finished, and stays at 300 when dropped.
            if (!scroller.isFinished()) {
                int x = scroller.getFinalX();
                int y = scroller.getFinalY();
                scroller.forceFinished(true);
                if (finish) {
                    view.scrollTo(x, y);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean inSight(View view, View window) {
        Rect shown = new Rect();
        // Partly in sight counts: any overlap of the visible rectangle with the window's bounds.
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.intersect(0, 0, window.getWidth(), window.getHeight());
    }

    /**
     * The centre of the visible part only, so a row half under the bottom edge is pressed in its
     * shown half.
     */
    private static float[] center(View view) {
        Rect shown = new Rect();
        view.getGlobalVisibleRect(shown);
        return new float[]{shown.exactCenterX(), shown.exactCenterY()};
    }

    /**
     * The window a user touches: a focusable popup (a spinner's list; it takes every touch, those
     * beside it close it) or the dialog on top of the top screen, else the top screen's.
     */
    public static View topWindow() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup counts only while it shows, is focusable and was opened from the screen on top.
        // A popup of a covered screen is ignored.
        if (popup != null && popup.isShowing() && popup.isFocusable() && owner(popup.getContentView().getContext()) == current()) {
            return popup.getContentView().getRootView();
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog also needs a visible decor view and must belong to the top screen. Otherwise
        // the top screen's window is returned, or null when no screen is open.
        if (dialog != null && dialog.isShowing() && dialog.getWindow().getDecorView().getVisibility() == View.VISIBLE) {
            if (owner(dialog.getContext()) == current()) {
                return dialog.getWindow().getDecorView();
            }
        }
        return current() == null ? null : current().getWindow().getDecorView();
    }

    /**
     * Unwraps ContextWrapper layers, such as a theme wrapper around an Activity, until an Activity
     * or a plain context is reached. The result is compared by identity with current().
     */
    private static android.content.Context owner(android.content.Context context) {
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** Lays a window out again as it shows (undoing layOut's tall lists), on the next frame. */
    private static void relayout(View window) {
        // forceLayout on every view makes each one measure again even with unchanged specs, which
        // requestLayout alone would skip. The 1 ms idle runs the frame that performs the layout.
        forceLayout(window);
        window.requestLayout();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                forceLayout(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A finger down and up at a point of the window; returns the view the touch went down on. */
    private static View press(View window, float x, float y) {
        touch(window, android.view.MotionEvent.ACTION_DOWN, x, y);
        // The target is read between down and up, because ACTION_UP clears the ViewGroup's
        // touch-target chain.
        View took = took(window);
        touch(window, android.view.MotionEvent.ACTION_UP, x, y);
        return took;
    }

    private static void touch(View window, int action, float x, float y) {
        if (action == android.view.MotionEvent.ACTION_DOWN) {
            inTouchMode(window);
        }
        // Down and event time are both the current uptime, which under Robolectric moves only as
        // the looper is idled. That is how a stroke's 10 ms steps show in the events.
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
        event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A finger down puts its window in touch mode, as the device's input pipeline does before it hands
     * the touch on (touch() hands it straight to the window's views, past that pipeline).
     */
    private static void inTouchMode(View window) {
        try {
            // getViewRootImpl is hidden API, reached by reflection. ensureTouchModeLocally(true)
            // puts the window in touch mode, which changes how focusable views take a first tap.
            Object root = View.class.getMethod("getViewRootImpl").invoke(window);
            java.lang.reflect.Method enter = root.getClass().getDeclaredMethod("ensureTouchModeLocally", boolean.class);
            enter.setAccessible(true);
            enter.invoke(root, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view a touch went down on: the last of the chain of touch targets from the window down. */
    private static View took(View window) {
        // Follows each group's mFirstTouchTarget to the child it records, and stops at a view that
        // is no group or whose group has no target. Window → content → row → button gives the
        // button. A row that kept the touch itself has no target and is returned. Only the first
        // target of each chain is followed.
        View view = window;
        try {
            java.lang.reflect.Field first = android.view.ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            Object target;
            while (view instanceof android.view.ViewGroup && (target = first.get(view)) != null) {
                java.lang.reflect.Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                view = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return view;
    }

    /**
     * Intents no activity of the app resolves, newest last. handedOut() pops from the end, so two
     * calls give the last two intents in reverse order.
     */
    private static final List<Intent> handedOut = new ArrayList<>();

    /** The last intent the app handed to the device's other apps (no screen of its own answers it), or an AssertionError. */
    public static Intent handedOut() {
        if (handedOut.isEmpty()) {
            throw new AssertionError("the app handed nothing to another app");
        }
        return handedOut.remove(handedOut.size() - 1);
    }

    /** The Back key. */
    public static void back() {
        // onBackPressed goes straight to the top activity, not to a showing dialog or popup.
        // settle's followActivities then closes the activity if it finished.
        Activity top = current();
        if (top != null) {
            top.onBackPressed();
        }
        settle();
    }

    /** Lets time pass (the app's timers run), in steps, settling after each. */
    public static void elapse(long millis) {
        // Steps of at most 250 ms, the last one shorter: elapse(600) idles 250, 250 and 100,
        // settling after each so work posted by a timer runs before the next step.
        for (long passed = 0; passed < millis; passed += 250) {
            ShadowLooper.idleMainLooper(Math.min(250, millis - passed), java.util.concurrent.TimeUnit.MILLISECONDS);
            settle();
        }
    }

    /**
     * Runs the main looper until the app is quiet: no task due on it, no request at the API server,
     * no screen to start or finish and no permission to answer, for a moment (the app's background
     * work, e.g. calls to the API server, comes back through the main looper).
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // At most 20 s of wall clock. When time runs out it returns without failing, so a stuck
        // app shows up at the caller's next assertion.
        long deadline = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < deadline) {
            // Busy while StubServer is handling requests or RxJava work runs or waits. Idling
            // queued tasks, answering a permission request or following an activity also counts as
            // busy.
            boolean busy = StubServer.busy() > 0 || working();
            if (!main.isIdle()) {
                main.idle();
                busy = true;
            }
            busy |= answerPermissions();
            busy |= followActivities();
            View window = topWindow();
            if (window != null && window.isLayoutRequested()) {
                // the device lays a changed window out on its next frame
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // Quiet must last 120 ms of wall clock with no busy pass. A reply that arrives 50 ms
            // after the looper emptied restarts that window.
            if (busy) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 120) {
                return;
            }
            // Short sleeps let background threads run and post back between passes.
            sleep(5);
        }
    }

    /**
     * Signs a new user up and in as the register screen does (SMS code, register, keep the account and
     * its cookies), for the jobs that start logged in. Returns the account.
     */
    public static AccountModel signIn(String phone) {
        // Goes through the auth service directly, blocking on the first emission of each call,
        // with no screen involved.
        Map<String, String> body = new HashMap<>();
        body.put("phone", phone);
        body.put("telephoneCode", "+64");
        body.put("type", Constant.SMSType.T_REGISTER.name());
        APIServiceV2.createAuthService().sendSMSCode(body).toBlocking().first();
        // StubServer hands back the code it issued for this phone, so the sendSMSCode call above
        // must come first.
        body.put("code", StubServer.smsCode(phone));
        body.put("password", StringUtils.toMD5(PASSWORD));
        HttpResult<AccountModel> result = APIServiceV2.createAuthService().register(body).toBlocking().first();
        if (result.getCode() != 200) {
            throw new AssertionError("sign-up refused: " + result.getMsg());
        }
        // The account is kept in the application and its cookies persisted, so later requests and
        // screens see a signed-in user. settle lets whatever that sets off finish.
        BDTApplication.getInstance().setAccount(result.getData());
        BDTApplication.getInstance().persistCookie();
        settle();
        return BDTApplication.getInstance().getAccount();
    }

    /** The shown texts under a view, in layout order (each list laid out first, so its rows show). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null);
        return out;
    }

    /** The first shown TextView under a view whose text contains the given text, or an AssertionError. */
    public static android.widget.TextView find(View root, String text) {
        // Matches by substring and takes the first match in depth-first order, so "Pay" finds a
        // view reading "Pay now". The failure message lists every text shown.
        List<android.widget.TextView> found = new ArrayList<>();
        collect(root, null, found);
        for (android.widget.TextView view : found) {
            if (view.getText().toString().contains(text)) {
                return view;
            }
        }
        throw new AssertionError("no \"" + text + "\" among " + texts(root));
    }

    /** Whether a shown text under the view contains the given text. */
    public static boolean shows(View root, String text) {
        for (String shown : texts(root)) {
            if (shown.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The first view of the type under a view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        // Pre-order, depth first. Hidden views are included, unlike the text lookups.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text, or its nearest parent that takes clicks. */
    public static void tapText(View root, String text) {
        // Climbs from the text to its first clickable ancestor, stopping at a row of an
        // AdapterView, whose list takes the click. The text stays the part pressed, so the touch
        // lands on the text's own centre.
        View part = find(root, text);
        View view = part;
        while (!view.isClickable() && !(view.getParent() instanceof android.widget.AdapterView) && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view, part);
    }

    /** Lays a list out tall enough to hold all its rows, so each row is bound and shown. */
    public static void layOut(View list) {
        // A fixed 1080 x 20000 regardless of the window. The second measure and layout give rows
        // their final sizes once the bindings have run in the 20 ms idle. The next relayout of the
        // window undoes it.
        int width = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int height = View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY);
        list.measure(width, height);
        list.layout(0, 0, 1080, 20000);
        // the rows' data bindings run on the next frame
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        list.measure(width, height);
        list.layout(0, 0, 1080, 20000);
    }

    /** Settles until the condition holds (at most 10 s): work on background threads (pictures) included. */
    public static void until(java.util.function.BooleanSupplier condition) {
        // The condition is checked before each pause, so one already true returns without
        // settling. After 10 s it returns without failing and leaves the assertion to the caller.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            settle();
        }
    }

    /**
     * Skips views that are not visible, with their whole subtree, and lays each RecyclerView out
     * tall first, so rows off screen are collected too. Empty texts are left out. Either list may
     * be null.
     */
    private static void collect(View view, List<String> texts, List<android.widget.TextView> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof android.support.v7.widget.RecyclerView) {
            layOut(view);
        }
        if (view instanceof android.widget.TextView) {
            android.widget.TextView text = (android.widget.TextView) view;
            if (text.getText().length() > 0) {
                if (texts != null) texts.add(text.getText().toString());
                if (views != null) views.add(text);
            }
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, views);
            }
        }
    }

    /** A take-out order of two dumplings at the seed's store 101, submitted as the app's checkout submits it. */
    public static com.drareza.bdt.model.delicacyV2.OrderModel takeoutOrder(AccountModel me) {
        com.drareza.bdt.model.commonV2.AddressModelV2 address = new com.drareza.bdt.model.commonV2.AddressModelV2("1 Queen Street", "Auckland", "Amy Lee", "021555666");
        address.realmSet$lat(-36.845);
        address.realmSet$lng(174.7633);
        // The address is created through the user service first, and the server's copy, with its
        // id, replaces the local object.
        address = APIServiceV2.createUserService().createAddress(me.realmGet$id(), address).toBlocking().first().getData();
        java.util.Map<String, Object> body = new java.util.HashMap<>();
        // The shop, period and item ids must exist in StubServer's seed for the submit to find
        // them.
        body.put("shopId", "101");
        body.put("addressId", address.realmGet$id());
        body.put("periodId", "101_0_tomorrow");
        java.util.Map<String, Object> dish = new java.util.HashMap<>();
        dish.put("itemId", "1001");
        dish.put("count", 2);
        body.put("dishes", java.util.Collections.singletonList(dish));
        return APIServiceV2.createTakeOutServiceV2().submit(body).toBlocking().first().getData();
    }

    /**
     * The text of the latest toast, or null: the app's toasts (base ToastUtil, through T) have a view
     * of their own, whose text ShadowToast.getTextOfLatestToast() does not read.
     */
    public static String toast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // The app's toast view is searched for base_toast_text. Robolectric's own text of the
        // latest toast is used where that view holds no such TextView.
        View text = toast.getView() == null ? null : toast.getView().findViewById(com.base.library.R.id.base_toast_text);
        return text instanceof android.widget.TextView ? ((android.widget.TextView) text).getText().toString()
                : org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Puts a photo of one colour (64 x 48 PNG) in the device's album, the media store the app's
     * picture picker reads (newest first); returns its path.
     */
    public static String photo(String name, int rgb) throws java.io.IOException {
        // The PNG is written with java.awt on the host JVM. A name used twice overwrites its file
        // and puts its path in the album twice.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        javax.imageio.ImageIO.write(image, "png", file);
        // The provider is registered once for each application, detected by identity against
        // albumOf, and its list is emptied at that point.
        if (albumOf != RuntimeEnvironment.getApplication()) { // a new test: a new device
            album.clear();
            albumOf = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(Album.class, android.provider.MediaStore.AUTHORITY);
        }
        // Put first, so the newest photo lists first.
        album.add(0, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /** On the picture picker on top: taps the album's photos at these places (0 the newest), and done when it takes several. */
    public static void pickPhotos(int... places) {
        // The grid and the done button are found among the direct children of the picker's first
        // content view.
        Activity picker = current(me.nereo.multi_image_selector.MultiImageSelectorActivity.class);
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.widget.GridView grid = null;
        android.widget.Button done = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof android.widget.GridView) grid = (android.widget.GridView) root.getChildAt(i);
            if (root.getChildAt(i) instanceof android.widget.Button) done = (android.widget.Button) root.getChildAt(i);
        }
        // A camera cell shown first (EXTRA_SHOW_CAMERA, true when the extra is absent) shifts
        // every photo by one. getChildAt counts shown cells only, hence the first visible position
        // is subtracted: places 0 and 2 with the camera shown tap cells 1 and 3.
        int camera = picker.getIntent().getBooleanExtra(me.nereo.multi_image_selector.MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true) ? 1 : 0;
        for (int place : places) {
            tap(grid.getChildAt(camera + place - grid.getFirstVisiblePosition()));
        }
        // done is tapped only when the picker has such a button.
        if (done != null) {
            tap(done);
        }
    }

    /**
     * Paths newest first, read by Album.query and emptied when a new application appears.
     */
    private static final List<String> album = new ArrayList<>();
    /**
     * The application the provider was registered for, compared by identity.
     */
    private static Object albumOf;

    /** The device's media store: the photos of photo(). */
    public static final class Album extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns every photo in album order, with only the DATA column, whatever
            // projection, selection or sort order is asked for.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            for (String path : album) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The password of the users signIn() makes. */
    public static final String PASSWORD = "secret123";

    /**
     * Sequence number of the shots, the four-digit prefix of their file names. It never resets, so
     * names keep ascending across tests.
     */
    private static int shots;

    /** With -Dhost.shots=<folder> (and -Drobolectric.graphicsMode=NATIVE), a PNG of the window before each tap. */
    private static void shoot(View view) {
        String folder = System.getProperty("host.shots");
        if (folder != null) {
            try {
                // an id the app set in code names no resource
                String id = view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? "view" : view.getResources().getResourceEntryName(view.getId());
                // A file name of sequence, top activity's simple name and the view's resource
                // entry name, e.g. 0007-MainActivity-view.png for a view with no resource id.
                screenshot(new File(folder, String.format("%04d-%s-%s.png", ++shots, current().getClass().getSimpleName(), id)));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Saves a PNG of the screen on top (its window's views, drawn as Android draws them). */
    public static File screenshot(File file) throws Exception {
        View root = topWindow();
        // At least 1 x 1, so a window not yet laid out still gives a bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // a first frame starts the screen's animations (e.g. images fading in), a second one a
        // second later shows where they end
        root.draw(new Canvas(bitmap));
        // elapse runs timers and settles the app in between, so taking a screenshot can move the
        // app's state on by a second.
        elapse(1000);
        // Erased to transparent first, so the first frame does not show through where the second
        // one draws nothing.
        bitmap.eraseColor(0);
        root.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Answers the top screen's latest request once: the permissions are granted in the shadow
     * application, then the activity's callback gets PERMISSION_GRANTED for each. Returns whether
     * it answered, which keeps settle busy for one more pass.
     */
    private static boolean answerPermissions() {
        Activity top = current();
        if (top == null) {
            return false;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private static boolean followActivities() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        // a screen may start several (e.g. a list, then a detail over it) and finish: each screen
        // of the stack, top first, is asked for what it started
        List<Activity> starters = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            starters.add(stack.get(i).controller.get());
        }
        // With no screen open, the application's started activities are read instead, through a
        // null starter.
        if (starters.isEmpty()) {
            starters.add(null);
        }
        for (Activity starter : starters) {
            // Robolectric hands out the most recent first: the screens open in the order started
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            while ((next = nextStarted(starter)) != null) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    started.add(0, next); // the system's permission dialog: answerPermissions() plays the user
                }
            }
            for (ShadowActivity.IntentForResult intent : started) {
                // A requestCode of -1, which startActivity uses and nextStarted(null) gives, opens
                // a screen whose result goes to no one.
                open(intent.intent, intent.requestCode >= 0);
                changed = true;
            }
        }
        // Finishing screens on top close one at a time, each handing its result to the one below.
        while (!stack.isEmpty() && current().isFinishing()) {
            closeTop();
            changed = true;
        }
        // a screen below the top that finished (e.g. after starting the top) goes as well
        for (int i = stack.size() - 2; i >= 0; i--) {
            Entry below = stack.get(i);
            if (below.controller.get().isFinishing()) {
                if (!below.stopped) {
                    // pause and stop run only for a screen still running. A stopped one goes
                    // straight to destroy.
                    below.controller.pause().stop();
                }
                below.controller.destroy();
                stack.remove(i);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * The application's started intent is wrapped with request code -1 and no options, so both
     * paths give the same type.
     */
    private static ShadowActivity.IntentForResult nextStarted(Activity top) {
        if (top != null) {
            return shadowOf(top).getNextStartedActivityForResult();
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1, null);
    }

    private static void open(Intent intent, boolean forResult) {
        // The intent's own component, or the one the package manager resolves for it.
        Class<? extends Activity> type = activityClass(intent);
        if (type == null) { // the device's other apps (dialer, maps, browser) take it
            handedOut.add(intent);
            return;
        }
        int flags = intent.getFlags();
        // Single-top comes from the flag or from the manifest's launchMode, and launchMode gives
        // standard when the lookup fails.
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || launchMode(intent) == ActivityInfo.LAUNCH_SINGLE_TOP;
        // CLEAR_TASK empties the whole stack. CLEAR_TOP destroys everything above the newest
        // screen of the same class, and that screen too unless single-top. With A B C and
        // CLEAR_TOP for B, the result is A with a new B, or A B with B getting onNewIntent when
        // single-top.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroyTop();
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).controller.get().getClass() == type) {
                    while (stack.size() > i + 1) {
                        destroyTop();
                    }
                    if (!singleTop) {
                        destroyTop();
                    }
                    break;
                }
            }
        }
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        // as on Android, a screen that is finishing is no longer the top one
        Entry top = below;
        // With A B where B is finishing, A becomes the top that single-top is compared against. An
        // empty stack leaves top null.
        for (int i = stack.size() - 1; i >= 0 && top.controller.get().isFinishing(); i--) {
            top = stack.get(i);
        }
        if (top != null && singleTop && top.controller.get().getClass() == type) {
            // the instance on top takes the intent (onNewIntent) instead of a new one starting
            if (top.stopped) {
                top.controller.restart();
            }
            top.controller.newIntent(intent);
            if (top.stopped) {
                top.controller.resume().postResume();
                top.stopped = false;
            }
            return;
        }
        // The screen below pauses before the new one is created, and is stopped with its state
        // saved only after setup has created, started and resumed the new one.
        if (below != null && !below.stopped) {
            below.controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null && !below.stopped) {
            below.controller.saveInstanceState(new android.os.Bundle()).stop();
            below.stopped = true;
        }
        // forResult is kept so that closeTop hands this screen's result down.
        stack.add(new Entry(controller, intent, forResult));
    }

    private static int launchMode(Intent intent) {
        try {
            // Any failure, such as an intent with no component, gives standard launch mode.
            return RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (Exception e) {
            return ActivityInfo.LAUNCH_MULTIPLE;
        }
    }

    private static void closeTop() {
        // Order: the top pauses; the screen below gets the result if the top was started for one,
        // and is restarted and resumed if stopped and not finishing itself; then the top stops and
        // is destroyed.
        Entry closing = stack.get(stack.size() - 1);
        Activity finished = closing.controller.get();
        if (!closing.stopped) {
            closing.controller.pause();
        }
        if (stack.size() > 1) {
            Entry below = stack.get(stack.size() - 2);
            if (closing.forResult) {
                shadowOf(below.controller.get()).receiveResult(closing.intent,
                        shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            }
            if (below.stopped && !below.controller.get().isFinishing()) {
                below.controller.restart().resume().postResume();
                below.stopped = false;
            }
        }
        if (!closing.stopped) {
            closing.controller.stop();
        }
        closing.controller.destroy();
        stack.remove(closing);
    }

    private static void destroyTop() {
        // Unlike closeTop, it delivers no result and resumes nothing below. The entry is removed
        // before any lifecycle call, and the activity is finished first if it is still running.
        Entry top = stack.remove(stack.size() - 1);
        Activity activity = top.controller.get();
        if (!activity.isFinishing()) {
            activity.finish();
        }
        if (!top.stopped) {
            top.controller.pause().stop();
        }
        top.controller.destroy();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        if (component == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError("no class for " + component, e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored instead of throwing, so settle's loop carries on.
            Thread.currentThread().interrupt();
        }
    }
}
