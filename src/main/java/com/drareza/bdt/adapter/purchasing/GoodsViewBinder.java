/*
 * Renders a plain goods row in a multi-type list. The goods model is handed to the layout's data
 * binding, which fills the views, and a tap anywhere the layout wires the click opens the goods
 * details screen for that item.
 */
package com.drareza.bdt.adapter.purchasing;

import android.app.Activity;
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
import com.drareza.bdt.ui.activity.purchasing.GoodsDetailsActivity;

import me.drakeet.multitype.ItemViewBinder;

public class GoodsViewBinder extends ItemViewBinder<GoodsModel, BaseViewHolder<ItemGoodsBinding>> {
    private final Context mContext;

    public GoodsViewBinder(Context context) {
        mContext = context;
    }

    @Override
    @NonNull
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemGoodsBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_goods,
                parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemGoodsBinding> holder, @NonNull GoodsModel item) {
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the goods is passed, with no store, and the context must be an Activity for
                // the cast to work.
                GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, item);
            }
        });
        holder.getBinding().setGoods(item);
        // Forces the binding to update now, so the row shows this goods at once rather than on the
        // next frame.
        holder.getBinding().executePendingBindings();
    }
}
