/*
 * Connects a two-image news row holder to its layout. bind finds and casts the container, title,
 * time, the left and right image views, and the source, and it wires debounced container clicks to
 * onClick. unbind nulls the six fields.
 */
package com.drareza.bdt.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class NewsMsgAdapter$TwoImageHolder$$ViewBinder<T extends NewsMsgAdapter.TwoImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
    target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_news_text_title, "field 'mTextTitle'");
    target.mTextTitle = finder.castView(view, R.id.item_news_text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.item_news_text_time, "field 'mTextTime'");
    target.mTextTime = finder.castView(view, R.id.item_news_text_time, "field 'mTextTime'");
    // This binder requires the left and right image ids but not the center one. The two-image
    // layout therefore needs only these two image views.
    view = finder.findRequiredView(source, R.id.item_news_image_left, "field 'mImageLeft'");
    target.mImageLeft = finder.castView(view, R.id.item_news_image_left, "field 'mImageLeft'");
    view = finder.findRequiredView(source, R.id.item_news_image_right, "field 'mImageRight'");
    target.mImageRight = finder.castView(view, R.id.item_news_image_right, "field 'mImageRight'");
    // The source text is looked up last here, as in the other news binders. Its position in the
    // order has no effect on the result.
    view = finder.findRequiredView(source, R.id.item_news_text_source, "field 'mTextSource'");
    target.mTextSource = finder.castView(view, R.id.item_news_text_source, "field 'mTextSource'");
  }

  @Override public void unbind(T target) {
    target.mLinearContainer = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mImageLeft = null;
    target.mImageRight = null;
    target.mTextSource = null;
  }
}
