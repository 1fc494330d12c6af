/*
 * Wires the SKU selection dialog's layout to its fields and click handling. bind looks up each
 * required view by id in the source and casts it into the matching field of the target. It also
 * attaches click listeners to the confirm button and the close image, and both listeners route to
 * the target's onClick. unbind clears the view fields so the target stops holding those views.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class SKUDialogView$$ViewBinder<T extends SKUDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_discount, "field 'mTextDiscount'");
    target.mTextDiscount = finder.castView(view, R.id.text_discount, "field 'mTextDiscount'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.text_o_price, "field 'mTextOPrice'");
    target.mTextOPrice = finder.castView(view, R.id.text_o_price, "field 'mTextOPrice'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.linear_container, "field 'mLinearContainer'");
    // One lookup serves both the mBtnOK field and the click listener, and the description names
    // both uses so an error for a missing view reports each of them.
    view = finder.findRequiredView(source, R.id.layout_sku_dialog_button_ok, "field 'mBtnOK' and method 'onClick'");
    target.mBtnOK = finder.castView(view, R.id.layout_sku_dialog_button_ok, "field 'mBtnOK'");
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close image is looked up only for its listener, and no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_sku_dialog_image_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextDiscount = null;
    target.mTextPrice = null;
    target.mTextOPrice = null;
    target.mTextName = null;
    target.mLinearContainer = null;
    target.mBtnOK = null;
  }
}
