/*
 * Binds the views of SearchWithStoreActivity into its fields by resource ID, routes clicks on the
 * clear image and the cancel text to its onClick, and clears the fields again in unbind. Every
 * lookup is required, so a layout missing one of these IDs fails at bind time. The quoted text
 * names the field or method in that failure message.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class SearchWithStoreActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.localpurchase.SearchWithStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.image_delete, "field 'mImageDel' and method 'onClick'");
    target.mImageDel = finder.castView(view, R.id.image_delete, "field 'mImageDel'");
    // DebouncingOnClickListener drops rapid repeat clicks before passing one on to the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
    target.mTextHint = finder.castView(view, R.id.text_hint, "field 'mTextHint'");
    // The cancel text only gets a click handler; it has no field.
    view = finder.findRequiredView(source, R.id.text_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mStatusBar = null;
    target.mNavigationBar = null;
    target.mStateLayout = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEditSearch = null;
    target.mImageDel = null;
    target.mTextHint = null;
  }
}
