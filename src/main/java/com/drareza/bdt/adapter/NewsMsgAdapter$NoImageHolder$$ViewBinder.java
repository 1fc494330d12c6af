/*
 * Connects a news row holder that has no images to its layout. bind finds each required view by id
 * in the source, casts it into the holder's field, and attaches a debounced listener to the
 * container that calls the holder's onClick. unbind clears those four fields.
 */
package com.drareza.bdt.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class NewsMsgAdapter$NoImageHolder$$ViewBinder<T extends NewsMsgAdapter.NoImageHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks this id, findRequiredView fails with an error that quotes this
    // description. So every row layout bound to this holder must carry each id used here.
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer' and method 'onClick'");
    target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    // DebouncingOnClickListener drops a second click that comes before the main thread has run
    // again, which keeps onClick from firing twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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

  @Override public void unbind(T target) {
    target.mLinearContainer = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mTextSource = null;
  }
}
