/*
 * Connects a one-image news row holder to its layout. bind looks up the container, title, time,
 * thumbnail and source views, casts each into the holder's field, and routes debounced container
 * clicks to onClick. unbind nulls the five fields.
 */
package com.drareza.bdt.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class NewsMsgAdapter$OneImageHolder$$ViewBinder<T extends NewsMsgAdapter.OneImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The container is both stored in a field and given the click listener, so one lookup serves
    // both.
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
    // Only this binder requires the thumbnail id. A layout without it cannot be bound to a
    // one-image holder, even though the no-image row binds fine without it.
    view = finder.findRequiredView(source, R.id.item_news_image_thumbnail, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.item_news_image_thumbnail, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.item_news_text_source, "field 'mTextSource'");
    target.mTextSource = finder.castView(view, R.id.item_news_text_source, "field 'mTextSource'");
  }

  @Override public void unbind(T target) {
    target.mLinearContainer = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mImageView = null;
    target.mTextSource = null;
  }
}
