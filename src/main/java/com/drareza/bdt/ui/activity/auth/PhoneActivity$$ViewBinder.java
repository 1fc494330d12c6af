/*
 * Connects a PhoneActivity to its layout. bind looks up each view by id on the given source, casts
 * it to the field's type and stores it in the target, and sends the bind button's clicks to the
 * target's onClick. unbind clears the same seven fields, so it pairs with an earlier bind on that
 * target.
 */
package com.drareza.bdt.ui.activity.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class PhoneActivity$$ViewBinder<T extends PhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a missing id fails here with the quoted field name in the
    // message instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.phone_text_notice, "field 'mTextNotice'");
    target.mTextNotice = finder.castView(view, R.id.phone_text_notice, "field 'mTextNotice'");
    view = finder.findRequiredView(source, R.id.phone_radio_group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.phone_radio_group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.phone_text_telephone_code, "field 'mTextCode'");
    target.mTextCode = finder.castView(view, R.id.phone_text_telephone_code, "field 'mTextCode'");
    view = finder.findRequiredView(source, R.id.phone_edit_phone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.phone_edit_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.phone_button_bind, "field 'mBtnBind' and method 'onClick'");
    target.mBtnBind = finder.castView(view, R.id.phone_button_bind, "field 'mBtnBind'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two fields are typed View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
  }

  @Override
  public void unbind(T target) {
    target.mTextNotice = null;
    target.mRadioGroup = null;
    target.mTextCode = null;
    target.mEditPhone = null;
    target.mBtnBind = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
