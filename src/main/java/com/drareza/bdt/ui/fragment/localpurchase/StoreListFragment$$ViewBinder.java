/*
 * Binds the store-list fragment's annotated view fields to its inflated layout and wires the
 * search icon to the fragment's onClick. bind looks up each view by id in source, casts it to the
 * field's type and assigns it on the target; for the search icon it also installs a debounced
 * click listener. unbind clears the same six fields, so the fragment keeps no references to its
 * views after the matching unbind.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class StoreListFragment$$ViewBinder<T extends com.drareza.bdt.ui.fragment.localpurchase.StoreListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the description string is what gets reported if the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
    target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.linear_container, "field 'mLinearContainer'");
    // One lookup serves both the field and the click listener, so the description names both.
    view = finder.findRequiredView(source, R.id.action_store_search, "field 'mImageViewSearch' and method 'onClick'");
    target.mImageViewSearch = finder.castView(view, R.id.action_store_search, "field 'mImageViewSearch'");
    // The debouncing listener forwards to the fragment's package-visible onClick, which is why
    // that method cannot be private.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields assigned in bind; the listener set on the search view is not
    // removed here.
    target.mStatusBar = null;
    target.mStateLayout = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLinearContainer = null;
    target.mImageViewSearch = null;
  }
}
