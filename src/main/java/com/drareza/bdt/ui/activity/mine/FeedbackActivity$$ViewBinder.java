/*
 * Puts FeedbackActivity's layout views into its fields and sends clicks on the two submit buttons
 * to the activity's onClick. bind looks up each view by id in source, casts it to the field's type
 * where the field is not a plain View, and stores it. unbind nulls the same ten fields. bind must
 * run after the layout is set, because every lookup is required.
 */
package com.drareza.bdt.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not found, and the quoted text names the missing
    // field in that error.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    // mStatusBar and mNavigationBar are declared as plain View, so they need no cast.
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.edit_feedback_content, "field 'mEditFeedbackContent'");
    target.mEditFeedbackContent = finder.castView(view, R.id.edit_feedback_content, "field 'mEditFeedbackContent'");
    view = finder.findRequiredView(source, R.id.text_content_limit, "field 'mTextContentLimit'");
    target.mTextContentLimit = finder.castView(view, R.id.text_content_limit, "field 'mTextContentLimit'");
    view = finder.findRequiredView(source, R.id.text_upload_limit, "field 'mTextUploadLimit'");
    target.mTextUploadLimit = finder.castView(view, R.id.text_upload_limit, "field 'mTextUploadLimit'");
    view = finder.findRequiredView(source, R.id.btn_feedback, "field 'mBtnFeedBack' and method 'onClick'");
    target.mBtnFeedBack = finder.castView(view, R.id.btn_feedback, "field 'mBtnFeedBack'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_feedback, "field 'mLinearFeedback'");
    target.mLinearFeedback = finder.castView(view, R.id.linear_feedback, "field 'mLinearFeedback'");
    view = finder.findRequiredView(source, R.id.linear_feedbackv2, "field 'mLinearFeedbackV2'");
    target.mLinearFeedbackV2 = finder.castView(view, R.id.linear_feedbackv2, "field 'mLinearFeedbackV2'");
    // Both buttons call the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.btn_feedbackv2, "field 'mBtnFeedbackV2' and method 'onClick'");
    target.mBtnFeedbackV2 = finder.castView(view, R.id.btn_feedbackv2, "field 'mBtnFeedbackV2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer refers to the views; the
   * click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mStatusBar = null;
    target.mNavigationBar = null;
    target.mRecyclerView = null;
    target.mEditFeedbackContent = null;
    target.mTextContentLimit = null;
    target.mTextUploadLimit = null;
    target.mBtnFeedBack = null;
    target.mLinearFeedback = null;
    target.mLinearFeedbackV2 = null;
    target.mBtnFeedbackV2 = null;
  }
}
