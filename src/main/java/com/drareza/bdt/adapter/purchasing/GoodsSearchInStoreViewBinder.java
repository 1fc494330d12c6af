/*
 * Renders one goods row in a search within a single store, with an add icon and a tap-to-details
 * action. One SKU dialog is built for the store in the constructor and shared by every row.
 * Tapping add loads the tapped goods into that dialog and shows it. Sold-out state comes from the
 * item's flags, and the flag is set first when every SKU is invalid.
 */
package com.drareza.bdt.adapter.purchasing;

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
import com.drareza.bdt.ui.activity.purchasing.GoodsDetailsActivity;
import com.drareza.bdt.ui.view.purchasing.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GoodsSearchInStoreViewBinder extends ItemViewBinder<GoodsModel, BaseViewHolder<ItemPurchasingGoodsSearchInStoreBinding>> {
    private final Context mContext;
    private SKUDialogView mDialogView;
    private CustomDialog mCustomDialog;
    private MultiTypeAdapter mAdapter;
    private StoreModel mStore;

    public GoodsSearchInStoreViewBinder(Context context, StoreModel store) {
        mContext = context;
        // Built once per binder, so all rows reuse one dialog; each add tap must call setGoods
        // before show so it holds the right goods.
        mDialogView = new SKUDialogView(mContext, store);
        mStore = store;
    }

    @Override
    @NonNull
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemPurchasingGoodsSearchInStoreBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_purchasing_goods_search_in_store,
                parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemPurchasingGoodsSearchInStoreBinding> holder, @NonNull GoodsModel item) {
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.image_add:
                        // The item is the one captured by this bind, so the dialog gets the goods
                        // of the row that was tapped.
                        mDialogView.setGoods(item);
                        mDialogView.show();
                        break;
                    case R.id.item_linear_container:
                        // The details screen gets the store given to the constructor, not the
                        // item's own shop.
                        GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, item, mStore);
                        break;
                }
            }
        });
        CommonMethods.loadProgressive(holder.getBinding().imageCover, item.getCover());
        holder.getBinding().textName.setText(item.name);
        holder.getBinding().textPrice.setText(item.getSellPrice());
        // Changes the model itself, so the goods stays marked sold out after this bind.
        if (item.isAllSkuInvalid()) {
            item.isSellOut = true;
        }
        // Sold-out label and add icon are exclusive: a sold-out goods cannot be added from this
        // row.
        holder.getBinding().textSoldOut.setVisibility(item.isSellOut ? View.VISIBLE : View.GONE);
        holder.getBinding().imageAdd.setVisibility(item.isSellOut ? View.GONE : View.VISIBLE);
        holder.getBinding().textDiscount.setVisibility(item.isDiscount ? View.VISIBLE : View.GONE);
        holder.getBinding().executePendingBindings();
    }

}
