/*
 * Binds a period row. The status and notice texts are looked up and cast to TextView, and the
 * period radio button is stored and given a debouncing listener that calls the holder's onClick.
 * Each lookup uses findRequiredView, so bind fails if the layout lacks any of the three ids.
 * unbind clears the three fields.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class DueTimeDialogView$PeriodAdapter$PeriodHolder$$ViewBinder<T extends DueTimeDialogView.PeriodAdapter.PeriodHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_status, "field 'mTextStatus'");
    target.mTextStatus = (TextView) finder.castView(view, R.id.text_status, "field 'mTextStatus'");
    view = finder.findRequiredView(source, R.id.fresh_duetime_notice, "field 'mTextNotice'");
    target.mTextNotice = (TextView) finder.castView(view, R.id.fresh_duetime_notice, "field 'mTextNotice'");
    view = finder.findRequiredView(source, R.id.fresh_duetime_period, "field 'mRadioPeriod' and method 'onClick'");
    target.mRadioPeriod = (RadioButton) finder.castView(view, R.id.fresh_duetime_period, "field 'mRadioPeriod'");
    // The debouncing listener collapses taps in quick succession into one call, so a single tap
    // commits a period once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTextStatus = null;
    target.mTextNotice = null;
    target.mRadioPeriod = null;
  }
}
