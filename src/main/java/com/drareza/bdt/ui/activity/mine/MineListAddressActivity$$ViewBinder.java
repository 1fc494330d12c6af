/*
 * Connects the address-list activity to its layout: bind finds each required view in the source,
 * casts it to the field's type and stores it on the target. The add-new button gets a debouncing
 * click listener that forwards to the target's onClick. unbind clears the stored fields again.
 */
package com.drareza.bdt.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class MineListAddressActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.mine.MineListAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTextTitle = finder.castView(finder.findRequiredView(source, R.id.action_bar_text_title, "field 'mTextTitle'"), R.id.action_bar_text_title, "field 'mTextTitle'");
    target.mRecycler = finder.castView(finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'");
    target.mRefresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'"), R.id.refresh, "field 'mRefresh'");
    target.mStateLayout = finder.castView(finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'"), R.id.state_layout, "field 'mStateLayout'");
    // The status-bar and navigation-bar placeholders are plain View fields, so no cast step is
    // needed for them.
    target.mStatusbar = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mNavigationBar = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mLinearAddnew = finder.castView(finder.findRequiredView(source, R.id.linear_mine_setting_listaddress_addnew, "field 'mLinearAddnew'"), R.id.linear_mine_setting_listaddress_addnew, "field 'mLinearAddnew'");
    View view;
    // The button is used only for its listener and is not stored on the target, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_mine_setting_listaddress_addnew, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so the activity holds no views after unbinding.
    target.mTextTitle = null;
    target.mRecycler = null;
    target.mRefresh = null;
    target.mStateLayout = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
    target.mLinearAddnew = null;
  }
}
