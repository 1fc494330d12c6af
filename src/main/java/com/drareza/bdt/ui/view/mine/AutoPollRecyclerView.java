/*
 * Plain RecyclerView with the three standard constructors. Its only addition is the public canRun
 * field, which this class never reads or writes; any wrap-around behaviour lives in the code that
 * checks it.
 */
package com.drareza.bdt.ui.view.mine;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView carrying the wrap-around flag its adapters read: with canRun set they report an
 * endless item count and map positions back with modulo.
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * Starts false, so wrap-around stays off until a caller sets it.
     */
    public boolean canRun;

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
