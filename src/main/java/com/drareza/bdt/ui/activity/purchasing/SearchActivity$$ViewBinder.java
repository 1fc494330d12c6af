/*
 * Wires SearchActivity's view fields to the views in its layout and routes clicks on the delete
 * icon and the cancel text to its onClick. bind looks up each view by id and assigns the matching
 * target field. unbind sets the same fields back to null so the activity stops holding the views.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.base.library.ui.view.MultiStateLayout;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.purchasing.SortBar;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The two bar placeholders are plain View fields, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
        target.mStatusBar = view;
        view = (View) finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
        view = (View) finder.findRequiredView(source, R.id.sort_bar, "field 'mSortBar'");
        target.mSortBar = (SortBar) finder.castView(view, R.id.sort_bar, "field 'mSortBar'");
        view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'mEditSearch'");
        target.mEditSearch = (EditText) finder.castView(view, R.id.edit_search, "field 'mEditSearch'");
        view = (View) finder.findRequiredView(source, R.id.image_delete, "field 'mImageDel' and method 'onClick'");
        target.mImageDel = (ImageView) finder.castView(view, R.id.image_delete, "field 'mImageDel'");
        // The debouncing listener drops clicks that arrive before it re-enables itself, then hands
        // the clicked view to the activity's shared onClick, which tells the two views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.text_cancel, "field 'mTextCancel' and method 'onClick'");
        target.mTextCancel = (TextView) finder.castView(view, R.id.text_cancel, "field 'mTextCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.state_layout, "field 'mStateLayout'");
        target.mStateLayout = (MultiStateLayout) finder.castView(view, R.id.state_layout, "field 'mStateLayout'");
        view = (View) finder.findRequiredView(source, R.id.refresh, "field 'mRefreshLayout'");
        target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.refresh, "field 'mRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.text_hint, "field 'mTextHint'");
        target.mTextHint = (TextView) finder.castView(view, R.id.text_hint, "field 'mTextHint'");
    }

    @Override
    public void unbind(T target) {
        target.mStatusBar = null;
        target.mNavigationBar = null;
        target.mSortBar = null;
        target.mEditSearch = null;
        target.mImageDel = null;
        target.mTextCancel = null;
        target.mStateLayout = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTextHint = null;
    }
}
