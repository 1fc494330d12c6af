/*
 * Binds StoreModel items into item_store_list rows for a MultiType list through data binding. The
 * binding is inflated once per holder and filled per store on each bind. The store is handed to
 * the binding and its discount title view, while rating, comment count, free-freight text and logo
 * are set directly. A click handler on the binding opens StoreActivity for the store.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemStoreListBinding;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;
import com.drareza.bdt.utils.CommonMethods;

import me.drakeet.multitype.ItemViewBinder;

public class LocalStoreBinder extends ItemViewBinder<StoreModel, BaseViewHolder<ItemStoreListBinding>> {

    /**
     * Must be an Activity: the click handler casts it to Activity when starting StoreActivity.
     */
    Context mContext;

    public LocalStoreBinder(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemStoreListBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView attaches the row itself; parent is
        // still passed so the root's layout params resolve against it.
        ItemStoreListBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_store_list, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemStoreListBinding> holder, @NonNull StoreModel store) {
        holder.getBinding().setStore(store);
        holder.getBinding().ratingbarMerchantStart.setRating(store.getStar());
        holder.getBinding().discountTitleView.setStore(store);
        holder.getBinding().textCommentCount.setText(mContext.getResources().getString(R.string.purchasing_store_comment_count, "" + store.commentCount));
        // The count text is built first and rebuilt with a trailing "s" only when the count is
        // above zero and isZH() is false, so 0 stays plain and 3 gets the suffix.
        if (store.commentCount > 0 && !BDTApplication.getInstance().isZH()) {
            holder.getBinding().textCommentCount.setText(mContext.getResources().getString(R.string.purchasing_store_comment_count, "" + store.commentCount) + "s");
        }

        // Visibility is set on both branches because holders are reused, so a store with no
        // delivery entries must not keep an earlier row's free-freight text.
        if (null != store.localDeliver && store.localDeliver.size() > 0) {
            holder.getBinding().textFreightFree.setText(mContext.getResources().getString(R.string.purchasing_freight_free_amount, store.getLocalFreeAmount()));
            holder.getBinding().textFreightFree.setVisibility(View.VISIBLE);
        } else {
            holder.getBinding().textFreightFree.setVisibility(View.GONE);
        }
        CommonMethods.loadProgressive(holder.getBinding().itemSimpleDraweeView, store.logo);

        // The lambda captures this bind's store, so a recycled holder opens the store it currently
        // shows.
        holder.getBinding().setClick(v -> {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    StoreActivity.start((Activity) mContext, store);
                    break;
            }
        });
    }
}
