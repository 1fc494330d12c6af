/*
 * Fills the three views of one evaluation image grid cell (the picture, its delete icon and the
 * add-image label) into a ViewHolder, failing if the item layout lacks any of them; unbind clears
 * them again.
 */
package com.drareza.bdt.ui.activity.order.purchasing;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class OrderEvaluateActivity$EvaluateImageAdapter$ViewHolder$$ViewBinder<T extends com.drareza.bdt.ui.activity.order.purchasing.OrderEvaluateActivity.EvaluateImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Called from the ViewHolder constructor with the inflated item view as source, so each cell
     * is bound once when it is created.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
