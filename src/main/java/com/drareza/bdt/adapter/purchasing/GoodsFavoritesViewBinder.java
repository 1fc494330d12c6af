/*
 * Renders one favourite goods row in a multi-type list, with a swipe-to-reveal delete action. Each
 * bind wires click handlers: the add icon opens a SKU dialog, the row opens the goods details, and
 * the delete area or a long press asks for confirmation before unfavouriting. Every row's swipe
 * layout reports to one shared mOpenedSil list, so opening one row closes those already open. A
 * successful remove closes any open rows, drops the item from the adapter's items and refreshes
 * the list.
 */
package com.drareza.bdt.adapter.purchasing;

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
import com.base.library.ui.view.T;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemPurchasingGoodsFavoritesBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.purchasing.GoodsDetailsActivity;
import com.drareza.bdt.ui.view.purchasing.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class GoodsFavoritesViewBinder extends ItemViewBinder<GoodsModel, BaseViewHolder<ItemPurchasingGoodsFavoritesBinding>> {
    private final Context mContext;
    private SKUDialogView mDialogView;
    private CustomDialog mCustomDialog;
    private MultiTypeAdapter mAdapter;
    private StoreModel mStore;

    // swipe layouts that are currently open, closed when another one opens
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    public GoodsFavoritesViewBinder(Context context) {
        mContext = context;
    }

    @Override
    @NonNull
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemPurchasingGoodsFavoritesBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_purchasing_goods_favorites,
                parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemPurchasingGoodsFavoritesBinding> holder, @NonNull final GoodsModel item) {
        // One listener serves every clickable view in the row's layout; the view id picks the
        // action, and other ids do nothing.
        holder.getBinding().setClick(v -> {
            switch (v.getId()) {
                case R.id.image_add:
                    // A new dialog is built on each tap, using the item's own shop, so each dialog
                    // matches the goods that was tapped.
                    mDialogView = new SKUDialogView(mContext, item.shop);
                    mDialogView.setGoods(item);
                    mDialogView.show();
                    break;
                case R.id.item_linear_container:
                    GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, item, item.shop);
                    break;
                // The delete area and the long press below show the same confirmation, and both
                // call remove only after the positive button.
                case R.id.linear_collection_delete:
                    new CustomDialog.Builder(mContext).setMessage(mContext.getString(R.string.local_purchase_collection_remove))
                            .setPositiveButton(mContext.getString(R.string.btn_yes_v2), (dialogInterface, which) -> {
                                remove(item);
                                dialogInterface.dismiss();
                            }).setNegativeButton(mContext.getString(R.string.btn_cancel), (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
                    break;
            }
        });

        holder.getBinding().setLongClick(v -> {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    new CustomDialog.Builder(mContext).setMessage(mContext.getString(R.string.local_purchase_collection_remove))
                            .setPositiveButton(mContext.getString(R.string.btn_yes_v2), (dialogInterface, which) -> {
                                remove(item);
                                dialogInterface.dismiss();
                            }).setNegativeButton(mContext.getString(R.string.btn_cancel), (dialog, which) -> {
                        dialog.dismiss();
                    }).create().show();
                    break;
            }
            // Returning true consumes the long press, so the click on the same container does not
            // run after it.
            return true;
        });


        // This delegate is set again on each bind, so a recycled swipe layout reports into the
        // same shared list for its new item.
        holder.getBinding().itemSwipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Closing the others first and then adding this one leaves only the newly opened
                // layout in the list.
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                // Keeps the list in step when a row is closed by hand, so it is not closed again
                // later.
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                // Others start closing as soon as a swipe begins, not only once it has fully
                // opened.
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });
        holder.getBinding().setGoods(item);
        CommonMethods.loadProgressive(holder.getBinding().imageCover, item.getCover());

        // This writes to the model itself, so the sold-out flag stays set on the item after this
        // bind.
        if (item.isAllSkuInvalid()) {
            item.isSellOut = true;
        }
        // A delisted or deleted goods shows the out-of-stock label instead of the sold-out label
        // and has no add icon, whatever isSellOut says. Otherwise isSellOut alone toggles the
        // sold-out label and the add icon in opposite ways.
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
        // Applies the bound goods at once, so a recycled row does not show the previous item's
        // values.
        holder.getBinding().executePendingBindings();
    }

    /**
     * Asks the server to unfavourite the goods for the channel id taken from the app config,
     * sending the item id as a string.
     */
    private void remove(GoodsModel item) {
        GoodsModel.cancelCollectionGoods(BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id, item.id + "", new ProgressSubscriber<>(t -> {
            // Only code 200 counts as success; any other code shows the server's message and
            // leaves the list as it was.
            if (t.getCode() == 200) {
                T.showSuccess(mContext, mContext.getString(R.string.goods_cancel_collected));

                // Open rows are closed before the item goes away, so the list holds no layout that
                // is being rebound.
                closeOpenedSwipeItemLayoutWithAnim();
                getAdapter().getItems().remove(item);
                getAdapter().notifyDataSetChanged();
            } else {
                T.showError(mContext, t.getMsg());
            }
        }, mContext));
    }

    /**
     * Animates every recorded open layout shut and then empties the list. Clearing after the loop
     * avoids changing the list while it is being walked.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }
}
