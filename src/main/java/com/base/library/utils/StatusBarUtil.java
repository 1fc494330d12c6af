/*
 * Sets up transparent system bars for screens that draw beneath them and sizes placeholder views
 * that take up the bars' room. initStatus or initStatus2 set the window flags. initBarHeight then
 * gives the placeholders the status bar height, plus the navigation bar height when the window
 * really draws under that bar, and records each activity's navigation placeholder in a shared weak
 * map. noNavigationBar and setNavigationBar later shrink or restore those placeholders, and
 * unbindBar drops the entries of finishing activities. The vendor methods switch the status bar
 * icon colour through reflection on Flyme and MIUI.
 */
package com.base.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Immersive system bars. Screens draw under a transparent status bar (initStatus, or initStatus2
 * for dark full-screen pages that also draw under the navigation bar) and reserve the room with
 * their own "fake" bar views, sized by initBarHeight.
 */
public class StatusBarUtil {

    /**
     * The fake navigation bar of each activity, for noNavigationBar / setNavigationBar.
     */
    private static final Map<Activity, WeakReference<View>> sNavigationBars = new WeakHashMap<>();

    /**
     * Transparent status bar with dark icons; the content starts at the top of the screen.
     */
    public static void initStatus(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent status flag would put a scrim over the bar, so it is cleared before
            // the window paints the bar itself as transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // LAYOUT_FULLSCREEN lets content start under the status bar, and LAYOUT_STABLE keeps
            // the reported insets the same whether or not the bars are shown.
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The dark icon flag exists only from Android 6.0; older versions keep light icons
                // over the transparent bar.
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat has no bar colour setting, so the translucent flag is the only option there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Transparent status and navigation bars with light icons; the content fills the screen.
     */
    public static void initStatus2(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // HIDE_NAVIGATION is a layout flag here: the navigation bar stays visible, but content
            // extends under it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Sizes the fake bars (either may be null): the status bar view to the status bar height, the
     * navigation bar view to the navigation bar height when the window draws under it, else 0.
     */
    public static void initBarHeight(Context context, View statusBar, View navigationBar) {
        if (statusBar != null) {
            // Below KitKat, content never draws under the status bar, so the placeholder collapses
            // to 0.
            setHeight(statusBar, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? getStatusBarHeight(context) : 0);
        }
        if (navigationBar != null) {
            // Only a context that resolves to an activity is recorded. Otherwise the placeholder
            // is still sized, and drawsUnderNavigationBar(null) gives it 0.
            Activity activity = findActivity(context);
            if (activity != null) {
                synchronized (sNavigationBars) {
                    sNavigationBars.put(activity, new WeakReference<>(navigationBar));
                }
            }
            setHeight(navigationBar, drawsUnderNavigationBar(activity) ? getNavigationHeight(context) : 0);
        }
    }

    /**
     * No navigation bar room (multi-window mode): every fake navigation bar gets height 0.
     */
    public static void noNavigationBar() {
        // Every recorded activity's placeholder is collapsed, not just the current one's; views
        // that were already collected are skipped.
        synchronized (sNavigationBars) {
            for (WeakReference<View> ref : sNavigationBars.values()) {
                View view = ref.get();
                if (view != null) {
                    setHeight(view, 0);
                }
            }
        }
    }

    /**
     * Gives the activity's fake navigation bar its height again.
     */
    public static void setNavigationBar(Activity activity) {
        View view;
        // The lock covers only the lookup; the resizing happens outside it.
        synchronized (sNavigationBars) {
            WeakReference<View> ref = sNavigationBars.get(activity);
            view = ref != null ? ref.get() : null;
        }
        if (view != null) {
            // The height is worked out again, so a window that no longer draws under the
            // navigation bar gets 0.
            setHeight(view, drawsUnderNavigationBar(activity) ? getNavigationHeight(activity) : 0);
        }
    }

    /**
     * Forgets the fake bars of activities that are finishing.
     */
    public static void unbindBar() {
        synchronized (sNavigationBars) {
            // Removing through the key set's iterator is the way to delete entries while iterating
            // without a ConcurrentModificationException.
            Iterator<Activity> iterator = sNavigationBars.keySet().iterator();
            while (iterator.hasNext()) {
                if (iterator.next().isFinishing()) {
                    iterator.remove();
                }
            }
        }
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context, "status_bar_height");
    }

    /**
     * Height of the navigation bar, 0 when the device shows none.
     */
    public static int getNavigationHeight(Context context) {
        Activity activity = findActivity(context);
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics real = new DisplayMetrics();
            DisplayMetrics usable = new DisplayMetrics();
            display.getRealMetrics(real);
            display.getMetrics(usable);
            // Real metrics include the system bars and usable metrics exclude them. When the
            // usable area is as large as the whole screen in both directions, there is no
            // navigation bar. Example: real 1080x2340 with usable 1080x2214 means a bar is
            // present.
            if (real.heightPixels <= usable.heightPixels && real.widthPixels <= usable.widthPixels) {
                return 0;
            }
        }
        // Without an activity, or before Android 4.2, the system dimension is returned even on
        // devices that show no bar.
        return getSystemDimension(context, "navigation_bar_height");
    }

    /**
     * Dark (or light) status bar icons on Flyme (Meizu); false when the system is not Flyme.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Both fields exist only in Flyme's LayoutParams; elsewhere getDeclaredField throws
            // and the method returns false.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            // Only the dark-icon bit is set or cleared; the other vendor flags keep their values.
            meizuFlags.setInt(lp, dark ? (value | bit) : (value & ~bit));
            // The changed params take effect only once they are passed back to the window.
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Dark (or light) status bar icons on MIUI (Xiaomi); false when the system is not MIUI.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The field is static, so getInt ignores the object passed to it.
            int darkMode = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask: dark sets the masked bit, and light clears
            // it.
            setExtraFlags.invoke(window, dark ? darkMode : 0, darkMode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean drawsUnderNavigationBar(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        Window window = activity.getWindow();
        // Either the translucent navigation flag (KitKat style) or the layout flag from
        // initStatus2 means content lies under the navigation bar.
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION) != 0;
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        // Looks up the framework's own dimension by name; an id of 0 means this system has no such
        // resource.
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view that is not yet attached has no params, so it gets full width and the
            // requested height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        // Setting the params again triggers a new layout, even when the existing object was
        // changed in place.
        view.setLayoutParams(params);
    }

    private static Activity findActivity(Context context) {
        // Unwraps wrapper contexts, such as themed ones, until an Activity appears; an application
        // context yields null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
