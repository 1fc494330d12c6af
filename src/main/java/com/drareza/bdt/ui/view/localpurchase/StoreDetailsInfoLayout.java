/*
 * A store info panel that drops open and folds shut by animating its own layout height. init
 * inflates a data-bound layout as its only child, wires the fold image to closeAnimate and records
 * the screen height as the open target. setStore binds the store, hides an empty notice and
 * rebuilds the discount rows for the store's discount type. show grows the panel from 0 to screen
 * height, and folding shrinks it from its current height to 0 before hiding it.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LocalPurchasingInfoMoreBinding;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.purchasing.StoreModel;

public class StoreDetailsInfoLayout extends FrameLayout {
    private StoreModel mStoreMode;
    private LocalPurchasingInfoMoreBinding mBinding;
    /**
     * Screen height in pixels at init; the height the panel grows to when opening.
     */
    private int mHeight;

    public StoreDetailsInfoLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public StoreDetailsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StoreDetailsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public StoreDetailsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so the binding and click listener exist however the view is
     * created, including from XML.
     */
    private void init(Context context) {
        // Inflated with no parent and added as a child below; the layout root must be a
        // LinearLayout or the cast fails.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.local_purchasing_info_more
                , null, false);
        LinearLayout linearLayout = (LinearLayout) mBinding.getRoot();
        this.addView(linearLayout);
        // The layout's clickable views reach mOnClickListener through the binding.
        mBinding.setClick(mOnClickListener);
        mHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Only the fold image is handled, and any other id routed here does nothing.
     */
    OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.image_folder:
                closeAnimate(StoreDetailsInfoLayout.this);
                break;
        }
    };

    public void show() {
        openAnim(StoreDetailsInfoLayout.this);
    }

    public void setStore(StoreModel storeModel) {
        mBinding.setStore(storeModel);
        mStoreMode = storeModel;
        // TextUtils.isEmpty is true for both null and empty, so either hides the notice container.
        mBinding.linearNoticeContainer.setVisibility(TextUtils.isEmpty(mStoreMode.notice) ? GONE : VISIBLE);
        addDiscount();
    }

    /**
     * Removing the old rows first keeps repeated setStore calls from stacking rows. NONE hides the
     * discount container. OVER_DISCOUNT and OVER_REDUCE each add one row per tier of the first
     * shopDiscounts entry.
     */
    private void addDiscount() {
        mBinding.linearDiscountAll.removeAllViews();
        if (StoreModel.DiscountType.NONE.equals(mStoreMode.getDiscountType())) {

            mBinding.linearDiscountContainer.setVisibility(StoreModel.DiscountType.NONE.equals(mStoreMode.getDiscountType()) ? View.GONE : View.VISIBLE);
        } else {

            switch (mStoreMode.getDiscountType()) {
                case OVER_DISCOUNT:
                    for (OverToDiscountModel overToDiscountModel : mStoreMode.shopDiscounts.get(0).overToDiscounts) {
                        // Inflating against this with attachToRoot false supplies layout params,
                        // and the row is added to linearDiscountAll below.
                        LinearLayout layoutDiscount = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_discount, this, false);
                        TextView textDiscount = (TextView) layoutDiscount.findViewById(R.id.text_type);
                        textDiscount.setText(R.string.take_out_shop_discount_rate);
                        textDiscount = (TextView) layoutDiscount.findViewById(R.id.text_discount);
                        // A zero threshold uses the no-threshold text with only the rate text.
                        // Otherwise the threshold and rate both fill the template, e.g. threshold
                        // 100 with its rate text.
                        if (overToDiscountModel.overMoney.doubleValue() == 0) {
                            textDiscount.setText(getResources().getString(R.string.take_out_store_dicount_rate_no_gate, overToDiscountModel.getDiscountRateText()));
                        } else {
                            textDiscount.setText(getResources().getString(R.string.take_out_store_dicount_rate, overToDiscountModel.overMoney, overToDiscountModel.getDiscountRateText()));
                        }

                        mBinding.linearDiscountAll.addView(layoutDiscount);
                    }

                    break;
                case OVER_REDUCE:
                    for (OverToReduceModel overToReduceModel : mStoreMode.shopDiscounts.get(0).overToReduces) {
                        LinearLayout layoutDiscount = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_discount, this, false);
                        TextView textDiscount = (TextView) layoutDiscount.findViewById(R.id.text_type);
                        textDiscount.setText(R.string.take_out_shop_discount_reduce);

                        textDiscount = (TextView) layoutDiscount.findViewById(R.id.text_discount);
                        // Each row fills the template with the threshold and then the reduction,
                        // e.g. over 50, reduce 5.
                        textDiscount.setText(getResources().getString(R.string.take_out_store_dicount_amount, overToReduceModel.overMoney, overToReduceModel.reduceMoney));

                        mBinding.linearDiscountAll.addView(layoutDiscount);
                    }
                    break;
            }

        }
    }

    /**
     * The view is made visible before the height grows from 0 to mHeight, so the growth is seen.
     */
    private void openAnim(View v) {
        v.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(v, 0, mHeight);
        animator.start();
    }

    /**
     * Shrinks from the current height, so a partly open panel folds from where it is. Visibility
     * turns GONE only once the animation ends, so the panel stays visible while it shrinks.
     */
    private void closeAnimate(final View view) {
        int origHeight = view.getHeight();

        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });
        animator.start();
    }

    /**
     * Each frame writes the animated int into the view's layout height and reapplies the params,
     * which relays it out, so the view must already have layout params. No duration is set, so the
     * platform default applies.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(valueAnimator -> {
            int value = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = value;
            v.setLayoutParams(layoutParams);
        });
        return animator;
    }
}
