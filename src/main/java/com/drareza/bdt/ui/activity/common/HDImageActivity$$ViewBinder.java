/*
 * Binds HDImageActivity's six view fields with ButterKnife. bind finds each required view by id in
 * source and casts the pager, the indicator row and the two counter labels to their field types.
 * It keeps the fake status and navigation bars as plain views. unbind sets the same six fields
 * back to null, so the activity no longer holds the view tree.
 */
package com.drareza.bdt.ui.activity.common;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class HDImageActivity$$ViewBinder<T extends HDImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted field description if the layout lacks that
    // id, so the bound layout must contain all six ids.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.linear_indicator, "field 'mLinearIndicator'");
    target.mLinearIndicator = finder.castView(view, R.id.linear_indicator, "field 'mLinearIndicator'");
    view = finder.findRequiredView(source, R.id.hd_image_text_current, "field 'mTextCurrent'");
    target.mTextCurrent = finder.castView(view, R.id.hd_image_text_current, "field 'mTextCurrent'");
    view = finder.findRequiredView(source, R.id.hd_image_text_total, "field 'mTextTotal'");
    target.mTextTotal = finder.castView(view, R.id.hd_image_text_total, "field 'mTextTotal'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mLinearIndicator = null;
    target.mTextCurrent = null;
    target.mTextTotal = null;
    target.mStatusBar = null;
    target.mNavigationBar = null;
  }
}
