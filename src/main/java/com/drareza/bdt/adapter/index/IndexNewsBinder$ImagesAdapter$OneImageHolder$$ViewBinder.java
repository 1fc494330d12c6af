/*
 * Fills a OneImageHolder's fields from its row layout: bind finds the container, title, time,
 * thumbnail and source views by id, casts each to its field type and assigns it, then sends
 * container clicks to the holder's onClick. unbind sets those five fields back to null, after
 * which they must not be read until bind runs again.
 */
package com.drareza.bdt.adapter.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class IndexNewsBinder$ImagesAdapter$OneImageHolder$$ViewBinder<T extends IndexNewsBinder.ImagesAdapter.OneImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
        target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
        // Clicks pass through a debouncing listener, so rapid repeat taps reach onClick once
        // rather than once per tap.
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
        // castView fails with the quoted field description if the view with this id is not a
        // SimpleDraweeView.
        view = finder.findRequiredView(source, R.id.item_news_image_thumbnail, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.item_news_image_thumbnail, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.item_news_text_source, "field 'mTextSource'");
        target.mTextSource = finder.castView(view, R.id.item_news_text_source, "field 'mTextSource'");
    }

    @Override
    public void unbind(T target) {
        target.mLinearContainer = null;
        target.mTextTitle = null;
        target.mTextTime = null;
        target.mImageView = null;
        target.mTextSource = null;
    }
}
