/*
 * ScrollView that scales its header while the user drags down at scroll position zero, then
 * animates it back to normal size on release or cancel. The header is looked up on the first touch
 * and cached. onTouchEvent consumes a move only while it is zooming; every other event goes to the
 * normal ScrollView handling. Every vertical offset is also passed to an optional listener.
 */
package com.drareza.bdt.ui.view.mine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose header (the first view inside its content) grows when the list is pulled down
 * at the top and springs back on release; it reports every vertical scroll to its
 * OnScrollListener.
 */
public class PullZoomViewExt extends ScrollView {

    public interface OnScrollListener {
        void onScroll(float scrollY);
    }

    private OnScrollListener mScrollListener;
    /**
     * Y of the first move seen at the top of the scroll; -1 means no pull is being tracked.
     */
    private float mDownY = -1;
    /**
     * Resolved once and cached; later changes to the children do not refresh it.
     */
    private View mZoomView;

    public PullZoomViewExt(Context context) {
        super(context);
    }

    public PullZoomViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullZoomViewExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollYListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) mScrollListener.onScroll(t);
    }

    private View zoomView() {
        if (mZoomView == null && getChildCount() > 0) {
            View content = getChildAt(0);
            // Takes the content's first child when the content is a non-empty group, otherwise the
            // content itself.
            mZoomView = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                    ? ((ViewGroup) content).getChildAt(0) : content;
        }
        return mZoomView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View zoom = zoomView();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (getScrollY() == 0 && zoom != null && zoom.getHeight() > 0) {
                    // The anchor is set on the first move at the top, not on ACTION_DOWN. A drag
                    // that scrolls up to the top therefore measures its pull from where it reached
                    // the top.
                    if (mDownY < 0) mDownY = ev.getY();
                    // Example: a finger 120px below the anchor gives a pull of 60; on a 300px
                    // header that makes scale 1 + 60/300 = 1.2.
                    float pull = (ev.getY() - mDownY) / 2;
                    if (pull > 0) {
                        // The header grows by half the finger travel, anchored at its top edge.
                        float scale = 1 + pull / zoom.getHeight();
                        zoom.setPivotY(0);
                        zoom.setPivotX(zoom.getWidth() / 2f);
                        zoom.setScaleX(scale);
                        zoom.setScaleY(scale);
                        // Consuming the move keeps the ScrollView from also handling it while the
                        // header grows.
                        return true;
                    }
                }
                // Upward moves, and moves once scrolled away from the top, fall through to normal
                // scrolling; any scale already applied stays until release.
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so the next pull sets a fresh anchor.
                mDownY = -1;
                if (zoom != null && zoom.getScaleY() != 1f) {
                    // Springs back over 200 ms; skipped when the header is already at normal size.
                    zoom.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
