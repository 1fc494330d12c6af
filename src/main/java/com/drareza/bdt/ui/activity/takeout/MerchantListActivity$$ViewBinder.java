/*
 * Connects MerchantListActivity's bound view fields and its click handler to the inflated layout.
 * bind looks up each view by resource id, casts it wherever the field has a view subtype, and
 * assigns it to the target. The two clickable ids get a debouncing listener that forwards to
 * target.onClick. unbind sets the eight view fields back to null; the click listeners stay
 * attached to their views.
 */
package com.drareza.bdt.ui.activity.takeout;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;

public class MerchantListActivity$$ViewBinder<T extends MerchantListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup requires the id to be present in source; the quoted text names the field or
        // method that the lookup reports when the id is missing.
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
        view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
        target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
        view = finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
        target.mStateLayout = finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
        // Both fake bar fields are declared as plain View, so they are assigned without a cast.
        target.mStatusbar = view;
        view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
        view = finder.findRequiredView(source, R.id.check_all, "field 'mCheckAll'");
        target.mCheckAll = finder.castView(view, R.id.check_all, "field 'mCheckAll'");
        view = finder.findRequiredView(source, R.id.linear_cuisine, "field 'mLinearCuisine'");
        target.mLinearCuisine = finder.castView(view, R.id.linear_cuisine, "field 'mLinearCuisine'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.linear_locate, "method 'onClick'");
        // The debouncing listener collapses rapid repeated clicks into one, so a double tap does
        // not open the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both ids share target.onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.action_bar_search, "method 'onClick'");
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
        target.mStateLayout = null;
        target.mStatusbar = null;
        target.mNavigationBar = null;
        target.mCheckAll = null;
        target.mLinearCuisine = null;
        target.mRadioGroup = null;
    }
}
