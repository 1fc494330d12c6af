/*
 * Binds GoodsListActivity's status bar, state layout, refresh layout, recycler and navigation bar
 * fields to their views by id through ButterKnife's finder, which requires each view to exist;
 * unbind nulls the same five fields.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class GoodsListActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.localpurchase.GoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
        // The two bar views are assigned as plain View, while the other three go through castView
        // to their declared field types.
        target.mStatusBar = (View) view;
        view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
        target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = (View) view;
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference so the activity no longer holds the views after unbinding.
        target.mStatusBar = null;
        target.mStateLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mNavigationBar = null;
    }
}
