/*
 * Binds the activity's view fields to the views found by id in the given source, and clears those
 * fields again on unbind. Each lookup is required, so binding fails if the layout set before it
 * lacks any of these ids.
 */
package com.drareza.bdt.ui.activity.common.v2;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class DPSPayListActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.common.v2.DPSPayListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.dps_list_linear_new_card, "field 'mLinearNewCard'");
    // castView turns the found View into the field's declared type, so a layout element of a
    // different type fails here rather than at first use.
    target.mLinearNewCard = finder.castView(view, R.id.dps_list_linear_new_card, "field 'mLinearNewCard'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once the target is unbound.
    target.mStatusBar = null;
    target.mNavigationBar = null;
    target.mLinearNewCard = null;
    target.mRefresh = null;
    target.mRecycler = null;
  }
}
