/*
 * Connects a TwoImageHolder to its row's views. bind finds each id in the source view, casts the
 * view to the field's type and stores it on the holder, and unbind nulls the same six fields. It
 * runs from ButterKnife.bind in the holder's constructor. A missing id or a view of the wrong type
 * makes it throw, naming the quoted field.
 */
package com.drareza.bdt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class NewsListAdapter$TwoImageHolder$$ViewBinder<T extends NewsListAdapter.TwoImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
    target.mLinearContainer = (LinearLayout) finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    // The container is both a stored field and the click target. Taps reach the holder's onClick
    // through a listener that filters out rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_news_text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) finder.castView(view, R.id.item_news_text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.item_news_text_time, "field 'mTextTime'");
    target.mTextTime = (TextView) finder.castView(view, R.id.item_news_text_time, "field 'mTextTime'");
    // The left and right views must be SimpleDraweeViews, because onBindViewHolder loads image
    // URLs 0 and 1 into them in that order.
    view = finder.findRequiredView(source, R.id.item_news_image_left, "field 'mImageLeft'");
    target.mImageLeft = (SimpleDraweeView) finder.castView(view, R.id.item_news_image_left, "field 'mImageLeft'");
    view = finder.findRequiredView(source, R.id.item_news_image_right, "field 'mImageRight'");
    target.mImageRight = (SimpleDraweeView) finder.castView(view, R.id.item_news_image_right, "field 'mImageRight'");
    view = finder.findRequiredView(source, R.id.item_news_text_source, "field 'mTextSource'");
    target.mTextSource = (TextView) finder.castView(view, R.id.item_news_text_source, "field 'mTextSource'");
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
