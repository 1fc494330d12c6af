/*
 * Binds the three views of an address row by id and routes clicks on the row container to the
 * holder's onClick through a DebouncingOnClickListener.
 */
package com.drareza.bdt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class AddressAdapter$ViewHolder$$ViewBinder<T extends AddressAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_map_address_image_indicator, "field 'mImageIndicator'");
    target.mImageIndicator = finder.<ImageView>castView(view, R.id.item_map_address_image_indicator, "field 'mImageIndicator'");
    view = finder.findRequiredView(source, R.id.item_map_address_text_name, "field 'mTextName'");
    target.mTextName = finder.<TextView>castView(view, R.id.item_map_address_text_name, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.item_map_address_text_vicinity, "field 'mTextVicinity'");
    target.mTextVicinity = finder.<TextView>castView(view, R.id.item_map_address_text_vicinity, "field 'mTextVicinity'");
    view = finder.findRequiredView(source, R.id.item_linear_container, "method 'onClick'");
    // The debouncing listener drops further clicks until a posted runnable re-enables it, so a
    // quick double tap fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listener set in bind is left in place; only the view fields are cleared.
    target.mImageIndicator = null;
    target.mTextName = null;
    target.mTextVicinity = null;
  }
}
