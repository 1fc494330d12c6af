/*
 * Binds the store header row for HeadHolder. Nine views are found by id and cast into holder
 * fields. Two views, the "more" toggle under the notice and the phone row, get debounced listeners
 * that forward to the holder's onClick. The notice toggle is both a field and a click target, so
 * it is looked up once and that same view gets the listener. unbind nulls the nine fields but
 * leaves the listeners in place.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class StoreDetailsActivity$StoreDetailsAdapter$HeadHolder$$ViewBinder<T extends StoreDetailsActivity.StoreDetailsAdapter.HeadHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The description names both the field and the method, so a missing view is reported against
    // both.
    view = finder.findRequiredView(source, R.id.merchant_details_text_notice_more, "field 'mTextMore' and method 'onClick'");
    target.mTextMore = finder.castView(view, R.id.merchant_details_text_notice_more, "field 'mTextMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone row is bound only for clicks; the number itself is shown by the separate
    // mTextPhone field.
    view = finder.findRequiredView(source, R.id.merchant_details_linear_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the nine view fields; the phone dialog and the model held by the holder are left as they
   * are.
   */
  @Override
  public void unbind(T target) {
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
