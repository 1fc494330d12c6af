/*
 * Supplies the closing row of the home list by mapping a String item to the item_index_footer
 * layout. Binding sets nothing, so the row looks the same whatever string is passed.
 */
package com.drareza.bdt.adapter.index;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemIndexFooterBinding;

import me.drakeet.multitype.ItemViewBinder;

public class IndexFooterBinder extends ItemViewBinder<String, BaseViewHolder<ItemIndexFooterBinding>> {

    @NonNull
    @Override
    protected BaseViewHolder<ItemIndexFooterBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemIndexFooterBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_index_footer, parent, false);
        return new BaseViewHolder<>(binding);
    }

    /**
     * The string's value is ignored. Its type alone routes the row to this binder, and all content
     * comes from the layout.
     */
    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemIndexFooterBinding> holder, @NonNull String item) {

    }
}
