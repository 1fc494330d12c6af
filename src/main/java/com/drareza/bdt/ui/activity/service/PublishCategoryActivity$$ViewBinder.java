/*
 * Wires the views of a PublishCategoryActivity to its fields and hooks the close control to its
 * click handler, then clears those fields on unbind. Each lookup uses findRequiredView, so a
 * layout missing any of these ids fails at bind time, with the quoted field or method name in the
 * error.
 */
package com.drareza.bdt.ui.activity.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class PublishCategoryActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.service.PublishCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.linear_service_close, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores a click that follows an accepted click too
    // closely, so a quick double tap on close reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three view fields are cleared here, which drops the activity's references to its
    // views.
    target.mStatusBar = null;
    target.mRecycler = null;
    target.mNavigationBar = null;
  }
}
