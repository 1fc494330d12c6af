/*
 * Wires the four text views of a submit-order food row into FoodSubmitOrderAdapter.ViewHolder by
 * resource id, and clears them on unbind.
 */
package com.drareza.bdt.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class FoodSubmitOrderAdapter$ViewHolder$$ViewBinder<T extends FoodSubmitOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Using findRequiredView plus castView means that a row missing any of these ids, or holding a
   * view of the wrong type under one, fails in bind with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_foods_name_01, "field 'mTextFoodsName'");
    target.mTextFoodsName = finder.castView(view, R.id.item_fresh_order_text_foods_name_01, "field 'mTextFoodsName'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_foods_count_01, "field 'mTextFoodsCount'");
    target.mTextFoodsCount = finder.castView(view, R.id.item_fresh_order_text_foods_count_01, "field 'mTextFoodsCount'");
    view = finder.findRequiredView(source, R.id.item_fresh_order_text_foods_price_01, "field 'mTextFoodsPrice'");
    target.mTextFoodsPrice = finder.castView(view, R.id.item_fresh_order_text_foods_price_01, "field 'mTextFoodsPrice'");
    view = finder.findRequiredView(source, R.id.text_sku_name, "field 'mTextSKUName'");
    target.mTextSKUName = finder.castView(view, R.id.text_sku_name, "field 'mTextSKUName'");
  }

  /**
   * Nulls every field set in bind, releasing the row's views.
   */
  @Override public void unbind(T target) {
    target.mTextFoodsName = null;
    target.mTextFoodsCount = null;
    target.mTextFoodsPrice = null;
    target.mTextSKUName = null;
  }
}
