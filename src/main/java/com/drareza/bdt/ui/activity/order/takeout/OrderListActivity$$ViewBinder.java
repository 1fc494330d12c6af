/*
 * Connects OrderListActivity's view fields to the views in its layout. bind looks up each id with
 * findRequiredView, passing a field description used when the id is missing. It casts the refresh
 * layout, recycler and state layout to their field types and assigns the two fake bar views as
 * plain View. unbind sets the same five fields back to null.
 */
package com.drareza.bdt.ui.activity.order.takeout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class OrderListActivity$$ViewBinder<T extends OrderListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
        target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
        // No castView step here, because the field is declared as View.
        target.mStatusbar = view;
        view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
    }

    @Override
    public void unbind(T target) {
        target.mRefresh = null;
        target.mRecyclerView = null;
        target.mStateLayout = null;
        target.mStatusbar = null;
        target.mNavigationBar = null;
    }
}
