/*
 * Binds a ThreeImageHolder to its row: the container, title, time, left, center and right images
 * and source view are found by id, cast to the holder's field types and assigned, and container
 * clicks are forwarded to the holder's onClick through a debouncing listener. unbind nulls all
 * seven fields. All three image ids must exist in the layout, because each lookup is required
 * rather than optional.
 */
package com.drareza.bdt.adapter.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class IndexNewsBinder$ImagesAdapter$ThreeImageHolder$$ViewBinder<T extends IndexNewsBinder.ImagesAdapter.ThreeImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the onClick method because this one view serves
        // both, and it is the text a missing-id error reports.
        view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
        target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.item_news_text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.item_news_text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.item_news_text_time, "field 'mTextTime'");
        target.mTextTime = finder.castView(view, R.id.item_news_text_time, "field 'mTextTime'");
        // Left, center and right receive images 0, 1 and 2 when the adapter loads them.
        view = finder.findRequiredView(source, R.id.item_news_image_left, "field 'mImageLeft'");
        target.mImageLeft = finder.castView(view, R.id.item_news_image_left, "field 'mImageLeft'");
        view = finder.findRequiredView(source, R.id.item_news_image_center, "field 'mImageCenter'");
        target.mImageCenter = finder.castView(view, R.id.item_news_image_center, "field 'mImageCenter'");
        view = finder.findRequiredView(source, R.id.item_news_image_right, "field 'mImageRight'");
        target.mImageRight = finder.castView(view, R.id.item_news_image_right, "field 'mImageRight'");
        view = finder.findRequiredView(source, R.id.item_news_text_source, "field 'mTextSource'");
        target.mTextSource = finder.castView(view, R.id.item_news_text_source, "field 'mTextSource'");
    }

    @Override
    public void unbind(T target) {
        target.mLinearContainer = null;
        target.mTextTitle = null;
        target.mTextTime = null;
        target.mImageLeft = null;
        target.mImageCenter = null;
        target.mImageRight = null;
        target.mTextSource = null;
    }
}
