/*
 * Draws divider lines between the cells of a RecyclerView laid out by a GridLayoutManager and
 * reserves the gaps they sit in. getItemOffsets gives each item leftRight and topBottom insets,
 * and adds extra ones for items in the first row or column and for the item that ends a row.
 * onDraw then walks the visible children and paints mDivider from SpacesItemDecorationEntrust into
 * those gaps. It draws a bar before each row or column after the first, placed by the cell at span
 * 0, and a bar after each cell that does not end its row or column. Both methods cast the layout
 * manager to GridLayoutManager, so any other manager throws ClassCastException.
 */
package com.drareza.bdt.utils.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {

    /**
     * Passes all three values unchanged to SpacesItemDecorationEntrust, whose leftRight, topBottom
     * and mDivider fields the methods below read.
     */
    public GridEntrust(int leftRight, int topBottom, int mColor) {
        super(leftRight, topBottom, mColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();


        // With no drawable or no attached children there is nothing to paint, so onDraw returns
        // before reading span data.
        if (mDivider == null || layoutManager.getChildCount() == 0) return;
        final int spanCount = layoutManager.getSpanCount();
        final int childCount = parent.getChildCount();

        // StaggeredGridLayoutManager.VERTICAL has the same value as OrientationHelper.VERTICAL,
        // which getItemOffsets compares against, so both methods take the same branch.
        if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int pos = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(pos);
                // Span size and index come from the lookup by adapter position, not from the
                // child's layout params as in getItemOffsets.
                int spanIndex = lookup.getSpanIndex(pos, layoutManager.getSpanCount());

                // Half of what the decoration is wider than the gap, in integer maths before the
                // float cast, e.g. decoration 20 and leftRight 10 gives (20 + 1 - 10) / 2 = 5.
                float FinalLeft = (layoutManager.getLeftDecorationWidth(child) + 1 - leftRight) / 2 ;
                float FinalBottom = (layoutManager.getBottomDecorationHeight(child) + 1 - topBottom) / 2;
                // Counts the item as first-row when it ends within the first spanCount positions,
                // e.g. spanCount 3, pos 1, spanSize 2 gives 3 <= 3.
                boolean isFirst = (pos + spanSize <= layoutManager.getSpanCount());
                // One full-width bar per later row, drawn only by the cell at span 0 so it is not
                // painted once per cell; it ends FinalBottom above the child's top and is
                // topBottom high.
                if (!isFirst && spanIndex == 0) {
                    int left = layoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int top = (int) (child.getTop() - FinalBottom) - topBottom;
                    int bottom = top + topBottom;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                // A cell that reaches the last span, e.g. spanIndex 1 + spanSize 2 == spanCount 3,
                // gets no bar after it.
                boolean isLast = (spanIndex + spanSize == spanCount);
                if (!isLast) {
                    int left = (int) (child.getRight() + FinalLeft);
                    int right = left + leftRight;
                    int top = (child.getTop());
                    // Cells outside the first row stretch their bar up by FinalBottom so it meets
                    // the horizontal bar above.
                    if (pos + spanSize - 1 >= spanCount)
                        top = (int) (top - FinalBottom);
                    int bottom = (int) (child.getBottom() + FinalBottom);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } else {
            // Mirrors the vertical branch for horizontal scrolling: columns take the place of
            // rows, with a bar before each later column and a bar below each cell that does not
            // end its column.
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int pos = parent.getChildAdapterPosition(child);
                int spanSize = lookup.getSpanSize(pos);
                int spanIndex = lookup.getSpanIndex(pos, layoutManager.getSpanCount());

                float FinalLeft = (layoutManager.getRightDecorationWidth(child) + 1 - leftRight) / 2;
                float FinalBottom = (layoutManager.getTopDecorationHeight(child) + 1 - topBottom) / 2;
                boolean isFirst = (pos + spanSize <= layoutManager.getSpanCount());
                if (!isFirst && spanIndex == 0) {
                    int left = (int) (child.getLeft() - FinalLeft) - leftRight;
                    int right = left + leftRight;
                    int top = layoutManager.getRightDecorationWidth(child);
                    int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                boolean isLast = (spanIndex + spanSize == spanCount);
                if (!isLast) {
                    int left = (child.getLeft());
                    // As in the vertical branch, cells outside the first column stretch the bar
                    // back by FinalLeft to join the vertical bar before them.
                    if (pos + spanSize - 1 >= spanCount)
                        left = (int) (left - FinalLeft);
                    int right = (int) (child.getRight() + FinalBottom);
                    int top = (int) (child.getBottom() + FinalLeft);
                    int bottom = top + leftRight;
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        }
    }

    /**
     * RecyclerView reserves these insets around each item; the bars onDraw paints fall inside
     * them.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();
        if (layoutManager.getOrientation() == OrientationHelper.VERTICAL) {
            // First row, e.g. spanCount 3, childPosition 0, spanSize 1 gives 0 < 3, so only those
            // items get a top gap and later rows rely on the bottom gap above them.
            if ((lp.getSpanSize() + childPosition - 1) < spanCount)
                outRect.top = topBottom;
            // The cell that fills the last span also gets a right gap, so the row is inset on both
            // sides.
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount)
                outRect.right = leftRight;
            // Every item gets a bottom and left gap, so two neighbouring cells are split by one
            // leftRight gap, not two.
            outRect.bottom = topBottom;
            outRect.left = leftRight;
        } else {
            // Horizontal layouts swap the axes: the first column gets a left gap and the cell
            // ending a column a bottom gap.
            if ((lp.getSpanSize() + childPosition - 1) < spanCount)
                outRect.left = leftRight;
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount)
                outRect.bottom = topBottom;
            outRect.right = leftRight;
            outRect.top = topBottom;
        }
    }


}
