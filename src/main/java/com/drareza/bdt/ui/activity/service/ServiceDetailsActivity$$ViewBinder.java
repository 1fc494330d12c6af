/*
 * Connects ServiceDetailsActivity to the views in its layout. bind looks up each required id in
 * source, casts it to the type of the matching activity field and stores it there. Five of the ids
 * also get a debounced click listener that calls target.onClick with the clicked view, so a single
 * switch on the view id handles every tap. unbind sets the same fields back to null. bind has to
 * run before the activity reads any of these fields.
 */
package com.drareza.bdt.ui.activity.service;

import android.view.View;

import com.drareza.bdt.R;

/**
 * T is bounded to ServiceDetailsActivity so bind and unbind can assign its package-private fields
 * directly, which is also why this class lives in the activity's package.
 */
public class ServiceDetailsActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.service.ServiceDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each new assignment replaces the previous view.
    View view;
    view = finder.findRequiredView(source, R.id.service_details_linear_action_bar, "field 'mActionBar'");
    // castView casts the found view to the field's declared type, here a TextView. A layout
    // element of a different class fails at this call, not later when the field is used.
    target.mActionBar = finder.castView(view, R.id.service_details_linear_action_bar, "field 'mActionBar'");
    view = finder.findRequiredView(source, R.id.service_details_frame_banner, "field 'mFrameBanner'");
    target.mFrameBanner = finder.castView(view, R.id.service_details_frame_banner, "field 'mFrameBanner'");
    view = finder.findRequiredView(source, R.id.service_details_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.service_details_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.service_details_text_indicator, "field 'mTextIndicator'");
    target.mTextIndicator = finder.castView(view, R.id.service_details_text_indicator, "field 'mTextIndicator'");
    view = finder.findRequiredView(source, R.id.service_details_text_title, "field 'mTextServiceTitle'");
    target.mTextServiceTitle = finder.castView(view, R.id.service_details_text_title, "field 'mTextServiceTitle'");
    view = finder.findRequiredView(source, R.id.service_details_text_time, "field 'mTextTime'");
    target.mTextTime = finder.castView(view, R.id.service_details_text_time, "field 'mTextTime'");
    view = finder.findRequiredView(source, R.id.service_details_text_content, "field 'mTextContent'");
    target.mTextContent = finder.castView(view, R.id.service_details_text_content, "field 'mTextContent'");
    view = finder.findRequiredView(source, R.id.text_service_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_service_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_service_phone, "field 'mTextPhone'");
    target.mTextPhone = finder.castView(view, R.id.text_service_phone, "field 'mTextPhone'");
    // The description names both a field and a method because this view is stored and also given a
    // click listener. The same happens for the share image below.
    view = finder.findRequiredView(source, R.id.text_service_website, "field 'mTextWebsite' and method 'onClick'");
    target.mTextWebsite = finder.castView(view, R.id.text_service_website, "field 'mTextWebsite'");
    // The debouncing listener filters out rapid repeat taps. It passes the clicked view on
    // unchanged, so onClick can tell the sources apart by getId.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_service_email, "field 'mTextEmail'");
    target.mTextEmail = finder.castView(view, R.id.text_service_email, "field 'mTextEmail'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    // The status bar, divider and navigation bar fields are declared as plain View, so the found
    // view is stored without a cast.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.action_bar_view_divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_content, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.action_bar_image_share, "field 'mImageShare' and method 'onClick'");
    target.mImageShare = finder.castView(view, R.id.action_bar_image_share, "field 'mImageShare'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.service_details_linear_email, "field 'mLinearEmail'");
    target.mLinearEmail = finder.castView(view, R.id.service_details_linear_email, "field 'mLinearEmail'");
    view = finder.findRequiredView(source, R.id.service_details_linear_phone, "field 'mLinearPhone'");
    target.mLinearPhone = finder.castView(view, R.id.service_details_linear_phone, "field 'mLinearPhone'");
    view = finder.findRequiredView(source, R.id.service_details_linear_website, "field 'mLinearWebsite'");
    target.mLinearWebsite = finder.castView(view, R.id.service_details_linear_website, "field 'mLinearWebsite'");
    view = finder.findRequiredView(source, R.id.text_post_disable, "field 'mTextPostDisable'");
    target.mTextPostDisable = finder.castView(view, R.id.text_post_disable, "field 'mTextPostDisable'");
    // These three ids are only click sources. No field holds them; they just get a listener that
    // forwards to target.onClick.
    view = finder.findRequiredView(source, R.id.service_details_image_email, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.service_details_image_phone, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_image_left, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets all twenty view fields to null so the activity no longer holds references to its views.
   * The click listeners set in bind stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mActionBar = null;
    target.mFrameBanner = null;
    target.mBanner = null;
    target.mTextIndicator = null;
    target.mTextServiceTitle = null;
    target.mTextTime = null;
    target.mTextContent = null;
    target.mTextName = null;
    target.mTextPhone = null;
    target.mTextWebsite = null;
    target.mTextEmail = null;
    target.mStatusBar = null;
    target.mDivider = null;
    target.mNavigationBar = null;
    target.mScrollView = null;
    target.mImageShare = null;
    target.mLinearEmail = null;
    target.mLinearPhone = null;
    target.mLinearWebsite = null;
    target.mTextPostDisable = null;
  }
}
