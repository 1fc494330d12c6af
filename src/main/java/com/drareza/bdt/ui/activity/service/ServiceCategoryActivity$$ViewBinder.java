/*
 * Looks up the six views of a ServiceCategoryActivity by id, casting those with concrete types,
 * and attaches a debounced click handler to the deliver-information layout. unbind nulls the same
 * six fields. Every lookup is required, so a layout lacking any of these ids fails during bind.
 */
package com.drareza.bdt.ui.activity.service;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class ServiceCategoryActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.service.ServiceCategoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // This one view is both a field and a click source, so a single lookup feeds both the cast and
    // the listener. The clicked view is passed on so that the handler can switch on its id.
    view = finder.findRequiredView(source, R.id.service_deliver_information, "field 'mDeliverInformationLayout' and method 'onViewClicked'");
    target.mDeliverInformationLayout = finder.castView(view, R.id.service_deliver_information, "field 'mDeliverInformationLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
  }

  @Override
  public void unbind(T target) {
    // Clearing these references stops the activity from holding its views once it is unbound.
    target.mStateLayout = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mDeliverInformationLayout = null;
    target.mNavigationBar = null;
    target.mStatusBar = null;
  }
}
