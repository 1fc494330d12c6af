/*
 * Connects a StoreAdapter.StoreHolder to the item_store_list row views through ButterKnife. bind
 * finds each required id, casts it into one of eight holder fields and gives the row container a
 * debounced listener that calls the holder's onClick. unbind nulls those eight fields. Each
 * description string names its target and is used in the error raised when the id is missing from
 * the row.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.ui.view.common.DiscountTitleView;

public class StoreAdapter$StoreHolder$$ViewBinder<T extends StoreAdapter.StoreHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names and ids differ: the logo comes from item_simple_drawee_view and the star rating
    // from ratingbar_merchant_start, so match by id when editing the layout.
    view = finder.findRequiredView(source, R.id.item_simple_drawee_view, "field 'mImageLogo'");
    target.mImageLogo = finder.castView(view, R.id.item_simple_drawee_view, "field 'mImageLogo'");
    view = finder.findRequiredView(source, R.id.text_merchant_name, "field 'mTextStoreName'");
    target.mTextStoreName = finder.castView(view, R.id.text_merchant_name, "field 'mTextStoreName'");
    view = finder.findRequiredView(source, R.id.ratingbar_merchant_start, "field 'mRatingStar'");
    target.mRatingStar = finder.castView(view, R.id.ratingbar_merchant_start, "field 'mRatingStar'");
    view = finder.findRequiredView(source, R.id.text_freight_free, "field 'mTextFreightFree'");
    target.mTextFreightFree = finder.castView(view, R.id.text_freight_free, "field 'mTextFreightFree'");
    view = finder.findRequiredView(source, R.id.text_self_support, "field 'mTextSelfSupport'");
    target.mTextSelfSupport = finder.castView(view, R.id.text_self_support, "field 'mTextSelfSupport'");
    view = finder.findRequiredView(source, R.id.text_is_promotion, "field 'mTextPromotion'");
    target.mTextPromotion = finder.castView(view, R.id.text_is_promotion, "field 'mTextPromotion'");
    view = finder.findRequiredView(source, R.id.text_comment_count, "field 'mTextCommentCount'");
    target.mTextCommentCount = finder.castView(view, R.id.text_comment_count, "field 'mTextCommentCount'");
    view = finder.findRequiredView(source, R.id.discount_title_view, "field 'mDiscountTitleView'");
    target.mDiscountTitleView = finder.castView(view, R.id.discount_title_view, "field 'mDiscountTitleView'");
    // The container has no field; it is looked up only as the click target that opens the store
    // screen.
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
    target.mImageLogo = null;
    target.mTextStoreName = null;
    target.mRatingStar = null;
    target.mTextFreightFree = null;
    target.mTextSelfSupport = null;
    target.mTextPromotion = null;
    target.mTextCommentCount = null;
    target.mDiscountTitleView = null;
  }
}
