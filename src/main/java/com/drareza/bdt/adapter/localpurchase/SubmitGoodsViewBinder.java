package com.drareza.bdt.adapter.localpurchase;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemLocalSubmitGoodsBinding;
import com.drareza.bdt.model.SKUModel;

import me.drakeet.multitype.ItemViewBinder;

public class SubmitGoodsViewBinder extends ItemViewBinder<SKUModel, BaseViewHolder<ItemLocalSubmitGoodsBinding>> {

    private final Context mContext;
    /**
     * The binding from the most recent onCreateViewHolder; set once any row exists.
     */
    private ItemLocalSubmitGoodsBinding mBinding;
    private boolean mDiscountEnable = true;

    public SubmitGoodsViewBinder(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_local_submit_goods, parent, false);
        // Every new row starts with the discount shown; onBindViewHolder then applies the choice
        // of enableDiscount.
        mBinding.setDiscountEnable(true);
        return new BaseViewHolder<>(mBinding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemLocalSubmitGoodsBinding> holder, @NonNull SKUModel item) {
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.getBinding().setSku(item);
        holder.getBinding().setDiscountEnable(mDiscountEnable);
        // Applies the new item at once so a recycled row does not briefly show the previous item's
        // values.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Applies to every row: the rows already shown are bound again, later ones take it on bind.
     */
    public void enableDiscount(boolean show) {
        mDiscountEnable = show;
        if (mBinding != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
