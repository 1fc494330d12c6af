/*
 * Binds five views of the card payment list screen onto the activity's fields, and clears them
 * again. bind looks up each id in the source through the finder, which throws when a view is
 * missing. For the three typed fields it then casts the found view to the field's type. unbind
 * nulls the same fields so the views are no longer held after teardown.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.drareza.bdt.R;

public class DPSPayListActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.localpurchase.DPSPayListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The status and navigation bar placeholders are plain View fields, so they are assigned
    // without a cast.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
    target.mStatusBar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
    view = finder.findRequiredView(source, R.id.dps_list_linear_new_card, "field 'mLinearNewCard'");
    // castView checks the found view's type and uses the description string in its error if the
    // view is of another type.
    target.mLinearNewCard = finder.<LinearLayout>castView(view, R.id.dps_list_linear_new_card, "field 'mLinearNewCard'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.<BGARefreshLayout>castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.<RecyclerView>castView(view, R.id.recycler, "field 'mRecycler'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind sets.
    target.mStatusBar = null;
    target.mNavigationBar = null;
    target.mLinearNewCard = null;
    target.mRefresh = null;
    target.mRecycler = null;
  }
}
