/*
 * Connects WXPayEntryActivity's layout views to its fields and click handlers. bind stores three
 * views in fields and sends four clickable IDs to the activity's one onClick. unbind clears only
 * the three fields and leaves the listeners in place.
 */
package com.drareza.bdt.wxapi;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the ID is absent from the layout, and the quoted text names
        // the field or method in that failure.
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusbar'");
        target.mStatusbar = view;
        view = finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
        view = finder.findRequiredView(source, R.id.pay_result_text_hint, "field 'mTextHint'");
        // castView returns the view as the field's declared type, so the pay_result_text_hint view
        // must be compatible with that type.
        target.mTextHint = finder.castView(view, R.id.pay_result_text_hint, "field 'mTextHint'");
        view = finder.findRequiredView(source, R.id.action_bar_image_left, "method 'onClick'");
        // A DebouncingOnClickListener drops clicks that arrive too soon after a previous click, so
        // a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pay_result_order_details, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.pay_result_order_home, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_image_right, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners are not removed here, so a later tap still reaches target.onClick.
        target.mStatusbar = null;
        target.mNavigationBar = null;
        target.mTextHint = null;
    }
}
