/*
 * Shows a hire, rent or resale life post as one list row through the multitype ItemViewBinder
 * protocol. onCreateViewHolder inflates the item_life_posts data-binding layout. onBindViewHolder
 * pushes the LifePostsModel into that layout, points the row's click at the details screen for the
 * post's type, and either styles the type tag or hides it. The Context given at construction
 * serves both the tag colours and the click handlers, and it is cast to Activity when a row is
 * clicked.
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
import com.drareza.bdt.databinding.ItemLifePostsBinding;
import com.drareza.bdt.model.life.LifePostsModel;
import com.drareza.bdt.ui.activity.life.hire.LifeHireDetailsActivity;
import com.drareza.bdt.ui.activity.life.rent.LifeRentDetailsActivity;
import com.drareza.bdt.ui.activity.life.resale.LifeResaleDetailsActivity;

import me.drakeet.multitype.ItemViewBinder;

public class LifeRentPostBinder extends ItemViewBinder<LifePostsModel, BaseViewHolder<ItemLifePostsBinding>> {

    private Context mContext;
    /**
     * Defaults to true, so the one-argument constructor keeps the type tag visible; passing false
     * to the other constructor hides the tag on every row this binder binds.
     */
    private boolean showTag = true;

    public LifeRentPostBinder(Context context) {
        mContext = context;
    }

    public LifeRentPostBinder(Context context, boolean showTag) {
        mContext = context;
        this.showTag = showTag;
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemLifePostsBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated with attachToParent false because the RecyclerView adds the row
        // to the parent itself.
        ItemLifePostsBinding postsBinding = DataBindingUtil.inflate(inflater, R.layout.item_life_posts, parent, false);
        return new BaseViewHolder<>(postsBinding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemLifePostsBinding> holder, @NonNull LifePostsModel lifePostsModel) {
        holder.getBinding().setModel(lifePostsModel);
        holder.getBinding().linearContainer.setOnClickListener(v -> {

            // The switch has no default, so a type outside these three cases makes the click do
            // nothing. mContext must be an Activity, or the cast throws ClassCastException when
            // the row is clicked.
            switch (lifePostsModel.type) {

                case T_HIRE:
                    LifeHireDetailsActivity.start((Activity) mContext, lifePostsModel);
                    break;
                case T_RENT:
                    LifeRentDetailsActivity.start((Activity) mContext, lifePostsModel);
                    break;
                case T_RESALE:
                    LifeResaleDetailsActivity.start((Activity) mContext, lifePostsModel);
                    break;

            }

        });

        // With showTag false, GONE hides the tag and frees its space. Otherwise each type gets a
        // matching background drawable and text colour, and a type outside the three cases keeps
        // whatever style the recycled row had.
        if (!showTag)
            holder.getBinding().postsType.setVisibility(View.GONE);
        else
            switch (lifePostsModel.type) {

                case T_HIRE:
                    holder.getBinding().postsType.setBackgroundResource(R.drawable.shape_hire_tag);
                    holder.getBinding().postsType.setTextColor(mContext.getResources().getColor(R.color.life_color_hire));
                    break;
                case T_RENT:
                    holder.getBinding().postsType.setBackgroundResource(R.drawable.shape_rent_tag);
                    holder.getBinding().postsType.setTextColor(mContext.getResources().getColor(R.color.life_color_rent));
                    break;
                case T_RESALE:
                    holder.getBinding().postsType.setBackgroundResource(R.drawable.shape_resale_tag);
                    holder.getBinding().postsType.setTextColor(mContext.getResources().getColor(R.color.life_color_resale));
                    break;

            }


    }
}
