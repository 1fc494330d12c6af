/*
 * Fills the three view fields of a category row holder from the row's layout, and clears them
 * again. In bind, each field is found by its id in the source view and then cast to its field
 * type; a missing or mismatched view stops binding, with the quoted field name in the error.
 */
package com.drareza.bdt.adapter.purchasing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class CategoryAdapter$CategoryHolder$$ViewBinder<T extends CategoryAdapter.CategoryHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The indicator is kept as a plain View, so only the container and the name label need a cast.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = (LinearLayout) finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    view = (View) finder.findRequiredView(source, R.id.item_purchasing_indicator, "field 'mIndicator'");
    target.mIndicator = view;
    view = (View) finder.findRequiredView(source, R.id.item_purchasing_category, "field 'mTextName'");
    target.mTextName = (TextView) finder.castView(view, R.id.item_purchasing_category, "field 'mTextName'");
  }

  /**
   * Nulling the three fields lets the holder stop holding the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mLinearContainer = null;
    target.mIndicator = null;
    target.mTextName = null;
  }
}
