/*
 * Binds the views of CitySelectActivity: bind looks up each id in the given source, casts it where
 * the field type needs it, and stores it in the matching field of the target. It also gives the
 * left action-bar image a click handler that calls the target's onClick. unbind clears the same
 * six fields. findRequiredView needs every id to be present, so bind has to run against a source
 * that already holds the activity layout.
 */
package com.drareza.bdt.ui.activity.life;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.common.WaveSideBar;

public class CitySelectActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.life.CitySelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method, and ends up in the error raised when
        // the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.action_bar_image_left, "field 'mImageLeft' and method 'onClick'");
        target.mImageLeft = finder.castView(view, R.id.action_bar_image_left, "field 'mImageLeft'");
        // ButterKnife's debouncing listener drops further clicks until the current one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    android.view.View p0
                ) {
                    target.onClick();
                }
            });
        view = finder.findRequiredView(source, R.id.action_bar_text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.action_bar_text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.cityselect_Recycler, "field 'mRecycler'");
        target.mRecycler = finder.castView(view, R.id.cityselect_Recycler, "field 'mRecycler'");
        // The fake bar fields are typed as plain View, so the found view is assigned without a
        // cast.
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
