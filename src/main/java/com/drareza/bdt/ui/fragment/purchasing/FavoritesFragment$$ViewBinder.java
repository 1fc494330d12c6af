/*
 * Binds the four views that FavoritesFragment declares (status bar placeholder, state layout,
 * refresh layout and recycler). It looks each one up in source by id, casts it to the field's type
 * and assigns it, and unbind nulls those same fields. Every lookup is required, so a layout that
 * lacks one of these ids fails at bind time with a message naming the field.
 */
package com.drareza.bdt.ui.fragment.purchasing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class FavoritesFragment$$ViewBinder<T extends com.drareza.bdt.ui.fragment.purchasing.FavoritesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = (MultiStateLayout) finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mStatusBar = null;
    target.mStateLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
