/*
 * Binds the four views of an activity-message row by id. Each goes through findRequiredView, so a
 * missing view throws with the field name, and each is cast to its declared type. unbind nulls all
 * four so the holder drops its view references.
 */
package com.drareza.bdt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class ActivityMsgAdapter$ViewHolder$$ViewBinder<T extends ActivityMsgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer'");
    // castView throws if the view found is not of the expected type.
    target.mLinearContainer = finder.<LinearLayout>castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    view = finder.findRequiredView(source, R.id.item_message_activity_image, "field 'mImageBanner'");
    target.mImageBanner = finder.<SimpleDraweeView>castView(view, R.id.item_message_activity_image, "field 'mImageBanner'");
    view = finder.findRequiredView(source, R.id.item_message_activity_content, "field 'mTextContent'");
    target.mTextContent = finder.<TextView>castView(view, R.id.item_message_activity_content, "field 'mTextContent'");
    view = finder.findRequiredView(source, R.id.item_msg_activity_text_time, "field 'mTextTime'");
    target.mTextTime = finder.<TextView>castView(view, R.id.item_msg_activity_text_time, "field 'mTextTime'");
  }

  @Override
  public void unbind(T target) {
    target.mLinearContainer = null;
    target.mImageBanner = null;
    target.mTextContent = null;
    target.mTextTime = null;
  }
}
