/*
 * Connects a StoreHolder's eight widget fields to the views with matching ids in a store row, and
 * sends taps on the row container to the holder's onClick. bind looks each id up in the source
 * view, checks the view's class against the field's type and stores it on the target. It then
 * attaches the click listener. unbind sets the same eight fields back to null and leaves the
 * container's listener in place.
 */
package com.drareza.bdt.adapter.purchasing;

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
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is not found in
        // the source view, so the row layout must contain every id listed here; the quoted text is
        // used only in that message.
        view = finder.findRequiredView(source, R.id.item_simple_drawee_view, "field 'mImageLogo'");
        // castView checks the found view against the field's declared type, so a layout that uses
        // another widget class for this id fails at bind time instead of at first use.
        target.mImageLogo = (SimpleDraweeView) finder.castView(view, R.id.item_simple_drawee_view, "field 'mImageLogo'");
        view = finder.findRequiredView(source, R.id.text_merchant_name, "field 'mTextStoreName'");
        target.mTextStoreName = (TextView) finder.castView(view, R.id.text_merchant_name, "field 'mTextStoreName'");
        view = finder.findRequiredView(source, R.id.ratingbar_merchant_start, "field 'mRatingStar'");
        target.mRatingStar = (AppCompatRatingBar) finder.castView(view, R.id.ratingbar_merchant_start, "field 'mRatingStar'");
        view = finder.findRequiredView(source, R.id.text_freight_free, "field 'mTextFreightFree'");
        target.mTextFreightFree = (TextView) finder.castView(view, R.id.text_freight_free, "field 'mTextFreightFree'");
        view = finder.findRequiredView(source, R.id.text_self_support, "field 'mTextSelfSupport'");
        target.mTextSelfSupport = (TextView) finder.castView(view, R.id.text_self_support, "field 'mTextSelfSupport'");
        view = finder.findRequiredView(source, R.id.text_is_promotion, "field 'mTextPromotion'");
        target.mTextPromotion = (TextView) finder.castView(view, R.id.text_is_promotion, "field 'mTextPromotion'");
        view = finder.findRequiredView(source, R.id.text_comment_count, "field 'mTextCommentCount'");
        target.mTextCommentCount = (TextView) finder.castView(view, R.id.text_comment_count, "field 'mTextCommentCount'");
        view = finder.findRequiredView(source, R.id.discount_title_view, "field 'mDiscountTitleView'");
        target.mDiscountTitleView = (DiscountTitleView) finder.castView(view, R.id.discount_title_view, "field 'mDiscountTitleView'");
        // The container gets only a listener and no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.item_linear_container, "method 'onClick'");
        // A debouncing listener drops repeated taps that arrive in quick succession, so a fast
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is declared final in bind so this anonymous listener can hold it and
                // reach the holder's onClick later.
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
