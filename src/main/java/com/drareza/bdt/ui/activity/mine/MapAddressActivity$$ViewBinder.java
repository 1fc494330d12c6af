/*
 * Connects the views of MapAddressActivity's layout to the activity's fields for ButterKnife. bind
 * finds each required view by id in the source, casts it to the field's type and stores it on the
 * target. unbind sets the same six fields back to null.
 */
package com.drareza.bdt.ui.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class MapAddressActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.mine.MapAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup names its field, so a missing view can be reported for that field.
    view = finder.findRequiredView(source, R.id.map_address_map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map_address_map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.map_address_edit_search, "field 'mEditSearch'");
    target.mEditSearch = finder.castView(view, R.id.map_address_edit_search, "field 'mEditSearch'");
    view = finder.findRequiredView(source, R.id.map_address_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.map_address_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.map_address_text_msg, "field 'mTextMsg'");
    target.mTextMsg = finder.castView(view, R.id.map_address_text_msg, "field 'mTextMsg'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    // The fake bars are plain View fields, so they are stored without a cast.
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
  }

  @Override
  public void unbind(T target) {
    // After unbind the activity holds no view references; later use of these fields meets null.
    target.mMapView = null;
    target.mEditSearch = null;
    target.mRecycler = null;
    target.mTextMsg = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
