/*
 * Shows one line of text about the store's tiered promotion, either a percentage discount or a
 * fixed amount off above a spending threshold, measured against the store's current cart total.
 * Every constructor calls init, which inflates the data-binding layout and subscribes the view to
 * CCObservable's "takeOutBuyCarChanged" event. Nothing is computed until setStore supplies a
 * store, because calculation exits early without a store id. After that, each cart-change event
 * recomputes the text, and detaching from the window ends the subscription.
 */
package com.drareza.bdt.ui.view.takeout;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutDiscountViewBinding;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.Collections;
import java.util.List;

public class DiscountView extends LinearLayout implements CCObserver {

    LayoutDiscountViewBinding mBinding;

    public DiscountView(Context context) {
        super(context);
        init();
    }

    public DiscountView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Construction registers this view, so without unregistering here the observable would
        // keep a reference to a detached view and keep calling update on it.
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DiscountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Registration happens before any store is set, so an event arriving before setStore is
        // ignored by calculation's null check.
        CCObservable.newInstance().registerObserver(this, "takeOutBuyCarChanged");
        // The binding is inflated with attachToParent false and then added explicitly, so its root
        // becomes the only child of this LinearLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_discount_view, this, false);
        addView(mBinding.getRoot());

    }

    private StoreModel mStore;

    /**
     * Requires a non-null store, since its discount type is read at once. A NONE store hides the
     * view, and calculation's switch has no case for NONE, so the text is left unchanged.
     */
    public void setStore(StoreModel store) {
        this.mStore = store;
        if (StoreModel.DiscountType.NONE.equals(mStore.getDiscountType())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        calculation();
    }

    private void calculation() {
        if (mStore == null || TextUtils.isEmpty(mStore.id)) {
            return;
        }

        BuyCarModel carModel = TakeOutBuyCarManager.getInstance().get(mStore.id);
        // A store with no cart entry counts as a cart total of 0.
        double carAmount = carModel == null ? 0 : carModel.amount;

        // Stays true only when the cart meets every tier. Reaching an unmet tier clears it, and so
        // does the single-tier branch, which writes its own text.
        boolean isDiscountFull = true;

        switch (mStore.getDiscountType()) {
            case OVER_DISCOUNT:
                // Only the first shopDiscounts entry is used. Its tier list is sorted in place by
                // ascending threshold, so the store's own list is reordered.
                List<OverToDiscountModel> overToDis = mStore.shopDiscounts.get(0).overToDiscounts;
                Collections.sort(overToDis, (o1, o2) -> Double.compare(o1.overMoney, o2.overMoney));

                // A single tier gets one of three texts: no threshold (overMoney 0), short of the
                // threshold, or threshold reached. For example, a threshold of 50 and a cart of 30
                // shows 20 still needed.
                if (overToDis.size() == 1) {
                    isDiscountFull = false;
                    if (overToDis.get(0).overMoney == 0) {
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_store_dicount_rate_no_gate, overToDis.get(0).getDiscountRateText()));
                    } else if (carAmount < overToDis.get(0).overMoney) {
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_discount_first,
                                overToDis.get(0).overMoney - carAmount,
                                overToDis.get(0).getDiscountRateText()));
                    } else {
                        // The amount shown is (1 - rate) * cart; for a rate of 0.8 and a cart of
                        // 60 that is 0.2 * 60 = 12.
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_discount_most,
                                overToDis.get(0).overMoney,
                                (1 - overToDis.get(0).getDiscountRate()) * carAmount
                        ));
                    }
                } else {
                    // Scans tiers in ascending order and stops at the first threshold the cart has
                    // not reached. With tiers 30 (rate 0.9) and 60 (rate 0.8) and a cart of 40, it
                    // stops at i=1 and shows (1-0.9)*40 = 4 at the current tier, 20 more needed,
                    // and the next tier's rate text.
                    for (int i = 0; i < overToDis.size(); i++) {
                        OverToDiscountModel discountModel = overToDis.get(i);
                        if (carAmount < discountModel.overMoney) {
                            isDiscountFull = false;
                            if (i == 0) {
                                mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_discount_first,
                                        discountModel.overMoney - carAmount,
                                        overToDis.get(0).getDiscountRateText()));
                            } else if (i > 0 && i < overToDis.size() && carAmount != 0) {
                                mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_discount_more,
                                        (1 - overToDis.get(i - 1).getDiscountRate()) * carAmount,
                                        discountModel.overMoney - carAmount,
                                        discountModel.getDiscountRateText()
                                ));
                            }
                            break;
                        } else {
                            // A reached tier with no threshold shows the first tier's rate as
                            // unconditional. A later branch can overwrite this text.
                            if (discountModel.overMoney == 0) {
                                mBinding.textContent.setText(getResources().getString(R.string.take_out_store_dicount_rate_no_gate, overToDis.get(0).getDiscountRateText()));
                            }
                        }
                    }
                }
                // The cart met every tier, so the text uses the highest threshold and the amount
                // computed at that tier's rate.
                if (isDiscountFull) {
                    mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_discount_most,
                            overToDis.get(overToDis.size() - 1).overMoney,
                            (1 - overToDis.get(overToDis.size() - 1).getDiscountRate()) * carAmount));
                }
                break;
            case OVER_REDUCE:
                // Same tier scan as the discount case, except the reduction is a fixed reduceMoney
                // rather than a share of the cart.
                List<OverToReduceModel> overToreduces = mStore.shopDiscounts.get(0).overToReduces;
                Collections.sort(overToreduces, (o1, o2) -> Double.compare(o1.overMoney, o2.overMoney));

                if (overToreduces.size() == 1) {
                    isDiscountFull = false;
                    // For example, a single tier of 100 off 10 with a cart of 70 shows 30 more
                    // needed to get 10 off.
                    if (carAmount < overToreduces.get(0).overMoney) {
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_reduce_first,
                                overToreduces.get(0).overMoney - carAmount, overToreduces.get(0).overMoney, overToreduces.get(0).reduceMoney));
                    } else {
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_reduce_most,
                                overToreduces.get(0).overMoney, overToreduces.get(0).reduceMoney));
                    }
                } else {
                    for (int i = 0; i < overToreduces.size(); i++) {
                        OverToReduceModel reduceModel = overToreduces.get(i);
                        if (carAmount < reduceModel.overMoney) {
                            isDiscountFull = false;
                            if (i == 0) {
                                mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_reduce_first, reduceModel.overMoney - carAmount, reduceModel.overMoney, reduceModel.reduceMoney));
                            } else if (i > 0 && i < overToreduces.size()) {
                                // Shows the previous tier's reduction, the amount still missing
                                // for this tier, and this tier's threshold and reduction.
                                mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_reduce_more, overToreduces.get(i - 1).reduceMoney, reduceModel.overMoney - carAmount, reduceModel.overMoney, reduceModel.reduceMoney));
                            }
                            break;
                        }
                    }
                }
                if (isDiscountFull) {
                    mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_reduce_most,
                            overToreduces.get(overToreduces.size() - 1).overMoney, overToreduces.get(overToreduces.size() - 1).reduceMoney));
                }
                break;
        }
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "takeOutBuyCarChanged":
                calculation();
                break;
        }
    }
}
