/*
 * Looks up each view that CategoryFragment binds by id inside the given source, casts it to the
 * field's type and stores it on the fragment, then routes clicks on the search action to the
 * fragment's onViewClicked. bind has to run before the fragment touches those fields, and unbind
 * clears the field references again.
 */
package com.drareza.bdt.ui.fragment.purchasing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class CategoryFragment$$ViewBinder<T extends com.drareza.bdt.ui.fragment.purchasing.CategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id; the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.recycler_left, "field 'mRecyclerLeft'");
    target.mRecyclerLeft = (RecyclerView) finder.castView(view, R.id.recycler_left, "field 'mRecyclerLeft'");
    view = finder.findRequiredView(source, R.id.recycler_right, "field 'mRecyclerRight'");
    target.mRecyclerRight = (RecyclerView) finder.castView(view, R.id.recycler_right, "field 'mRecyclerRight'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = (MultiStateLayout) finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.action_goods_search, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that follows straight after another one, so a
    // quick double tap opens search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mStatusBar = null;
    target.mRecyclerLeft = null;
    target.mRecyclerRight = null;
    target.mStateLayout = null;
    target.mRefreshLayout = null;
  }
}
