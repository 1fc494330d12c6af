/*
 * ButterKnife binder for SplashActivity. On bind it looks up the splash image and the two fake bar
 * views by id and stores them in the activity's fields. On unbind it clears those fields again.
 */
package com.drareza.bdt.ui.activity.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id, and the quoted field name is put into that error text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_splash, "field 'mSplashImage'");
    target.mSplashImage = finder.castView(view, R.id.img_splash, "field 'mSplashImage'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
  }

  /**
   * Nulling the three fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.mSplashImage = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
