/*
 * Stand-in for SwipeBackLayout's layout (me.imid.swipebacklayout; not served): holds an activity's
 * whole window content; a drag that starts at the left edge moves the content right, and released
 * past a third of the width (or flung) it slides out and finishes the activity.
 */
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Package-private here, in lib.app, while the library's SwipeBackLayout is a public class in
 * me.imid.swipebacklayout.lib; this one also draws no edge shadow or scrim behind the sliding
 * content.
 */
class SwipeBackLayout extends FrameLayout {
    private final Activity mActivity;
    private final ViewDragHelper mDragHelper;
    private View mContent;
    private boolean mEnabled = true;
    private boolean mFinishing;

    SwipeBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    void setEnableGesture(boolean enabled) {
        mEnabled = enabled;
    }

    /** Moves the window's content under this layout, once the activity has set its content. */
    void attachToActivity() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        if (mContent != null || decor.getChildCount() == 0) return;
        mContent = decor.getChildAt(0);
        decor.removeView(mContent);
        addView(mContent);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnabled) return false;
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnabled) return super.onTouchEvent(event);
        mDragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (mFinishing && !mActivity.isFinishing()) {
            mActivity.finish();
            mActivity.overridePendingTransition(0, 0);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mEnabled && child == mContent && !mFinishing
                    && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            mFinishing = child.getLeft() > getWidth() / 3 || xvel > mDragHelper.getMinVelocity() * 8;
            mDragHelper.settleCapturedViewAt(mFinishing ? getWidth() : 0, 0);
            invalidate();
        }
    }
}
