/*
 * Binds the profile fragment's views to its fields and sends clicks on seven views to the
 * fragment's single onClick handler. Each view is looked up by id through ButterKnife's Finder in
 * the given source. bind fills eight fields and attaches the listeners, so it must run once the
 * fragment's layout exists. unbind later clears those same eight fields.
 */
package com.drareza.bdt.ui.fragment.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

public class MineFragment$$ViewBinder<T extends com.drareza.bdt.ui.fragment.mine.MineFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the layout.
        // The quoted text describes this binding in that failure's message.
        view = finder.findRequiredView(source, R.id.mine_home_image_head, "field 'mImageHead' and method 'onClick'");
        // castView converts the found View to the declared field type, so here it must be a
        // SimpleDraweeView.
        target.mImageHead = finder.castView(view, R.id.mine_home_image_head, "field 'mImageHead'");
        // DebouncingOnClickListener ignores further clicks until the main thread runs the
        // re-enable posted by the first one. A quick double tap therefore calls onClick only once
        // and opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_home_text_nick, "field 'mTextNick' and method 'onClick'");
        target.mTextNick = finder.castView(view, R.id.mine_home_text_nick, "field 'mTextNick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_home_linear_shipping_address, "field 'mLinearShippingAddress' and method 'onClick'");
        target.mLinearShippingAddress = finder.castView(view, R.id.mine_home_linear_shipping_address, "field 'mLinearShippingAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four bindings only fill fields and attach no listener. The scroll listener in the
        // fragment restyles these views and never receives taps from them.
        view = finder.findRequiredView(source, R.id.mine_home_pull_zoom, "field 'mPullZoom'");
        target.mPullZoom = finder.castView(view, R.id.mine_home_pull_zoom, "field 'mPullZoom'");
        view = finder.findRequiredView(source, R.id.action_bar_text_title, "field 'mTextTitle'");
        target.mTextTitle = finder.castView(view, R.id.action_bar_text_title, "field 'mTextTitle'");
        view = finder.findRequiredView(source, R.id.action_bar_linear_title, "field 'mLinearTitle'");
        target.mLinearTitle = finder.castView(view, R.id.action_bar_linear_title, "field 'mLinearTitle'");
        // mStatusBar and mDivider are declared as plain View, so the found view is assigned as is,
        // without a cast.
        view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
        target.mStatusBar = view;
        view = finder.findRequiredView(source, R.id.action_bar_view_divider, "field 'mDivider'");
        target.mDivider = view;
        // Click-only bindings store no field. The listener is the only link between these ids and
        // the fragment, and onClick tells them apart by view id.
        view = finder.findRequiredView(source, R.id.mine_home_image_settings, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_linear_info, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_home_linear_setting, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mine_home_linear_id_card, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners set in bind are left on their views. Any use
        // of these fields after unbind throws NullPointerException.
        target.mImageHead = null;
        target.mTextNick = null;
        target.mLinearShippingAddress = null;
        target.mPullZoom = null;
        target.mTextTitle = null;
        target.mLinearTitle = null;
        target.mStatusBar = null;
        target.mDivider = null;
    }
}
