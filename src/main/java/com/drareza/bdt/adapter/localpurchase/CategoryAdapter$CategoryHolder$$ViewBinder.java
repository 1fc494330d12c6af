/*
 * Attaches the container, the selection indicator and the name text of one top-level category row
 * to a CategoryAdapter.CategoryHolder. Each id is required, and the indicator is kept as a plain
 * View without a cast. unbind nulls the same three fields.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class CategoryAdapter$CategoryHolder$$ViewBinder<T extends CategoryAdapter.CategoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    view = finder.findRequiredView(source, R.id.item_purchasing_indicator, "field 'mIndicator'");
    target.mIndicator = view;
    view = finder.findRequiredView(source, R.id.item_purchasing_category, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.item_purchasing_category, "field 'mTextName'");
  }

  /**
   * Call this only after bind. Any later use of these fields meets null.
   */
  @Override
  public void unbind(T target) {
    target.mLinearContainer = null;
    target.mIndicator = null;
    target.mTextName = null;
  }
}
