/*
 * Fills a CategoryExpandableAdapter.GroupHolder's indicator and name fields from the group row by
 * resource id in bind, and nulls them in unbind. Unlike the child binder it attaches no click
 * listener, so taps on group rows are left to the list itself.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class CategoryExpandableAdapter$GroupHolder$$ViewBinder<T extends CategoryExpandableAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_group_indicator, "field 'mIndicator'");
    target.mIndicator = view;
    view = finder.findRequiredView(source, R.id.item_group_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.item_group_name, "field 'mTextName'");
  }

  @Override
  public void unbind(T target) {
    target.mIndicator = null;
    target.mTextName = null;
  }
}
