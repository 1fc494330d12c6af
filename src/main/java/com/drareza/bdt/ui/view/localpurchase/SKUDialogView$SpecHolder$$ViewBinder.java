/*
 * Binds one spec row of the SKU dialog. bind fills the holder's spec-name text and the
 * AutoLineView that holds the value options, and unbind clears both references.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.base.library.ui.view.AutoLineView;
import com.drareza.bdt.R;

public class SKUDialogView$SpecHolder$$ViewBinder<T extends SKUDialogView.SpecHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_spec_name, "field 'mTextSpecName'");
    target.mTextSpecName = finder.castView(view, R.id.text_spec_name, "field 'mTextSpecName'");
    // findRequiredView fails when the row layout lacks this id, so the row layout and the holder's
    // fields must stay in step.
    view = finder.findRequiredView(source, R.id.auto_spec_values, "field 'mAutoLines'");
    target.mAutoLines = finder.castView(view, R.id.auto_spec_values, "field 'mAutoLines'");
  }

  @Override public void unbind(T target) {
    target.mTextSpecName = null;
    target.mAutoLines = null;
  }
}
