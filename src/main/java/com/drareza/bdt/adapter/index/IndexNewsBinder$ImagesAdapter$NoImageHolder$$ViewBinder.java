/*
 * Wires a NoImageHolder to its row layout: bind looks up the container, title, time and source
 * views by id, casts each to its field type and stores it in the holder, and routes clicks on the
 * container to the holder's onClick. unbind clears the same four fields, so they must not be read
 * again until bind runs.
 */
package com.drareza.bdt.adapter.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class IndexNewsBinder$ImagesAdapter$NoImageHolder$$ViewBinder<T extends IndexNewsBinder.ImagesAdapter.NoImageHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if this id is absent, so the row
        // layout must contain every id looked up here.
        view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
        target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
        // The debouncing listener drops clicks that follow another too closely, so one quick burst
        // of taps calls onClick once.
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
        view = finder.findRequiredView(source, R.id.item_news_text_source, "field 'mTextSource'");
        target.mTextSource = finder.castView(view, R.id.item_news_text_source, "field 'mTextSource'");
    }

    @Override
    public void unbind(T target) {
        target.mLinearContainer = null;
        target.mTextTitle = null;
        target.mTextTime = null;
        target.mTextSource = null;
    }
}
