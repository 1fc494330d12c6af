/*
 * Binds the order evaluation screen's layout views into the activity's fields and attaches click
 * handling to two of them, then clears those fields on unbind. bind looks up each id in the source
 * through the finder, casts the view to the field's type and stores it on the target. The rating
 * bar and the submit button also get a debouncing listener that forwards to the activity's
 * onClick. bind must run before any code reads these fields, which is why the activity calls
 * ButterKnife.bind right after setContentView.
 */
package com.drareza.bdt.ui.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class OrderEvaluateActivity$$ViewBinder<T extends com.drareza.bdt.ui.activity.order.OrderEvaluateActivity>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws if the id is absent from the source, and the quoted description
        // names the field in that error. castView then converts the view to the field's declared
        // type.
        View view_recycler = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view_recycler, R.id.recycler, "field 'mRecyclerView'");

        View iv_image_merchant =
                finder.findRequiredView(source, R.id.order_image_merchant, "field 'mOrderImageMerchant'");
        target.mOrderImageMerchant = finder.castView(iv_image_merchant, R.id.order_image_merchant, "field "
                + "'mOrderImageMerchant'");

        View tv_order_text_merchant_name =
                finder.findRequiredView(source, R.id.order_text_merchant_name, "field 'mOrderTextMerchantName'");
        target.mOrderTextMerchantName =
                finder.castView(tv_order_text_merchant_name, R.id.order_text_merchant_name, "field "
                        + "'mOrderTextMerchantName'");

        View rb_order_rating_merchant_star =
                finder.findRequiredView(source, R.id.order_rating_merchant_star,
                        "field 'mOrderRatingMerchantStar' and method 'onClick'");
        target.mOrderRatingMerchantStar = finder.castView(rb_order_rating_merchant_star, R.id
                .order_rating_merchant_star, "field " + "'mOrderRatingMerchantStar'");
        // The debouncing listener suppresses rapid repeat taps before passing the view to
        // target.onClick. That onClick switches on the view id, so it can tell the rating bar from
        // the submit button.
        rb_order_rating_merchant_star.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View et_edit_evaluate_content =
                finder.findRequiredView(source, R.id.edit_evaluate_content, "field 'mEditEvaluateContent'");
        target.mEditEvaluateContent = finder.castView(et_edit_evaluate_content, R.id
                .edit_evaluate_content, "field " + "'mEditEvaluateContent'");

        View edit_evaluate_content_limit =
                finder.findRequiredView(source, R.id.edit_evaluate_content_limit, "field " +
                        "'mEditEvaluateContentLimit'");
        target.mEditEvaluateContentLimit =
                finder.castView(edit_evaluate_content_limit, R.id.edit_evaluate_content_limit,
                        "field " + "'mEditEvaluateContentLimit'");
        View scroll_content = finder.findRequiredView(source, R.id.scroll_content, "field " +
                "'mScrollContent'");
        target.mScrollContent = finder.castView(scroll_content, R.id.scroll_content, "field " +
                "'mScrollContent'");

        View btn_submit = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = finder.castView(btn_submit, R.id.btn_submit, "field " + "'mBtnSubmit'");
        // The submit button needs the same debounce, since each click it lets through starts an
        // upload and a network submit.
        btn_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        View linear_order_evaluate_top =
                finder.findRequiredView(source, R.id.linear_order_evaluate_top, "field " +
                        "'mLinearOrderEvaluateTop'");
        target.mLinearOrderEvaluateTop =
                finder.castView(linear_order_evaluate_top, R.id.linear_order_evaluate_top,
                        "field " + "'mLinearOrderEvaluateTop'");

        // The two fake bar fields are declared as plain View, so the found view is stored directly
        // without a cast.
        View statusbar = finder.findRequiredView(source, R.id.fake_status_bar, "field " +
                "'mStatusbar'");
        target.mStatusbar = statusbar;

        View view_bar = finder.findRequiredView(source, R.id.fake_navigation_bar, "field " +
                "'mNavigationBar'");
        target.mNavigationBar = view_bar;
    }

    @Override
    public void unbind(T target) {

        // Clears all eleven fields set in bind, so the activity no longer holds references to its
        // views once unbound.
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
