/*
 * Wires a PurchasingGoodsAdapter.ViewHolder to its row through ButterKnife. bind looks up each
 * required view by id, casts it into a holder field and attaches debounced click listeners that
 * forward to the holder's onClick. unbind clears the seven view fields. Each description string
 * names the field or method and appears in the error raised when a required id is absent from the
 * row layout.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class PurchasingGoodsAdapter$ViewHolder$$ViewBinder<T extends PurchasingGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_cover, "field 'mImageCover'");
    target.mImageCover = finder.castView(view, R.id.image_cover, "field 'mImageCover'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.text_self_support, "field 'mTextSelfSupport'");
    target.mTextSelfSupport = finder.castView(view, R.id.text_self_support, "field 'mTextSelfSupport'");
    // image_add is both a field and a click target, so its listener is set on this looked-up view
    // before `view` is reassigned.
    view = finder.findRequiredView(source, R.id.image_add, "field 'mImageAdd' and method 'onClick'");
    target.mImageAdd = finder.castView(view, R.id.image_add, "field 'mImageAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_sold_out, "field 'mTextSoldOut'");
    target.mTextSoldOut = finder.castView(view, R.id.text_sold_out, "field 'mTextSoldOut'");
    view = finder.findRequiredView(source, R.id.text_offline, "field 'mTextOffline'");
    target.mTextOffline = finder.castView(view, R.id.text_offline, "field 'mTextOffline'");
    // item_linear_container has no field; it is looked up only to receive the click listener that
    // opens the goods details screen.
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
    target.mTextSelfSupport = null;
    target.mImageAdd = null;
    target.mTextSoldOut = null;
    target.mTextOffline = null;
  }
}
