/*
 * Wires an UpdateDialogView's three widget fields to views found in a source by id, and hooks the
 * close image so its clicks call the target's onClick. bind must run before the fields are read.
 * unbind clears the fields but leaves the click listener on the close image.
 */
package com.drareza.bdt.ui.view.common;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.mine.XRadioGroup;

public class UpdateDialogView$$ViewBinder<T extends UpdateDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.xradio_itemtype_mxain, "field 'mXRadioGroup'");
    target.mXRadioGroup = finder.castView(view, R.id.xradio_itemtype_mxain, "field 'mXRadioGroup'");
    view = finder.findRequiredView(source, R.id.edit_itemtype_other, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_itemtype_other, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.btn_confirm, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.image_itemtype_close, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap on
    // the close image calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mXRadioGroup = null;
    target.mEditText = null;
    target.mButton = null;
  }
}
