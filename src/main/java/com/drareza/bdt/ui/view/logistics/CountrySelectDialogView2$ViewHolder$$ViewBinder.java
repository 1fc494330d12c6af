/*
 * Binds the country row holder's radio button by ID into mRadio, failing with the quoted
 * description if the row layout lacks it. Unbind nulls the field again.
 */
package com.drareza.bdt.ui.view.logistics;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class CountrySelectDialogView2$ViewHolder$$ViewBinder<T extends CountrySelectDialogView2.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_item_content, "field 'mRadio'");
    target.mRadio = finder.castView(view, R.id.radio_item_content, "field 'mRadio'");
  }

  @Override public void unbind(T target) {
    target.mRadio = null;
  }
}
