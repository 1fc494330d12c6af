/*
 * Connects the views of one self-pick order row to the fields of SelfPickOrderAdapter.ViewHolder
 * and routes their clicks back to the holder. bind looks up each view by resource id inside the
 * row, casts it to the field's declared type and stores it on the holder. Five views (cancel,
 * evaluate, rebuy, pay and the content area) also get a click listener that calls the holder's
 * single onClick, which tells them apart by view id. unbind clears the same fields again. It is
 * called when the holder is torn down.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

/**
 * Typed on the holder class so that every field assignment and the onClick call compile against
 * the holder's package-private members.
 */
public class SelfPickOrderAdapter$ViewHolder$$ViewBinder<T extends SelfPickOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it is reassigned before each cast or listener call, so
    // each step only uses the view found just above it.
    View view;
    // findRequiredView fails with an error instead of returning null when the id is absent from
    // the row layout; the quoted text names the field in that error message.
    view = finder.findRequiredView(source, R.id.item_refresh_order_image_merchant, "field 'mImageMerchant'");
    // castView converts the found View to the field's type, here a SimpleDraweeView; a layout
    // whose view has another type fails at this point.
    target.mImageMerchant = finder.castView(view, R.id.item_refresh_order_image_merchant, "field 'mImageMerchant'");
    view = finder.findRequiredView(source, R.id.item_refresh_order_text_merchant, "field 'mTextMerchant'");
    target.mTextMerchant = finder.castView(view, R.id.item_refresh_order_text_merchant, "field 'mTextMerchant'");
    view = finder.findRequiredView(source, R.id.item_refresh_order_text_status, "field 'mTextStatus'");
    target.mTextStatus = finder.castView(view, R.id.item_refresh_order_text_status, "field 'mTextStatus'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_linear_foods_01, "field 'mLinearFoods01'");
    target.mLinearFoods01 = finder.castView(view, R.id.item_fresh_order_linear_foods_01, "field 'mLinearFoods01'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_linear_foods_02, "field 'mLinearFoods02'");
    target.mLinearFoods02 = finder.castView(view, R.id.item_fresh_order_linear_foods_02, "field 'mLinearFoods02'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_linear_foods_03, "field 'mLinearFoods03'");
    target.mLinearFoods03 = finder.castView(view, R.id.item_fresh_order_linear_foods_03, "field 'mLinearFoods03'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_foods_name_01, "field 'mTextFoodsName01'");
    target.mTextFoodsName01 = finder.castView(view, R.id.item_fresh_order_text_foods_name_01, "field 'mTextFoodsName01'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_foods_name_02, "field 'mTextFoodsName02'");
    target.mTextFoodsName02 = finder.castView(view, R.id.item_fresh_order_text_foods_name_02, "field 'mTextFoodsName02'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_foods_name_03, "field 'mTextFoodsName03'");
    target.mTextFoodsName03 = finder.castView(view, R.id.item_fresh_order_text_foods_name_03, "field 'mTextFoodsName03'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_foods_count_01, "field 'mTextCount01'");
    target.mTextCount01 = finder.castView(view, R.id.item_fresh_order_text_foods_count_01, "field 'mTextCount01'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_sku_01, "field 'mTextSKU01'");
    target.mTextSKU01 = finder.castView(view, R.id.item_fresh_order_text_sku_01, "field 'mTextSKU01'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_foods_count_02, "field 'mTextCount02'");
    target.mTextCount02 = finder.castView(view, R.id.item_fresh_order_text_foods_count_02, "field 'mTextCount02'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_sku_02, "field 'mTextSKU02'");
    target.mTextSKU02 = finder.castView(view, R.id.item_fresh_order_text_sku_02, "field 'mTextSKU02'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_foods_count_03, "field 'mTextCount03'");
    target.mTextCount03 = finder.castView(view, R.id.item_fresh_order_text_foods_count_03, "field 'mTextCount03'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_sku_03, "field 'mTextSKU03'");
    target.mTextSKU03 = finder.castView(view, R.id.item_fresh_order_text_sku_03, "field 'mTextSKU03'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_foods_more, "field 'mTextMore'");
    target.mTextMore = finder.castView(view, R.id.item_fresh_order_text_foods_more, "field 'mTextMore'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_amount, "field 'mTextAmount'");
    target.mTextAmount = finder.castView(view, R.id.item_fresh_order_text_amount, "field 'mTextAmount'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_price_nz, "field 'mTextNZPrice'");
    target.mTextNZPrice = finder.castView(view, R.id.item_fresh_order_text_price_nz, "field 'mTextNZPrice'");
    // The cancel button is both stored in a field and given a click handler, so its description
    // mentions both.
    view = finder.findRequiredView(source, R.id.text_cancel, "field 'mTextCancel' and method 'onClick'");
    target.mTextCancel = finder.castView(view, R.id.text_cancel, "field 'mTextCancel'");
    // A debouncing listener drops a second click that arrives before the main thread re-enables
    // it, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same target.onClick, so adding a new clickable id also
        // needs a matching case there.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_evaluate, "field 'mTextEvaluate' and method 'onClick'");
    target.mTextEvaluate = finder.castView(view, R.id.text_evaluate, "field 'mTextEvaluate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_rebuy, "field 'mTextRebuy' and method 'onClick'");
    target.mTextRebuy = finder.castView(view, R.id.text_rebuy, "field 'mTextRebuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_pay, "field 'mTextPay' and method 'onClick'");
    target.mTextPay = finder.castView(view, R.id.text_pay, "field 'mTextPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the row's bottom action bar. The adapter shows or hides it as a whole, depending on
    // the order status and whether the store is open.
    view = finder.findRequiredView(source, R.id.item_linear_bottom, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.item_linear_bottom, "field 'mLinearLayout'");
    // The content area has no field on the holder; it is only given a listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.order_details_linear_content, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are nulled here. The click listeners set in bind stay attached to the
    // views themselves.
    target.mImageMerchant = null;
    target.mTextMerchant = null;
    target.mTextStatus = null;
    target.mLinearFoods01 = null;
    target.mLinearFoods02 = null;
    target.mLinearFoods03 = null;
    target.mTextFoodsName01 = null;
    target.mTextFoodsName02 = null;
    target.mTextFoodsName03 = null;
    target.mTextCount01 = null;
    target.mTextSKU01 = null;
    target.mTextCount02 = null;
    target.mTextSKU02 = null;
    target.mTextCount03 = null;
    target.mTextSKU03 = null;
    target.mTextMore = null;
    target.mTextAmount = null;
    target.mTextNZPrice = null;
    target.mTextCancel = null;
    target.mTextEvaluate = null;
    target.mTextRebuy = null;
    target.mTextPay = null;
    target.mLinearLayout = null;
  }
}
