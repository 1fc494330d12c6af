/*
 * Attaches an OrderEvaluateActivity's views to its fields. For each layout id,
 * finder.findRequiredView looks the view up in source and castView stores it in the matching
 * field, so bind must run after the layout is set and before any field is read. The rating bar and
 * the submit button also get a DebouncingOnClickListener that forwards to target.onClick, which
 * tells the two apart by view id. unbind clears the same eleven fields.
 */
package com.drareza.bdt.ui.activity.order.v2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class OrderEvaluateActivity$$ViewBinder<T extends OrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the exception ButterKnife throws when this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.order_image_merchant, "field 'mOrderImageMerchant'");
    target.mOrderImageMerchant = finder.castView(view, R.id.order_image_merchant, "field 'mOrderImageMerchant'");
    view = finder.findRequiredView(source, R.id.order_text_merchant_name, "field 'mOrderTextMerchantName'");
    target.mOrderTextMerchantName = finder.castView(view, R.id.order_text_merchant_name, "field 'mOrderTextMerchantName'");
    view = finder.findRequiredView(source, R.id.order_rating_merchant_star, "field 'mOrderRatingMerchantStar' and method 'onClick'");
    target.mOrderRatingMerchantStar = finder.castView(view, R.id.order_rating_merchant_star, "field 'mOrderRatingMerchantStar'");
    // Rating-bar clicks reach the same onClick as the submit button. The debouncing listener drops
    // a repeat click that arrives before its posted reset runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_evaluate_content, "field 'mEditEvaluateContent'");
    target.mEditEvaluateContent = finder.castView(view, R.id.edit_evaluate_content, "field 'mEditEvaluateContent'");
    view = finder.findRequiredView(source, R.id.edit_evaluate_content_limit, "field 'mEditEvaluateContentLimit'");
    target.mEditEvaluateContentLimit = finder.castView(view, R.id.edit_evaluate_content_limit, "field 'mEditEvaluateContentLimit'");
    view = finder.findRequiredView(source, R.id.scroll_content, "field 'mScrollContent'");
    target.mScrollContent = finder.castView(view, R.id.scroll_content, "field 'mScrollContent'");
    // The submit button follows the same pattern, and its click makes target.onClick start the
    // upload.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear_order_evaluate_top, "field 'mLinearOrderEvaluateTop'");
    target.mLinearOrderEvaluateTop = finder.castView(view, R.id.linear_order_evaluate_top, "field 'mLinearOrderEvaluateTop'");
    // The two bar placeholders are stored as plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
    target.mStatusbar = view;
    view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
    target.mNavigationBar = view;
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mOrderImageMerchant = null;
    target.mOrderTextMerchantName = null;
    target.mOrderRatingMerchantStar = null;
    target.mEditEvaluateContent = null;
    target.mEditEvaluateContentLimit = null;
    target.mScrollContent = null;
    target.mBtnSubmit = null;
    target.mLinearOrderEvaluateTop = null;
    target.mStatusbar = null;
    target.mNavigationBar = null;
  }
}
