/*
 * Wires the news list screen to its layout. bind finds each required view by id in the source,
 * casts it into the matching field of the target activity, and attaches debounced click listeners
 * that forward to the activity's onClick. unbind clears the same six view fields but does not
 * remove the listeners.
 */
package com.drareza.bdt.ui.activity.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class NewsListActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.news.NewsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = (BGARefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefresh'");
    // One id serves as both a field and a click source, so the description string names both and
    // is used if the view is missing.
    view = finder.findRequiredView(source, R.id.news_image_top, "field 'mImageGoTop' and method 'onClick'");
    target.mImageGoTop = (ImageView) finder.castView(view, R.id.news_image_top, "field 'mImageGoTop'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = (MultiStateLayout) finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    // The fake bar views are kept as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    // The error container has no field and is looked up only to attach the click handler, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.error_layout_linear_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecycler = null;
    target.mRefresh = null;
    target.mImageGoTop = null;
    target.mStateLayout = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
