/*
 * Shows a barcode-search heading row in a multitype list by passing the BarcodeSearchTitle item
 * straight to the data binding of the item_barcode_search_empty layout.
 */
package com.drareza.bdt.adapter.purchasing;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemBarcodeSearchEmptyBinding;
import com.drareza.bdt.model.purchasing.BarcodeSearchTitle;

import me.drakeet.multitype.ItemViewBinder;

public class BarcodeSearchTitleBinder extends ItemViewBinder<BarcodeSearchTitle,BaseViewHolder<ItemBarcodeSearchEmptyBinding>>{

    private final Context mContext;

    public BarcodeSearchTitleBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemBarcodeSearchEmptyBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_barcode_search_empty, parent, false);

        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemBarcodeSearchEmptyBinding> holder, @NonNull BarcodeSearchTitle item) {
        holder.getBinding().setBarcode(item);
        // Applies the binding right away, so the row's views hold this item's values before the
        // list measures and draws it. Otherwise they would update on a later frame.
        holder.getBinding().executePendingBindings();
    }
}
