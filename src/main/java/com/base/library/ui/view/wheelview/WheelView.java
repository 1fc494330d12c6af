/*
 * Draws a column of item texts from a WheelAdapter, with the current item centred and its
 * neighbours fading with distance. Drags call doScroll directly. Flings, settles and animated
 * setCurrentItem calls run a Scroller, whose progress computeScroll feeds into doScroll as deltas.
 * doScroll is the one place that moves mOffset and changes mCurrentItem as items cross the middle,
 * notifying the listeners; settle() then animates the leftover offset to zero.
 */
package com.base.library.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows the visible items around the current one, which sits between two
 * lines in the middle. Dragging or flinging turns the wheel, and it settles on the nearest item.
 * Each change of the current item (by touch or by setCurrentItem) is told to the changing
 * listeners.
 */
public class WheelView extends View {

    private static final int SETTLE_DURATION = 200;

    private WheelAdapter mAdapter;
    private int mCurrentItem = 0;
    /**
     * Number of rows the measured height holds; onDraw also draws rows beyond these so partly
     * scrolled items appear.
     */
    private int mVisibleItems = 5;
    private int mTextSize;
    /** Pixels the items are moved down from their resting place (up when negative). */
    private float mOffset = 0;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();

    private final GestureDetector mGestureDetector;
    private final Scroller mScroller;
    private int mLastScrollerY;
    /**
     * True only while a fling runs, so its end triggers a settle; a settle or animated select ends
     * without another one.
     */
    private boolean mFlinging;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#dddddd"));
        mLinePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching stops a running fling or settle so the finger catches the wheel where
                // it is.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current one, so negating it gives the
                // finger's movement: dragging down raises mOffset and brings earlier items to the
                // middle.
                doScroll(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mLastScrollerY = 0;
                mFlinging = true;
                // The fling starts from 0 with bounds far beyond any list, so the limits come from
                // doScroll's clamping rather than from the Scroller.
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mScroller.forceFinished(true);
        mOffset = 0;
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            // A shorter adapter pulls the current item back to its last item, or to 0 when empty,
            // without telling the listeners.
            mCurrentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(int size) {
        mTextSize = size;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * Makes the item current; an index outside the adapter's items is ignored.
     */
    public void setCurrentItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return;
        }
        mScroller.forceFinished(true);
        mOffset = 0;
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            notifyChanged(old, index);
        }
        invalidate();
    }

    /**
     * Makes the item current, turning the wheel to it when animated.
     */
    public void setCurrentItem(int index, boolean animated) {
        if (!animated || index < 0 || index >= getItemsCount()) {
            setCurrentItem(index);
            return;
        }
        mScroller.forceFinished(true);
        mFlinging = false;
        mLastScrollerY = 0;
        // The distance is the rows between the two items minus the current offset, so the scroll
        // ends exactly at rest. From item 2 with offset 10 and 44-pixel rows to item 5 it is -3 x
        // 44 - 10 = -142. doScroll changes the item and notifies listeners as rows pass.
        mScroller.startScroll(0, 0, 0, Math.round((mCurrentItem - index) * getItemHeight() - mOffset), SETTLE_DURATION);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(mChangingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int getItemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int getItemHeight() {
        // Truncated to whole pixels: 32-pixel text gives rows of 70.
        return (int) (mTextSize * 2.2f);
    }

    /**
     * Moves the items by dy pixels, changing the current item each time one passes the middle;
     * the wheel stops half an item beyond its first and last items.
     */
    private void doScroll(float dy) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        mOffset += dy;
        // Rounding makes an item current once it is more than half a row from rest: with 70-pixel
        // rows at item 3, an offset of 80 gives one step to item 2 and leaves 80 - 70 = 10.
        int steps = Math.round(mOffset / itemHeight);
        int target = mCurrentItem - steps;
        if (target < 0) {
            target = 0;
        } else if (target > count - 1) {
            target = count - 1;
        }
        mOffset -= (mCurrentItem - target) * itemHeight;
        if (target == 0 && mOffset > itemHeight / 2f) {
            mOffset = itemHeight / 2f;
        } else if (target == count - 1 && mOffset < -itemHeight / 2f) {
            mOffset = -itemHeight / 2f;
        }
        if (target != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = target;
            notifyChanged(old, target);
        }
        invalidate();
    }

    private void settle() {
        mFlinging = false;
        // Offsets under a pixel would round to a zero-length scroll, so they are just cleared.
        if (Math.abs(mOffset) >= 1) {
            mLastScrollerY = 0;
            mScroller.startScroll(0, 0, 0, Math.round(-mOffset), SETTLE_DURATION);
            invalidate();
        } else if (mOffset != 0) {
            mOffset = 0;
            invalidate();
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            doScroll(y - mLastScrollerY);
            mLastScrollerY = y;
            if (mScroller.isFinished()) {
                // After a fling the remaining offset is settled; after a settle or select, only
                // the rounding remainder below one pixel is cleared.
                if (mFlinging) settle(); else if (Math.abs(mOffset) < 1) mOffset = 0;
            }
            postInvalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        // Stops a scrolling parent from taking over vertical drags on the wheel.
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Settles only when this release started no fling, since a fling settles itself from
        // computeScroll when it ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return handled || action == MotionEvent.ACTION_UP;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
        mTextPaint.setTextSize(mTextSize);
        // The width is the widest item text, at least four times the text size, plus one text size
        // of margin on each side.
        float widest = mTextSize * 4;
        for (int i = 0; i < getItemsCount(); i++) {
            String item = mAdapter.getItem(i);
            if (item != null) widest = Math.max(widest, mTextPaint.measureText(item));
        }
        int width = (int) widest + mTextSize * 2 + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = getItemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, mLinePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        mTextPaint.setTextSize(mTextSize);
        float textMiddle = (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        // Draws one extra row on each side beyond the visible count: with 5 visible items that is
        // 3 per side, 7 in all, so rows scrolling in are drawn.
        int half = mVisibleItems / 2 + 1;
        for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            String text = mAdapter.getItem(i);
            if (text == null) {
                continue;
            }
            float y = centerY + (i - mCurrentItem) * itemHeight + mOffset;
            // The item's distance from the middle as a share of half rows, capped at 1; alpha
            // falls from 255 at the middle to 76 at the edge.
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * half));
            mTextPaint.setColor(i == mCurrentItem && Math.abs(y - centerY) < itemHeight / 2f ? Color.parseColor("#222222") : Color.GRAY);
            // setAlpha comes after setColor because setColor replaces the alpha too.
            mTextPaint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(text, centerX, y - textMiddle, mTextPaint);
        }
    }
}
