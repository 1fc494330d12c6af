/*
 * Wires the store row holder to its layout. bind looks up seven child views of the row by id,
 * casts each one to the type of the holder field that receives it, and sends clicks on the row
 * container to the holder's onClick. unbind clears those fields again. The holder's constructor
 * runs bind, so every field is set before the store adapter's onBindViewHolder uses it.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

public class StoreWithGoodsAdapter$SearchHolder$$ViewBinder<T extends StoreWithGoodsAdapter.SearchHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // row, so a layout without one of these views breaks as soon as the holder is built.
    view = finder.findRequiredView(source, R.id.item_simple_drawee_view, "field 'mImageLogo'");
    target.mImageLogo = finder.castView(view, R.id.item_simple_drawee_view, "field 'mImageLogo'");
    view = finder.findRequiredView(source, R.id.text_merchant_name, "field 'mTextStoreName'");
    target.mTextStoreName = finder.castView(view, R.id.text_merchant_name, "field 'mTextStoreName'");
    view = finder.findRequiredView(source, R.id.ratingbar_merchant_start, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.ratingbar_merchant_start, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.text_freight_free, "field 'mTextFreightFree'");
    target.mTextFreightFree = finder.castView(view, R.id.text_freight_free, "field 'mTextFreightFree'");
    view = finder.findRequiredView(source, R.id.recycler_goods, "field 'mRecyclerGoods'");
    target.mRecyclerGoods = finder.castView(view, R.id.recycler_goods, "field 'mRecyclerGoods'");
    view = finder.findRequiredView(source, R.id.text_self_support, "field 'mTextSelfSupport'");
    target.mTextSelfSupport = finder.castView(view, R.id.text_self_support, "field 'mTextSelfSupport'");
    view = finder.findRequiredView(source, R.id.text_is_promotion, "field 'mTextPromotion'");
    target.mTextPromotion = finder.castView(view, R.id.text_is_promotion, "field 'mTextPromotion'");
    // The container is looked up only for its click, so no field keeps it and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.item_linear_container, "method 'onClick'");
    // The debouncing listener drops clicks that arrive right after one already being handled, so a
    // quick double tap opens the store once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its view references; the click listener set in bind
    // stays on the container.
    target.mImageLogo = null;
    target.mTextStoreName = null;
    target.mRatingBar = null;
    target.mTextFreightFree = null;
    target.mRecyclerGoods = null;
    target.mTextSelfSupport = null;
    target.mTextPromotion = null;
  }
}
