/*
 * Binds one favourited goods item per row of a MultiTypeAdapter list. The row's content is shown
 * through data binding, and taps open either the goods details page or an SKU picker dialog.
 * Removing a favourite requires confirming a dialog and then calls
 * GoodsModel.cancelCollectionGoods. On a 200 response the item is dropped from the adapter's items
 * and the list refreshes. Rows sit in BGASwipeItemLayout containers. The binder keeps the opened
 * ones in mOpenedSil, one list shared by all rows, so opening or starting to open a row first
 * closes the others.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.refreshlayout.BGASwipeItemLayout;

import com.base.library.adapter.BaseViewHolder;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.view.CustomDialog;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemPurchasingGoodsFavoritesBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.GoodsDetailsActivity;
import com.drareza.bdt.ui.view.localpurchase.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GoodsFavoritesViewBinder extends ItemViewBinder<GoodsModel, BaseViewHolder<ItemPurchasingGoodsFavoritesBinding>> {

    private final Context mContext;
    private MultiTypeAdapter mAdapter;
    /**
     * Lists swipe layouts that are currently open. The open callback adds to it, while the close
     * callback and closeOpenedSwipeItemLayoutWithAnim remove entries.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    public GoodsFavoritesViewBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemPurchasingGoodsFavoritesBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        final ItemPurchasingGoodsFavoritesBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_purchasing_goods_favorites, parent, false);
        return new BaseViewHolder<>(binding);
    }

    private CustomDialog mCustomDialog;

    private StoreModel mStore;

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemPurchasingGoodsFavoritesBinding> holder, @NonNull final GoodsModel item) {
        // Overwritten on every bind, so this holds the shop of the item bound last, not of any one
        // row.
        mStore = item.shop;

        // The listeners capture this row's item, and a recycled holder gets new listeners with the
        // new item on each bind.
        holder.getBinding().setClick(view -> {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, item, item.shop);
                    break;
                case R.id.image_add:
                    // A new dialog is built per tap for the tapped item's own shop, since
                    // favourites can belong to different shops.
                    mDialogView = new SKUDialogView(mContext, item.shop);
                    mDialogView.setGoods(item);
                    mDialogView.show();
                    break;
                // Only the positive button of the confirmation dialog calls remove; cancel just
                // dismisses it.
                case R.id.linear_collection_delete:
                    new CustomDialog.Builder(mContext)
                            .setMessage(mContext.getString(R.string.local_purchase_collection_remove))
                            .setPositiveButton(mContext.getString(R.string.btn_yes_v2),
                                    (dialogInterface, which) -> {
                                        remove(item);
                                        dialogInterface.dismiss();
                                    }).setNegativeButton(mContext.getString(R.string.btn_cancel),
                                    (dialog, which) -> dialog.dismiss())
                            .create().show();
                    break;
            }
        });

        // A long press on the row offers the same removal dialog. Returning true marks the long
        // press as handled.
        holder.getBinding().setLongClick(view -> {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    new CustomDialog.Builder(mContext)
                            .setMessage(mContext.getString(R.string.local_purchase_collection_remove))
                            .setPositiveButton(mContext.getString(R.string.btn_yes_v2),
                                    (dialogInterface, which) -> {
                                        remove(item);
                                        dialogInterface.dismiss();
                                    }).setNegativeButton(mContext.getString(R.string.btn_cancel),
                                    (dialog, which) -> dialog.dismiss())
                            .create().show();
                    break;
            }
            return true;
        });

        holder.getBinding().itemSwipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Other open rows are closed and the list is cleared before this row is added, so
                // only the newly opened row remains listed.
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                // Closing starts as soon as a swipe begins, so the old row animates shut while the
                // new one opens.
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });

        holder.getBinding().setGoods(item);
        CommonMethods.loadProgressive(holder.getBinding().imageCover, item.getCover());

        // Writes to the model itself, so the sold-out flag stays set for later binds of the same
        // item.
        if (item.isAllSkuInvalid()) {
            item.isSellOut = true;
        }

        // Goods taken off the shelf or deleted show the out-of-stock label and no add button,
        // whatever isSellOut says. Otherwise isSellOut picks either the sold-out label or the add
        // button.
        if (item.status == Constant.SkuStatus.S_DOWN || item.status == Constant.SkuStatus.S_DEL) {
            holder.getBinding().textSoldOut.setVisibility(View.GONE);
            holder.getBinding().textOutOfStock.setVisibility(View.VISIBLE);
            holder.getBinding().imageAdd.setVisibility(View.GONE);
        } else {
            holder.getBinding().textOutOfStock.setVisibility(View.GONE);
            holder.getBinding().textSoldOut.setVisibility(item.isSellOut ? View.VISIBLE : View.GONE);
            holder.getBinding().imageAdd.setVisibility(item.isSellOut ? View.GONE : View.VISIBLE);
        }

        holder.getBinding().textDiscount.setVisibility(item.isDiscount ? View.VISIBLE : View.GONE);

        // Applies the binding variables now rather than on the next frame, so a recycled row never
        // shows the previous goods.
        holder.getBinding().executePendingBindings();
    }

    private SKUDialogView mDialogView;

    private void remove(GoodsModel item) {
        // The sale channel id comes from the app's global config, and the goods id is sent as a
        // string.
        GoodsModel.cancelCollectionGoods(BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id, "" + item.id, new ProgressSubscriber<>(response -> {
            if (response.getCode() == 200) {
                com.base.library.ui.view.T.showSuccess(mContext, mContext.getString(R.string.goods_cancel_collected));
                // Open rows are closed before the item leaves the list, so mOpenedSil does not
                // keep a layout for a removed row.
                closeOpenedSwipeItemLayoutWithAnim();
                // The item is removed by object from the adapter's item list, then the whole list
                // is refreshed.
                getAdapter().getItems().remove(item);
                getAdapter().notifyDataSetChanged();
            } else {
                com.base.library.ui.view.T.showError(mContext, response.getMsg());
            }
        }, mContext));
    }

    /**
     * Animates every listed row closed, then forgets them all, whether or not their close
     * callbacks have run yet.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout swipeItemLayout : mOpenedSil) {
            swipeItemLayout.closeWithAnim();
        }
        mOpenedSil.clear();
    }

}
