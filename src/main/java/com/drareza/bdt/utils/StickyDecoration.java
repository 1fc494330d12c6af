/*
 * Draws group headers for a vertical RecyclerView. getItemOffsets reserves mGroupHeight above the
 * first item of each group. onDrawOver paints the header in that gap, plus one pinned header at
 * the top for the group of the first named visible child. Group names and text colours come from
 * GroupListener per adapter position, and an empty or null name means no header.
 */
package com.drareza.bdt.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

/**
 * Group headers for a vertical list: the first item of each group (by GroupListener name) gets a
 * header above it, and the header of the group at the top stays pinned while it scrolls. Items
 * with no group name get no header.
 */
public class StickyDecoration extends RecyclerView.ItemDecoration {

    private final GroupListener mGroupListener;
    /**
     * In pixels; used both as the reserved gap and as the height of every drawn header.
     */
    private final int mGroupHeight;
    private final int mTextLeftMargin;
    private final Paint mBackgroundPaint;
    private final Paint mTextPaint;

    private StickyDecoration(Builder builder) {
        mGroupListener = builder.mGroupListener;
        mGroupHeight = builder.mGroupHeight;
        mTextLeftMargin = builder.mTextLeftMargin;
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setColor(builder.mGroupBackground);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(builder.mGroupTextSize);
    }

    /**
     * Negative positions return null without asking the listener, so position 0's lookup of
     * position - 1 is harmless.
     */
    private String groupName(int position) {
        return position < 0 ? null : mGroupListener.getGroupName(position);
    }

    private boolean isFirstInGroup(int position) {
        String name = groupName(position);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        // With names A, A, B, positions 0 and 2 are first in their groups and position 1 is not.
        return position == 0 || !name.equals(groupName(position - 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items not yet bound to an adapter position get no extra space.
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = mGroupHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Headers span the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Stays null until the first named child is met. That child gets the pinned header even if
        // unnamed children precede it.
        String drawnAtTop = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String name = groupName(position);
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            int bottom;
            // Because onDrawOver paints above the items, the pinned header covers whatever content
            // scrolls under it.
            if (i == 0 || drawnAtTop == null) {
                // The pinned header: at the top, pushed up by the next group's header.
                bottom = Math.max(mGroupHeight, child.getTop());
                String next = groupName(position + 1);
                if (next != null && !name.equals(next) && child.getBottom() < bottom) {
                    // When this item is the last of its group and its bottom is above the header's
                    // bottom, the header follows it upward. For example, a child bottom of 40
                    // draws the header from -20 to 40, making room for the next group's header.
                    bottom = child.getBottom();
                }
                drawnAtTop = name;
            } else if (isFirstInGroup(position)) {
                // Later group starts draw in their own reserved gap, directly above the child.
                bottom = child.getTop();
            } else {
                continue;
            }
            drawHeader(c, left, right, bottom, name, position);
        }
    }

    private void drawHeader(Canvas c, int left, int right, int bottom, String name, int position) {
        int top = bottom - mGroupHeight;
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        // The colour is set on every draw because one Paint is shared by all headers.
        mTextPaint.setColor(mGroupListener.getGroupTextColor(position));
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Vertically centres the text. With height 60, fm.top -37 and fm.bottom 9, the baseline is
        // top + 44 and the glyphs span top + 7 to top + 53.
        float baseline = top + (mGroupHeight - fm.bottom - fm.top) / 2;
        c.drawText(name, left + mTextLeftMargin, baseline, mTextPaint);
    }

    public static class Builder {
        private final GroupListener mGroupListener;
        /**
         * Defaults are in pixels: 60 px headers, 40 px text, and a 30 px left text margin. The
         * background is an opaque ARGB colour.
         */
        private int mGroupHeight = 60;
        private int mGroupBackground = 0xFFEEEEEE;
        private int mGroupTextSize = 40;
        private int mTextLeftMargin = 30;

        private Builder(GroupListener listener) {
            mGroupListener = listener;
        }

        /**
         * The only way to create a Builder; the listener is fixed here and cannot be changed
         * later.
         */
        public static Builder init(GroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupBackground(int color) {
            mGroupBackground = color;
            return this;
        }

        public Builder setGroupHeight(int height) {
            mGroupHeight = height;
            return this;
        }

        public Builder setGroupTextSize(int size) {
            mGroupTextSize = size;
            return this;
        }

        public Builder setTextLeftMargin(int margin) {
            mTextLeftMargin = margin;
            return this;
        }

        public StickyDecoration build() {
            return new StickyDecoration(this);
        }
    }
}
