/*
 * Connects a TakeOutFoodsAdapter.ViewHolder to the views of one food row. bind finds ten required
 * views and casts each one to the type of its field. It attaches click handlers to the minus
 * button, the add button and the row container. All three call the holder's single onClick, which
 * tells them apart by view id. unbind sets the ten fields back to null.
 */
package com.drareza.bdt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.common.FoodNameLayout;

public class TakeOutFoodsAdapter$ViewHolder$$ViewBinder<T extends TakeOutFoodsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_fresh_image_foods, "field 'mImageFoods'");
    // castView turns the found View into the field's declared type, such as SimpleDraweeView here
    // and FoodNameLayout for the name view.
    target.mImageFoods = finder.castView(view, R.id.item_fresh_image_foods, "field 'mImageFoods'");
    view = finder.findRequiredView(source, R.id.item_fresh_text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.item_fresh_text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.item_fresh_text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.item_fresh_text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.item_fresh_text_init_price, "field 'mTextOPrice'");
    target.mTextOPrice = finder.castView(view, R.id.item_fresh_text_init_price, "field 'mTextOPrice'");
    view = finder.findRequiredView(source, R.id.item_fresh_text_sale_count, "field 'mTextSaleCount'");
    target.mTextSaleCount = finder.castView(view, R.id.item_fresh_text_sale_count, "field 'mTextSaleCount'");
    view = finder.findRequiredView(source, R.id.item_fresh_foods_linear_option, "field 'mLinearOption'");
    target.mLinearOption = finder.castView(view, R.id.item_fresh_foods_linear_option, "field 'mLinearOption'");
    view = finder.findRequiredView(source, R.id.item_fresh_foods_text_number, "field 'mTextBuyNumber'");
    target.mTextBuyNumber = finder.castView(view, R.id.item_fresh_foods_text_number, "field 'mTextBuyNumber'");
    // The minus view both fills mImageMinus and gets a click listener, so its description names
    // the field and the method together.
    view = finder.findRequiredView(source, R.id.item_fresh_foods_image_minus, "field 'mImageMinus' and method 'onClick'");
    target.mImageMinus = finder.castView(view, R.id.item_fresh_foods_image_minus, "field 'mImageMinus'");
    // Each handler is a DebouncingOnClickListener, which drops rapid repeat clicks before calling
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_fresh_foods_image_add, "field 'mImageAdd' and method 'onClick'");
    target.mImageAdd = finder.castView(view, R.id.item_fresh_foods_image_add, "field 'mImageAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_sold_out, "field 'mTextSoldOut'");
    target.mTextSoldOut = finder.castView(view, R.id.text_sold_out, "field 'mTextSoldOut'");
    // The row container has no field; it is looked up only to attach the click that opens the food
    // details.
    view = finder.findRequiredView(source, R.id.item_linear_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the ten view fields are cleared; the holder's model field is left as it is.
    target.mImageFoods = null;
    target.mTextName = null;
    target.mTextPrice = null;
    target.mTextOPrice = null;
    target.mTextSaleCount = null;
    target.mLinearOption = null;
    target.mTextBuyNumber = null;
    target.mImageMinus = null;
    target.mImageAdd = null;
    target.mTextSoldOut = null;
  }
}
