/*
 * Binds four views of the password login layout into AccountLoginActivity's fields through
 * ButterKnife's Finder, and clears them again on unbind. The quoted description in each lookup
 * names the field, so a missing view can be reported against it.
 */
package com.drareza.bdt.ui.activity.auth;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class AccountLoginActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.auth.AccountLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.edit_account_phone, "field 'mEditPhone'");
    // castView checks that the found view is an EditText before the assignment, and names the
    // field if it is not.
    target.mEditPhone = (EditText) finder.castView(view, R.id.edit_account_phone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.edit_account_password, "field 'mEditPassword'");
    target.mEditPassword = (EditText) finder.castView(view, R.id.edit_account_password, "field 'mEditPassword'");
  }

  /**
   * Nulling every bound field means the activity no longer holds references to the views once it
   * is unbound.
   */
  @Override public void unbind(T target) {
    target.mStatusBar = null;
    target.mNavigationBar = null;
    target.mEditPhone = null;
    target.mEditPassword = null;
  }
}
