/*
 * Puts the two check-mark images and the fake bar views of the language screen into its fields.
 * Clicks on the Chinese and English rows go to its onClick(View). Every lookup is required, so a
 * missing id or a view of the wrong type fails binding with the quoted description.
 */
package com.drareza.bdt.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class MineLanguageActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.mine.MineLanguageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_language_image_zh, "field 'mImageZh'");
    target.mImageZh = finder.castView(view, R.id.mine_language_image_zh, "field 'mImageZh'");
    view = finder.findRequiredView(source, R.id.mine_language_image_en, "field 'mImageEn'");
    target.mImageEn = finder.castView(view, R.id.mine_language_image_en, "field 'mImageEn'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.mine_language_linear_zh, "method 'onClick'");
    // Each row gets its own debouncing listener, which drops rapid repeat clicks; the target tells
    // the rows apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mine_language_linear_en, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the field references only; the row listeners remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.mImageZh = null;
    target.mImageEn = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
