/*
 * Connects AboutUsActivity's fields to its layout and routes three clickable rows to one handler.
 * bind looks up the version text, the two bar placeholders and the progress row, and stores each
 * of them in a field. The check-version, customer-service and contact-email views are not stored.
 * Instead, each one gets a ButterKnife debouncing listener that calls onViewClicked with the view
 * that was clicked. unbind clears only the four stored fields.
 */
package com.drareza.bdt.ui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_about_text_version, "field 'mTextVersion'");
    target.mTextVersion = (TextView) finder.castView(view, R.id.mine_about_text_version, "field 'mTextVersion'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = (View) view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = (View) view;
    view = finder.findRequiredView(source, R.id.linear_progress_version, "field 'mProgressLinear'");
    target.mProgressLinear = (LinearLayout) finder.castView(view, R.id.linear_progress_version, "field 'mProgressLinear'");
    // All three rows call the same onViewClicked, and that method tells them apart by view id. No
    // field holds these views, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.relative_check_version, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_about_linear_customer_service, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_about_linear_contact_email, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTextVersion = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
    target.mProgressLinear = null;
  }
}
