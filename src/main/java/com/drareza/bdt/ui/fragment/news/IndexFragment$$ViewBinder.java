/*
 * Binds the fragment's views from the layout. bind finds each view by id in source and stores it
 * in the matching field of target. For four ids it also attaches a click listener that forwards to
 * target.onClick, which tells the views apart by id. unbind clears the seven fields again, so bind
 * must run before the fields are used and unbind after the view is gone.
 */
package com.drareza.bdt.ui.fragment.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.drareza.bdt.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.index_action_left, "field 'mImageLeft' and method 'onClick'");
    target.mImageLeft = finder.castView(view, R.id.index_action_left, "field 'mImageLeft'");
    // DebouncingOnClickListener drops a second tap that lands before the next frame, across all
    // listeners of this kind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.index_action_bar_text_title, "field 'mTextTitle' and method 'onClick'");
    target.mTextTitle = finder.castView(view, R.id.index_action_bar_text_title, "field 'mTextTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.error_layout_linear_container, "field 'mLinearError' and method 'onClick'");
    target.mLinearError = finder.castView(view, R.id.error_layout_linear_container, "field 'mLinearError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    // mStatusbar and mMsgIndicator are plain View fields, so they need no cast.
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.main_view_msg_indicator, "field 'mMsgIndicator'");
    target.mMsgIndicator = view;
    // This view only gets the click listener; no field holds it.
    view = finder.findRequiredView(source, R.id.index_relative_msg, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mImageLeft = null;
    target.mTextTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLinearError = null;
    target.mStatusbar = null;
    target.mMsgIndicator = null;
  }
}
