/*
 * Binds one SKUModel into the item_sku_v2 data-binding layout for a multi-type list. It sets the
 * click listener variable and the SKU on the binding, then applies them right away.
 */
package com.drareza.bdt.adapter.purchasing;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemSkuV2Binding;
import com.drareza.bdt.model.SKUModel;

import me.drakeet.multitype.ItemViewBinder;

public class SkuViewBinderV2 extends ItemViewBinder<SKUModel, BaseViewHolder<ItemSkuV2Binding>> {
    private final Context mContext;

    public SkuViewBinderV2(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The inflated view is not attached to parent here, because the RecyclerView adds it
        // itself; parent still supplies the layout params.
        ItemSkuV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.item_sku_v2, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemSkuV2Binding> holder, @NonNull SKUModel item) {
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.getBinding().setSku(item);
        // Flushing after both variables are set applies them together in one pass.
        holder.getBinding().executePendingBindings();
    }
}
