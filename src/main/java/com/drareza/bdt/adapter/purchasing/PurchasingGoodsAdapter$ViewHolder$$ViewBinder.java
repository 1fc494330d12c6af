/*
 * Looks up the views of a PurchasingGoodsAdapter.ViewHolder by id and assigns them to its fields.
 * It also attaches click handling for the add icon and for the whole item container. bind must run
 * before the holder's fields are read, and unbind clears those fields again. Every lookup is
 * required, so a layout missing one of these ids fails at bind time with the quoted field name in
 * the message.
 */
package com.drareza.bdt.adapter.purchasing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class PurchasingGoodsAdapter$ViewHolder$$ViewBinder<T extends PurchasingGoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_cover, "field 'mImageCover'");
        target.mImageCover = finder.castView(view, R.id.image_cover, "field 'mImageCover'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
        view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
        target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
        view = finder.findRequiredView(source, R.id.text_self_support, "field 'mTextSelfSupport'");
        target.mTextSelfSupport = finder.castView(view, R.id.text_self_support, "field 'mTextSelfSupport'");
        // The image_add view fills a field and also gets a click listener, so the description
        // names both.
        view = finder.findRequiredView(source, R.id.image_add, "field 'mImageAdd' and method 'onClick'");
        target.mImageAdd = finder.castView(view, R.id.image_add, "field 'mImageAdd'");
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, and
        // forwards the ones it accepts to the holder's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = finder.findRequiredView(source, R.id.text_sold_out, "field 'mTextSoldOut'");
        target.mTextSoldOut = finder.castView(view, R.id.text_sold_out, "field 'mTextSoldOut'");
        view = finder.findRequiredView(source, R.id.text_offline, "field 'mTextOffline'");
        target.mTextOffline = finder.castView(view, R.id.text_offline, "field 'mTextOffline'");
        // The container has no field, only a click listener, which is why unbind clears nothing
        // for it.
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
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.mImageCover = null;
        target.mTextName = null;
        target.mTextPrice = null;
        target.mTextSelfSupport = null;
        target.mImageAdd = null;
        target.mTextSoldOut = null;
        target.mTextOffline = null;
    }
}
