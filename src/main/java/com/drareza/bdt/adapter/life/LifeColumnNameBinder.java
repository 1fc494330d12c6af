/*
 * Binds a section heading row. The text comes from the column name given to the constructor; the
 * bound String item is not read. With the no-argument constructor, or an empty name, the text view
 * is left as the layout set it.
 */
package com.drareza.bdt.adapter.life;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemLifeColumnNameBinding;

import me.drakeet.multitype.ItemViewBinder;

public class LifeColumnNameBinder extends ItemViewBinder<String, BaseViewHolder<ItemLifeColumnNameBinding>> {

    /**
     * Starts empty, so an instance made with the no-argument constructor never sets the heading
     * text.
     */
    private String mColumnName = "";

    public LifeColumnNameBinder() {

    }

    public LifeColumnNameBinder(String columnName) {
        mColumnName = columnName;
    }

    @NonNull
    @Override
    protected
    BaseViewHolder<ItemLifeColumnNameBinding> onCreateViewHolder(@NonNull LayoutInflater
                                                                         inflater, @NonNull ViewGroup parent) {
        ItemLifeColumnNameBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_life_column_name, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemLifeColumnNameBinding> holder,
                                    @NonNull String item) {
        // `TextUtils.isEmpty` treats null and "" the same way, so a null name passed to the
        // constructor also leaves the text untouched.
        if (!TextUtils.isEmpty(mColumnName)) {
            holder.getBinding().textName.setText(mColumnName);
        }
    }
}
