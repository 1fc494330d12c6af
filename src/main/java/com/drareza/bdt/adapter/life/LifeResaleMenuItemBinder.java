/*
 * Binds a LifeMenuModel to a menu row inflated from item_life_resale_menu_item_layout and hands
 * the model to the layout through data binding. Clicking the row opens the list screen for the
 * model's type, with the constructor's Context as the Activity that starts it.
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
import com.base.library.ui.view.L;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemLifeResaleMenuItemLayoutBinding;
import com.drareza.bdt.model.life.LifeMenuModel;
import com.drareza.bdt.ui.activity.life.hire.LifeHireActivity;
import com.drareza.bdt.ui.activity.life.resale.LifeResaleActivity;

import me.drakeet.multitype.ItemViewBinder;

public class LifeResaleMenuItemBinder extends ItemViewBinder<LifeMenuModel, BaseViewHolder<ItemLifeResaleMenuItemLayoutBinding>> {

    private Context mContext;

    public LifeResaleMenuItemBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemLifeResaleMenuItemLayoutBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemLifeResaleMenuItemLayoutBinding resaleMenuItemLayoutBinding = DataBindingUtil.inflate(inflater, R.layout.item_life_resale_menu_item_layout, parent, false);
        return new BaseViewHolder<>(resaleMenuItemLayoutBinding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemLifeResaleMenuItemLayoutBinding> holder, @NonNull final LifeMenuModel lifeMenuModel) {

        holder.getBinding().setModel(lifeMenuModel);
        L.e(lifeMenuModel.toString());

        // A new listener is set on every bind and replaces the one left by the row's previous
        // model. The final lifeMenuModel captured here decides where the click goes.
        holder.getBinding().linearContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the resale and hire types open a screen, and any other type falls through
                // with no action. The cast needs mContext to be an Activity, or it throws
                // ClassCastException when the row is clicked.
                switch (lifeMenuModel.type) {

                    case T_RESALE:
                        LifeResaleActivity.start((Activity) mContext, lifeMenuModel);
                        break;

                    case T_HIRE:
                        LifeHireActivity.start((Activity) mContext, lifeMenuModel);
                        break;

                }

            }
        });

    }
}
