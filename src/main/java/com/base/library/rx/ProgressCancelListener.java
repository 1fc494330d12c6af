/*
 * Callback fired when a progress indicator is cancelled.
 */
package com.base.library.rx;

public interface ProgressCancelListener {
    void onCancelProgress();
}
