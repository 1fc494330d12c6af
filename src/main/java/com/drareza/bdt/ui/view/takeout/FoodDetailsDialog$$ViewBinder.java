/*
 * ButterKnife binder that finds each of the dialog's bound views in the inflated content by id,
 * casts it into the matching target field, and attaches debounced click listeners to the minus,
 * add and close views. All three listeners call the target's single onClick, which switches on the
 * view id. unbind only nulls the fields it assigned and leaves the listeners on the views.
 */
package com.drareza.bdt.ui.view.takeout;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class FoodDetailsDialog$$ViewBinder<T extends com.drareza.bdt.ui.view.takeout.FoodDetailsDialog> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source. The description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.food_details_image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.food_details_image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.food_details_text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.food_details_text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.food_details_text_month_sale, "field 'mTextMonthSale'");
    target.mTextMonthSale = finder.castView(view, R.id.food_details_text_month_sale, "field 'mTextMonthSale'");
    view = finder.findRequiredView(source, R.id.food_details_text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.food_details_text_price, "field 'mTextPrice'");
    view = finder.findRequiredView(source, R.id.food_details_init_price, "field 'mTextOPrice'");
    target.mTextOPrice = finder.castView(view, R.id.food_details_init_price, "field 'mTextOPrice'");
    view = finder.findRequiredView(source, R.id.food_details_image_minus, "field 'mImageMinus' and method 'onClick'");
    target.mImageMinus = finder.castView(view, R.id.food_details_image_minus, "field 'mImageMinus'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap cannot add
    // or remove the item twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.food_details_text_number, "field 'mTextNumber'");
    target.mTextNumber = finder.castView(view, R.id.food_details_text_number, "field 'mTextNumber'");
    view = finder.findRequiredView(source, R.id.food_details_image_add, "field 'mImageAdd' and method 'onClick'");
    target.mImageAdd = finder.castView(view, R.id.food_details_image_add, "field 'mImageAdd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.food_details_text_description, "field 'mTextDescription'");
    target.mTextDescription = finder.castView(view, R.id.food_details_text_description, "field 'mTextDescription'");
    // The close view is bound only for its click method, so no field receives it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.food_details_image_close, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views. The listeners set in bind
    // still hold the target.
    target.mImageView = null;
    target.mTextName = null;
    target.mTextMonthSale = null;
    target.mTextPrice = null;
    target.mTextOPrice = null;
    target.mImageMinus = null;
    target.mTextNumber = null;
    target.mImageAdd = null;
    target.mTextDescription = null;
  }
}
