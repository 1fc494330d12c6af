/*
 * Fills the six view fields of an expired-item row holder from its row layout, and clears them on
 * unbind. Each lookup uses findRequiredView, so a layout without one of these ids fails at bind
 * time, and the quoted field name appears in the error message, rather than leaving a null field
 * to fail later.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class BuyCarDialogView$BuyCarFoodsAdapter$ExpiredHolder$$ViewBinder<T extends BuyCarDialogView.BuyCarFoodsAdapter.ExpiredHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_goods_name, "field 'mTextGoodsName'");
    target.mTextGoodsName = finder.castView(view, R.id.text_goods_name, "field 'mTextGoodsName'");
    view = finder.findRequiredView(source, R.id.text_sku, "field 'mTextSKU'");
    target.mTextSKU = finder.castView(view, R.id.text_sku, "field 'mTextSKU'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    // The sold-out and out-of-stock labels are separate views because the adapter switches each
    // one's visibility on its own for every row.
    view = finder.findRequiredView(source, R.id.text_sold_out, "field 'mTextSoldOut'");
    target.mTextSoldOut = finder.castView(view, R.id.text_sold_out, "field 'mTextSoldOut'");
    view = finder.findRequiredView(source, R.id.text_outofstock, "field 'mTextOutOfStock'");
    target.mTextOutOfStock = finder.castView(view, R.id.text_outofstock, "field 'mTextOutOfStock'");
    view = finder.findRequiredView(source, R.id.image_cover, "field 'mImageCover'");
    target.mImageCover = finder.castView(view, R.id.image_cover, "field 'mImageCover'");
  }

  /**
   * Only the field references are cleared here, because this binder attaches no listeners.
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
