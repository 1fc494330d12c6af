/*
 * Shows one line of text telling the shopper how the store's tiered offer applies to what is in
 * their cart for that store. The cart amount is the whole cart total, or, when the store does not
 * join promotions, the sum over undiscounted SKUs only. setStore sets visibility and computes the
 * text; after that, each "localPurchaseBuyCarChanged" notice from CCObservable recomputes it. The
 * view registers for that notice when constructed and unregisters when detached from the window.
 * Tiers come only from the first entry of the store's shopDiscounts and are sorted ascending by
 * threshold before the amount is compared against them.
 */
package com.drareza.bdt.ui.fragment.localpurchase;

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
import com.drareza.bdt.databinding.LayoutLocalDiscountViewBinding;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.commonV2.OverToDiscountModel;
import com.drareza.bdt.model.commonV2.OverToReduceModel;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;
import com.drareza.bdt.model.localpurchase.LocalPurchasingBuyCarManager;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.util.Collections;
import java.util.List;

public class DiscountView extends LinearLayout implements CCObserver {


    LayoutLocalDiscountViewBinding mBinding;
    private StoreModel mStore;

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

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DiscountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        CCObservable.newInstance().registerObserver(DiscountView.this, "localPurchaseBuyCarChanged");
        // Inflated without attaching, then added, so the layout's root becomes this view's only
        // child and mBinding.textContent is the line the calculations write.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_local_discount_view, this, false);
        addView(mBinding.getRoot());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CCObservable.newInstance().unRegisterObserver(DiscountView.this);
    }

    /**
     * store must not be null, since its discount type is read before any check; the text is
     * computed even when the view is hidden.
     */
    public void setStore(StoreModel store) {
        mStore = store;

        if (StoreModel.DiscountType.NONE.equals(mStore.getDiscountType())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }

        calculation();
    }

    private void calculation() {

        // update can arrive before setStore, and then nothing is computed.
        if (mStore == null || TextUtils.isEmpty(mStore.id)) {
            return;
        }

        LocalBuyCarItemModel buyCar = LocalPurchasingBuyCarManager.getInstance().getUnManagedBuyCarModel(mStore.id);


        double amount = calculationAmount(mStore.isPromotionJoin(), buyCar);

        // Other discount types leave the text as it was.
        switch (mStore.getDiscountType()) {
            case OVER_DISCOUNT:
                List<OverToDiscountModel> discountList = mStore.shopDiscounts.get(0).overToDiscounts;
                // Sorting happens in place, so the store's own tier list ends up ordered by
                // overMoney ascending.
                Collections.sort(discountList, (o1, o2) -> Double.compare(o1.overMoney, o2.overMoney));
                // In the multi-tier branch go stays true only when the amount reaches every
                // threshold, which selects the top-tier text after the loop.
                boolean go = true;
                if (discountList.size() == 1) {
                    // A single tier with a zero threshold applies at any amount, so only its rate
                    // is shown.
                    if (discountList.get(0).overMoney == 0) { // 不满额
                        // Every message gets the not-included suffix appended when the store does
                        // not join promotions.
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_store_dicount_rate_no_gate, discountList.get(0).getDiscountRateText()) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));

                    } else if (amount < discountList.get(0).overMoney) { // 未满足第一个条件
                        // Short of the only threshold, the text gives the missing sum, e.g.
                        // threshold 50 and amount 30 give 20.
                        go = false;
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_discount_first, discountList.get(0).overMoney - amount, discountList.get(0).getDiscountRateText()) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));
                    } else {
                        // Threshold reached: the text gives the threshold and amount × (1 − rate),
                        // e.g. 60 at rate 0.9 gives 6.
                        go = false;
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_discount_most, discountList.get(0).overMoney, amount * (1 - discountList.get(0).getDiscountRate())) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));
                    }
                } else {
                    // Tiers are walked from the lowest threshold up, stopping at the first one the
                    // amount has not reached.
                    for (int i = 0; i < discountList.size(); i++) {
                        OverToDiscountModel model = discountList.get(i);
                        if (amount < model.overMoney) {
                            if (i == 0) {
                                mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_discount_first, model.overMoney - amount, discountList.get(0).getDiscountRateText()) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));
                            } else if (i > 0 && i < discountList.size()) {
                                // With tiers 50 at 0.9 and 100 at 0.8 and an amount of 70, this
                                // shows 70 × 0.1 = 7 from the lower tier and 30 more for the next
                                // rate. An amount of 0 only gets past tier 0 when that threshold
                                // is 0, and then the zero-threshold text set on that pass stays.
                                if (amount != 0)
                                    mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_discount_more, amount * (1 - discountList.get(i - 1).getDiscountRate()), model.overMoney - amount, model.getDiscountRateText()) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));
                            }
                            go = false;
                            break;
                        } else {
                            // A reached tier with threshold 0 sets the no-threshold text; a later
                            // tier that is not reached overwrites it.
                            if (model.overMoney == 0) {
                                mBinding.textContent.setText(getResources().getString(R.string.take_out_store_dicount_rate_no_gate, discountList.get(0).getDiscountRateText()) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));
                            }
                        }
                    }

                    if (go) {
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_discount_most, discountList.get(discountList.size() - 1).overMoney, amount * (1 - discountList.get(discountList.size() - 1).getDiscountRate())) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));
                    }

                }

                break;
            case OVER_REDUCE:
                // Same tier walk as above, but each tier takes off a fixed reduceMoney instead of
                // applying a rate, and there is no zero-threshold case.
                List<OverToReduceModel> reduceList = mStore.shopDiscounts.get(0).overToReduces;
                Collections.sort(reduceList, (o1, o2) -> Double.compare(o1.overMoney, o2.overMoney));
                boolean goToWell = true;
                if (reduceList.size() == 1) {
                    if (amount < reduceList.get(0).overMoney) { // 未满足第一个条件
                        // Short of the single threshold, e.g. 20 off at 100 with an amount of 80,
                        // the text asks for 20 more to get 20 off.
                        goToWell = false;
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_reduce_first, reduceList.get(0).overMoney - amount, reduceList.get(0).overMoney, reduceList.get(0).reduceMoney) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));
                    } else {
                        goToWell = false;
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_reduce_most, reduceList.get(0).overMoney, reduceList.get(0).reduceMoney) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));
                    }
                } else {
                    for (int i = 0; i < reduceList.size(); i++) {
                        OverToReduceModel model = reduceList.get(i);
                        if (amount < model.overMoney) {
                            if (i == 0) {
                                mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_reduce_first, model.overMoney - amount, model.overMoney, model.reduceMoney) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));
                            } else if (i > 0 && i < reduceList.size()) {
                                // With tiers 5 off at 50 and 15 off at 100 and an amount of 70,
                                // this shows 5 off now and 30 more to reach 15 off at 100.
                                mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_reduce_more, reduceList.get(i - 1).reduceMoney, model.overMoney - amount, model.overMoney, model.reduceMoney) + (mStore.isPromotionJoin() ? "" : getResources().getString(R.string.take_out_store_discount_not_include)));
                            }
                            goToWell = false;
                            break;
                        }
                    }
                    if (goToWell) {
                        mBinding.textContent.setText(getResources().getString(R.string.take_out_more_to_reduce_most, reduceList.get(reduceList.size() - 1).overMoney, reduceList.get(reduceList.size() - 1).reduceMoney) + (mStore.isPromotionJoin() ? "" : (getResources().getString(R.string.take_out_store_discount_not_include))));
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * buyCar must not be null. With promotionJoin the cart's stored amount is used as is;
     * otherwise only SKUs not flagged as discounted count, each as count × price, e.g. 2 at 3.5
     * plus 1 at 4 gives 11.
     */
    private double calculationAmount(boolean promotionJoin, LocalBuyCarItemModel buyCar) {
        double amount;

        if (promotionJoin) {
            amount = buyCar.realmGet$amount();
        } else {
            amount = 0;
            for (SKUModel skuModel : buyCar.realmGet$skus()) {
                if (!skuModel.realmGet$isDiscount()) {
                    amount += skuModel.realmGet$count() * skuModel.realmGet$price();
                }
            }
        }
        return amount;
    }

    /**
     * Only the cart-changed key triggers a recompute; other keys are ignored.
     */
    @Override
    public void update(String key, Object... args) {
        switch (key) {
            case "localPurchaseBuyCarChanged":
                calculation();
                break;
            default:
                break;
        }
    }
}
