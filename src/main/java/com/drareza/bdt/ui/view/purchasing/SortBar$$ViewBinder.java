/*
 * Connects a SortBar to views in its inflated layout. The three sort labels are looked up by id
 * and stored in the bar's fields. The three row containers get click listeners that all forward to
 * the bar's one onClick, which tells the rows apart by view id. bind must run before the bar reads
 * those fields; unbind clears only the fields and leaves the listeners on the views.
 */
package com.drareza.bdt.ui.view.purchasing;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class SortBar$$ViewBinder<T extends SortBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that names the field when the id is absent, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.radio_time, "field 'mButtonTime'");
    target.mButtonTime = finder.castView(view, R.id.radio_time, "field 'mButtonTime'");
    view = finder.findRequiredView(source, R.id.radio_sale, "field 'mRadioSale'");
    target.mRadioSale = finder.castView(view, R.id.radio_sale, "field 'mRadioSale'");
    view = finder.findRequiredView(source, R.id.radio_price, "field 'mRadioPrice'");
    target.mRadioPrice = finder.castView(view, R.id.radio_price, "field 'mRadioPrice'");
    view = finder.findRequiredView(source, R.id.linear_price, "method 'onClick'");
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // on a row is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_sale, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the label references are cleared here; the row listeners still point at the bar.
   */
  @Override public void unbind(T target) {
    target.mButtonTime = null;
    target.mRadioSale = null;
    target.mRadioPrice = null;
  }
}
