/*
 * Wires one category row's views into a TakeOutCategoryAdapter.ViewHolder: bind looks up the
 * indicator and name views and sends clicks on the row container to the holder's onClick, and
 * unbind clears the two view fields again.
 */
package com.drareza.bdt.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class TakeOutCategoryAdapter$ViewHolder$$ViewBinder<T extends TakeOutCategoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fresh_category_view_indicator, "field 'mViewIndicator'");
    target.mViewIndicator = view;
    view = finder.findRequiredView(source, R.id.item_fresh_category_text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.item_fresh_category_text_name, "field 'mTextName'");
    // The container has no field; it is looked up only so that its clicks can be attached.
    view = finder.findRequiredView(source, R.id.item_linear_container, "method 'onClick'");
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeat clicks before they
    // reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mViewIndicator = null;
    target.mTextName = null;
  }
}
