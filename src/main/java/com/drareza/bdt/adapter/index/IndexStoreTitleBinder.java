/*
 * Binds a store-section title row in a multi-type list. onCreateViewHolder inflates the title
 * layout, and onBindViewHolder sets nothing, so every row shows only what the layout itself holds,
 * whatever StoreTitle it is given. StoreTitle's title field is not read anywhere in this binder.
 */
package com.drareza.bdt.adapter.index;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemIndexStoreTitleBinding;

import me.drakeet.multitype.ItemViewBinder;

public class IndexStoreTitleBinder extends ItemViewBinder<IndexStoreTitleBinder.StoreTitle, BaseViewHolder<ItemIndexStoreTitleBinding>> {
    private Context mContext;

    @NonNull
    @Override
    protected BaseViewHolder<ItemIndexStoreTitleBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemIndexStoreTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_index_store_title, parent, false);
        return new BaseViewHolder<>(binding);
    }

    /**
     * Nothing is bound, so all title rows look the same and StoreTitle only serves to route items
     * to this binder.
     */
    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemIndexStoreTitleBinding> holder, @NonNull StoreTitle item) {

    }

    public IndexStoreTitleBinder(Context context) {
        this.mContext = context;
    }

    public static final class StoreTitle {
        String title;
    }
}
