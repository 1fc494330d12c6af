/*
 * Binds the store header row's views to a HeadHolder. bind looks up nine fields by id, casts each
 * one, and attaches debounced click listeners to the notice "more" text and to the phone row, both
 * forwarding to the holder's onClick. The phone row gets a listener but no field, so unbind nulls
 * only the nine fields.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class StoreDetailsActivity$StoreDetailsAdapter$HeadHolder$$ViewBinder<T extends StoreDetailsActivity.StoreDetailsAdapter.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_linear_container, "field 'mLinearContainer'");
    target.mLinearContainer = finder.castView(view, R.id.item_linear_container, "field 'mLinearContainer'");
    view = finder.findRequiredView(source, R.id.merchant_details_image_bg, "field 'mImageMerchantBg'");
    target.mImageMerchantBg = finder.castView(view, R.id.merchant_details_image_bg, "field 'mImageMerchantBg'");
    view = finder.findRequiredView(source, R.id.merchant_details_image_icon, "field 'mImageIcon'");
    target.mImageIcon = finder.castView(view, R.id.merchant_details_image_icon, "field 'mImageIcon'");
    view = finder.findRequiredView(source, R.id.merchant_details_text_phone, "field 'mTextPhone'");
    target.mTextPhone = finder.castView(view, R.id.merchant_details_text_phone, "field 'mTextPhone'");
    view = finder.findRequiredView(source, R.id.merchant_details_rating_star, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.merchant_details_rating_star, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.merchant_details_text_star, "field 'mTextStar'");
    target.mTextStar = finder.castView(view, R.id.merchant_details_text_star, "field 'mTextStar'");
    view = finder.findRequiredView(source, R.id.merchant_details_text_notice, "field 'mTextNotice'");
    target.mTextNotice = finder.castView(view, R.id.merchant_details_text_notice, "field 'mTextNotice'");
    view = finder.findRequiredView(source, R.id.merchant_details_text_comment_empty, "field 'mTextEmpty'");
    target.mTextEmpty = finder.castView(view, R.id.merchant_details_text_comment_empty, "field 'mTextEmpty'");
    // This view is both a field and a click target, so it is looked up once and used for both; the
    // description string names both uses for the missing-view error.
    view = finder.findRequiredView(source, R.id.merchant_details_text_notice_more, "field 'mTextMore' and method 'onClick'");
    target.mTextMore = finder.castView(view, R.id.merchant_details_text_notice_more, "field 'mTextMore'");
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so one
    // double tap cannot toggle the notice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone row opens the call confirmation dialog through HeadHolder.onClick.
    view = finder.findRequiredView(source, R.id.merchant_details_linear_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on their views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mLinearContainer = null;
    target.mImageMerchantBg = null;
    target.mImageIcon = null;
    target.mTextPhone = null;
    target.mRatingBar = null;
    target.mTextStar = null;
    target.mTextNotice = null;
    target.mTextEmpty = null;
    target.mTextMore = null;
  }
}
