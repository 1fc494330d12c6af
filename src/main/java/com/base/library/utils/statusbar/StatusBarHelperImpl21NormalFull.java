/*
 * Status-bar helper for Lollipop and later that first lets the activity's content extend beneath
 * the status bar, then applies the inherited colouring.
 */
package com.base.library.utils.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class StatusBarHelperImpl21NormalFull extends StatusBarHelperImpl21Normal {

    public StatusBarHelperImpl21NormalFull(Activity activity) {
        super(activity);
    }

    @Override
    protected void setColor(int color) {
        // These layout flags let content draw under the status bar while its insets stay stable.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        setActivityRootLayoutFitSystemWindowsInternal();
        super.setColor(color);
    }
}
