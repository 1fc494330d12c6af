/*
 * Connects the views of HtmlActivity's layout to the activity's fields for ButterKnife. bind looks
 * up each required view by id in the source, casts it to the field's type and stores it on the
 * target, and unbind clears the same five fields. The share image also gets a click listener that
 * calls onShare.
 */
package com.drareza.bdt.ui.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class HtmlActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.common.HtmlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_image_share, "field 'mImageShare' and method 'onShare'");
    target.mImageShare = finder.castView(view, R.id.action_bar_image_share, "field 'mImageShare'");
    // The listener is set on the view just found, so a click on the share image runs
    // target.onShare; the debouncing listener drops clicks that come in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onShare();
        }
      });
    view = finder.findRequiredView(source, R.id.html_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.html_progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    // The two bar fields are plain View, so they are stored without a cast.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no view references, and any later use of these fields sees
    // null.
    target.mImageShare = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mStatusBar = null;
    target.mNavigationBar = null;
  }
}
