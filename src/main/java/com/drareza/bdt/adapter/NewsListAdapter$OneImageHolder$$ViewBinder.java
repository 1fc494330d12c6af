/*
 * Connects a OneImageHolder to its row's views. bind finds each id in the source view, casts the
 * view and stores it on the holder, and unbind nulls the same five fields. It runs from
 * ButterKnife.bind in the holder's constructor, and it throws, naming the quoted field, if an id
 * is absent or the view has the wrong type.
 */
package com.drareza.bdt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class NewsListAdapter$OneImageHolder$$ViewBinder<T extends NewsListAdapter.OneImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
    target.mLinearContainer = (LinearLayout) finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    // The container is both a field and the click target. Taps go to the holder's onClick through
    // a listener that filters out rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_news_text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) finder.castView(view, R.id.item_news_text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.item_news_text_time, "field 'mTextTime'");
    target.mTextTime = (TextView) finder.castView(view, R.id.item_news_text_time, "field 'mTextTime'");
    view = finder.findRequiredView(source, R.id.item_news_image_thumbnail, "field 'mImageView'");
    // The thumbnail must be a SimpleDraweeView, because onBindViewHolder loads the item's first
    // image URL into it.
    target.mImageView = (SimpleDraweeView) finder.castView(view, R.id.item_news_image_thumbnail, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.item_news_text_source, "field 'mTextSource'");
    target.mTextSource = (TextView) finder.castView(view, R.id.item_news_text_source, "field 'mTextSource'");
  }

  @Override public void unbind(T target) {
    target.mLinearContainer = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mImageView = null;
    target.mTextSource = null;
  }
}
