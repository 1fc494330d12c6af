/*
 * Shows a placeholder row for an empty list in a multitype list. Its search button opens the
 * takeaway address screen for a result. TakeawayEmptyModel carries no data and only selects this
 * binder.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutTakeawayEmptyBinding;
import com.drareza.bdt.ui.activity.takeout.TakeAwayAddressActivity;

import me.drakeet.multitype.ItemViewBinder;

public class TakeawayEmptyListBinder extends ItemViewBinder<TakeawayEmptyListBinder.TakeawayEmptyModel, BaseViewHolder<LayoutTakeawayEmptyBinding>> {
    private Context mContext;

    public TakeawayEmptyListBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder<LayoutTakeawayEmptyBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LayoutTakeawayEmptyBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_takeaway_empty, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutTakeawayEmptyBinding> holder, @NonNull TakeawayEmptyModel item) {
        // The listener is set again on each bind. mContext is cast to Activity, so the binder must
        // get an Activity. The result returns to that Activity under request code 1.
        holder.getBinding().buttonSearch.setOnClickListener(v -> {
            TakeAwayAddressActivity.startForResult((Activity)mContext, 1);
        });
    }

    public static class TakeawayEmptyModel {

    }
}
