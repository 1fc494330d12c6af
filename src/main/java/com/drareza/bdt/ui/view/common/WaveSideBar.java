/*
 * Draws a column of index strings, each centred in an equal slice of the view's height, and maps
 * touch positions back to a slice. Down and move events pick the slice under the finger, report
 * its string once per change and redraw it highlighted. Up or cancel clears the highlight.
 */
package com.drareza.bdt.ui.view.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index drawn down the side of a list; touching or dragging over a letter reports
 * it to the OnSelectIndexItemListener and draws it highlighted.
 */
public class WaveSideBar extends View {

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }

    private String[] mIndexItems = new String[0];
    private OnSelectIndexItemListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the highlighted item, or -1 when no touch is active.
     */
    private int mCurrentIndex = -1;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Converts 12sp to pixels for the current display, so the letters follow the user's font
        // scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setIndexItems(String... indexItems) {
        mIndexItems = indexItems == null ? new String[0] : indexItems;
        // A new list drops the highlight, since the old index may not exist in it.
        mCurrentIndex = -1;
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    /**
     * Each letter gets an equal slice of the height; the letter under y is the slice it falls in.
     */
    private int indexAt(float y) {
        if (mIndexItems.length == 0 || getHeight() == 0) return -1;
        // Example: with height 260 and 26 items, y 135 gives 135 / 260 * 26 = 13.5, truncated to
        // 13. A finger dragged above or below the view gives an index out of range, which is
        // clamped to the first or last item.
        int index = (int) (y / getHeight() * mIndexItems.length);
        return Math.max(0, Math.min(mIndexItems.length - 1, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getY());
                // Reports only when the slice changes, so a drag within one letter fires the
                // listener once.
                if (index >= 0 && index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mListener != null) mListener.onSelectIndexItem(mIndexItems[index]);
                    invalidate();
                }
                // Consuming the down event is what makes the view receive the move events that
                // follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrentIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexItems.length == 0) return;
        float slice = (float) getHeight() / mIndexItems.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mIndexItems.length; i++) {
            mPaint.setColor(i == mCurrentIndex ? Color.parseColor("#FF6600") : Color.GRAY);
            mPaint.setFakeBoldText(i == mCurrentIndex);
            // Centres the text vertically in its slice. Ascent is negative, so subtracting half of
            // ascent plus descent puts the baseline below the slice centre. Example: slice 20,
            // ascent -11 and descent 3 give item 0 a baseline of 10 + 4 = 14.
            float baseline = slice * i + slice / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mIndexItems[i], getWidth() / 2f, baseline, mPaint);
        }
    }
}
