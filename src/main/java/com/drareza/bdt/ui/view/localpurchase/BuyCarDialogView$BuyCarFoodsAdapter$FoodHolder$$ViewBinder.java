/*
 * Binds a food row holder to its views by resource id. bind looks up each view in the source,
 * casts it into the matching holder field, and routes taps on the minus and add images to the
 * holder's single onClick through debouncing listeners. unbind clears every field so the holder
 * stops referencing the row's views. bind has to run before the holder reads any of these fields.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class BuyCarDialogView$BuyCarFoodsAdapter$FoodHolder$$ViewBinder<T extends BuyCarDialogView.BuyCarFoodsAdapter.FoodHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is missing, so every id listed
    // here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.text_goods_name, "field 'mTextName'");
    // castView casts to the field's declared type and reports the same description if the view has
    // another type.
    target.mTextName = finder.castView(view, R.id.text_goods_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_sku, "field 'mTextSKU'");
    target.mTextSKU = finder.castView(view, R.id.text_sku, "field 'mTextSKU'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.text_is_promotion, "field 'mTextPromotion'");
    target.mTextPromotion = finder.castView(view, R.id.text_is_promotion, "field 'mTextPromotion'");
    view = finder.findRequiredView(source, R.id.image_cover, "field 'mImageCover'");
    target.mImageCover = finder.castView(view, R.id.image_cover, "field 'mImageCover'");
    view = finder.findRequiredView(source, R.id.linear_option, "field 'mLinearOption'");
    target.mLinearOption = finder.castView(view, R.id.linear_option, "field 'mLinearOption'");
    view = finder.findRequiredView(source, R.id.image_minus, "field 'mImageMinues' and method 'onClick'");
    target.mImageMinues = finder.castView(view, R.id.image_minus, "field 'mImageMinues'");
    // A debouncing listener drops further clicks until it re-enables itself on the main thread, so
    // a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Minus and add share this handler; the tapped view is passed in, which is how the holder
        // can tell the two apart.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_number, "field 'mTextNumber'");
    target.mTextNumber = finder.castView(view, R.id.text_number, "field 'mTextNumber'");
    view = finder.findRequiredView(source, R.id.image_add, "field 'mImageAdd' and method 'onClick'");
    target.mImageAdd = finder.castView(view, R.id.image_add, "field 'mImageAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_check, "field 'mImageCheck'");
    target.mImageCheck = finder.castView(view, R.id.image_check, "field 'mImageCheck'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTextName = null;
    target.mTextSKU = null;
    target.mTextPrice = null;
    target.mTextPromotion = null;
    target.mImageCover = null;
    target.mLinearOption = null;
    target.mImageMinues = null;
    target.mTextNumber = null;
    target.mImageAdd = null;
    target.mImageCheck = null;
  }
}
