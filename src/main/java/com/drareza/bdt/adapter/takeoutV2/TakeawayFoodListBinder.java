/*
 * Binds FoodModel items to a food row through data binding. Tapping a row opens merchant details
 * in take-out mode with the binder's store and that food. The store is set only by the
 * two-argument constructor. With the one-argument constructor, mStoreModel stays null and is
 * passed on as null.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemTakeawayFoodBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;

import me.drakeet.multitype.ItemViewBinder;

public class TakeawayFoodListBinder extends ItemViewBinder<FoodModel, BaseViewHolder<ItemTakeawayFoodBinding>>{
    private Context mContext;
    private StoreModel mStoreModel;

    public TakeawayFoodListBinder(Context context) {
        mContext = context;
    }

    public TakeawayFoodListBinder(Context context, StoreModel item) {
        mContext = context;
        mStoreModel = item;
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemTakeawayFoodBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemTakeawayFoodBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_takeaway_food, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemTakeawayFoodBinding> holder, @NonNull FoodModel item) {
        holder.getBinding().setFood(item);
        // The lambda captures this bind's item, and the next bind on the same holder replaces it.
        holder.getBinding().setClick(v -> {
            MerchantDetailsActivity.startMerchantDetailsActivity((Activity) mContext, mStoreModel, Constant.OrderTypeV2.T_TAKEOUT,item);
        });
        // setFlags replaces the paint's flags rather than adding to them, so strike-through is the
        // only flag left on the initial-price text.
        holder.getBinding().foodTextInitPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The food and click variables are applied now rather than on the next frame. Otherwise a
        // recycled row would briefly show the previous food.
        holder.getBinding().executePendingBindings();
    }

    public static class TakeawayEmptyModel {

    }
}
