/*
 * Shows a title row for photo search results in a multi-type list by handing the PhotoSearchTitle
 * item to a data-binding layout; the layout's own bindings supply all displayed content.
 */
package com.drareza.bdt.adapter.purchasing;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemPhotoSearchTitleBinding;
import com.drareza.bdt.model.purchasing.PhotoSearchTitle;

import me.drakeet.multitype.ItemViewBinder;

public class PhotoSearchTitleBinder extends ItemViewBinder<PhotoSearchTitle, BaseViewHolder<ItemPhotoSearchTitleBinding>> {
    private final Context mContext;

    public PhotoSearchTitleBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemPhotoSearchTitleBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_photo_search_title, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemPhotoSearchTitleBinding> holder, @NonNull PhotoSearchTitle item) {
        holder.getBinding().setPhoto(item);
        // executePendingBindings applies the new item at once instead of on the next frame. The
        // row is therefore measured with its current content rather than with the values of a
        // recycled item.
        holder.getBinding().executePendingBindings();
    }
}
