/*
 * Wires the store details screen to its layout. bind looks up the recycler and the two bar
 * placeholder views by id and stores them in the activity's fields. It also gives each of the left
 * and right action bar images a debounced click listener that forwards to the activity's onClick.
 * unbind clears the three view fields so the activity drops its references to those views.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class StoreDetailsActivity$$ViewBinder<T extends StoreDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    // Both images share the activity's onClick, which tells them apart by view id.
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
   * The click listeners set in bind stay on their views; only the three field references are
   * dropped.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mStatusBar = null;
    target.mNavigationBar = null;
  }
}
