/*
 * Attaches the icon, name and container views of one second-level category cell to a
 * Category2ndAdapter.CategoryHolder, failing at bind time if any id is missing or has the wrong
 * type. No click is wired here, because the adapter sets its own listener on the container. unbind
 * nulls the three fields.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class Category2ndAdapter$CategoryHolder$$ViewBinder<T extends Category2ndAdapter.CategoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_icon, "field 'mImageIcon'");
    target.mImageIcon = finder.castView(view, R.id.image_icon, "field 'mImageIcon'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mImageIcon = null;
    target.mTextName = null;
    target.mLinearContainer = null;
  }
}
