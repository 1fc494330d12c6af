/*
 * Binds and releases the three view fields of an OrderFragment. bind looks up each view by id in
 * the given source through the finder and casts the refresh layout and the list to their field
 * types, and unbind sets the same fields back to null.
 */
package com.drareza.bdt.ui.activity.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.drareza.bdt.R;

@SuppressWarnings("ALL")
public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
		target.mStatusBar = view;
		view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
		// castView turns the found View into the field's declared type; the status bar field is a
		// plain View, so it is assigned without a cast.
		target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
		view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
		target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
	}

	@Override
	public void unbind(T target) {
		target.mStatusBar = null;
		target.mRefreshLayout = null;
		target.mRecyclerView = null;
	}
}
