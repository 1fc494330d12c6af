/*
 * Passes a click to onNoDoubleClick only when at least MIN_CLICK_DELAY_TIME ms have passed since
 * the last passed click; e.g. with clicks at 5000, 5600 and 6000 ms, the first and third run and
 * the second is dropped.
 */
package com.base.library.listener;

import android.view.View;

/**
 * Click listener that ignores a second click within a second of the last handled one.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;

    private long mLastClickTime = 0;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = android.os.SystemClock.elapsedRealtime();
        if (mLastClickTime == 0 || now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now;
            onNoDoubleClick(v);
        }
    }
}
