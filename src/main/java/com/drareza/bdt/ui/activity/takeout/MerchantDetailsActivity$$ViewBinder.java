/*
 * Wires the merchant details screen's views into a MerchantDetailsActivity. bind looks up each
 * view by resource id in the given source, casts it to the field's type and stores it on the
 * target, and unbind sets those same fields back to null. Seven of the views also get a debouncing
 * click listener that hands the tapped view to the target's single onClick, which tells them apart
 * by id. bind must run after the layout holding these ids is in place, and the fields stay valid
 * only until unbind.
 */
package com.drareza.bdt.ui.activity.takeout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

/**
 * Generic over the activity type, so it also serves subclasses of MerchantDetailsActivity. It
 * reaches the activity's package-visible fields and its onClick method, so it has to sit in the
 * activity's package.
 */
public class MerchantDetailsActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Resolves the views one after another. A single local view is reassigned before each field and
   * before each listener, so a listener always goes on the view that was just found.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception whose message includes the quoted description when the
    // id is absent from source. A layout missing any of these ids stops binding at that point
    // instead of leaving a null field, and fields bound before it stay set.
    view = finder.findRequiredView(source, R.id.action_bar_image_left1, "field 'mImageBack' and method 'onClick'");
    // castView converts the found view to the field's declared type, ImageView here. A layout that
    // puts a different widget under this id fails at this point with a similar descriptive
    // message.
    target.mImageBack = finder.castView(view, R.id.action_bar_image_left1, "field 'mImageBack'");
    // ButterKnife's debouncing listener drops a click that arrives before the main thread has run
    // the re-enable it posts after the previous click. That gate is shared by all such listeners,
    // so a quick double tap spanning back and share triggers only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here forwards to the same onClick, which switches on view.getId(). An id
        // wired here needs a matching case there, or the tap does nothing.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_details_action_bar_title, "field 'mActionTitle'");
    target.mActionTitle = finder.castView(view, R.id.merchant_details_action_bar_title, "field 'mActionTitle'");
    view = finder.findRequiredView(source, R.id.text_store_name, "field 'mTextStoreName'");
    target.mTextStoreName = finder.castView(view, R.id.text_store_name, "field 'mTextStoreName'");
    view = finder.findRequiredView(source, R.id.ratingbar_merchant_start, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.ratingbar_merchant_start, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.text_sale_count, "field 'mTextMonthSale'");
    target.mTextMonthSale = finder.castView(view, R.id.text_sale_count, "field 'mTextMonthSale'");
    view = finder.findRequiredView(source, R.id.linear_support, "field 'mLinearSupport'");
    target.mLinearSupport = finder.castView(view, R.id.linear_support, "field 'mLinearSupport'");
    view = finder.findRequiredView(source, R.id.linear_notice, "field 'mLinearNotice'");
    target.mLinearNotice = finder.castView(view, R.id.linear_notice, "field 'mLinearNotice'");
    view = finder.findRequiredView(source, R.id.text_notice, "field 'mTextNotice'");
    target.mTextNotice = finder.castView(view, R.id.text_notice, "field 'mTextNotice'");
    view = finder.findRequiredView(source, R.id.linear_discount, "field 'mLinearDiscount'");
    target.mLinearDiscount = finder.castView(view, R.id.linear_discount, "field 'mLinearDiscount'");
    view = finder.findRequiredView(source, R.id.text_type, "field 'mTextType'");
    target.mTextType = finder.castView(view, R.id.text_type, "field 'mTextType'");
    view = finder.findRequiredView(source, R.id.text_discount, "field 'mTextDiscount'");
    target.mTextDiscount = finder.castView(view, R.id.text_discount, "field 'mTextDiscount'");
    view = finder.findRequiredView(source, R.id.text_discount_count, "field 'mTextDiscountCount'");
    target.mTextDiscountCount = finder.castView(view, R.id.text_discount_count, "field 'mTextDiscountCount'");
    view = finder.findRequiredView(source, R.id.image_more_top, "field 'mImageMoreTop'");
    target.mImageMoreTop = finder.castView(view, R.id.image_more_top, "field 'mImageMoreTop'");
    view = finder.findRequiredView(source, R.id.image_more_bottom, "field 'mImageMoreBottom'");
    target.mImageMoreBottom = finder.castView(view, R.id.image_more_bottom, "field 'mImageMoreBottom'");
    view = finder.findRequiredView(source, R.id.action_bar_image_right, "field 'mActionRight' and method 'onClick'");
    target.mActionRight = finder.castView(view, R.id.action_bar_image_right, "field 'mActionRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_details_app_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.merchant_details_app_bar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.merchant_details_image_bg, "field 'mImageHeaderBg'");
    target.mImageHeaderBg = finder.castView(view, R.id.merchant_details_image_bg, "field 'mImageHeaderBg'");
    view = finder.findRequiredView(source, R.id.merchant_details_image_icon, "field 'mImageIcon'");
    target.mImageIcon = finder.castView(view, R.id.merchant_details_image_icon, "field 'mImageIcon'");
    view = finder.findRequiredView(source, R.id.merchant_details_tab_layout, "field 'mPagerStrip'");
    target.mPagerStrip = finder.castView(view, R.id.merchant_details_tab_layout, "field 'mPagerStrip'");
    view = finder.findRequiredView(source, R.id.merchant_details_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.merchant_details_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.merchant_linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.merchant_linear_container, "field 'mLinearContainer'");
    view = finder.findRequiredView(source, R.id.merchant_details_linear_buy_car, "field 'mLinearBuyCar'");
    target.mLinearBuyCar = finder.castView(view, R.id.merchant_details_linear_buy_car, "field 'mLinearBuyCar'");
    view = finder.findRequiredView(source, R.id.merchant_details_image_buy_car, "field 'mImageBuyCar'");
    target.mImageBuyCar = finder.castView(view, R.id.merchant_details_image_buy_car, "field 'mImageBuyCar'");
    // Both this frame and the amount text bound below open the cart dialog in the activity's
    // onClick, so either one works as a tap target.
    view = finder.findRequiredView(source, R.id.merchant_details_frame_buy_car, "field 'mFrameBuyCar' and method 'onClick'");
    target.mFrameBuyCar = finder.castView(view, R.id.merchant_details_frame_buy_car, "field 'mFrameBuyCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_details_text_number, "field 'mTextNumber'");
    target.mTextNumber = finder.castView(view, R.id.merchant_details_text_number, "field 'mTextNumber'");
    view = finder.findRequiredView(source, R.id.linear_price, "field 'mLinearPrice'");
    target.mLinearPrice = finder.castView(view, R.id.linear_price, "field 'mLinearPrice'");
    view = finder.findRequiredView(source, R.id.merchant_details_text_amount, "field 'mTextAmount' and method 'onClick'");
    target.mTextAmount = finder.castView(view, R.id.merchant_details_text_amount, "field 'mTextAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_start_price, "field 'mTextStartPrice'");
    target.mTextStartPrice = finder.castView(view, R.id.text_start_price, "field 'mTextStartPrice'");
    // The field name has no m prefix. It is used exactly as declared, and the description string
    // repeats it so that error messages name the real field.
    view = finder.findRequiredView(source, R.id.merchant_details_text_amount_discounted, "field 'TextAmountDiscounted'");
    target.TextAmountDiscounted = finder.castView(view, R.id.merchant_details_text_amount_discounted, "field 'TextAmountDiscounted'");
    view = finder.findRequiredView(source, R.id.merchant_details_text_empty, "field 'mTextEmpty'");
    target.mTextEmpty = finder.castView(view, R.id.merchant_details_text_empty, "field 'mTextEmpty'");
    view = finder.findRequiredView(source, R.id.merchant_details_text_order, "field 'mTextOrder' and method 'onClick'");
    target.mTextOrder = finder.castView(view, R.id.merchant_details_text_order, "field 'mTextOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit and order both start SubmitOrderActivity after a login check in onClick. Only submit
    // is enabled or disabled by the cart contents.
    view = finder.findRequiredView(source, R.id.merchant_details_text_submit, "field 'mTextSubmit' and method 'onClick'");
    target.mTextSubmit = finder.castView(view, R.id.merchant_details_text_submit, "field 'mTextSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.merchant_details_text_off, "field 'mTextOff'");
    target.mTextOff = finder.castView(view, R.id.merchant_details_text_off, "field 'mTextOff'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    target.mCollapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    view = finder.findRequiredView(source, R.id.frame_merchant_detail, "field 'mFrameMerchantDetail'");
    target.mFrameMerchantDetail = finder.castView(view, R.id.frame_merchant_detail, "field 'mFrameMerchantDetail'");
    view = finder.findRequiredView(source, R.id.discount_view, "field 'mDiscountView'");
    target.mDiscountView = finder.castView(view, R.id.discount_view, "field 'mDiscountView'");
    view = finder.findRequiredView(source, R.id.more_info, "field 'mMoreInfo'");
    target.mMoreInfo = finder.castView(view, R.id.more_info, "field 'mMoreInfo'");
    view = finder.findRequiredView(source, R.id.linear_sale_count, "field 'mLinearSaleCount'");
    target.mLinearSaleCount = finder.castView(view, R.id.linear_sale_count, "field 'mLinearSaleCount'");
    view = finder.findRequiredView(source, R.id.text_closed, "field 'mTextClosed'");
    target.mTextClosed = finder.castView(view, R.id.text_closed, "field 'mTextClosed'");
    // linear_more_info gets only a click listener and no field, which is why unbind has no line
    // for it. In onClick its tap opens the more-info layout.
    view = finder.findRequiredView(source, R.id.linear_more_info, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields in the same order bind set them, so the activity holds no view references
   * after teardown. The click listeners stay attached to the views themselves and are not removed
   * here.
   */
  @Override
  public void unbind(T target) {
    target.mImageBack = null;
    target.mActionTitle = null;
    target.mTextStoreName = null;
    target.mRatingBar = null;
    target.mTextMonthSale = null;
    target.mLinearSupport = null;
    target.mLinearNotice = null;
    target.mTextNotice = null;
    target.mLinearDiscount = null;
    target.mTextType = null;
    target.mTextDiscount = null;
    target.mTextDiscountCount = null;
    target.mImageMoreTop = null;
    target.mImageMoreBottom = null;
    target.mActionRight = null;
    target.mAppBarLayout = null;
    target.mToolBar = null;
    target.mImageHeaderBg = null;
    target.mImageIcon = null;
    target.mPagerStrip = null;
    target.mViewPager = null;
    target.mLinearContainer = null;
    target.mLinearBuyCar = null;
    target.mImageBuyCar = null;
    target.mFrameBuyCar = null;
    target.mTextNumber = null;
    target.mLinearPrice = null;
    target.mTextAmount = null;
    target.mTextStartPrice = null;
    target.TextAmountDiscounted = null;
    target.mTextEmpty = null;
    target.mTextOrder = null;
    target.mTextSubmit = null;
    target.mTextOff = null;
    target.mCollapsingToolbar = null;
    target.mFrameMerchantDetail = null;
    target.mDiscountView = null;
    target.mMoreInfo = null;
    target.mLinearSaleCount = null;
    target.mTextClosed = null;
  }
}
