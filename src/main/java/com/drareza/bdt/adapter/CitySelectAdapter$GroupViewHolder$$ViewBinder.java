/*
 * Finds the group header's only text view by id when a holder is bound, casts it to TextView and
 * fails with the quoted field name if the row lacks it; unbind sets the field back to null.
 */
package com.drareza.bdt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class CitySelectAdapter$GroupViewHolder$$ViewBinder<T extends CitySelectAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_news_cityselect_text_group, "field 'itemNewsCityselectTextGroup'");
    target.itemNewsCityselectTextGroup = finder.castView(view, R.id.item_news_cityselect_text_group, "field 'itemNewsCityselectTextGroup'");
  }

  @Override public void unbind(T target) {
    target.itemNewsCityselectTextGroup = null;
  }
}
