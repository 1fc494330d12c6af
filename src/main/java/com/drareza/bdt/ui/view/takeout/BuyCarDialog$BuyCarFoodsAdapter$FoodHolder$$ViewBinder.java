/*
 * Binds one food row of the buy car list to its FoodHolder, with source being the row view handed
 * to the holder's constructor. bind fills nine view fields from ids looked up inside that row, so
 * every row finds its own copies of the same ids. It also routes clicks on the add, minus and
 * expired icons to the holder's onClick, which acts on the model last set on that holder. unbind
 * sets all nine fields back to null.
 */
package com.drareza.bdt.ui.view.takeout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class BuyCarDialog$BuyCarFoodsAdapter$FoodHolder$$ViewBinder<T extends BuyCarDialog.BuyCarFoodsAdapter.FoodHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field if the row layout lacks the id.
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.text_sku_name, "field 'mTextSKUName'");
    target.mTextSKUName = finder.castView(view, R.id.text_sku_name, "field 'mTextSKUName'");
    view = finder.findRequiredView(source, R.id.item_fresh_buy_car_foods_text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.item_fresh_buy_car_foods_text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.item_fresh_buy_car_foods_linear_option, "field 'mLinearOption'");
    target.mLinearOption = finder.castView(view, R.id.item_fresh_buy_car_foods_linear_option, "field 'mLinearOption'");
    view = finder.findRequiredView(source, R.id.item_fresh_buy_car_foods_text_number, "field 'mTextNumber'");
    target.mTextNumber = finder.castView(view, R.id.item_fresh_buy_car_foods_text_number, "field 'mTextNumber'");
    // Add and minus are both kept as fields and wired for clicks; the holder's onClick tells them
    // apart by view id.
    view = finder.findRequiredView(source, R.id.item_fresh_buy_car_foods_image_add, "field 'mImageAdd' and method 'onClick'");
    target.mImageAdd = finder.castView(view, R.id.item_fresh_buy_car_foods_image_add, "field 'mImageAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_fresh_buy_car_foods_image_minus, "field 'mImageMinus' and method 'onClick'");
    target.mImageMinus = finder.castView(view, R.id.item_fresh_buy_car_foods_image_minus, "field 'mImageMinus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The info and expired containers are kept so a bound row can show exactly one of them.
    view = finder.findRequiredView(source, R.id.linear_info, "field 'mLinearInfo'");
    target.mLinearInfo = finder.castView(view, R.id.linear_info, "field 'mLinearInfo'");
    view = finder.findRequiredView(source, R.id.linear_expired, "field 'mLinearExpired'");
    target.mLinearExpired = finder.castView(view, R.id.linear_expired, "field 'mLinearExpired'");
    // The expired icon is only a click target; no field stores it.
    view = finder.findRequiredView(source, R.id.image_expired, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners installed in bind are left in place; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTextName = null;
    target.mTextSKUName = null;
    target.mTextPrice = null;
    target.mLinearOption = null;
    target.mTextNumber = null;
    target.mImageAdd = null;
    target.mImageMinus = null;
    target.mLinearInfo = null;
    target.mLinearExpired = null;
  }
}
