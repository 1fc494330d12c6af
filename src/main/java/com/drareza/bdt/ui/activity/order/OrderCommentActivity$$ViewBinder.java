/*
 * Binds the order comment screen's views. bind finds each required view by id, casts the editor,
 * counter and button into the target activity's fields, and routes debounced clicks on the finish
 * button to the activity's no-argument onClick. unbind nulls the same five fields.
 */
package com.drareza.bdt.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class OrderCommentActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.order.OrderCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_comment_content, "field 'mEditCommentContent'");
    target.mEditCommentContent = (EditText) finder.castView(view, R.id.edit_comment_content, "field 'mEditCommentContent'");
    view = finder.findRequiredView(source, R.id.edit_comment_content_limit, "field 'mEditCommentContentLimit'");
    target.mEditCommentContentLimit = (TextView) finder.castView(view, R.id.edit_comment_content_limit, "field 'mEditCommentContentLimit'");
    // The finish button is both a field and the click source, so the description string names both
    // for the missing-view message.
    view = finder.findRequiredView(source, R.id.btn_finished, "field 'mBtnFinished' and method 'onClick'");
    target.mBtnFinished = (Button) finder.castView(view, R.id.btn_finished, "field 'mBtnFinished'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The bar views stay as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
  }

  @Override
  public void unbind(T target) {
    target.mEditCommentContent = null;
    target.mEditCommentContentLimit = null;
    target.mBtnFinished = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
