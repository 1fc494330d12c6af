/*
 * Looks up the four views that FavoritesFragment binds in the given source, casts each to its
 * field type and stores it in the fragment; unbind sets the same four fields back to null. Every
 * lookup goes through findRequiredView, so if any of these ids is missing from the layout, binding
 * fails and the message carries the quoted field name.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class FavoritesFragment$$ViewBinder<T extends FavoritesFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. The status bar stays a plain View, so it skips the
        // castView step.
        View view;
        view = (View) finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
        target.mStatusBar = view;
        view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
        target.mStateLayout = (MultiStateLayout) finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mStatusBar = null;
        target.mStateLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
