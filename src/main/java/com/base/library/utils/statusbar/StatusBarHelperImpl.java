/*
 * Base of the status bar colouring helpers. It holds the activity that every subclass works on and
 * declares the colour, drawable and destroy operations that each subclass implements for its
 * system version.
 */
package com.base.library.utils.statusbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;

/**
 * Colours the status bar of one activity; one implementation per system version.
 */
abstract class StatusBarHelperImpl {

    protected final Activity mActivity;

    public StatusBarHelperImpl(Activity activity) {
        mActivity = activity;
    }

    protected abstract void setColor(int color);

    protected abstract void setDrawable(Drawable drawable);

    protected abstract void destroy();

    /**
     * Lets the activity's root layout pad itself below the system bars.
     */
    protected void setActivityRootLayoutFitSystemWindowsInternal() {
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            // With fitsSystemWindows set, the root view pads itself by the bar insets instead of
            // drawing under the bar. Requesting insets makes this apply now rather than at some
            // later layout.
            root.setFitsSystemWindows(true);
            ViewCompat.requestApplyInsets(root);
        }
    }
}
