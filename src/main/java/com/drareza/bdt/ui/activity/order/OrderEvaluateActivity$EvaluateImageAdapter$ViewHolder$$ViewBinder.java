/*
 * Binds each image-grid cell's three views (the picture, its delete icon and the add label) into
 * the ViewHolder's fields, and clears them again on unbind. The ViewHolder constructor triggers
 * this bind through ButterKnife.bind. No listeners are attached here, because the adapter sets
 * them for each position when it binds the cell.
 */
package com.drareza.bdt.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class OrderEvaluateActivity$EvaluateImageAdapter$ViewHolder$$ViewBinder<T extends com.drareza.bdt.ui.activity.order.OrderEvaluateActivity.EvaluateImageAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View iv_item_publish_service_image =
                finder.findRequiredView(source, R.id.item_publish_service_image, "field 'mImageView'");
        target.mImageView = finder.castView(iv_item_publish_service_image, R.id.item_publish_service_image, "field "
                + "'mImageView'");

        View iv_item_publish_service_image_delete =
                finder.findRequiredView(source, R.id.item_publish_service_image_delete, "field 'mImageDelete'");
        target.mImageDelete =
                finder.castView(iv_item_publish_service_image_delete, R.id.item_publish_service_image_delete,
                        "field "
                                + "'mImageDelete'");

        View tv_text_add_image = finder.findRequiredView(source, R.id.text_add_image, "field 'mTextViewAdd'");
        target.mTextViewAdd = finder.castView(tv_text_add_image, R.id.text_add_image, "field 'mTextViewAdd'");
    }

    @Override
    public void unbind(T target) {

        // Nulls the same three fields that bind assigned.
        target.mImageView = null;
        target.mImageDelete = null;
        target.mTextViewAdd = null;
    }
}
