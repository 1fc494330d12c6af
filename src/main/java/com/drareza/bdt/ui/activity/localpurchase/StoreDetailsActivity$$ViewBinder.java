/*
 * Binds StoreDetailsActivity's views and clicks. bind looks up each required view by id in the
 * source and assigns the recycler, status-bar and navigation-bar fields. It sends both action-bar
 * images to the target's onClick through debounced listeners. unbind clears only the three fields.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class StoreDetailsActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.localpurchase.StoreDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    // Both action-bar images share one onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.action_bar_image_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_image_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners stay attached; only the field references are released.
   */
  @Override
  public void unbind(T target) {
    target.mRecycler = null;
    target.mStatusBar = null;
    target.mNavigationBar = null;
  }
}
