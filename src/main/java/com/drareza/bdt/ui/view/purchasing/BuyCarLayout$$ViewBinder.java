/*
 * Wires the views of a BuyCarLayout to its fields and clicks: bind looks up each required view by
 * id in source, casts it into the matching target field, and gives the cart image, submit text and
 * price frame a debouncing listener that forwards the click to target.onClick. unbind clears the
 * fields again.
 */
package com.drareza.bdt.ui.view.purchasing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class BuyCarLayout$$ViewBinder<T extends BuyCarLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This one variable is reused for every lookup, so each listener must be set right after its
    // own findRequiredView and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.car_frame, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.car_frame, "field 'mFrameLayout'");
    // The text passed to findRequiredView and castView only names the field and method in the
    // error thrown when the id is missing or the view has another type.
    view = finder.findRequiredView(source, R.id.car_image_buy_car, "field 'mImageCar' and method 'onClick'");
    target.mImageCar = finder.castView(view, R.id.car_image_buy_car, "field 'mImageCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_text_count, "field 'mTextCount'");
    target.mTextCount = finder.castView(view, R.id.car_text_count, "field 'mTextCount'");
    view = finder.findRequiredView(source, R.id.car_text_empty, "field 'mTextEmpty'");
    target.mTextEmpty = finder.castView(view, R.id.car_text_empty, "field 'mTextEmpty'");
    view = finder.findRequiredView(source, R.id.car_text_amount, "field 'mTextAmount'");
    target.mTextAmount = finder.castView(view, R.id.car_text_amount, "field 'mTextAmount'");
    view = finder.findRequiredView(source, R.id.car_text_submit, "field 'mTextSubmit' and method 'onClick'");
    target.mTextSubmit = finder.castView(view, R.id.car_text_submit, "field 'mTextSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.layout_linear_container, "field 'mLinearContainer'");
    view = finder.findRequiredView(source, R.id.linear_price, "field 'mLinearPrice'");
    target.mLinearPrice = finder.castView(view, R.id.linear_price, "field 'mLinearPrice'");
    // The price frame is needed only for its click, so it gets a listener but no field.
    view = finder.findRequiredView(source, R.id.frame_price, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the fields that bind filled; the listeners set in bind stay on their
    // views.
    target.mFrameLayout = null;
    target.mImageCar = null;
    target.mTextCount = null;
    target.mTextEmpty = null;
    target.mTextAmount = null;
    target.mTextSubmit = null;
    target.mLinearContainer = null;
    target.mLinearPrice = null;
  }
}
