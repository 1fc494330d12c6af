/*
 * Binds the image view and delete icon of one feedback image grid cell into the holder's fields,
 * and clears both fields on unbind.
 */
package com.drareza.bdt.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class FeedbackActivity$FeedbackImageAdapter$ViewHolder$$ViewBinder<T extends FeedbackActivity.FeedbackImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_image, "field 'mImageView'");
    // The cast fails here if the layout's item_image is not a SimpleDraweeView.
    target.mImageView = finder.castView(view, R.id.item_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.item_image_delete, "field 'mImageDelete'");
    target.mImageDelete = finder.castView(view, R.id.item_image_delete, "field 'mImageDelete'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mImageDelete = null;
  }
}
