/*
 * Binds the views of BuyCarFragment's layout to the fragment's four annotated fields, and clears
 * those fields again on unbind. Each view is looked up by id in the source, then cast to the
 * field's type. If a required view is absent, findRequiredView fails, and the quoted field
 * description identifies which field it was.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class BuyCarFragment$$ViewBinder<T extends com.drareza.bdt.ui.fragment.localpurchase.BuyCarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each found view briefly before it is cast and stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same four fields that bind set, so the fragment stops holding its old views.
    target.mStatusBar = null;
    target.mStateLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
