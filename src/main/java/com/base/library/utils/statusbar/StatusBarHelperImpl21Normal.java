/*
 * Colours one activity's status bar on Android 5.0 and later through the window's own bar colour.
 * It remembers the colour the window had when the helper was created, so destroy can put it back.
 */
package com.base.library.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Android 5.0+: the window paints the status bar in the given colour.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class StatusBarHelperImpl21Normal extends StatusBarHelperImpl {

    private final int mOriginalColor;

    public StatusBarHelperImpl21Normal(Activity activity) {
        super(activity);
        // Read when the helper is constructed, so it is the colour from before any setColor call
        // made through this helper.
        mOriginalColor = activity.getWindow().getStatusBarColor();
    }

    @Override
    protected void setColor(int color) {
        Window window = mActivity.getWindow();
        // The translucent status flag would keep the system scrim, and without
        // DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint the bar at all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * The window can only paint a colour: a colour drawable gives its colour, others transparent.
     */
    @Override
    protected void setDrawable(Drawable drawable) {
        setColor(drawable instanceof ColorDrawable ? ((ColorDrawable) drawable).getColor() : Color.TRANSPARENT);
    }

    @Override
    protected void destroy() {
        // Only the colour is restored; the flags changed by setColor stay as they are.
        mActivity.getWindow().setStatusBarColor(mOriginalColor);
    }
}
