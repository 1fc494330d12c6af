/*
 * Wires the "more" row holder. Its container is both stored in a field and given the click that
 * toggles the goods list. The label and arrow views are stored so the adapter can update them on
 * bind, and unbind clears all three fields.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class StoreWithGoodsAdapter$SearchStoreGoodsAdapter$MoreHolder$$ViewBinder<T extends StoreWithGoodsAdapter.SearchStoreGoodsAdapter.MoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click, so the description names both and an error
    // for a missing container mentions both.
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mRelativeContainer' and method 'onClick'");
    target.mRelativeContainer = finder.castView(view, R.id.item_linear_container, "field 'mRelativeContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_more, "field 'mTextMore'");
    target.mTextMore = finder.castView(view, R.id.text_more, "field 'mTextMore'");
    view = finder.findRequiredView(source, R.id.image_more, "field 'mImageMore'");
    target.mImageMore = finder.castView(view, R.id.image_more, "field 'mImageMore'");
  }

  @Override
  public void unbind(T target) {
    target.mRelativeContainer = null;
    target.mTextMore = null;
    target.mImageMore = null;
  }
}
