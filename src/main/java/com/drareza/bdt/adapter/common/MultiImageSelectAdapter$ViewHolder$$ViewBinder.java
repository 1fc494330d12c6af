/*
 * Looks up the four views of a MultiImageSelectAdapter row by resource id and assigns them to the
 * holder's fields, then clears those fields again on unbind.
 */
package com.drareza.bdt.adapter.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class MultiImageSelectAdapter$ViewHolder$$ViewBinder<T extends MultiImageSelectAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent, so any
        // custom row layout given to the adapter must contain all four ids.
        view = finder.findRequiredView(source, R.id.image_content, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.image_content, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.image_del, "field 'mImageDelete'");
        target.mImageDelete = finder.castView(view, R.id.image_del, "field 'mImageDelete'");
        view = finder.findRequiredView(source, R.id.text_tips, "field 'mTextViewAdd'");
        target.mTextViewAdd = finder.castView(view, R.id.text_tips, "field 'mTextViewAdd'");
        view = finder.findRequiredView(source, R.id.text_cover, "field 'mTextViewCover'");
        target.mTextViewCover = finder.castView(view, R.id.text_cover, "field 'mTextViewCover'");
    }

    @Override
    public void unbind(T target) {
        // After the fields are nulled the holder no longer references its views, and it must be
        // bound again before those fields are read.
        target.mImageView = null;
        target.mImageDelete = null;
        target.mTextViewAdd = null;
        target.mTextViewCover = null;
    }
}
