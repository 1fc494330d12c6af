/*
 * Fills CommentFragment's scroll view, comment list and empty-text fields from the inflated view
 * tree, and clears them again. bind looks up each view by its layout id in source and casts it to
 * the field's type. unbind sets the same three fields to null, so the fragment can use them only
 * between bind and unbind.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class CommentFragment$$ViewBinder<T extends com.drareza.bdt.ui.fragment.localpurchase.CommentFragment> implements butterknife.ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.fresh_comment_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.fresh_comment_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.fresh_comment_empty_comment, "field 'mTextEmpty'");
        target.mTextEmpty = finder.castView(view, R.id.fresh_comment_empty_comment, "field 'mTextEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.mScrollView = null;
        target.mRecyclerView = null;
        target.mTextEmpty = null;
    }
}
