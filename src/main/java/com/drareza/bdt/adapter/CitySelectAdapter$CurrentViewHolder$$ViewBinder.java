/*
 * Connects the top current-city row holder to its four views: the selected-city text, the
 * located-city text and the two clickable linear layouts. bind has to run before the adapter reads
 * these fields, and unbind sets each one back to null.
 */
package com.drareza.bdt.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class CitySelectAdapter$CurrentViewHolder$$ViewBinder<T extends CitySelectAdapter.CurrentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking one of the four ids fails here
   * with the quoted field name rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_news_cityselect_text_selected, "field 'itemNewsCityselectTextSelected'");
    target.itemNewsCityselectTextSelected = finder.castView(view, R.id.item_news_cityselect_text_selected, "field 'itemNewsCityselectTextSelected'");
    view = finder.findRequiredView(source, R.id.item_news_cityselect_text_locationed, "field 'itemNewsCityselectTextLocationed'");
    target.itemNewsCityselectTextLocationed = finder.castView(view, R.id.item_news_cityselect_text_locationed, "field 'itemNewsCityselectTextLocationed'");
    view = finder.findRequiredView(source, R.id.item_news_cityselect_linear, "field 'itemNewsCityselectLinear'");
    target.itemNewsCityselectLinear = finder.castView(view, R.id.item_news_cityselect_linear, "field 'itemNewsCityselectLinear'");
    view = finder.findRequiredView(source, R.id.item_news_cityselect_select_linear, "field 'itemNewsCityselectSelectLinear'");
    target.itemNewsCityselectSelectLinear = finder.castView(view, R.id.item_news_cityselect_select_linear, "field 'itemNewsCityselectSelectLinear'");
  }

  /**
   * Clears every bound view so the holder stops referring to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.itemNewsCityselectTextSelected = null;
    target.itemNewsCityselectTextLocationed = null;
    target.itemNewsCityselectLinear = null;
    target.itemNewsCityselectSelectLinear = null;
  }
}
