/*
 * Puts the tab group, refresh layout, list, state layout and fake bar views of the message screen
 * into its fields, and clears them in unbind. No click listeners are set here; the activity
 * attaches its own tab and refresh listeners. Every lookup is required, so a missing id or a view
 * of the wrong type fails binding with the quoted description.
 */
package com.drareza.bdt.ui.activity.msg;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class MessageActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.msg.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_radio_tabs, "field 'mRadioTabs'");
    target.mRadioTabs = finder.castView(view, R.id.msg_radio_tabs, "field 'mRadioTabs'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
  }

  @Override
  public void unbind(T target) {
    target.mRadioTabs = null;
    target.mRefresh = null;
    target.mRecycler = null;
    target.mStateLayout = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
