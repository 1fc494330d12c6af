/*
 * Linear layout manager whose layout pass catches the IndexOutOfBoundsException that RecyclerView
 * throws when the adapter's count no longer matches its pending notifications, and logs it instead
 * of crashing.
 */
package com.base.library.controller.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * LinearLayoutManager that survives RecyclerView's "Inconsistency detected" error, raised when the
 * adapter's list changes between a notify and the next layout: the layout pass is dropped and
 * the next one shows the current list.
 */
public class FixedLinearLayoutManager extends LinearLayoutManager {

    public FixedLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("FixedLinearLayoutManager", String.valueOf(e));
        }
    }
}
