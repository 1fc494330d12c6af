/*
 * Wires a BuyCarLayout's widget fields to the views with matching IDs under a source view, and
 * sends clicks on three of those views to the target's onClick. For each ID, bind looks the view
 * up with findRequiredView, then casts it into the field with castView; the quoted description
 * names the field or method involved if the lookup or cast fails. unbind clears the same nine
 * fields, so bind must run before the target touches them.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class BuyCarLayout$$ViewBinder<T extends BuyCarLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view variable is reused for each lookup, so each listener is attached to the view
   * found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_frame, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.car_frame, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.car_image_buy_car, "field 'mImageCar' and method 'onClick'");
    target.mImageCar = finder.castView(view, R.id.car_image_buy_car, "field 'mImageCar'");
    // DebouncingOnClickListener filters rapid repeat taps before they reach doClick, so one burst
    // of taps causes one onClick on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_text_count, "field 'mTextCount'");
    target.mTextCount = finder.castView(view, R.id.car_text_count, "field 'mTextCount'");
    view = finder.findRequiredView(source, R.id.car_text_empty, "field 'mTextEmpty'");
    target.mTextEmpty = finder.castView(view, R.id.car_text_empty, "field 'mTextEmpty'");
    view = finder.findRequiredView(source, R.id.linear_price, "field 'mLinearPrice'");
    target.mLinearPrice = finder.castView(view, R.id.linear_price, "field 'mLinearPrice'");
    view = finder.findRequiredView(source, R.id.car_text_amount, "field 'mTextAmount'");
    target.mTextAmount = finder.castView(view, R.id.car_text_amount, "field 'mTextAmount'");
    view = finder.findRequiredView(source, R.id.car_text_amount_discount, "field 'mTextDiscount'");
    target.mTextDiscount = finder.castView(view, R.id.car_text_amount_discount, "field 'mTextDiscount'");
    // The submit text is both stored in a field and given a click listener, as the description
    // string states.
    view = finder.findRequiredView(source, R.id.car_text_submit, "field 'mTextSubmit' and method 'onClick'");
    target.mTextSubmit = finder.castView(view, R.id.car_text_submit, "field 'mTextSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.layout_linear_container, "field 'mLinearContainer'");
    // The price frame gets only a click listener and no field, so it does not appear in unbind.
    view = finder.findRequiredView(source, R.id.frame_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are set to null here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mFrameLayout = null;
    target.mImageCar = null;
    target.mTextCount = null;
    target.mTextEmpty = null;
    target.mLinearPrice = null;
    target.mTextAmount = null;
    target.mTextDiscount = null;
    target.mTextSubmit = null;
    target.mLinearContainer = null;
  }
}
