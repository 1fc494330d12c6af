/*
 * Connects StoreActivity's view fields and its one click handler to the inflated layout. bind
 * looks up each view by resource id in source, casts it to the field's type and stores it on the
 * target; for seven ids it also attaches a debouncing click listener that forwards to
 * target.onViewClicked. unbind later clears the same fields. bind has to run after the layout is
 * set, because every lookup is required and a missing id fails at once.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.fragment.localpurchase.DiscountView;
import com.drareza.bdt.ui.view.localpurchase.BuyCarLayout;
import com.drareza.bdt.ui.view.localpurchase.StoreDetailsInfoLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded by StoreActivity so bind and unbind can write that activity's package-private
 * fields directly, without reflection.
 */
public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what finder searches for each id. Each lookup passes a description string that is
   * used only in the error raised when the id is missing or the view cannot be cast to the field's
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each assignment replaces the previous view before it
    // is cast or given a listener, so a listener always lands on the view just found.
    View view;
    // The description names both the field and the method because this one id feeds mImageBack and
    // the onViewClicked handler.
    view = finder.findRequiredView(source, R.id.action_bar_image_left1, "field 'mImageBack' and method 'onViewClicked'");
    target.mImageBack = finder.castView(view, R.id.action_bar_image_left1, "field 'mImageBack'");
    // The debouncing listener drops a second tap that arrives before the re-enable it posts to the
    // main thread has run. That keeps a double tap from running the handler twice, for example
    // finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same handler, which tells the views apart by getId().
        // Adding a clickable id therefore needs a matching case there as well as a listener here.
        target.onViewClicked(v);
      }
    });
    // Field only: no listener, so taps on the title do nothing.
    view = finder.findRequiredView(source, R.id.merchant_details_action_bar_title, "field 'mActionTitle'");
    target.mActionTitle = finder.castView(view, R.id.merchant_details_action_bar_title, "field 'mActionTitle'");
    view = finder.findRequiredView(source, R.id.action_bar_image_info, "field 'mImageInfo' and method 'onViewClicked'");
    target.mImageInfo = finder.castView(view, R.id.action_bar_image_info, "field 'mImageInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_image_right, "field 'mActionRight' and method 'onViewClicked'");
    target.mActionRight = finder.castView(view, R.id.action_bar_image_right, "field 'mActionRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_image_right_v2, "field 'mActionRightV2' and method 'onViewClicked'");
    target.mActionRightV2 = finder.castView(view, R.id.action_bar_image_right_v2, "field 'mActionRightV2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The app bar is stored so the activity can register its offset listener for the collapsing
    // header.
    view = finder.findRequiredView(source, R.id.merchant_details_app_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.merchant_details_app_bar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    // mStatusBar is declared as a plain View, so the found view is stored directly without a
    // castView step.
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
    view = finder.findRequiredView(source, R.id.frame_merchant_detail, "field 'mFrameMerchantDetail'");
    target.mFrameMerchantDetail = finder.castView(view, R.id.frame_merchant_detail, "field 'mFrameMerchantDetail'");
    // mBuyCarLayout is a custom layout type; castView fails with the given description if the
    // layout holds a different view class under this id.
    view = finder.findRequiredView(source, R.id.buy_car_layout, "field 'mBuyCarLayout'");
    target.mBuyCarLayout = finder.castView(view, R.id.buy_car_layout, "field 'mBuyCarLayout'");
    view = finder.findRequiredView(source, R.id.merchant_details_text_off, "field 'mTextOff'");
    target.mTextOff = finder.castView(view, R.id.merchant_details_text_off, "field 'mTextOff'");
    view = finder.findRequiredView(source, R.id.text_discount, "field 'mTextDiscountTitle'");
    target.mTextDiscountTitle = finder.castView(view, R.id.text_discount, "field 'mTextDiscountTitle'");
    view = finder.findRequiredView(source, R.id.text_type, "field 'mTextType'");
    target.mTextType = finder.castView(view, R.id.text_type, "field 'mTextType'");
    view = finder.findRequiredView(source, R.id.text_discount_count, "field 'mTextDiscountCount'");
    target.mTextDiscountCount = finder.castView(view, R.id.text_discount_count, "field 'mTextDiscountCount'");
    view = finder.findRequiredView(source, R.id.text_freight_free, "field 'mTextFreight'");
    target.mTextFreight = finder.castView(view, R.id.text_freight_free, "field 'mTextFreight'");
    view = finder.findRequiredView(source, R.id.linear_notice, "field 'mLinearNotice' and method 'onViewClicked'");
    target.mLinearNotice = finder.castView(view, R.id.linear_notice, "field 'mLinearNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_more_bottom, "field 'mImageMoreBottom'");
    target.mImageMoreBottom = finder.castView(view, R.id.image_more_bottom, "field 'mImageMoreBottom'");
    view = finder.findRequiredView(source, R.id.image_more_top, "field 'mImageMoreTop'");
    target.mImageMoreTop = finder.castView(view, R.id.image_more_top, "field 'mImageMoreTop'");
    view = finder.findRequiredView(source, R.id.text_star, "field 'mTextStar'");
    target.mTextStar = finder.castView(view, R.id.text_star, "field 'mTextStar'");
    // mPagerStrip is typed as MagicIndicator; the activity later gives it a navigator and binds it
    // to mViewPager.
    view = finder.findRequiredView(source, R.id.tab_indicator, "field 'mPagerStrip'");
    target.mPagerStrip = finder.castView(view, R.id.tab_indicator, "field 'mPagerStrip'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.linear_container, "field 'mLinearContainer'");
    view = finder.findRequiredView(source, R.id.linear_buy_car, "field 'mLinearBuyCar'");
    target.mLinearBuyCar = finder.castView(view, R.id.linear_buy_car, "field 'mLinearBuyCar'");
    view = finder.findRequiredView(source, R.id.discount_view, "field 'mDiscountView'");
    target.mDiscountView = finder.castView(view, R.id.discount_view, "field 'mDiscountView'");
    view = finder.findRequiredView(source, R.id.more_info_layout, "field 'mMoreInfoLayout'");
    target.mMoreInfoLayout = finder.castView(view, R.id.more_info_layout, "field 'mMoreInfoLayout'");
    // The discount row is both a field, for visibility switching, and a click source that opens
    // the more-info layout.
    view = finder.findRequiredView(source, R.id.linear_discount, "field 'mLinearDiscount' and method 'onViewClicked'");
    target.mLinearDiscount = finder.castView(view, R.id.linear_discount, "field 'mLinearDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // goods_search has no field, only the click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.goods_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Sets every field that bind filled back to null, so the target drops its view references.
   * Listeners already attached to the views stay in place. Any code that reads these fields after
   * unbind sees null.
   */
  @Override
  public void unbind(T target) {
    target.mImageBack = null;
    target.mActionTitle = null;
    target.mImageInfo = null;
    target.mActionRight = null;
    target.mActionRightV2 = null;
    target.mAppBarLayout = null;
    target.mToolBar = null;
    target.mStatusBar = null;
    target.mImageBg = null;
    target.mImageIcon = null;
    target.mTextSupport = null;
    target.mTextStoreName = null;
    target.mTextStoreNotice = null;
    target.mFrameMerchantDetail = null;
    target.mBuyCarLayout = null;
    target.mTextOff = null;
    target.mTextDiscountTitle = null;
    target.mTextType = null;
    target.mTextDiscountCount = null;
    target.mTextFreight = null;
    target.mLinearNotice = null;
    target.mImageMoreBottom = null;
    target.mImageMoreTop = null;
    target.mTextStar = null;
    target.mPagerStrip = null;
    target.mViewPager = null;
    target.mLinearContainer = null;
    target.mLinearBuyCar = null;
    target.mDiscountView = null;
    target.mMoreInfoLayout = null;
    target.mLinearDiscount = null;
  }
}
