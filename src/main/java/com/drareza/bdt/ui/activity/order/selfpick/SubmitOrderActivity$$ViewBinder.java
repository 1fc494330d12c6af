/*
 * Binds the views of the self-pick submit-order layout to the activity's fields and routes their
 * clicks to the activity. bind looks up each id through the Finder and casts the view to the
 * field's declared type. For each clickable id, bind also installs a debouncing listener that
 * forwards to target.onClick, which handles every click by switching on the view id. Every lookup
 * is required, so a layout without one of these ids fails while binding, and the quoted
 * description names the field or method in the error. unbind clears the field references set by
 * bind.
 */
package com.drareza.bdt.ui.activity.order.selfpick;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

/**
 * The type parameter lets the same binder fill the fields of SubmitOrderActivity or any subclass
 * of it.
 */
public class SubmitOrderActivity$$ViewBinder<T extends SubmitOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and the Finder decides how that search is
   * done.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string becomes part of that error.
    view = finder.findRequiredView(source, R.id.text_store_name, "field 'mTextStoreName'");
    // castView checks the view against the field's type, so a layout widget of the wrong class
    // fails here with the same description.
    target.mTextStoreName = finder.castView(view, R.id.text_store_name, "field 'mTextStoreName'");
    view = finder.findRequiredView(source, R.id.text_store_address, "field 'mTextAddress'");
    target.mTextAddress = finder.castView(view, R.id.text_store_address, "field 'mTextAddress'");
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
    // This id is both stored in a field and wired to onClick, which is why its description names
    // both.
    view = finder.findRequiredView(source, R.id.submit_order_button_submit, "field 'mSubmitOrderButtonSubmit' and method 'onClick'");
    target.mSubmitOrderButtonSubmit = finder.castView(view, R.id.submit_order_button_submit, "field 'mSubmitOrderButtonSubmit'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on submit does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Every listener in bind forwards to the same target.onClick, which tells the views apart
        // by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_food_submit_order, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler_food_submit_order, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.text_submit_selecttime, "field 'mTextSubmitSelecttime'");
    target.mTextSubmitSelecttime = finder.castView(view, R.id.text_submit_selecttime, "field 'mTextSubmitSelecttime'");
    view = finder.findRequiredView(source, R.id.linear_submit_order_dps, "field 'mLinearDPS'");
    target.mLinearDPS = finder.castView(view, R.id.linear_submit_order_dps, "field 'mLinearDPS'");
    view = finder.findRequiredView(source, R.id.check_submit_order_dps, "field 'mCheckDPS'");
    target.mCheckDPS = finder.castView(view, R.id.check_submit_order_dps, "field 'mCheckDPS'");
    // The two bar placeholders are plain View fields, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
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
    view = finder.findRequiredView(source, R.id.btn_discount_cancel, "field 'mBtnDiscountCancel' and method 'onClick'");
    target.mBtnDiscountCancel = finder.castView(view, R.id.btn_discount_cancel, "field 'mBtnDiscountCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Ids that only have a method binding are not kept in a field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.action_bar_image_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.frame_submit_selecttime, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_submit_payway, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_submit_orderComment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_submit_discount_code, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_submit_order_dps_protocol, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each field assigned in bind so the activity stops holding those views; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTextStoreName = null;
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
    target.mLinearDPS = null;
    target.mCheckDPS = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
    target.mTextDiscountCode = null;
    target.mLinearDiscount = null;
    target.mTextDiscount = null;
    target.mTextDiscountAmount = null;
    target.mLinearCodeHint = null;
    target.mBtnDiscountCancel = null;
  }
}
