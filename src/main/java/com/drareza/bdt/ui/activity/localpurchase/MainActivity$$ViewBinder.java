/*
 * Puts two views from MainActivity's layout into its fields. bind looks up the fake navigation bar
 * and the bottom menu by id and fails if either one is missing. unbind clears both fields so the
 * activity stops holding the views.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.main_bottom_menu, "field 'mLinearMenu'");
    target.mLinearMenu = finder.castView(view, R.id.main_bottom_menu, "field 'mLinearMenu'");
  }

  @Override public void unbind(T target) {
    target.mNavigationBar = null;
    target.mLinearMenu = null;
  }
}
