/*
 * Connects the activity's view fields to views found by id in the given source, and sends clicks
 * from seven views to the activity's single OnClick handler. bind looks up each id with
 * findRequiredView and casts the result to the field's type where that field is not a plain View.
 * It stores each view in its field, and for ids that also carry the click method it installs a
 * DebouncingOnClickListener that forwards the clicked view. unbind sets the stored references back
 * to null but does not remove the listeners from the views. bind has to run before the activity
 * reads any bound field.
 */
package com.drareza.bdt.ui.activity.takeout;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.drareza.bdt.R;

/**
 * T is bounded by the activity type so fields can be assigned directly, which works only because
 * those fields are package-private in the same package as this binder.
 */
public class TakeOutFoodsDetailsActivity$$ViewBinder<T extends TakeOutFoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup and is reassigned before each use.
        View view;
        // The description string names the field in the error reported when the id is missing from
        // source. The field is a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.fake_status_bar, "field 'mStatusBar'");
        target.mStatusBar = view;
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_text_title, "field 'mTextTitle'");
        // castView converts the found view to the field's declared type, a TextView here, inferred
        // from the assignment target.
        target.mTextTitle = finder.castView(view, R.id.take_out_foods_details_text_title, "field 'mTextTitle'");
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_view_divider, "field 'mViewDivider'");
        target.mViewDivider = view;
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_scroll, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.take_out_foods_details_scroll, "field 'mScrollView'");
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_text_name, "field 'mTextName'");
        target.mTextName = finder.castView(view, R.id.take_out_foods_details_text_name, "field 'mTextName'");
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_text_price, "field 'mTextPrice'");
        target.mTextPrice = finder.castView(view, R.id.take_out_foods_details_text_price, "field 'mTextPrice'");
        // The description names both the field and the method because this one view is stored and
        // also wired for clicks.
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_button_add, "field 'mBtnAdd' and method 'OnClick'");
        target.mBtnAdd = finder.castView(view, R.id.take_out_foods_details_button_add, "field 'mBtnAdd'");
        // The listener goes on the same view that was just stored. DebouncingOnClickListener drops
        // a click that arrives too soon after the previous one.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // Passes the clicked view itself so OnClick can switch on its id.
                        target.OnClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_text_desc, "field 'mTextDescription'");
        target.mTextDescription = finder.castView(view, R.id.take_out_foods_details_text_desc, "field 'mTextDescription'");
        view = (View) finder.findRequiredView(source, R.id.fake_navigation_bar, "field 'mNavigationBar'");
        target.mNavigationBar = view;
        view = (View) finder.findRequiredView(source, R.id.food_details_banner, "field 'mBanner'");
        target.mBanner = finder.castView(view, R.id.food_details_banner, "field 'mBanner'");
        view = (View) finder.findRequiredView(source, R.id.food_details_text_indicator, "field 'mTextIndicator'");
        target.mTextIndicator = finder.castView(view, R.id.food_details_text_indicator, "field 'mTextIndicator'");
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_linear_buy_car, "field 'mLinearBuyCar'");
        target.mLinearBuyCar = finder.castView(view, R.id.take_out_foods_details_linear_buy_car, "field 'mLinearBuyCar'");
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_image_buy_car, "field 'mImageBuyCar'");
        target.mImageBuyCar = finder.castView(view, R.id.take_out_foods_details_image_buy_car, "field 'mImageBuyCar'");
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_text_count, "field 'mTextCount'");
        target.mTextCount = finder.castView(view, R.id.take_out_foods_details_text_count, "field 'mTextCount'");
        view = (View) finder.findRequiredView(source, R.id.text_start_price, "field 'mTextStartPrice'");
        target.mTextStartPrice = finder.castView(view, R.id.text_start_price, "field 'mTextStartPrice'");
        // Submit is both stored and wired for clicks, like the add button above.
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_text_submit, "field 'mTextSubmit' and method 'OnClick'");
        target.mTextSubmit = finder.castView(view, R.id.take_out_foods_details_text_submit, "field 'mTextSubmit'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.text_amount_discounted, "field 'mTextAmountDiscounted'");
        target.mTextAmountDiscounted = finder.castView(view, R.id.text_amount_discounted, "field 'mTextAmountDiscounted'");
        view = (View) finder.findRequiredView(source, R.id.text_amount, "field 'mTextAmount'");
        target.mTextAmount = finder.castView(view, R.id.text_amount, "field 'mTextAmount'");
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_text_off, "field 'mTextOff'");
        target.mTextOff = finder.castView(view, R.id.take_out_foods_details_text_off, "field 'mTextOff'");
        view = (View) finder.findRequiredView(source, R.id.fragment_title, "field 'mFragmentTitle'");
        target.mFragmentTitle = finder.castView(view, R.id.fragment_title, "field 'mFragmentTitle'");
        // The price row is stored and clickable, so tapping the totals also reaches OnClick.
        view = (View) finder.findRequiredView(source, R.id.linear_price, "field 'mLinearPrice' and method 'OnClick'");
        target.mLinearPrice = finder.castView(view, R.id.linear_price, "field 'mLinearPrice'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        // This id has only a click method, so no field is set; only the listener is installed.
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_action_share, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_button_share, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        // The empty-cart view has no field either, and its clicks also go to OnClick.
        view = (View) finder.findRequiredView(source, R.id.linear_empty, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        // This is the last of the seven click targets, which matches the id list on the activity's
        // OnClick.
        view = (View) finder.findRequiredView(source, R.id.take_out_foods_details_frame_count, "method 'OnClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
    }

    /**
     * Clears each of the 21 fields bound above, in the same order, so the activity holds no view
     * references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mStatusBar = null;
        target.mTextTitle = null;
        target.mViewDivider = null;
        target.mScrollView = null;
        target.mTextName = null;
        target.mTextPrice = null;
        target.mBtnAdd = null;
        target.mTextDescription = null;
        target.mNavigationBar = null;
        target.mBanner = null;
        target.mTextIndicator = null;
        target.mLinearBuyCar = null;
        target.mImageBuyCar = null;
        target.mTextCount = null;
        target.mTextStartPrice = null;
        target.mTextSubmit = null;
        target.mTextAmountDiscounted = null;
        target.mTextAmount = null;
        target.mTextOff = null;
        target.mFragmentTitle = null;
        target.mLinearPrice = null;
    }
}
