/*
 * Connects BuyCarDialog's view fields and click handler to the views of its inflated layout. bind
 * looks up each required view by id inside source, casts it into the matching field of target, and
 * gives the submit, empty and car views a listener that forwards clicks to target.onClick. unbind
 * later sets the five view fields back to null. bind has to run before the dialog touches any of
 * these fields.
 */
package com.drareza.bdt.ui.view.takeout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class BuyCarDialog$$ViewBinder<T extends BuyCarDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.buy_car_dialog_recycler_foods, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.buy_car_dialog_recycler_foods, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.buy_car_dialog_text_number, "field 'mTextNumber'");
    target.mTextNumber = finder.castView(view, R.id.buy_car_dialog_text_number, "field 'mTextNumber'");
    view = finder.findRequiredView(source, R.id.buy_car_dialog_text_amount, "field 'mTextAmount'");
    target.mTextAmount = finder.castView(view, R.id.buy_car_dialog_text_amount, "field 'mTextAmount'");
    view = finder.findRequiredView(source, R.id.buy_car_dialog_text_discount, "field 'mTextDiscount'");
    target.mTextDiscount = finder.castView(view, R.id.buy_car_dialog_text_discount, "field 'mTextDiscount'");
    // The submit view is both a stored field and a click target, so the same looked-up view is
    // cast into the field and also given a listener.
    view = finder.findRequiredView(source, R.id.buy_car_dialog_text_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.buy_car_dialog_text_submit, "field 'mBtnSubmit'");
    // DebouncingOnClickListener lets one click through and ignores further taps until that click
    // has been posted, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The empty and car views are only click targets; no field keeps them.
    view = finder.findRequiredView(source, R.id.buy_car_dialog_linear_empty, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy_car_dialog_linear_car, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mTextNumber = null;
    target.mTextAmount = null;
    target.mTextDiscount = null;
    target.mBtnSubmit = null;
  }
}
