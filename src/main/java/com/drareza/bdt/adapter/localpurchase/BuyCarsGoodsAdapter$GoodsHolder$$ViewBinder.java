/*
 * Attaches the views of one goods cell to a BuyCarsGoodsAdapter.GoodsHolder. bind looks up each
 * required id in the source, casts the view to the holder field's type, stores it, and wires the
 * container's click to the holder's onClick. unbind clears the same eight fields, so it belongs
 * after bind, once the holder no longer uses its views.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class BuyCarsGoodsAdapter$GoodsHolder$$ViewBinder<T extends BuyCarsGoodsAdapter.GoodsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into the error raised when the id is missing from the layout or
    // the view has the wrong type. Every lookup here is required, so a layout lacking any of these
    // ids fails at bind time.
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
    target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_discount, "field 'mImageDiscount'");
    target.mImageDiscount = finder.castView(view, R.id.image_discount, "field 'mImageDiscount'");
    view = finder.findRequiredView(source, R.id.image_cover, "field 'mImageCover'");
    target.mImageCover = finder.castView(view, R.id.image_cover, "field 'mImageCover'");
    view = finder.findRequiredView(source, R.id.text_sold_out, "field 'mTextSoldOut'");
    target.mTextSoldOut = finder.castView(view, R.id.text_sold_out, "field 'mTextSoldOut'");
    view = finder.findRequiredView(source, R.id.text_outofstock, "field 'mTextOutOfStock'");
    target.mTextOutOfStock = finder.castView(view, R.id.text_outofstock, "field 'mTextOutOfStock'");
    view = finder.findRequiredView(source, R.id.text_date_invalid, "field 'mTextInvalid'");
    target.mTextInvalid = finder.castView(view, R.id.text_date_invalid, "field 'mTextInvalid'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore'");
    target.mTextMore = finder.castView(view, R.id.text_more, "field 'mTextMore'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the holder's references to the cell's views. Any read of these
    // fields after unbind and before the next bind yields null.
    target.mLinearContainer = null;
    target.mImageDiscount = null;
    target.mImageCover = null;
    target.mTextSoldOut = null;
    target.mTextOutOfStock = null;
    target.mTextInvalid = null;
    target.mTextPrice = null;
    target.mTextMore = null;
  }
}
