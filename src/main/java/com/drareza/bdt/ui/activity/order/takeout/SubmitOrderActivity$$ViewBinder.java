/*
 * Connects the takeout submit-order layout to SubmitOrderActivity's fields and sends taps on nine
 * views to its one onClick handler. bind finds each view by resource id in source, casts it to the
 * field's type and stores it in the target. unbind sets the same fields back to null. bind must
 * run before any bound field is used; the activity calls ButterKnife.bind right after
 * setContentView.
 */
package com.drareza.bdt.ui.activity.order.takeout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

/**
 * T is bounded by SubmitOrderActivity, so the binder only writes to fields and calls onClick as
 * they are declared on that class.
 */
public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an exception if the id is not in the layout. The quoted
   * description names the field or method for that error message. Each castView call fails if the
   * found view is not of the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.submit_order_text_user, "field 'mTextUser'");
    target.mTextUser = finder.castView(view, R.id.submit_order_text_user, "field 'mTextUser'");
    view = finder.findRequiredView(source, R.id.submit_order_text_address, "field 'mTextAddress'");
    target.mTextAddress = finder.castView(view, R.id.submit_order_text_address, "field 'mTextAddress'");
    view = finder.findRequiredView(source, R.id.text_submit_payway, "field 'mTextSubmitPayway'");
    target.mTextSubmitPayway = finder.castView(view, R.id.text_submit_payway, "field 'mTextSubmitPayway'");
    view = finder.findRequiredView(source, R.id.text_merchant_name, "field 'mTextMerchantName'");
    target.mTextMerchantName = finder.castView(view, R.id.text_merchant_name, "field 'mTextMerchantName'");
    view = finder.findRequiredView(source, R.id.text_submit_orderComment, "field 'mTextSubmitOrderComment'");
    target.mTextSubmitOrderComment = finder.castView(view, R.id.text_submit_orderComment, "field 'mTextSubmitOrderComment'");
    view = finder.findRequiredView(source, R.id.linear_self_pick, "field 'mLinearSelfPick'");
    target.mLinearSelfPick = finder.castView(view, R.id.linear_self_pick, "field 'mLinearSelfPick'");
    view = finder.findRequiredView(source, R.id.switch_pick_up, "field 'mSwitchPick'");
    target.mSwitchPick = finder.castView(view, R.id.switch_pick_up, "field 'mSwitchPick'");
    view = finder.findRequiredView(source, R.id.activity_submit_order, "field 'mActivitySubmitOrder'");
    target.mActivitySubmitOrder = finder.castView(view, R.id.activity_submit_order, "field 'mActivitySubmitOrder'");
    view = finder.findRequiredView(source, R.id.submit_order_text_order_amount, "field 'mTextOrderAmount'");
    target.mTextOrderAmount = finder.castView(view, R.id.submit_order_text_order_amount, "field 'mTextOrderAmount'");
    // The description names both a field and the onClick method because this view is stored and
    // also gets a click listener below.
    view = finder.findRequiredView(source, R.id.submit_order_button_submit, "field 'mSubmitOrderButtonSubmit' and method 'onClick'");
    target.mSubmitOrderButtonSubmit = finder.castView(view, R.id.submit_order_button_submit, "field 'mSubmitOrderButtonSubmit'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled on the main thread, so a fast double tap on submit calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_food_submit_order, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler_food_submit_order, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.text_submit_selecttime, "field 'mTextSubmitSelecttime'");
    target.mTextSubmitSelecttime = finder.castView(view, R.id.text_submit_selecttime, "field 'mTextSubmitSelecttime'");
    view = finder.findRequiredView(source, R.id.text_submit_shipping_rates, "field 'mTextSubmitShippingRates'");
    target.mTextSubmitShippingRates = finder.castView(view, R.id.text_submit_shipping_rates, "field 'mTextSubmitShippingRates'");
    view = finder.findRequiredView(source, R.id.text_submit_shipping_rates_should, "field 'mTextShippingShould'");
    target.mTextShippingShould = finder.castView(view, R.id.text_submit_shipping_rates_should, "field 'mTextShippingShould'");
    view = finder.findRequiredView(source, R.id.submit_order_linear_freight, "field 'mLinearFreight'");
    target.mLinearFreight = finder.castView(view, R.id.submit_order_linear_freight, "field 'mLinearFreight'");
    view = finder.findRequiredView(source, R.id.submit_order_linear_freight_should, "field 'mLinearShouldFreight'");
    target.mLinearShouldFreight = finder.castView(view, R.id.submit_order_linear_freight_should, "field 'mLinearShouldFreight'");
    view = finder.findRequiredView(source, R.id.text_submit_shipping_discount, "field 'mTextFreightDiscount'");
    target.mTextFreightDiscount = finder.castView(view, R.id.text_submit_shipping_discount, "field 'mTextFreightDiscount'");
    view = finder.findRequiredView(source, R.id.linear_shipping_rate_discount, "field 'mLinearRateDiscount'");
    target.mLinearRateDiscount = finder.castView(view, R.id.linear_shipping_rate_discount, "field 'mLinearRateDiscount'");
    view = finder.findRequiredView(source, R.id.linear_submit_order_dps, "field 'mLinearDPS'");
    target.mLinearDPS = finder.castView(view, R.id.linear_submit_order_dps, "field 'mLinearDPS'");
    view = finder.findRequiredView(source, R.id.check_submit_order_dps, "field 'mCheckDPS'");
    target.mCheckDPS = finder.castView(view, R.id.check_submit_order_dps, "field 'mCheckDPS'");
    // The two placeholder bars are declared as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.submit_order_linear_notice, "field 'mLinearNotice'");
    target.mLinearNotice = finder.castView(view, R.id.submit_order_linear_notice, "field 'mLinearNotice'");
    view = finder.findRequiredView(source, R.id.submit_order_linear_calculating, "field 'mLinearCaluating'");
    target.mLinearCaluating = finder.castView(view, R.id.submit_order_linear_calculating, "field 'mLinearCaluating'");
    view = finder.findRequiredView(source, R.id.submit_order_image_calculating, "field 'mImageCalculating'");
    target.mImageCalculating = finder.castView(view, R.id.submit_order_image_calculating, "field 'mImageCalculating'");
    view = finder.findRequiredView(source, R.id.text_discount_code, "field 'mTextDiscountCode'");
    target.mTextDiscountCode = finder.castView(view, R.id.text_discount_code, "field 'mTextDiscountCode'");
    view = finder.findRequiredView(source, R.id.linear_discount, "field 'mLinearDiscount'");
    target.mLinearDiscount = finder.castView(view, R.id.linear_discount, "field 'mLinearDiscount'");
    view = finder.findRequiredView(source, R.id.text_discount, "field 'mTextDiscount'");
    target.mTextDiscount = finder.castView(view, R.id.text_discount, "field 'mTextDiscount'");
    view = finder.findRequiredView(source, R.id.text_discount_amount, "field 'mTextDiscountAmount'");
    target.mTextDiscountAmount = finder.castView(view, R.id.text_discount_amount, "field 'mTextDiscountAmount'");
    view = finder.findRequiredView(source, R.id.linear_code_hint, "field 'mLinearCodeHint'");
    target.mLinearCodeHint = finder.castView(view, R.id.linear_code_hint, "field 'mLinearCodeHint'");
    // The discount cancel button is stored as a field and also routed to onClick. The activity
    // hides and shows it as a discount code is applied or removed.
    view = finder.findRequiredView(source, R.id.btn_discount_cancel, "field 'mBtnDiscountCancel' and method 'onClick'");
    target.mBtnDiscountCancel = finder.castView(view, R.id.btn_discount_cancel, "field 'mBtnDiscountCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, the views are only wired for clicks and are not stored. unbind therefore has
    // nothing to clear for them, and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.action_bar_image_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frame_submit_selecttime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit_order_linear_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_submit_payway, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_submit_discount_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_submit_orderComment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_submit_order_dps_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all 31 fields that bind assigned and leaves click listeners in place. Any activity code
   * that reads these fields after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.mTextUser = null;
    target.mTextAddress = null;
    target.mTextSubmitPayway = null;
    target.mTextMerchantName = null;
    target.mTextSubmitOrderComment = null;
    target.mLinearSelfPick = null;
    target.mSwitchPick = null;
    target.mActivitySubmitOrder = null;
    target.mTextOrderAmount = null;
    target.mSubmitOrderButtonSubmit = null;
    target.mRecycler = null;
    target.mTextSubmitSelecttime = null;
    target.mTextSubmitShippingRates = null;
    target.mTextShippingShould = null;
    target.mLinearFreight = null;
    target.mLinearShouldFreight = null;
    target.mTextFreightDiscount = null;
    target.mLinearRateDiscount = null;
    target.mLinearDPS = null;
    target.mCheckDPS = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
    target.mLinearNotice = null;
    target.mLinearCaluating = null;
    target.mImageCalculating = null;
    target.mTextDiscountCode = null;
    target.mLinearDiscount = null;
    target.mTextDiscount = null;
    target.mTextDiscountAmount = null;
    target.mLinearCodeHint = null;
    target.mBtnDiscountCancel = null;
  }
}
