/*
 * Connects a NoImageHolder to the views of its inflated row. bind looks up each id in the source
 * view, casts the view to the field's type and stores it on the holder, and unbind clears the same
 * four fields. ButterKnife.bind in the holder's constructor is what runs bind. A missing id or a
 * view of the wrong type makes it throw, and the message names the quoted field.
 */
package com.drareza.bdt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class NewsListAdapter$NoImageHolder$$ViewBinder<T extends NewsListAdapter.NoImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
    target.mLinearContainer = (LinearLayout) finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    // The container is both a stored field and the click target. Taps reach the holder's onClick
    // through a debouncing listener, which filters out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_news_text_title, "field 'mTextTitle'");
    target.mTextTitle = (TextView) finder.castView(view, R.id.item_news_text_title, "field 'mTextTitle'");
    view = finder.findRequiredView(source, R.id.item_news_text_time, "field 'mTextTime'");
    target.mTextTime = (TextView) finder.castView(view, R.id.item_news_text_time, "field 'mTextTime'");
    view = finder.findRequiredView(source, R.id.item_news_text_source, "field 'mTextSource'");
    target.mTextSource = (TextView) finder.castView(view, R.id.item_news_text_source, "field 'mTextSource'");
  }

  @Override public void unbind(T target) {
    target.mLinearContainer = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mTextSource = null;
  }
}
