/*
 * Wires GuideActivity's views for ButterKnife. bind looks up each required view by id in source,
 * casts it where the field has a typed view, and stores it on the target. unbind clears the same
 * four fields. The enter button is the only view that also gets a click listener, and that
 * listener forwards to the target's onClick.
 */
package com.drareza.bdt.ui.activity.common;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drareza.bdt.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the bound
    // layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.guide_banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.guide_banner, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.guide_button_into, "field 'mBtnEnter' and method 'onClick'");
    target.mBtnEnter = finder.castView(view, R.id.guide_button_into, "field 'mBtnEnter'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released, so a double tap does not start MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
  }

  @Override public void unbind(T target) {
    target.mBanner = null;
    target.mBtnEnter = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
