/*
 * Binds the footer row's single container into FooterHolder.mLinearContainer and clears it on
 * unbind; the adapter toggles that container's visibility to show or hide the loading footer.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class StoreDetailsActivity$StoreDetailsAdapter$FooterHolder$$ViewBinder<T extends StoreDetailsActivity.StoreDetailsAdapter.FooterHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.linear_container, "field 'mLinearContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mLinearContainer = null;
  }
}
