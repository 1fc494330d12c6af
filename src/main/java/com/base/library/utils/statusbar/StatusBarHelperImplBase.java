/*
 * Status-bar helper whose colour, drawable and destroy calls all do nothing, so using it leaves
 * the window untouched.
 */
package com.base.library.utils.statusbar;

import android.app.Activity;
import android.graphics.drawable.Drawable;

/**
 * @description 空壳 占位
 */
 class StatusBarHelperImplBase extends StatusBarHelperImpl {

    public StatusBarHelperImplBase(Activity activity) {
        super(activity);
    }

    @Override
    protected void setColor(int color) {

    }

    @Override
    protected void setDrawable(Drawable drawable) {

    }

    @Override
    protected void destroy() {

    }
}
