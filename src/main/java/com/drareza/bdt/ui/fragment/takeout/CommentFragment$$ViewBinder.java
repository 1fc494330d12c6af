/*
 * Binds the three views CommentFragment reads from its layout and clears them again. ButterKnife's
 * bind looks up each id in the source view and casts it to the field's type. Unbind drops the
 * references.
 */
package com.drareza.bdt.ui.fragment.takeout;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field when the id is missing from the
        // inflated layout, so a layout change that removes one of these ids breaks binding at
        // once.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.fresh_comment_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.fresh_comment_recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.fresh_comment_empty_comment, "field 'mTextEmpty'");
        target.mTextEmpty = finder.castView(view, R.id.fresh_comment_empty_comment, "field 'mTextEmpty'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after the view is gone keeps the fragment from holding the old view
        // hierarchy.
        target.mScrollView = null;
        target.mRecyclerView = null;
        target.mTextEmpty = null;
    }
}
