/*
 * Binds the payment-type dialog. The online and cash radio buttons are stored and each forwards
 * taps to target.onClick. The two image views are stored so icons can be loaded into them, and the
 * close icon is only given a listener. All three clickable views share one onClick, which tells
 * them apart by view id. unbind nulls the four stored fields but leaves the listeners attached.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class PayTypeDialog$$ViewBinder<T extends PayTypeDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the method, so a failure message shows that
    // both depend on this id.
    view = finder.findRequiredView(source, R.id.item_pay_type_online, "field 'mRadioOnline' and method 'onClick'");
    target.mRadioOnline = (AppCompatRadioButton) finder.castView(view, R.id.item_pay_type_online, "field 'mRadioOnline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_pay_type_cash, "field 'mRadioCash' and method 'onClick'");
    target.mRadioCash = (AppCompatRadioButton) finder.castView(view, R.id.item_pay_type_cash, "field 'mRadioCash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_pay_online, "field 'mSimpleOnline'");
    target.mSimpleOnline = (SimpleDraweeView) finder.castView(view, R.id.image_pay_online, "field 'mSimpleOnline'");
    view = finder.findRequiredView(source, R.id.image_pay_cash, "field 'mSimpleCash'");
    target.mSimpleCash = (SimpleDraweeView) finder.castView(view, R.id.image_pay_cash, "field 'mSimpleCash'");
    // image_close is handled in onClick but has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.image_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRadioOnline = null;
    target.mRadioCash = null;
    target.mSimpleOnline = null;
    target.mSimpleCash = null;
  }
}
