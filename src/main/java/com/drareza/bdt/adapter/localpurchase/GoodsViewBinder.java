/*
 * Binds a GoodsModel row whose content comes from the item_goods data-binding layout. Each bind
 * hands the item to the binding as its goods variable along with a click listener, then executes
 * pending bindings straight away.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemGoodsBinding;
import com.drareza.bdt.model.purchasing.GoodsModel;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Declared for ItemGoodsBinding; onCreateViewHolder inflates item_goods and wraps an
 * ItemGoodsBinding in a raw holder.
 */
public class GoodsViewBinder extends ItemViewBinder<GoodsModel, BaseViewHolder<ItemGoodsBinding>> {

    private final Context mContext;

    public GoodsViewBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        final ItemGoodsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_goods, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemGoodsBinding> holder, @NonNull final GoodsModel item) {

        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.getBinding().setGoods(item);

        // Executing now applies the new goods at once, so a recycled row does not briefly show the
        // previous item.
        holder.getBinding().executePendingBindings();
    }
}
