/*
 * Sets item spacing and an optional colour-filled divider in a RecyclerView. It delegates to a
 * strategy object chosen by the layout manager: GridEntrust for grids and LinearEntrust otherwise.
 * The strategy is created on first use and cached, so the layout manager present at the first
 * offset or draw call decides it for good.
 */
package com.drareza.bdt.utils.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing (and a coloured divider) between list items: a grid gets GridEntrust, a list gets
 * a gap of topBottom between items with leftRight margins at the sides.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftRight;
    private final int topBottom;
    private final int mColor;
    /**
     * Built lazily from the first RecyclerView seen. Attaching this decoration to a list with a
     * different layout manager keeps the first choice.
     */
    private SpacesItemDecorationEntrust mEntrust;

    public SpacesItemDecoration(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        this.mColor = mColor;
    }

    private SpacesItemDecorationEntrust entrust(RecyclerView parent) {
        if (mEntrust == null) {
            // The grid test must come first because GridLayoutManager is itself a
            // LinearLayoutManager.
            mEntrust = parent.getLayoutManager() instanceof GridLayoutManager
                    ? new GridEntrust(leftRight, topBottom, mColor)
                    : new LinearEntrust(leftRight, topBottom, mColor);
        }
        return mEntrust;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw paints beneath the items, so dividers show only in the gaps set by
        // getItemOffsets.
        entrust(parent).onDraw(c, parent, state);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        entrust(parent).getItemOffsets(outRect, view, parent, state);
    }

    private static class LinearEntrust extends SpacesItemDecorationEntrust {

        LinearEntrust(int leftRight, int topBottom, int mColor) {
            super(leftRight, topBottom, mColor);
        }

        private boolean vertical(RecyclerView parent) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            // Any layout manager that is not linear is treated as vertical.
            return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Colour 0 produced no divider, so only the gaps are applied.
            if (mDivider == null) {
                return;
            }
            boolean vertical = vertical(parent);
            // Skips the last child in layout order, so no divider is drawn after it.
            for (int i = 0; i < parent.getChildCount() - 1; i++) {
                View child = parent.getChildAt(i);
                if (vertical) {
                    // Fills the gap below the child: a child bottom of 300 with topBottom 10 gives
                    // a strip from 300 to 310.
                    mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + topBottom);
                } else {
                    // In horizontal lists the strip fills the leftRight gap to the child's right.
                    mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + leftRight, child.getBottom());
                }
                mDivider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
            // With 5 items, only position 4 is last. With no adapter the count is 0, and an
            // unbound view's NO_POSITION (-1) also counts as last.
            boolean last = position == count - 1;
            if (vertical(parent)) {
                outRect.left = leftRight;
                outRect.right = leftRight;
                // Vertical lists get side margins on every item and a gap below every item except
                // the last.
                outRect.bottom = last ? 0 : topBottom;
            } else {
                // Horizontal lists swap roles: topBottom pads above and below, and leftRight is
                // the gap after each item but the last.
                outRect.top = topBottom;
                outRect.bottom = topBottom;
                outRect.right = last ? 0 : leftRight;
            }
        }
    }
}
