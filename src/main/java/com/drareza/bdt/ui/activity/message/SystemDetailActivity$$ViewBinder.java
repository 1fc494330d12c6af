/*
 * Connects SystemDetailActivity's fields to the views in its layout and clears them again. bind
 * looks up five ids through the Finder, which requires each view to be present. The three text
 * fields also go through castView to become TextViews, while the two bar placeholders are assigned
 * as plain Views. unbind sets the same five fields back to null, so the activity no longer holds
 * the views.
 */
package com.drareza.bdt.ui.activity.message;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class SystemDetailActivity$$ViewBinder<T extends SystemDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = (View) view;
    view = finder.findRequiredView(source, R.id.text_system_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) finder.castView(view, R.id.text_system_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.text_system_time, "field 'mTextTime'");
    target.mTextTime = (TextView) finder.castView(view, R.id.text_system_time, "field 'mTextTime'");
    view = finder.findRequiredView(source, R.id.text_system_content, "field 'mTextContent'");
    target.mTextContent = (TextView) finder.castView(view, R.id.text_system_content, "field 'mTextContent'");
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = (View) view;
  }

  @Override
  public void unbind(T target) {
    target.mStatusBar = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mTextContent = null;
    target.mNavigationBar = null;
  }
}
