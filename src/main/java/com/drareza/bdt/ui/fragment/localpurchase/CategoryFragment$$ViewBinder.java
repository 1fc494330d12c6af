/*
 * Binds CategoryFragment's status bar, state layout and its left and right recycler views, and
 * routes clicks on the store-search action to the fragment's onClick. Each required view is found
 * by id in the source and cast to its field's type. A missing view makes findRequiredView fail
 * with the quoted field or method description. unbind nulls the four view fields.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class CategoryFragment$$ViewBinder<T extends com.drareza.bdt.ui.fragment.localpurchase.CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.recycler_left, "field 'mRecyclerLeft'");
    target.mRecyclerLeft = finder.castView(view, R.id.recycler_left, "field 'mRecyclerLeft'");
    view = finder.findRequiredView(source, R.id.recycler_right, "field 'mRecyclerRight'");
    target.mRecyclerRight = finder.castView(view, R.id.recycler_right, "field 'mRecyclerRight'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the search screen only once.
    view = finder.findRequiredView(source, R.id.action_store_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared. The click listener stays on the search view.
    target.mStatusBar = null;
    target.mStateLayout = null;
    target.mRecyclerLeft = null;
    target.mRecyclerRight = null;
  }
}
