/*
 * Looks up each header, list and cart view of the store screen by id in the source, casts it to
 * the type of the activity field it fills, and hooks click listeners that call the activity's
 * onViewClicked. bind has to run after the store layout is in place and before the activity
 * touches any of these fields. unbind later clears the same fields, so the activity no longer
 * holds the views. A lookup whose id is absent fails through findRequiredView, and the quoted
 * field or method name in the message points to the binding that broke.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through finder, so the same code binds from an activity or a view, whichever
   * the source is.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener reads target rather than view, so
    // reusing it is harmless.
    View view;
    // The description string only feeds the failure message, naming both the field and the click
    // method tied to this id.
    view = finder.findRequiredView(source, R.id.action_bar_image_left1, "field 'mImageBack' and method 'onViewClicked'");
    target.mImageBack = finder.castView(view, R.id.action_bar_image_left1, "field 'mImageBack'");
    // The debouncing listener drops a tap that arrives before the previous tap has been handled,
    // so a quick double tap on back or share runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views send their clicks to the one onViewClicked, which tells them
        // apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_details_action_bar_title, "field 'mActionTitle'");
    target.mActionTitle = finder.castView(view, R.id.merchant_details_action_bar_title, "field 'mActionTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_image_right, "field 'mActionRight' and method 'onViewClicked'");
    target.mActionRight = finder.castView(view, R.id.action_bar_image_right, "field 'mActionRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_details_app_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.merchant_details_app_bar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    // The fake status bar is kept as a plain View, so it is assigned without the castView step.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.image_background, "field 'mImageBg'");
    target.mImageBg = finder.castView(view, R.id.image_background, "field 'mImageBg'");
    view = finder.findRequiredView(source, R.id.image_icon, "field 'mImageIcon'");
    target.mImageIcon = finder.castView(view, R.id.image_icon, "field 'mImageIcon'");
    view = finder.findRequiredView(source, R.id.text_self_support, "field 'mTextSupport'");
    target.mTextSupport = finder.castView(view, R.id.text_self_support, "field 'mTextSupport'");
    view = finder.findRequiredView(source, R.id.text_store_name, "field 'mTextStoreName'");
    target.mTextStoreName = finder.castView(view, R.id.text_store_name, "field 'mTextStoreName'");
    view = finder.findRequiredView(source, R.id.text_store_notice, "field 'mTextStoreNotice'");
    target.mTextStoreNotice = finder.castView(view, R.id.text_store_notice, "field 'mTextStoreNotice'");
    view = finder.findRequiredView(source, R.id.expand_category, "field 'mExpandCategory'");
    target.mExpandCategory = finder.castView(view, R.id.expand_category, "field 'mExpandCategory'");
    view = finder.findRequiredView(source, R.id.recycler_goods, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_goods, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.frame_merchant_detail, "field 'mFrameMerchantDetail'");
    target.mFrameMerchantDetail = finder.castView(view, R.id.frame_merchant_detail, "field 'mFrameMerchantDetail'");
    view = finder.findRequiredView(source, R.id.buy_car_layout, "field 'mBuyCarLayout'");
    target.mBuyCarLayout = finder.castView(view, R.id.buy_car_layout, "field 'mBuyCarLayout'");
    view = finder.findRequiredView(source, R.id.merchant_details_text_off, "field 'mTextOff'");
    target.mTextOff = finder.castView(view, R.id.merchant_details_text_off, "field 'mTextOff'");
    view = finder.findRequiredView(source, R.id.action_bar_image_right_v2, "field 'mActionRightV2' and method 'onViewClicked'");
    target.mActionRightV2 = finder.castView(view, R.id.action_bar_image_right_v2, "field 'mActionRightV2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The store-info row and the search entry are bound for clicks only and have no field in the
    // activity.
    view = finder.findRequiredView(source, R.id.linear_store_info, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.goods_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the 17 fields that bind set, one for one; a field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mImageBack = null;
    target.mActionTitle = null;
    target.mActionRight = null;
    target.mAppBarLayout = null;
    target.mToolBar = null;
    target.mStatusBar = null;
    target.mImageBg = null;
    target.mImageIcon = null;
    target.mTextSupport = null;
    target.mTextStoreName = null;
    target.mTextStoreNotice = null;
    target.mExpandCategory = null;
    target.mRecyclerView = null;
    target.mFrameMerchantDetail = null;
    target.mBuyCarLayout = null;
    target.mTextOff = null;
    target.mActionRightV2 = null;
  }
}
