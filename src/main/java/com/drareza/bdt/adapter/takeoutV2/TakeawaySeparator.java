/*
 * Renders a separator row in a MultiType list: each SeparatorModel maps to the inflated separator
 * layout, and binding does nothing because the model carries no data.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutTakeawaySeparatorBinding;

import me.drakeet.multitype.ItemViewBinder;

public class TakeawaySeparator extends ItemViewBinder<TakeawaySeparator.SeparatorModel, BaseViewHolder<LayoutTakeawaySeparatorBinding>> {
    @NonNull
    @Override
    protected BaseViewHolder<LayoutTakeawaySeparatorBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        LayoutTakeawaySeparatorBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_takeaway_separator, parent, false);

        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutTakeawaySeparatorBinding> holder, @NonNull SeparatorModel item) {

    }

    /**
     * Empty marker type; each instance in the item list produces one separator row once this
     * binder is registered for it.
     */
    public static class SeparatorModel {

    }

    public static class SeparatorHolder{

    }
}
