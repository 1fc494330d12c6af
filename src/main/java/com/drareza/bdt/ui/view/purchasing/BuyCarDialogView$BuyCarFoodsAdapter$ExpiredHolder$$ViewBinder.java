/*
 * Binds the six views of an expired-item row to the matching ExpiredHolder fields: name, spec
 * text, price, two status labels and cover image. unbind nulls the same six fields. Every lookup
 * is required, so the row layout must contain each id. No click handlers are set here.
 */
package com.drareza.bdt.ui.view.purchasing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class BuyCarDialogView$BuyCarFoodsAdapter$ExpiredHolder$$ViewBinder<T extends BuyCarDialogView.BuyCarFoodsAdapter.ExpiredHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_goods_name, "field 'mTextGoodsName'");
    target.mTextGoodsName = finder.castView(view, R.id.text_goods_name, "field 'mTextGoodsName'");
    view = finder.findRequiredView(source, R.id.text_sku, "field 'mTextSKU'");
    target.mTextSKU = finder.castView(view, R.id.text_sku, "field 'mTextSKU'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    // Both status labels are bound here, and the adapter decides for each row which one, if
    // either, is visible.
    view = finder.findRequiredView(source, R.id.text_sold_out, "field 'mTextSoldOut'");
    target.mTextSoldOut = finder.castView(view, R.id.text_sold_out, "field 'mTextSoldOut'");
    view = finder.findRequiredView(source, R.id.text_outofstock, "field 'mTextOutOfStock'");
    target.mTextOutOfStock = finder.castView(view, R.id.text_outofstock, "field 'mTextOutOfStock'");
    // castView casts the found view to the field's declared type, a SimpleDraweeView here, and
    // fails with the description if the layout holds another view type.
    view = finder.findRequiredView(source, R.id.image_cover, "field 'mImageCover'");
    target.mImageCover = finder.castView(view, R.id.image_cover, "field 'mImageCover'");
  }

  /**
   * After unbind the fields are null until the holder is bound again, so nothing may read them in
   * between.
   */
  @Override public void unbind(T target) {
    target.mTextGoodsName = null;
    target.mTextSKU = null;
    target.mTextPrice = null;
    target.mTextSoldOut = null;
    target.mTextOutOfStock = null;
    target.mImageCover = null;
  }
}
