/*
 * Binds a FreightHolder's price text and freight-char text from the row view passed as source,
 * failing with an error naming the field if either id is missing. unbind sets both fields back to
 * null.
 */
package com.drareza.bdt.ui.view.takeout;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class BuyCarDialog$BuyCarFoodsAdapter$FreightHolder$$ViewBinder<T extends BuyCarDialog.BuyCarFoodsAdapter.FreightHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fresh_buy_car_freight_text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.item_fresh_buy_car_freight_text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.item_fresh_buy_car_freight_text_char, "field 'mTextFreightChar'");
    target.mTextFreightChar = finder.castView(view, R.id.item_fresh_buy_car_freight_text_char, "field 'mTextFreightChar'");
  }

  @Override public void unbind(T target) {
    target.mTextPrice = null;
    target.mTextFreightChar = null;
  }
}
