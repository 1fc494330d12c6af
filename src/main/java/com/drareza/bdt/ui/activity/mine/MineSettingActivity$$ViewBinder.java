/*
 * Connects MineSettingActivity to its layout: bind stores the cache and language text views and
 * the two placeholder bar views on the activity, then routes clicks from the language, about-us
 * and cache rows to the one onClick method, which tells them apart by view id; unbind clears the
 * stored fields.
 */
package com.drareza.bdt.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class MineSettingActivity$$ViewBinder<T extends MineSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // layout, so every id here must exist in it.
    view = finder.findRequiredView(source, R.id.mine_setting_text_cache, "field 'mTextCache'");
    target.mTextCache = finder.castView(view, R.id.mine_setting_text_cache, "field 'mTextCache'");
    view = finder.findRequiredView(source, R.id.mine_setting_text_language, "field 'mTextLanguage'");
    target.mTextLanguage = finder.castView(view, R.id.mine_setting_text_language, "field 'mTextLanguage'");
    // The bar placeholders are plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.mine_setting_language, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setting_linear_aboutus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_setting_linear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTextCache = null;
    target.mTextLanguage = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
