/*
 * Shows an SKUModel as a row in a MultiType list through data binding. onCreateViewHolder inflates
 * item_submit_goods into a binding and wraps it in a BaseViewHolder. onBindViewHolder gives that
 * binding a click listener and the row's SKU, then applies them at once.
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
import com.drareza.bdt.databinding.ItemSubmitGoodsBinding;
import com.drareza.bdt.model.SKUModel;

import me.drakeet.multitype.ItemViewBinder;

public class SubmitGoodsViewBinder extends ItemViewBinder<SKUModel, BaseViewHolder<ItemSubmitGoodsBinding>> {

    private final Context mContext;

    public SubmitGoodsViewBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        ItemSubmitGoodsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_submit_goods, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemSubmitGoodsBinding> holder, @NonNull SKUModel item) {
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        holder.getBinding().setSku(item);
        // Applies the new SKU to the views now instead of on the next frame, so a reused row is
        // not measured or drawn with the previous item's data.
        holder.getBinding().executePendingBindings();
    }
}
