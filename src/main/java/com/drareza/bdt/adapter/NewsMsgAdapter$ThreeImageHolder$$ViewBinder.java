/*
 * Connects a three-image news row holder to its layout. bind finds and casts the container, title,
 * time, the left, center and right image views, and the source, then sends debounced container
 * clicks to onClick. unbind nulls all seven fields.
 */
package com.drareza.bdt.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class NewsMsgAdapter$ThreeImageHolder$$ViewBinder<T extends NewsMsgAdapter.ThreeImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup below is required, so the three-image layout must contain the left, center and
    // right image ids as well as the shared text and container ids.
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
    view = finder.findRequiredView(source, R.id.item_news_image_left, "field 'mImageLeft'");
    target.mImageLeft = finder.castView(view, R.id.item_news_image_left, "field 'mImageLeft'");
    // The center image is the one view this binder adds over the two-image binder.
    // onBindViewHolder fills it from the second entry of the news images.
    view = finder.findRequiredView(source, R.id.item_news_image_center, "field 'mImageCenter'");
    target.mImageCenter = finder.castView(view, R.id.item_news_image_center, "field 'mImageCenter'");
    view = finder.findRequiredView(source, R.id.item_news_image_right, "field 'mImageRight'");
    target.mImageRight = finder.castView(view, R.id.item_news_image_right, "field 'mImageRight'");
    view = finder.findRequiredView(source, R.id.item_news_text_source, "field 'mTextSource'");
    target.mTextSource = finder.castView(view, R.id.item_news_text_source, "field 'mTextSource'");
  }

  /**
   * Clears exactly the seven fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mLinearContainer = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mImageLeft = null;
    target.mImageCenter = null;
    target.mImageRight = null;
    target.mTextSource = null;
  }
}
