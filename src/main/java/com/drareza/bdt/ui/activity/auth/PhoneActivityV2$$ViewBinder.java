/*
 * Wires the views of PhoneActivityV2's layout into the activity's fields, and sends clicks on the
 * get-code text and the OK button to its onClick. bind looks up each view by id through the
 * finder, fails when a view is missing, casts the view to the field's type and assigns it. unbind
 * clears the same fields so the activity no longer holds the views. bind must run after the layout
 * is in place and before any bound field is read.
 */
package com.drareza.bdt.ui.activity.auth;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class PhoneActivityV2$$ViewBinder<T extends PhoneActivityV2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description of the field, and of the method for clickable views, so a
   * missing id raises an error that names what needed it. Views are resolved against source in the
   * same order as the activity's fields.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = (View) finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = (View) finder.findRequiredView(source, R.id.phone_radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.phone_radio_group, "field 'mRadioGroup'");
    view = (View) finder.findRequiredView(source, R.id.phone_radio_nz, "field 'mRadioNZ'");
    target.mRadioNZ = finder.castView(view, R.id.phone_radio_nz, "field 'mRadioNZ'");
    view = (View) finder.findRequiredView(source, R.id.phone_radio_china, "field 'mRadioChina'");
    target.mRadioChina = finder.castView(view, R.id.phone_radio_china, "field 'mRadioChina'");
    view = (View) finder.findRequiredView(source, R.id.edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.edit_phone, "field 'mEditPhone'");
    view = (View) finder.findRequiredView(source, R.id.edit_code, "field 'mEditCode'");
    target.mEditCode = finder.castView(view, R.id.edit_code, "field 'mEditCode'");
    // text_get_code is looked up once and serves both the mTextTimer field and the click listener,
    // so its description names both.
    view = (View) finder.findRequiredView(source, R.id.text_get_code, "field 'mTextTimer' and method 'onClick'");
    target.mTextTimer = finder.castView(view, R.id.text_get_code, "field 'mTextTimer'");
    // The debouncing listener forwards the clicked view to onClick, which tells the two clickable
    // views apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.edit_password, "field 'mEditPassword'");
    target.mEditPassword = finder.castView(view, R.id.edit_password, "field 'mEditPassword'");
    view = (View) finder.findRequiredView(source, R.id.linear_password, "field 'mLinearPassword'");
    target.mLinearPassword = finder.castView(view, R.id.linear_password, "field 'mLinearPassword'");
    view = (View) finder.findRequiredView(source, R.id.text_title_password, "field 'mTextPassword'");
    target.mTextPassword = finder.castView(view, R.id.text_title_password, "field 'mTextPassword'");
    view = (View) finder.findRequiredView(source, R.id.button_ok, "field 'mBtnOK' and method 'onClick'");
    target.mBtnOK = finder.castView(view, R.id.button_ok, "field 'mBtnOK'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Resets to null every field that bind assigns, so a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.mStatusBar = null;
    target.mNavigationBar = null;
    target.mRadioGroup = null;
    target.mRadioNZ = null;
    target.mRadioChina = null;
    target.mEditPhone = null;
    target.mEditCode = null;
    target.mTextTimer = null;
    target.mEditPassword = null;
    target.mLinearPassword = null;
    target.mTextPassword = null;
    target.mBtnOK = null;
  }
}
