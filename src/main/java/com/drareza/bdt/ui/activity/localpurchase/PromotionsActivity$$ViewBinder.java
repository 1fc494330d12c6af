/*
 * Looks up each of the activity's bound views by id in the given source, casts them to their field
 * types and stores them on the target. It then sends clicks on the store action-bar button to the
 * target's onClick through a debouncing listener, and unbind later sets the six view fields back
 * to null. A missing required view makes findRequiredView fail, reporting the description string
 * for the field or method that needed it.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.localpurchase.BuyCarLayout;

public class PromotionsActivity$$ViewBinder<T extends PromotionsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
        target.mStatusBar = view;
        view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
        view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
        target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.buy_car_layout, "field 'mBuyCarLayout'");
        target.mBuyCarLayout = finder.castView(view, R.id.buy_car_layout, "field 'mBuyCarLayout'");
        view = finder.findRequiredView(source, R.id.action_bar_store, "method 'onClick'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has
        // been handled, so a double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are released here; the click listener stays attached to the store
        // button view.
        target.mStatusBar = null;
        target.mNavigationBar = null;
        target.mStateLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mBuyCarLayout = null;
    }
}
