/*
 * NestedScrollView that hands each scroll position change to at most one listener.
 * setScrollListener replaces any earlier listener, and passing null turns reporting off.
 */
package com.drareza.bdt.ui.view.goods;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * Scroll view that reports every scroll position change to its ScrollListener (detail pages fade
 * their title bar in with it).
 */
public class ObserveScrollView extends NestedScrollView {

    private ScrollListener mScrollListener;

    public ObserveScrollView(Context context) {
        super(context);
    }

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent's own handling runs before the listener is called.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Receives the new and old horizontal and vertical offsets in pixels, as passed to
     * onScrollChanged.
     */
    public interface ScrollListener {
        void onScrolled(int l, int t, int oldl, int oldt);
    }
}
