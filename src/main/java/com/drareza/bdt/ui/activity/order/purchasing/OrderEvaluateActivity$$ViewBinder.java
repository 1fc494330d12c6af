/*
 * Connects the order evaluation screen's layout views to the activity's fields by resource id. It
 * also routes clicks on the rating bar and the submit button to the activity's onClick. bind must
 * run after the activity's content view is set, because each lookup goes through the source view
 * tree. unbind clears the same fields afterwards. Each description string names the field or
 * method a lookup serves, so a missing view can be traced to its binding.
 */
package com.drareza.bdt.ui.activity.order.purchasing;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

/**
 * T is bounded to OrderEvaluateActivity so the binder can assign the package-visible fields
 * directly, without reflection.
 */
public class OrderEvaluateActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.order.purchasing.OrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here rather
     * than leaving a field null for later code to trip over; castView then checks the view against
     * the declared field type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.order_image_merchant, "field 'mOrderImageMerchant'");
        target.mOrderImageMerchant = finder.castView(view, R.id.order_image_merchant, "field 'mOrderImageMerchant'");
        view = finder.findRequiredView(source, R.id.order_text_merchant_name, "field 'mOrderTextMerchantName'");
        target.mOrderTextMerchantName = finder.castView(view, R.id.order_text_merchant_name, "field 'mOrderTextMerchantName'");
        // The rating bar is both stored in a field and given a click listener, which is why its
        // description mentions the field and method 'onClick'.
        view = finder.findRequiredView(source, R.id.order_rating_merchant_star, "field 'mOrderRatingMerchantStar' and method 'onClick'");
        target.mOrderRatingMerchantStar = finder.castView(view, R.id.order_rating_merchant_star, "field 'mOrderRatingMerchantStar'");
        // A DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap reaches
        // onClick once; the activity then sorts the two sources by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_evaluate_content, "field 'mEditEvaluateContent'");
        target.mEditEvaluateContent = finder.castView(view, R.id.edit_evaluate_content, "field 'mEditEvaluateContent'");
        view = finder.findRequiredView(source, R.id.edit_evaluate_content_limit, "field 'mEditEvaluateContentLimit'");
        target.mEditEvaluateContentLimit = finder.castView(view, R.id.edit_evaluate_content_limit, "field 'mEditEvaluateContentLimit'");
        view = finder.findRequiredView(source, R.id.scroll_content, "field 'mScrollContent'");
        target.mScrollContent = finder.castView(view, R.id.scroll_content, "field 'mScrollContent'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_order_evaluate_top, "field 'mLinearOrderEvaluateTop'");
        target.mLinearOrderEvaluateTop = finder.castView(view, R.id.linear_order_evaluate_top, "field 'mLinearOrderEvaluateTop'");
        // The fake status and navigation bar fields are declared as plain View, so the found view
        // is assigned without a castView type check.
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
        target.mStatusbar = view;
        view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
    }

    /**
     * Only the field references are cleared; the click listeners set in bind stay attached to the
     * views.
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
