/*
 * Binds a StoreGoodsAdapter.ViewHolder to its row views through ButterKnife. bind fills six holder
 * fields from required ids and attaches debounced click listeners to the add icon and the row
 * container, both forwarding to the holder's onClick. unbind nulls the six fields.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class StoreGoodsAdapter$ViewHolder$$ViewBinder<T extends StoreGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_cover, "field 'mImageCover'");
    target.mImageCover = finder.castView(view, R.id.image_cover, "field 'mImageCover'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.text_sold_out, "field 'mTextSoldOut'");
    target.mTextSoldOut = finder.castView(view, R.id.text_sold_out, "field 'mTextSoldOut'");
    // The text_discount id feeds the mTextPromoton field, which the adapter shows for discounted
    // goods.
    view = finder.findRequiredView(source, R.id.text_discount, "field 'mTextPromoton'");
    target.mTextPromoton = finder.castView(view, R.id.text_discount, "field 'mTextPromoton'");
    // The listener is set on this view before `view` is reused for the container lookup below.
    view = finder.findRequiredView(source, R.id.image_add, "field 'mImageAdd' and method 'onClick'");
    target.mImageAdd = finder.castView(view, R.id.image_add, "field 'mImageAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row container is bound only for clicks; it has no field.
    view = finder.findRequiredView(source, R.id.item_linear_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImageCover = null;
    target.mTextName = null;
    target.mTextPrice = null;
    target.mTextSoldOut = null;
    target.mTextPromoton = null;
    target.mImageAdd = null;
  }
}
