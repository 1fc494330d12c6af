/*
 * Connects a SKUDialogView to its inflated layout. bind looks up each required view in the source
 * by id, casts it into the matching field of the target, and attaches debounced click handlers
 * that forward to target.onClick. unbind sets those fields back to null. bind must run before the
 * target reads any of its view fields.
 */
package com.drareza.bdt.ui.view.goods;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class SKUDialogView$$ViewBinder<T extends SKUDialogView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method, so a failure to find this id reports
    // which binding was missing.
    view = finder.findRequiredView(source, R.id.layout_sku_dialog_image_sku, "field 'mImageSKU' and method 'onClick'");
    target.mImageSKU = finder.castView(view, R.id.layout_sku_dialog_image_sku, "field 'mImageSKU'");
    // DebouncingOnClickListener drops repeat clicks delivered before it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sku_dialog_text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.layout_sku_dialog_text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.layout_sku_dialog_text_stock, "field 'mTextStock'");
    target.mTextStock = finder.castView(view, R.id.layout_sku_dialog_text_stock, "field 'mTextStock'");
    view = finder.findRequiredView(source, R.id.layout_sku_dialog_text_sku, "field 'mTextSKU'");
    target.mTextSKU = finder.castView(view, R.id.layout_sku_dialog_text_sku, "field 'mTextSKU'");
    view = finder.findRequiredView(source, R.id.layout_sku_dialog_sku, "field 'mLinearSKUs'");
    target.mLinearSKUs = finder.castView(view, R.id.layout_sku_dialog_sku, "field 'mLinearSKUs'");
    view = finder.findRequiredView(source, R.id.layout_sku_dialog_button_ok, "field 'mBtnOK'");
    target.mBtnOK = finder.castView(view, R.id.layout_sku_dialog_button_ok, "field 'mBtnOK'");
    // The close image gets only a click handler and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.layout_sku_dialog_image_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mImageSKU = null;
    target.mTextPrice = null;
    target.mTextStock = null;
    target.mTextSKU = null;
    target.mLinearSKUs = null;
    target.mBtnOK = null;
  }
}
