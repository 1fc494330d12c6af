/*
 * Connects a city row holder to its views: bind finds the city text and the divider in the row by
 * id, and unbind clears both fields afterwards.
 */
package com.drareza.bdt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class CitySelectAdapter$CityViewHolder$$ViewBinder<T extends CitySelectAdapter.CityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_news_cityselect_text_city, "field 'itemNewsCityselectTextCity'");
    target.itemNewsCityselectTextCity = finder.castView(view, R.id.item_news_cityselect_text_city, "field 'itemNewsCityselectTextCity'");
    // The divider is stored as a plain View without a cast, since the adapter only changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.item_news_cityselect_divider, "field 'itemNewsCityselectdivider'");
    target.itemNewsCityselectdivider = view;
  }

  @Override public void unbind(T target) {
    target.itemNewsCityselectTextCity = null;
    target.itemNewsCityselectdivider = null;
  }
}
