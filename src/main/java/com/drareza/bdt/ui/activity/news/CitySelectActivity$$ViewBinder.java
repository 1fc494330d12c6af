/*
 * Binds the views of CitySelectActivity's layout to its package-visible fields and wires the back
 * image to onClick. bind looks up each required view by id in source and casts it to the field's
 * type before assigning it to target. unbind sets the same six fields back to null, so bind has to
 * run again before the views are used.
 */
package com.drareza.bdt.ui.activity.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.common.WaveSideBar;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails for a missing id instead of returning null, and the description
        // string names the field in that failure.
        view = finder.findRequiredView(source, R.id.action_bar_image_left, "field 'mImageLeft' and method 'onClick'");
        target.mImageLeft = finder.castView(view, R.id.action_bar_image_left, "field 'mImageLeft'");
        // Debouncing drops taps that come too close together, so rapid taps do not call finish
        // more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.action_bar_text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.cityselect_Recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.cityselect_Recycler, "field 'mRecycler'");
        // Both fake bars are plain View fields, so no cast is needed.
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
        target.mStatusbar = view;
        view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
        view = finder.findRequiredView(source, R.id.side_bar, "field 'mWaveSideBar'");
        target.mWaveSideBar = finder.castView(view, R.id.side_bar, "field 'mWaveSideBar'");
    }

    @Override
    public void unbind(T target) {
        target.mImageLeft = null;
        target.mTextTitle = null;
        target.mRecycler = null;
        target.mStatusbar = null;
        target.mNavigationBar = null;
        target.mWaveSideBar = null;
    }
}
