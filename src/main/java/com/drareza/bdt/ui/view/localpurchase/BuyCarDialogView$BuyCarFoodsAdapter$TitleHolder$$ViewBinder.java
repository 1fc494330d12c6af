/*
 * Attaches a debounced click on the title row's linear_empty_expired area to the holder's onClick.
 * No view is kept in a field, so unbind has nothing to clear.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class BuyCarDialogView$BuyCarFoodsAdapter$TitleHolder$$ViewBinder<T extends BuyCarDialogView.BuyCarFoodsAdapter.TitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the title layout lacks this id.
    view = finder.findRequiredView(source, R.id.linear_empty_expired, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
