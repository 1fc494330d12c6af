/*
 * Binds six views of the code-entry layout into CodeActivity's fields through ButterKnife's
 * Finder, casting the typed ones. It also routes clicks on the timer text to the activity's
 * onClick. unbind clears the same six fields. The click listener stays attached to the timer view
 * itself.
 */
package com.drareza.bdt.ui.activity.auth;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.base.library.ui.view.checkcode.CheckCodeEditText;
import com.drareza.bdt.R;

public class CodeActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.auth.CodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so a
    // layout change must keep every id used here.
    view = finder.findRequiredView(source, R.id.code_text_code_error, "field 'mTextErrorCode'");
    target.mTextErrorCode = (TextView) finder.castView(view, R.id.code_text_code_error, "field 'mTextErrorCode'");
    view = finder.findRequiredView(source, R.id.code_check_edit, "field 'mCheckEdit'");
    target.mCheckEdit = (CheckCodeEditText) finder.castView(view, R.id.code_check_edit, "field 'mCheckEdit'");
    view = finder.findRequiredView(source, R.id.code_text_phone, "field 'mTextPhone'");
    target.mTextPhone = (TextView) finder.castView(view, R.id.code_text_phone, "field 'mTextPhone'");
    // One view serves both a field and a click handler, so its description names both of them.
    view = finder.findRequiredView(source, R.id.code_text_timer, "field 'mTextTimer' and method 'onClick'");
    target.mTextTimer = (TextView) finder.castView(view, R.id.code_text_timer, "field 'mTextTimer'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
  }

  /**
   * Only the fields are cleared here. The timer's click listener set in bind is left on the view.
   */
  @Override public void unbind(T target) {
    target.mTextErrorCode = null;
    target.mCheckEdit = null;
    target.mTextPhone = null;
    target.mTextTimer = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
