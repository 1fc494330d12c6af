/*
 * Shows a store's notice and its discount tiers in a panel built from a data-binding layout, and
 * opens and closes that panel by animating its own height. setStore hands the store to the
 * binding, shows or hides the notice row, and rebuilds one row per discount tier. show grows the
 * view from 0 to the screen height, and tapping the image_folder view shrinks it back to 0 and
 * hides it. Every animation frame rewrites this view's own layout params, so the view needs a
 * parent before show or a close runs.
 */
package com.drareza.bdt.ui.view.takeout;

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
import com.drareza.bdt.databinding.TakeOutInfoMoreBinding;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;

public class StoreDetailsInfoLayout extends FrameLayout {

    /**
     * Binding created in init for the inflated layout; setStore and addDiscount reach the notice
     * and discount containers through it.
     */
    private TakeOutInfoMoreBinding mBinding;

    /**
     * Last store passed to setStore; addDiscount reads its discount type and tiers from here.
     */
    private StoreModel mStoreMode;

    /**
     * Full screen height in pixels, read once in init and used as the end height of the open
     * animation.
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

    private void init(Context context) {
        // Inflated with no parent and added by hand on the next lines, so this FrameLayout holds
        // the inflated LinearLayout as its child with default params from addView.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.take_out_info_more, null, false);
        LinearLayout linearLayout = (LinearLayout) mBinding.getRoot();
        addView(linearLayout);
        mBinding.setClick(mOnClickListener);
        mHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Only the image_folder id is handled; a click from any other view bound to this listener does
     * nothing.
     */
    OnClickListener mOnClickListener = (View v) -> {
        switch (v.getId()) {
            case R.id.image_folder:
                closeAnimate(this);
                break;
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Makes the view VISIBLE and grows its height from 0 to the screen height over the animator's
     * default duration.
     */
    public void show() {
        openAnim(this);
    }

    /**
     * Expects a non-null store; TextUtils.isEmpty treats a null notice like an empty one, so
     * either hides the notice row. Calling again replaces the discount rows rather than appending
     * to them.
     */
    public void setStore(StoreModel store) {
        mBinding.setStore(store);
        mStoreMode = store;
        mBinding.linearNoticeContainer.setVisibility(TextUtils.isEmpty(mStoreMode.notice) ? GONE : VISIBLE);
        addDiscount();
    }

    /**
     * 订单折扣信息
     */
    private void addDiscount() {
        // Clearing first keeps repeated setStore calls from stacking rows left over from the
        // previous store.
        mBinding.linearDiscountAll.removeAllViews();
        // Only the NONE type hides the container; other types show it again.
        if (StoreModel.DiscountType.NONE.equals(mStoreMode.getDiscountType())) {
            mBinding.linearDiscountContainer.setVisibility(StoreModel.DiscountType.NONE.equals(mStoreMode.getDiscountType()) ? GONE : VISIBLE);
        } else {
            mBinding.linearDiscountContainer.setVisibility(VISIBLE);
            switch (mStoreMode.getDiscountType()) {
                case OVER_DISCOUNT:
                    // Only the first shopDiscounts entry is read, so stores of the OVER_DISCOUNT
                    // or OVER_REDUCE type need at least one entry; each tier in it becomes one
                    // row.
                    for (OverToDiscountModel overToDiscount : mStoreMode.shopDiscounts.get(0).overToDiscounts) {
                        // Inflated against this view only to resolve layout params and not
                        // attached; the row is added to linearDiscountAll once its texts are set.
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_discount, this, false);
                        TextView textType = (TextView) linearLayout.findViewById(R.id.text_type);
                        textType.setText(R.string.take_out_shop_discount_rate);
                        TextView textDiscount = (TextView) linearLayout.findViewById(R.id.text_discount);
                        // A zero threshold picks the no-threshold string, formatted with the rate
                        // text alone; for example overMoney 0 passes one argument, while overMoney
                        // 50 passes both 50 and the rate text.
                        if (overToDiscount.overMoney.doubleValue() == 0) {
                            textDiscount.setText(
                                    getResources()
                                            .getString(
                                                    R.string.take_out_store_dicount_rate_no_gate
                                                    , overToDiscount.getDiscountRateText()
                                            )
                            );
                        } else {
                            textDiscount.setText(
                                    getResources()
                                            .getString(
                                                    R.string.take_out_store_dicount_rate
                                                    , overToDiscount.overMoney
                                                    , overToDiscount.getDiscountRateText()
                                            )
                            );
                        }
                        mBinding.linearDiscountAll.addView(linearLayout);
                    }
                    break;
                case OVER_REDUCE:
                    for (OverToReduceModel overToReduce : mStoreMode.shopDiscounts.get(0).overToReduces) {
                        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_discount, this, false);
                        TextView textType = (TextView) linearLayout.findViewById(R.id.text_type);
                        textType.setText(R.string.take_out_shop_discount_reduce);
                        TextView textDiscount = (TextView) linearLayout.findViewById(R.id.text_discount);
                        // Each reduce row formats the threshold and the amount taken off, for
                        // example overMoney 30 and reduceMoney 5 as the two arguments.
                        textDiscount.setText(
                                getResources()
                                        .getString(
                                                R.string.take_out_store_dicount_amount
                                                , overToReduce.overMoney
                                                , overToReduce.reduceMoney
                                        )
                        );
                        mBinding.linearDiscountAll.addView(linearLayout);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 打开动画
     */
    private void openAnim(View v) {
        v.setVisibility(VISIBLE);
        // mHeight is the whole screen height, not the measured height of the content, so the view
        // always opens to that height whatever it contains.
        ValueAnimator animator = createDropAnimator(v, 0, mHeight);
        animator.start();
    }

    /**
     * 关闭动画
     */
    private void closeAnimate(final View view) {
        // Starts from the height the view has right now, so the collapse runs from its current
        // size down to 0.
        int origHeight = view.getHeight();

        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        // GONE is set only once the height reaches 0, so the collapse stays visible while it runs.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(GONE);
            }
        });
        animator.start();
    }

    /**
     * Builds but does not start an animator that writes each animated int into v's layout-params
     * height; callers add listeners and call start themselves.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener((ValueAnimator arg0) -> {
            int value = (int) arg0.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            // setLayoutParams is what applies the new height, because it requests a fresh layout;
            // v must already have layout params from a parent.
            layoutParams.height = value;
            v.setLayoutParams(layoutParams);
        });
        return animator;
    }
}
