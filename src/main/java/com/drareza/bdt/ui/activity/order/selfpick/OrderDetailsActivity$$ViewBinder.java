/*
 * Binds an order-details activity to its layout. bind finds each required view by resource id in
 * the source, casts it to the type of the target field and stores it there. It also gives some
 * views debounced click listeners, and every one of them forwards to the target's single onClick,
 * which tells the views apart by id. bind must run after the layout is inflated, because every
 * lookup is required. unbind only clears the fields again.
 */
package com.drareza.bdt.ui.activity.order.selfpick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

/**
 * The type parameter accepts the activity or any subclass, so the assignments reach the activity's
 * package-visible fields through T.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each entry is independent, so the order of lookups does not change the result.
   * findRequiredView throws with a message naming the quoted field or method when the id is
   * missing from source, and castView throws the same way when the view is not of the field's
   * type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the error text, so it should name the field this
    // lookup fills.
    view = finder.findRequiredView(source, R.id.text_order_status, "field 'mTextStatusDesc'");
    target.mTextStatusDesc = finder.castView(view, R.id.text_order_status, "field 'mTextStatusDesc'");
    view = finder.findRequiredView(source, R.id.order_details_text_id, "field 'mTextId'");
    target.mTextId = finder.castView(view, R.id.order_details_text_id, "field 'mTextId'");
    view = finder.findRequiredView(source, R.id.item_refresh_order_image_merchant, "field 'mImageMerchant'");
    target.mImageMerchant = finder.castView(view, R.id.item_refresh_order_image_merchant, "field 'mImageMerchant'");
    view = finder.findRequiredView(source, R.id.text_store_name, "field 'mTextStoreName'");
    target.mTextStoreName = finder.castView(view, R.id.text_store_name, "field 'mTextStoreName'");
    view = finder.findRequiredView(source, R.id.text_store_address, "field 'mTextAddress'");
    target.mTextAddress = finder.castView(view, R.id.text_store_address, "field 'mTextAddress'");
    view = finder.findRequiredView(source, R.id.order_details_text_pay_way, "field 'mTextPayWay'");
    target.mTextPayWay = finder.castView(view, R.id.order_details_text_pay_way, "field 'mTextPayWay'");
    view = finder.findRequiredView(source, R.id.order_details_text_goods_amount, "field 'mTextGoodsAmount'");
    target.mTextGoodsAmount = finder.castView(view, R.id.order_details_text_goods_amount, "field 'mTextGoodsAmount'");
    view = finder.findRequiredView(source, R.id.order_details_text_remark, "field 'mTextRemark'");
    target.mTextRemark = finder.castView(view, R.id.order_details_text_remark, "field 'mTextRemark'");
    view = finder.findRequiredView(source, R.id.order_details_text_pay_amount, "field 'mTextPayAmount'");
    target.mTextPayAmount = finder.castView(view, R.id.order_details_text_pay_amount, "field 'mTextPayAmount'");
    // The description names both the field and onClick because this one view fills mButtonCancel
    // and also gets a click listener.
    view = finder.findRequiredView(source, R.id.order_details_button_cancel, "field 'mButtonCancel' and method 'onClick'");
    target.mButtonCancel = finder.castView(view, R.id.order_details_button_cancel, "field 'mButtonCancel'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap cannot show the cancel dialog twice. doClick passes the clicked view
    // on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_details_button_evaluation, "field 'mButtonEvaluation' and method 'onClick'");
    target.mButtonEvaluation = finder.castView(view, R.id.order_details_button_evaluation, "field 'mButtonEvaluation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_details_button_rebuy, "field 'mButtonRebuy' and method 'onClick'");
    target.mButtonRebuy = finder.castView(view, R.id.order_details_button_rebuy, "field 'mButtonRebuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // text_pay is found as a view and stored in a field named as a button; it acts as the pay
    // button only through this click listener.
    view = finder.findRequiredView(source, R.id.text_pay, "field 'mButtonPay' and method 'onClick'");
    target.mButtonPay = finder.castView(view, R.id.text_pay, "field 'mButtonPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_food_order_detail, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler_food_order_detail, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.text_merchant_name, "field 'mTextMerchantName'");
    target.mTextMerchantName = finder.castView(view, R.id.text_merchant_name, "field 'mTextMerchantName'");
    view = finder.findRequiredView(source, R.id.order_details_linear, "field 'mOrderDetailsLinear'");
    target.mOrderDetailsLinear = finder.castView(view, R.id.order_details_linear, "field 'mOrderDetailsLinear'");
    view = finder.findRequiredView(source, R.id.order_details_text_appointTime, "field 'mTextAppointTime'");
    target.mTextAppointTime = finder.castView(view, R.id.order_details_text_appointTime, "field 'mTextAppointTime'");
    view = finder.findRequiredView(source, R.id.activity_order_details, "field 'mActivityOrderDetails'");
    target.mActivityOrderDetails = finder.castView(view, R.id.activity_order_details, "field 'mActivityOrderDetails'");
    // The fake bars are used as plain views, so the found view is stored directly without a cast.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.text_pay_amount, "field 'mPayAmount'");
    target.mPayAmount = finder.castView(view, R.id.text_pay_amount, "field 'mPayAmount'");
    view = finder.findRequiredView(source, R.id.linear_discount, "field 'mLinearDiscount'");
    target.mLinearDiscount = finder.castView(view, R.id.linear_discount, "field 'mLinearDiscount'");
    view = finder.findRequiredView(source, R.id.text_discount, "field 'mTextDiscount'");
    target.mTextDiscount = finder.castView(view, R.id.text_discount, "field 'mTextDiscount'");
    view = finder.findRequiredView(source, R.id.text_discount_amount, "field 'mTextDiscountAmount'");
    target.mTextDiscountAmount = finder.castView(view, R.id.text_discount_amount, "field 'mTextDiscountAmount'");
    // These three ids get click handling only; no field keeps a reference to them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.linear_order_status, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind filled, so the activity no longer references its views. The click
   * listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTextStatusDesc = null;
    target.mTextId = null;
    target.mImageMerchant = null;
    target.mTextStoreName = null;
    target.mTextAddress = null;
    target.mTextPayWay = null;
    target.mTextGoodsAmount = null;
    target.mTextRemark = null;
    target.mTextPayAmount = null;
    target.mButtonCancel = null;
    target.mButtonEvaluation = null;
    target.mButtonRebuy = null;
    target.mButtonPay = null;
    target.mRecycler = null;
    target.mTextMerchantName = null;
    target.mOrderDetailsLinear = null;
    target.mTextAppointTime = null;
    target.mActivityOrderDetails = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
    target.mPayAmount = null;
    target.mLinearDiscount = null;
    target.mTextDiscount = null;
    target.mTextDiscountAmount = null;
  }
}
