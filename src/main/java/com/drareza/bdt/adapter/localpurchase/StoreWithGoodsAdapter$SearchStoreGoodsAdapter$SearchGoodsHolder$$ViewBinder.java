/*
 * Wires the goods row holder. bind stores the cover, name, discount and price views in the holder
 * and sends container clicks to onClick, which opens the store at this goods item; unbind clears
 * the four fields.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class StoreWithGoodsAdapter$SearchStoreGoodsAdapter$SearchGoodsHolder$$ViewBinder<T extends StoreWithGoodsAdapter.SearchStoreGoodsAdapter.SearchGoodsHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_cover, "field 'mImageCover'");
    target.mImageCover = finder.castView(view, R.id.image_cover, "field 'mImageCover'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.text_name, "field 'mTextName'");
    // The view with id text_discount goes into the field mTextPromotion; the adapter shows it only
    // for goods marked as discounted.
    view = finder.findRequiredView(source, R.id.text_discount, "field 'mTextPromotion'");
    target.mTextPromotion = finder.castView(view, R.id.text_discount, "field 'mTextPromotion'");
    view = finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    target.mTextPrice = finder.castView(view, R.id.text_price, "field 'mTextPrice'");
    // This is the same container id used in the other row binders, but each lookup searches only
    // the row passed in as source, so the ids do not clash.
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
    target.mImageCover = null;
    target.mTextName = null;
    target.mTextPromotion = null;
    target.mTextPrice = null;
  }
}
