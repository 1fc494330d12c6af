/*
 * Connects a StoreGoodsAdapter.ViewHolder's six widget fields to the views with matching ids in a
 * goods row. It also sends taps on two views to the holder's onClick, which tells them apart by
 * view id. The add image is both a field and a click target. unbind clears the six fields and
 * leaves both listeners attached.
 */
package com.drareza.bdt.adapter.purchasing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class StoreGoodsAdapter$ViewHolder$$ViewBinder<T extends StoreGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_cover, "field 'mImageCover'");
        target.mImageCover = (SimpleDraweeView) finder.castView(view, R.id.image_cover, "field 'mImageCover'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = (TextView) finder.castView(view, R.id.text_name, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
        target.mTextPrice = (TextView) finder.castView(view, R.id.text_price, "field 'mTextPrice'");
        view = finder.findRequiredView(source, R.id.text_sold_out, "field 'mTextSoldOut'");
        target.mTextSoldOut = (TextView) finder.castView(view, R.id.text_sold_out, "field 'mTextSoldOut'");
        // The text_discount view fills the field spelled mTextPromoton. The field name must match
        // the holder's declaration exactly, not the id.
        view = finder.findRequiredView(source, R.id.text_discount, "field 'mTextPromoton'");
        target.mTextPromoton = (TextView) finder.castView(view, R.id.text_discount, "field 'mTextPromoton'");
        // The same view found here is stored in mImageAdd and then given the listener below, so
        // both uses need only one lookup.
        view = finder.findRequiredView(source, R.id.image_add, "field 'mImageAdd' and method 'onClick'");
        target.mImageAdd = (ImageView) finder.castView(view, R.id.image_add, "field 'mImageAdd'");
        // Drops taps that repeat in quick succession, so a double tap opens the SKU dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The container has no field, so only a listener is attached, and unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.item_linear_container, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, and the listeners set in bind stay on their views.
        target.mImageCover = null;
        target.mTextName = null;
        target.mTextPrice = null;
        target.mTextSoldOut = null;
        target.mTextPromoton = null;
        target.mImageAdd = null;
    }
}
