/*
 * Fills the three views of one image-grid cell (picture, delete badge, add label) on a ViewHolder,
 * and clears them in unbind.
 */
package com.drareza.bdt.ui.activity.order.localpurchasing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class OrderEvaluateActivity$EvaluateImageAdapter$ViewHolder$$ViewBinder<T extends OrderEvaluateActivity.EvaluateImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // All three ids are required, so the item layout must contain each of them or binding
        // fails with the quoted field name.
        view = finder.findRequiredView(source, R.id.item_publish_service_image, "field 'mImageView'");
        target.mImageView = finder.<SimpleDraweeView>castView(view, R.id.item_publish_service_image, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.item_publish_service_image_delete, "field 'mImageDelete'");
        target.mImageDelete = finder.<ImageView>castView(view, R.id.item_publish_service_image_delete, "field 'mImageDelete'");
        view = finder.findRequiredView(source, R.id.text_add_image, "field 'mTextViewAdd'");
        target.mTextViewAdd = finder.<TextView>castView(view, R.id.text_add_image, "field 'mTextViewAdd'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the holder drop its references to the cell's views.
        target.mImageView = null;
        target.mImageDelete = null;
        target.mTextViewAdd = null;
    }
}
