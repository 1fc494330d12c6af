/*
 * Binds OrderEvaluateActivity's annotated view fields to the views of its inflated layout and
 * wires clicks on the rating bar and the submit button to the activity's onClick. bind must run
 * after the layout exists, because every lookup is required. unbind clears the same fields
 * afterwards.
 */
package com.drareza.bdt.ui.activity.order.localpurchasing;

import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;

/**
 * Each field is filled in two steps: findRequiredView fetches the view by id, then castView checks
 * it against the field's declared type. The quoted description names the field in the error raised
 * when either step fails.
 */
public class OrderEvaluateActivity$$ViewBinder<T extends OrderEvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not return null; a missing id stops binding with an error that
        // carries the description string.
        view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recycler, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.order_image_merchant, "field 'mOrderImageMerchant'");
        target.mOrderImageMerchant = finder.<SimpleDraweeView>castView(view, R.id.order_image_merchant, "field 'mOrderImageMerchant'");
        view = finder.findRequiredView(source, R.id.order_text_merchant_name, "field 'mOrderTextMerchantName'");
        target.mOrderTextMerchantName = finder.<TextView>castView(view, R.id.order_text_merchant_name, "field 'mOrderTextMerchantName'");
        view = finder.findRequiredView(source, R.id.order_rating_merchant_star, "field 'mOrderRatingMerchantStar' and method 'onClick'");
        target.mOrderRatingMerchantStar = finder.<AppCompatRatingBar>castView(view, R.id.order_rating_merchant_star, "field 'mOrderRatingMerchantStar'");
        // The listener is a DebouncingOnClickListener, so a second tap arriving before the first
        // has been handled is dropped. Both the rating bar and the submit button forward to the
        // same target.onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_evaluate_content, "field 'mEditEvaluateContent'");
        target.mEditEvaluateContent = finder.<TextInputEditText>castView(view, R.id.edit_evaluate_content, "field 'mEditEvaluateContent'");
        view = finder.findRequiredView(source, R.id.edit_evaluate_content_limit, "field 'mEditEvaluateContentLimit'");
        target.mEditEvaluateContentLimit = finder.<TextView>castView(view, R.id.edit_evaluate_content_limit, "field 'mEditEvaluateContentLimit'");
        view = finder.findRequiredView(source, R.id.scroll_content, "field 'mScrollContent'");
        target.mScrollContent = finder.<NestedScrollView>castView(view, R.id.scroll_content, "field 'mScrollContent'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.<Button>castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.linear_order_evaluate_top, "field 'mLinearOrderEvaluateTop'");
        target.mLinearOrderEvaluateTop = finder.<LinearLayout>castView(view, R.id.linear_order_evaluate_top, "field 'mLinearOrderEvaluateTop'");
        // The two placeholder fields are declared as plain View, so the found view is assigned
        // directly with no castView.
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
        target.mStatusbar = view;
        view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
    }

    @Override
    public void unbind(T target) {
        // Only the field references are nulled; the click listeners set in bind stay attached to
        // the views themselves.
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
