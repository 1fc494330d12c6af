/*
 * Binds a LifePostsModel to a resale post row inflated from item_life_resale_posts, and clicking
 * the row opens the resale details screen. The Context from the constructor is cast to the
 * Activity that starts that screen.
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
import com.drareza.bdt.databinding.ItemLifeResalePostsBinding;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.ui.activity.life.resale.LifeResaleDetailsActivity;

import me.drakeet.multitype.ItemViewBinder;

public class LifeResalePostBinder extends ItemViewBinder<LifePostsModel, BaseViewHolder<ItemLifeResalePostsBinding>> {


    private Context mContext;

    public LifeResalePostBinder(Context context)
    {
        mContext = context;
    }
    @NonNull
    @Override
    protected BaseViewHolder<ItemLifeResalePostsBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated with attachToParent false because the RecyclerView attaches the
        // row itself.
        ItemLifeResalePostsBinding postsBinding = DataBindingUtil.inflate(inflater,R.layout.item_life_resale_posts,parent,false);
        return new BaseViewHolder<ItemLifeResalePostsBinding>(postsBinding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemLifeResalePostsBinding> holder, @NonNull final LifePostsModel lifePostsModel) {
        holder.getBinding().setModel(lifePostsModel);
        holder.getBinding().linearContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // T_RESALE is the only case handled, so a post of any other type bound here gives
                // a row whose click does nothing. The cast needs mContext to be an Activity.
                switch (lifePostsModel.type) {

                    case T_RESALE:
                        LifeResaleDetailsActivity.start((Activity) mContext, lifePostsModel);
                        break;

                }

            }
        });

    }

}
