/*
 * Looks up the three views of one image-grid cell (picture, delete icon and add label) in source
 * and stores them in the holder's fields. The holder's constructor triggers this through
 * ButterKnife.bind, so the fields are set before the adapter binds any data. unbind clears all
 * three.
 */
package com.drareza.bdt.ui.activity.order.v2;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class OrderEvaluateActivity$EvaluateImageAdapter$ViewHolder$$ViewBinder<T extends OrderEvaluateActivity.EvaluateImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id throws, with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.item_publish_service_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.item_publish_service_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.item_publish_service_image_delete, "field 'mImageDelete'");
    target.mImageDelete = finder.castView(view, R.id.item_publish_service_image_delete, "field 'mImageDelete'");
    view = finder.findRequiredView(source, R.id.text_add_image, "field 'mTextViewAdd'");
    target.mTextViewAdd = finder.castView(view, R.id.text_add_image, "field 'mTextViewAdd'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mImageDelete = null;
    target.mTextViewAdd = null;
  }
}
