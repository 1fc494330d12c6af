/*
 * Shows one image URL per cell. A tap opens HDImageActivity with the adapter's whole item list and
 * the position of the tapped cell, so the viewer can page through all the images.
 */
package com.drareza.bdt.adapter.studyabroad;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemSchoolPicBinding;
import com.drareza.bdt.ui.activity.common.HDImageActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class SchoolPicViewBinder extends ItemViewBinder<String, BaseViewHolder<ItemSchoolPicBinding>> {
    private final Context mContext;

    public SchoolPicViewBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemSchoolPicBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_school_pic, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemSchoolPicBinding> holder, @NonNull String item) {
        CommonMethods.loadImage(holder.getBinding().itemSimpleDraweeView, item, 256);
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's items are passed through a raw List cast. The position is read
                // from the holder when the tap happens, not saved at bind time, so it follows
                // moves of the row; getAdapterPosition returns NO_POSITION (-1) if the row has
                // just been removed.
                HDImageActivity.startHDImageActivity((Activity) mContext, (List) getAdapter().getItems(), holder.getAdapterPosition());
            }
        });
        // Applies the pending binding at once, so the click variable is in place before the cell
        // is drawn.
        holder.getBinding().executePendingBindings();
    }
}
