/*
 * Binds one SKUModel into the item_sku data-binding layout for a multi-type list. The layout's own
 * bindings decide what is shown. The binding is flushed at once, so the row reflects the new SKU
 * before it is laid out.
 */
package com.drareza.bdt.adapter.purchasing;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemSkuBinding;
import com.drareza.bdt.model.SKUModel;

import me.drakeet.multitype.ItemViewBinder;

public class SkuViewBinder extends ItemViewBinder<SKUModel, BaseViewHolder<ItemSkuBinding>> {
    private final Context mContext;

    public SkuViewBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemSkuBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_sku, parent, false);
        // The holder keeps the binding so that each later bind can reach it through getBinding.
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemSkuBinding> holder, @NonNull SKUModel item) {
        holder.getBinding().setSku(item);
        holder.getBinding().executePendingBindings();
    }
}
