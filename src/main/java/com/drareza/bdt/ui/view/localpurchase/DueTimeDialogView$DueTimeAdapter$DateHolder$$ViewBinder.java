/*
 * Binds a date row. The radio button is stored as mTextDate and gets a debouncing listener that
 * forwards taps to the holder's onClick. The indicator is kept as a plain View with no cast.
 * unbind nulls both fields.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class DueTimeDialogView$DueTimeAdapter$DateHolder$$ViewBinder<T extends DueTimeDialogView.DueTimeAdapter.DateHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fresh_duetime_date, "field 'mTextDate' and method 'onClick'");
    target.mTextDate = (RadioButton) finder.castView(view, R.id.fresh_duetime_date, "field 'mTextDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No castView is needed because the field is declared as View, so any view type is accepted.
    view = finder.findRequiredView(source, R.id.fresh_duetime_indicator, "field 'mIndicator'");
    target.mIndicator = view;
  }

  @Override public void unbind(T target) {
    target.mTextDate = null;
    target.mIndicator = null;
  }
}
