/*
 * Looks up the three views of a PublishTypesAdapter row by id, stores them in the holder's fields,
 * and sends taps on the row container to the holder's onClick through a debouncing listener;
 * unbind sets the fields back to null.
 */
package com.drareza.bdt.adapter.service;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class PublishTypesAdapter$ViewHolder$$ViewBinder<T extends PublishTypesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field in its message, if the id is missing from the row,
    // so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.simpledrawee_type_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.simpledrawee_type_image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text_type_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.text_type_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mItemLinear' and method 'onClick'");
    target.mItemLinear = finder.castView(view, R.id.item_linear_container, "field 'mItemLinear'");
    // The debouncing listener ignores taps that follow too closely on an accepted one, so rapid
    // repeated taps do not open the edit screen several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mImage = null;
    target.mName = null;
    target.mItemLinear = null;
  }
}
