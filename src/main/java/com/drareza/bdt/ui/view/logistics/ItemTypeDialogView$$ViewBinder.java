/*
 * Binds the dialog's radio group, edit text and confirm button from the given source view by id,
 * and wires the close image to the target's onClick. unbind clears only the three fields; the
 * click listener stays on the view.
 */
package com.drareza.bdt.ui.view.logistics;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.mine.XRadioGroup;

public class ItemTypeDialogView$$ViewBinder<T extends ItemTypeDialogView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.xradio_itemtype_mxain, "field 'mXRadioGroup'");
    target.mXRadioGroup = finder.castView(view, R.id.xradio_itemtype_mxain, "field 'mXRadioGroup'");
    view = finder.findRequiredView(source, R.id.edit_itemtype_other, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit_itemtype_other, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.btn_confirm, "field 'mButton'");
    view = finder.findRequiredView(source, R.id.image_itemtype_close, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so a double tap on the close image calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mXRadioGroup = null;
    target.mEditText = null;
    target.mButton = null;
  }
}
