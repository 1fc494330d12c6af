/*
 * Binds the due-time dialog's widgets and click handling onto a DueTimeDialogView instance. bind
 * looks up each required view in the given source, stores the six radio buttons and the
 * after-tomorrow label in the target's package-visible fields, and sends clicks from the radios
 * and the close image to the target's single onClick method. unbind clears only those fields. The
 * target calls bind through ButterKnife.bind and calls unbind through ButterKnife.unbind.
 */
package com.drareza.bdt.ui.view.logistics;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class DueTimeDialogView$$ViewBinder<T extends DueTimeDialogView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each field assignment and listener registration
    // must come right after its own findRequiredView call.
    View view;
    // findRequiredView fails at once if the id is missing from the inflated layout; the
    // description names the field and method so the error points to the broken binding.
    view = finder.findRequiredView(source, R.id.radio_duetime_today_forenoon, "field 'mRadioDuetimeTodayForenoon' and method 'onClick'");
    target.mRadioDuetimeTodayForenoon = finder.castView(view, R.id.radio_duetime_today_forenoon, "field 'mRadioDuetimeTodayForenoon'");
    // The debouncing listener drops rapid repeat clicks, so one tap cannot select twice or dismiss
    // twice; it forwards to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_duetime_today_afternoon, "field 'mRadioDuetimeTodayAfternoon' and method 'onClick'");
    target.mRadioDuetimeTodayAfternoon = finder.castView(view, R.id.radio_duetime_today_afternoon, "field 'mRadioDuetimeTodayAfternoon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_duetime_tomorrow_forenoon, "field 'mRadioDuetimeTomorrowForenoon' and method 'onClick'");
    target.mRadioDuetimeTomorrowForenoon = finder.castView(view, R.id.radio_duetime_tomorrow_forenoon, "field 'mRadioDuetimeTomorrowForenoon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_duetime_tomorrow_afternoon, "field 'mRadioDuetimeTomorrowAfternoon' and method 'onClick'");
    target.mRadioDuetimeTomorrowAfternoon = finder.castView(view, R.id.radio_duetime_tomorrow_afternoon, "field 'mRadioDuetimeTomorrowAfternoon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The after-tomorrow label is not a click target, so it gets a field but no listener.
    view = finder.findRequiredView(source, R.id.text_duetime_after_tomorrow, "field 'mTextDuetimeAfterTomorrow'");
    target.mTextDuetimeAfterTomorrow = finder.castView(view, R.id.text_duetime_after_tomorrow, "field 'mTextDuetimeAfterTomorrow'");
    view = finder.findRequiredView(source, R.id.radio_duetime_after_tomorrow_forenoon, "field 'mRadioDuetimeAfterTomorrowForenoon' and method 'onClick'");
    target.mRadioDuetimeAfterTomorrowForenoon = finder.castView(view, R.id.radio_duetime_after_tomorrow_forenoon, "field 'mRadioDuetimeAfterTomorrowForenoon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.radio_duetime_aftertomorrow_afternoon, "field 'mRadioDuetimeAftertomorrowAfternoon' and method 'onClick'");
    target.mRadioDuetimeAftertomorrowAfternoon = finder.castView(view, R.id.radio_duetime_aftertomorrow_afternoon, "field 'mRadioDuetimeAftertomorrowAfternoon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close image has no field on the target; it gets only a listener, whose id onClick
    // handles by dismissing.
    view = finder.findRequiredView(source, R.id.image_duetime_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the seven fields are cleared; the listeners stay attached to the views and still
   * reference the target.
   */
  @Override
  public void unbind(T target) {
    target.mRadioDuetimeTodayForenoon = null;
    target.mRadioDuetimeTodayAfternoon = null;
    target.mRadioDuetimeTomorrowForenoon = null;
    target.mRadioDuetimeTomorrowAfternoon = null;
    target.mTextDuetimeAfterTomorrow = null;
    target.mRadioDuetimeAfterTomorrowForenoon = null;
    target.mRadioDuetimeAftertomorrowAfternoon = null;
  }
}
