/*
 * Connects PromotionsActivity's @Bind fields, and the click on its store button, to the inflated
 * views.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.purchasing.BuyCarLayout;

public class PromotionsActivity$$ViewBinder<T extends PromotionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = (MultiStateLayout) finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.buy_car_layout, "field 'mBuyCarLayout'");
    target.mBuyCarLayout = (BuyCarLayout) finder.castView(view, R.id.buy_car_layout, "field 'mBuyCarLayout'");
    view = finder.findRequiredView(source, R.id.action_bar_store, "method 'onClick'");
    // DebouncingOnClickListener drops a click that follows too soon after another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mStatusBar = null;
    target.mNavigationBar = null;
    target.mStateLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBuyCarLayout = null;
  }
}
