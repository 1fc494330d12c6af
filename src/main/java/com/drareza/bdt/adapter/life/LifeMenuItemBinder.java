/*
 * Binds one menu tile through data binding and routes a tap to a screen chosen by the entry's post
 * type. Resale and hire entries open their own screens with the entry. A rent entry that has
 * children opens `LifeRentActivity` with those children and the entry's name; one without children
 * opens `LifeRentListActivity` with the entry. `mContext` must be an Activity, because it is cast
 * to one on click.
 */
package com.drareza.bdt.adapter.life;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemLifeMenuItemLayoutBinding;
import com.drareza.bdt.model.life.LifeMenuModel;
import com.drareza.bdt.ui.activity.life.hire.LifeHireActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentListActivity;
import com.drareza.bdt.ui.activity.life.resale.LifeResaleActivity;

import me.drakeet.multitype.ItemViewBinder;

public class LifeMenuItemBinder extends ItemViewBinder<LifeMenuModel, BaseViewHolder<ItemLifeMenuItemLayoutBinding>> {

    private Context mContext;

    public LifeMenuItemBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected
    BaseViewHolder<ItemLifeMenuItemLayoutBinding> onCreateViewHolder(@NonNull LayoutInflater
                                                                             inflater, @NonNull ViewGroup parent) {
        ItemLifeMenuItemLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_life_menu_item_layout, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemLifeMenuItemLayoutBinding> holder,
                                    @NonNull LifeMenuModel item) {
        holder.getBinding().setModel(item);

        // The listener is set again on every bind and captures the current item, so a recycled
        // tile opens the entry it now shows.
        holder.getBinding().linearContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Post types other than these three have no case, so a tap on them does nothing.
                switch (item.type) {
                    case T_RESALE:
                        LifeResaleActivity.start((Activity) mContext, item);
                        break;

                    case T_HIRE:
                        LifeHireActivity.start((Activity) mContext, item);
                        break;

                    case T_RENT:
                        // Only null counts as having no children. A non-null but empty list still
                        // opens `LifeRentActivity`.
                        if (item.children != null) {
                            LifeRentActivity.start((Activity) mContext, item.children, item.name);
                        } else {
                            LifeRentListActivity.start((Activity) mContext, item);
                        }
                        break;
                }
            }
        });
    }
}
