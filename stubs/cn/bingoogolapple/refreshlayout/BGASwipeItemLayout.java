/*
 * Stand-in for BGASwipeItemLayout, a swipe-to-reveal list row that the app used from the package
 * of BGARefreshLayout (cn.bingoogolapple.refreshlayout) but that no served version holds. It takes
 * two children: the first is the bottom view (the actions, laid at the right edge), the second the
 * top view (the row's content, full width). Dragging the top view left reveals the bottom view;
 * released past half of it (or flung) the row opens, else it closes. The delegate hears when a
 * row starts to open, is opened and is closed. A tap on the row (no swipe) clicks it.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class BGASwipeItemLayout extends FrameLayout {

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    private final ViewDragHelper mDragHelper;
    private BGASwipeItemLayoutDelegate mDelegate;
    private View mBottomView;
    private View mTopView;
    private int mTopLeft;
    private boolean mOpened;
    private boolean mSwipeAble = true;
    private float mDownX;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setSwipeAble(boolean swipeAble) {
        mSwipeAble = swipeAble;
        showActions();
    }

    /** The actions take touches only where they show: a closed row's lie under its content. */
    private void showActions() {
        if (mBottomView != null) mBottomView.setVisibility(mSwipeAble && mTopLeft == 0 ? INVISIBLE : VISIBLE);
    }

    public void closeWithAnim() {
        slideTo(0);
    }

    private int openLeft() {
        return mBottomView == null ? 0 : -mBottomView.getMeasuredWidth();
    }

    private void slideTo(int left) {
        if (mTopView == null) return;
        if (mDragHelper.smoothSlideViewTo(mTopView, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            settled();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2) {
            throw new IllegalStateException("BGASwipeItemLayout needs two children: the bottom view, then the top view");
        }
        mBottomView = getChildAt(0);
        mTopView = getChildAt(1);
        showActions();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTopView == null) return;
        int width = right - left;
        mBottomView.layout(width - mBottomView.getMeasuredWidth(), 0, width, mBottomView.getMeasuredHeight());
        mTopView.layout(mTopLeft, 0, mTopLeft + mTopView.getMeasuredWidth(), mTopView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeAble || mTopView == null) return false;
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeAble || mTopView == null) return super.onTouchEvent(event);
        mDragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - mDownX) < mDragHelper.getTouchSlop()) {
            performClick(); // a tap, not a swipe
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }

    /** Tells the delegate where the row came to rest. */
    private void settled() {
        boolean opened = mTopLeft != 0 && mTopLeft == openLeft();
        if (opened && !mOpened) {
            mOpened = true;
            if (mDelegate != null) mDelegate.onBGASwipeItemLayoutOpened(this);
        } else if (mTopLeft == 0 && mOpened) {
            mOpened = false;
            if (mDelegate != null) mDelegate.onBGASwipeItemLayoutClosed(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mSwipeAble && child == mTopView;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
            if (!mOpened && mDelegate != null) mDelegate.onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout.this);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return -openLeft();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(openLeft(), Math.min(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mTopLeft = left;
            showActions();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = mTopLeft < openLeft() / 2 || xvel < -mDragHelper.getMinVelocity() * 8;
            if (xvel > mDragHelper.getMinVelocity() * 8) open = false;
            mDragHelper.settleCapturedViewAt(open ? openLeft() : 0, 0);
            ViewCompat.postInvalidateOnAnimation(BGASwipeItemLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE) settled();
        }
    }
}
