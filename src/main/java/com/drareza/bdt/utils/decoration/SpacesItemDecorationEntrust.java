/*
 * Defines the base for the spacing strategies SpacesItemDecoration delegates to. It holds the two
 * gap sizes and a divider drawable, and subclasses supply the offsets and drawing.
 */
package com.drareza.bdt.utils.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The spacing of SpacesItemDecoration for one kind of layout manager: leftRight is the gap across,
 * topBottom the gap along the list, both filled with mDivider (none for colour 0).
 */
public abstract class SpacesItemDecorationEntrust {
    protected int leftRight;
    protected int topBottom;
    /**
     * Null when the colour is 0, so subclasses must check it before drawing.
     */
    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int mColor) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // Colour 0 is fully transparent, so it is treated as no divider rather than drawn
        // invisibly.
        if (mColor != 0) {
            mDivider = new ColorDrawable(mColor);
        }
    }

    public abstract void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state);

    public abstract void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);
}
