/*
 * Stand-in for liuguangqiang's SwipeBackLayout (com.liuguangqiang.swipeback; not served): holds an
 * activity's whole window content; a drag that starts at the chosen edge moves the content away,
 * and released past a third of the way (or flung) it slides out and finishes the activity.
 */
package com.liuguangqiang.swipeback;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public enum DragEdge {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private final Activity mActivity;
    private final ViewDragHelper mDragHelper;
    private DragEdge mDragEdge = DragEdge.TOP;
    private View mContent;
    private boolean mFinishing;

    SwipeBackLayout(Activity activity) {
        super(activity);
        mActivity = activity;
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        setDragEdge(mDragEdge);
    }

    public void setDragEdge(DragEdge dragEdge) {
        mDragEdge = dragEdge;
        int[] flags = {ViewDragHelper.EDGE_LEFT, ViewDragHelper.EDGE_TOP, ViewDragHelper.EDGE_RIGHT, ViewDragHelper.EDGE_BOTTOM};
        mDragHelper.setEdgeTrackingEnabled(flags[dragEdge.ordinal()]);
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

    private boolean horizontal() {
        return mDragEdge == DragEdge.LEFT || mDragEdge == DragEdge.RIGHT;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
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
            return child == mContent && !mFinishing && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_ALL, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return horizontal() ? getWidth() : 0;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return horizontal() ? 0 : getHeight();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (mDragEdge == DragEdge.LEFT) return Math.max(0, Math.min(left, getWidth()));
            if (mDragEdge == DragEdge.RIGHT) return Math.min(0, Math.max(left, -getWidth()));
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (mDragEdge == DragEdge.TOP) return Math.max(0, Math.min(top, getHeight()));
            if (mDragEdge == DragEdge.BOTTOM) return Math.min(0, Math.max(top, -getHeight()));
            return 0;
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            int sign = mDragEdge == DragEdge.LEFT || mDragEdge == DragEdge.TOP ? 1 : -1;
            int offset = sign * (horizontal() ? child.getLeft() : child.getTop());
            float velocity = sign * (horizontal() ? xvel : yvel);
            int size = horizontal() ? getWidth() : getHeight();
            mFinishing = offset > size / 3 || velocity > mDragHelper.getMinVelocity() * 8;
            int target = mFinishing ? sign * size : 0;
            mDragHelper.settleCapturedViewAt(horizontal() ? target : 0, horizontal() ? 0 : target);
            invalidate();
        }
    }
}
