/*
 * Binds goods rows for a search inside one store. Each row shows cover, name, price, and the
 * sold-out and discount states. Tapping the row opens the goods details page for the store given
 * to the constructor. Tapping the add button opens the SKU dialog. One SKUDialogView, created with
 * that store in the constructor, is shared by every row and pointed at the tapped goods before
 * each show.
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
import com.base.library.ui.view.CustomDialog;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemPurchasingGoodsSearchInStoreBinding;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.GoodsDetailsActivity;
import com.drareza.bdt.ui.view.localpurchase.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GoodsSearchInStoreViewBinder extends ItemViewBinder<GoodsModel, BaseViewHolder<ItemPurchasingGoodsSearchInStoreBinding>> {

    private final Context mContext;
    private MultiTypeAdapter mAdapter;

    public GoodsSearchInStoreViewBinder(Context context, StoreModel store) {
        mContext = context;
        // Created once and reused by all rows, tied to the store given here rather than to each
        // goods item's shop.
        mDialogView = new SKUDialogView(mContext, store);
        mStore = store;
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemPurchasingGoodsSearchInStoreBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        final ItemPurchasingGoodsSearchInStoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_purchasing_goods_search_in_store, parent, false);
        return new BaseViewHolder<>(binding);
    }

    private CustomDialog mCustomDialog;

    private final StoreModel mStore;

    private SKUDialogView mDialogView;

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemPurchasingGoodsSearchInStoreBinding> holder, @NonNull final GoodsModel item) {
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.item_linear_container:
                        GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, item, mStore);
                        break;
                    case R.id.image_add:
                        // setGoods runs before show so the shared dialog displays the tapped goods
                        // rather than the last one shown.
                        mDialogView.setGoods(item);
                        mDialogView.show();
                        break;
                }
            }
        });
        CommonMethods.loadProgressive(holder.getBinding().imageCover, item.getCover());
        holder.getBinding().textName.setText(item.name);
        holder.getBinding().textPrice.setText(item.getSellPrice());

        // Sold-out is forced when every SKU is invalid, and the flag is written to the model.
        if (item.isAllSkuInvalid()) {
            item.isSellOut = true;
        }

        // isSellOut shows either the sold-out label or the add button, never both. Unlike the
        // favourites row, shelf status is not checked here.
        holder.getBinding().textSoldOut.setVisibility(item.isSellOut ? View.VISIBLE : View.GONE);
        holder.getBinding().imageAdd.setVisibility(item.isSellOut ? View.GONE : View.VISIBLE);

        holder.getBinding().textDiscount.setVisibility(item.isDiscount ? View.VISIBLE : View.GONE);

        // Applies the bindings immediately so the row's content is current before it is displayed.
        holder.getBinding().executePendingBindings();
    }
}
