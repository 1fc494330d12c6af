/*
 * Connects CategoryHolder's three view fields to views in its row by id, and clears them again in
 * unbind. Each lookup requires the id to be present in the layout and fails, naming the quoted
 * field, if it is missing.
 */
package com.drareza.bdt.adapter.purchasing;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class Category2ndAdapter$CategoryHolder$$ViewBinder<T extends Category2ndAdapter.CategoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_icon, "field 'mImageIcon'");
    // castView converts the found view to the field's declared type, here SimpleDraweeView. The
    // holder's fields are assigned directly, which is why they cannot be private.
    target.mImageIcon = finder.castView(view, R.id.image_icon, "field 'mImageIcon'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the row's views be released once the holder is unbound.
    target.mImageIcon = null;
    target.mTextName = null;
    target.mLinearContainer = null;
  }
}
