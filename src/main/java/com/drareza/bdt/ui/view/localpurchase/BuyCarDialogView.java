/*
 * Shows one store's local-purchase cart as a dialog that slides in from the bottom, listing the
 * cart's items with per-item check boxes, quantity buttons and a check-all toggle. Cart state is
 * held by the LocalPurchasingBuyCarManager singleton, keyed by the store id. bindData copies it
 * into mList, which the nested adapter renders, and user actions update the manager and then
 * refresh the rows. show opens the dialog only when the store's cart is non-empty, and the
 * instance stays registered for the "localOrderSubmitted" event until destory is called.
 */
package com.drareza.bdt.ui.view.localpurchase;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.ui.view.CustomDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.localpurchase.LocalPurchasingBuyCarManager;
import com.drareza.bdt.model.purchasing.BuyCarTitleModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.utils.CommonMethods;

import io.realm.RealmList;
import io.realm.RealmObject;

public class BuyCarDialogView implements CCObserver {
    private Context mContext;
    private StoreModel mStoreModel;
    @Bind(R.id.shopping_car_check_all)
    ImageView mCheckAll;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.buy_car_layout)
    BuyCarLayout mBuyCarLayout;
    BuyCarFoodsAdapter mAdapter;
    private CustomDialog mConfirmDialog;
    /**
     * Flat row list for the adapter: unexpired SKUModel rows first, then, only if expired items
     * exist, one BuyCarTitleModel row followed by the expired SKUModel rows. It is typed as
     * RealmObject so the title row and the item rows can share one list.
     */
    private RealmList<RealmObject> mList;
    /**
     * Built on first use in showMaxStockDialog and reused after that.
     */
    private CustomDialog mMaxStockDialog;
    private Dialog mDialog;
    /**
     * Built on first use in confirmRemoveExpired and reused after that.
     */
    private CustomDialog mExpiredDialog;

    public BuyCarDialogView(Context context, StoreModel model) {
        this.mContext = context;
        // The views must be bound before mBuyCarLayout and mRecyclerView are used below, or those
        // fields would still be null.
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        View view = View.inflate(mContext, R.layout.layout_local_purchase_buy_car_dialog, null);

        ButterKnife.bind(this, view);

        mDialog.setContentView(view);
        // These window attributes anchor the dialog to the bottom edge and stretch it to the
        // screen's full pixel width, for example 1080 on a display 1080 pixels wide.
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = mContext.getResources().getDisplayMetrics()
                .widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(view);

        this.mStoreModel = model;

        ButterKnife.bind(this, view);

        // Tapping the price area of the bottom bar closes the cart dialog.
        mBuyCarLayout.setOnPriceClickListener(new BuyCarLayout.OnPriceAreaClickListener() {
            @Override
            public void onClick() {
                mDialog.dismiss();
            }
        });
        // The list starts empty and is filled only by bindData, so the rows stay empty until show
        // runs.
        mList = new RealmList<>();
        mAdapter = new BuyCarFoodsAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBuyCarLayout.setStore(mStoreModel);

        // The registration keeps this instance reachable from the observable until destory
        // unregisters it.
        CCObservable.newInstance().registerObserver(this, "localOrderSubmitted");
    }

    /**
     * Does nothing when the store's cart count is zero. Otherwise it binds the current local data
     * at once, so the dialog opens already filled, then asks the manager to sync and rebinds when
     * the sync callback fires. The dialog is shown without waiting for that sync.
     */
    public void show() {
        if (LocalPurchasingBuyCarManager.getInstance().getBuyNumber(mStoreModel.id) > 0) {
            bindData();
            LocalPurchasingBuyCarManager.getInstance().update(
                    new LocalPurchasingBuyCarManager.OnSKUsSyncedListener() {
                        @Override
                        public void onSync() {
                            bindData();
                        }
                    });
            mDialog.show();
        }
    }

    /**
     * Rebuilds mList from scratch. Example: unexpired items A and B plus expired item C give the
     * rows [A, B, title, C]; with no expired items the title row is left out, giving [A, B]. The
     * check-all icon is redrawn from the manager because the set of items may have changed.
     */
    private void bindData() {
        mList.clear();
        mList.addAll(LocalPurchasingBuyCarManager.getInstance()
                .getUnExpiredBuyCarModel(mStoreModel.id));

        if (LocalPurchasingBuyCarManager.getInstance().getExpiredSkuModel(mStoreModel.id).size() > 0) {
            mList.add(new BuyCarTitleModel());
            mList.addAll(LocalPurchasingBuyCarManager.getInstance()
                    .getExpiredSkuModel(mStoreModel.id));
        }
        mCheckAll.setImageResource(LocalPurchasingBuyCarManager.getInstance().isAllChecked(mStoreModel.id) ?
                R.drawable.icon_check_checked :
                R.drawable.icon_check_normal);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Check-all toggles against the manager's current state, not against the icon: if every item
     * is checked, all are unchecked, and otherwise all are checked. The icon is then redrawn from
     * a fresh read, and every row is rebound so each box matches.
     */
    @OnClick({R.id.shopping_car_check_all, R.id.buy_car_dialog_linear_empty})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_car_check_all:
                boolean isAllChecked = LocalPurchasingBuyCarManager.getInstance().isAllChecked(mStoreModel.id);
                LocalPurchasingBuyCarManager.getInstance().checkAllOrNot(mStoreModel.id, !isAllChecked);
                mCheckAll.setImageResource(LocalPurchasingBuyCarManager.getInstance().isAllChecked(mStoreModel.id) ?
                        R.drawable.icon_check_checked :
                        R.drawable.icon_check_normal);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.buy_car_dialog_linear_empty:
                empty();
                break;
        }
    }

    /**
     * Unregisters so that submitted-order events stop reaching this instance, closes the dialog
     * and releases the bottom bar; without the unregister call the observable keeps a reference to
     * this view.
     */
    public void destory() {
        CCObservable.newInstance().unRegisterObserver(this);
        mDialog.dismiss();
        mBuyCarLayout.destory();
    }

    /**
     * Asks for confirmation before clearing the whole cart. The dialog is built on first use and
     * reused, which works because its button handlers read the fields at click time rather than
     * values captured per call.
     */
    private void empty() {
        if (mConfirmDialog == null) {
            mConfirmDialog = new CustomDialog.Builder(mContext).setMessage(R
                    .string.purchasing_empty_all_goods)
                    .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // On yes, both the local rows and the store's cart in the manager are
                            // cleared, "purchaseBuyCarChanged" tells other observers that the cart
                            // changed, and both the confirmation and the cart dialog close.
                            mList.clear();
                            LocalPurchasingBuyCarManager.getInstance().clear(mStoreModel.id);
                            CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
                            mAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                            mDialog.dismiss();
                        }
                    }).setNegativeButton(R.string.btn_cancel, new DialogInterface
                            .OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        mConfirmDialog.show();
    }

    /**
     * Only "localOrderSubmitted" is handled, and it closes the cart; any other category is
     * ignored.
     */
    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "localOrderSubmitted":
                mDialog.dismiss();
                break;
        }
    }

    /**
     * Renders mList with three row kinds: code 1 for a live item, 2 for an expired item and 3 for
     * the title row heading the expired section. onCreateViewHolder and onBindViewHolder both
     * switch on the codes that getItemViewType returns.
     */
    class BuyCarFoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A view type outside 1 to 3 would leave this holder null; getItemViewType produces
            // only these three codes.
            RecyclerView.ViewHolder holder = null;
            View view = null;
            switch (viewType) {
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                            .item_purchase_buy_car_foods, parent, false);
                    holder = new FoodHolder(view);
                    break;
                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                            .item_purchase_buy_car_expired, parent, false);
                    holder = new ExpiredHolder(view);
                    break;
                case 3:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                            .item_purchase_buy_car_expired_title, parent, false);
                    holder = new TitleHolder(view);
                    break;
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // A SKUModel maps to 1 or 2 by its expired flag, and anything else in the list, which
            // bindData makes a BuyCarTitleModel, maps to 3. For the rows [A, B, title, C] the
            // codes are 1, 1, 3, 2.
            return mList.get(position) instanceof SKUModel ? (((SKUModel) mList.get(position))
                    .realmGet$isExpired() ? 2 : 1) : 3;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            switch (getItemViewType(position)) {
                case 1:
                    // The holder keeps the model so that its minus and add buttons act on the item
                    // currently bound. Holders are recycled, which is also why the check listener
                    // below is set again on every bind, replacing the previous item's listener.
                    final SKUModel model = ((SKUModel) mList.get(position));
                    ((FoodHolder)holder).setData(model);
                    CommonMethods.loadProgressive(((FoodHolder) holder).mImageCover, model
                            .getCover());
                    ((FoodHolder) holder).mTextName.setText(model.realmGet$goodsName());
                    ((FoodHolder) holder).mTextPrice.setText(model.getPriceChar());
                    ((FoodHolder) holder).mTextPromotion.setVisibility(model.realmGet$isDiscount()
                            ?
                            View.VISIBLE : View.GONE);
                    ((FoodHolder) holder).mTextSKU.setText(model.getSpecValues());
                    ((FoodHolder) holder).mTextNumber.setText(model.realmGet$count() + "");
                    ((FoodHolder) holder).mLinearOption.setVisibility(View.VISIBLE);
                    ((FoodHolder) holder).mImageCheck.setImageResource(model.realmGet$isChecked()
                            ? R.drawable.icon_check_checked : R.drawable.icon_check_normal);
                    // An expired model gets the disabled check icon in place of the checked or
                    // unchecked one.
                    if (model.realmGet$isExpired()) ((FoodHolder) holder).mImageCheck
                            .setImageResource
                            (R.drawable.icon_check_disable);

                    ((FoodHolder)holder).mImageCheck.setOnClickListener(new View
                            .OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles this item's check in the manager. The branch after it reads
                            // the model's flag after that call: when the flag reads unchecked,
                            // check-all is cleared at once; otherwise check-all turns on only if
                            // the manager now reports that every item is checked.
                            LocalPurchasingBuyCarManager.getInstance().checkOrNot(mStoreModel
                                    .id, model.realmGet$id(), !model.realmGet$isChecked());
                            if (!model.realmGet$isChecked()) {
                                mCheckAll.setImageResource(R.drawable.icon_check_normal);
                            } else {
                                if (LocalPurchasingBuyCarManager.getInstance().isAllChecked
                                        (mStoreModel.id)) {
                                    mCheckAll.setImageResource(R.drawable.icon_check_checked);
                                } else {
                                    mCheckAll.setImageResource(R.drawable.icon_check_normal);
                                }
                            }
                            ((FoodHolder)holder).mImageCheck.setImageResource(model
                                    .realmGet$isChecked
                                            ()
                                    ?
                                    R
                                            .drawable.icon_check_checked : R.drawable.icon_check_normal);
                            // Rebinds every row so that all rows reflect the toggle.
                            notifyDataSetChanged();
                        }
                    });
                    break;
                case 2:
                    SKUModel expired = (SKUModel) mList.get(position);

                    ((ExpiredHolder) holder).mTextGoodsName.setText(expired
                            .realmGet$goodsName());
                    ((ExpiredHolder) holder).mTextPrice.setText(expired
                            .getPriceChar());
                    ((ExpiredHolder) holder).mTextSKU.setText(expired.getSpecValues());

                    // A lack of stock or an invalid item shows the sold-out label and hides the
                    // out-of-stock one.
                    if (expired.realmGet$lackStock() || expired
                            .realmGet$isInvalid()) {
                        ((ExpiredHolder) holder).mTextSoldOut.setVisibility(View.VISIBLE);
                        ((ExpiredHolder) holder).mTextOutOfStock.setVisibility(View.GONE);
                    } else {
                        ((ExpiredHolder) holder).mTextSoldOut.setVisibility(View.GONE);
                    }

                    // The status check runs second, so it wins. S_DEL or S_DOWN shows out-of-stock
                    // and hides sold-out even when the check above showed sold-out. Example:
                    // lackStock true with status S_DOWN leaves only out-of-stock visible, while
                    // lackStock true with any other status leaves only sold-out visible.
                    if (expired.realmGet$status().equals(Constant.SkuStatus
                            .S_DEL.name()) || expired.realmGet$status().equals(Constant.SkuStatus
                            .S_DOWN.name())) {
                        ((ExpiredHolder) holder).mTextOutOfStock.setVisibility(View.VISIBLE);
                        ((ExpiredHolder) holder).mTextSoldOut.setVisibility(View.GONE);
                    } else {
                        ((ExpiredHolder) holder).mTextOutOfStock.setVisibility(View.GONE);
                    }
                    CommonMethods.loadProgressive(((ExpiredHolder)holder).mImageCover, expired
                            .getCover());
                    break;
                // The title row has no item data to bind; its clear button is wired in
                // TitleHolder.
                case 3:
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null.
            return mList == null ? 0 : mList.size();
        }

        /**
         * Tells the user that one more unit would exceed the item's valid stock; called from the
         * add button in FoodHolder.
         */
        private void showMaxStockDialog() {
            if (mMaxStockDialog == null) {
                mMaxStockDialog = new CustomDialog.Builder(mContext)
                        .setMessage(R.string.fresh_max_stock)
                        .setPositiveButton(R.string.fresh_max_stock_dialog_got, new DialogInterface
                                .OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
            }
            mMaxStockDialog.show();
        }

        // 删除确认
        private void deleteConfirm(final SKUModel model) {
            // Built fresh on each call, unlike the other confirmation dialogs, because its message
            // names the specific item: the goods name followed directly by its spec values.
            CustomDialog dialog = new CustomDialog.Builder(mContext)
                    .setMessage(mContext.getResources().getString(R.string.purchasing_remove_item,
                            model.realmGet$goodsName() + model.getSpecValues()
                    ))
                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Removes the item from both the rows and the manager, and redraws
                            // check-all because the removed item may have been the only unchecked
                            // one. It then closes the cart dialog once no rows remain.
                            mList.remove(model);
                            LocalPurchasingBuyCarManager.getInstance().remove(mStoreModel.id,
                                    model
                                            .realmGet$id());
                            mAdapter.notifyDataSetChanged();

                            if (LocalPurchasingBuyCarManager.getInstance().isAllChecked(mStoreModel.id)) {
                                mCheckAll.setImageResource(R.drawable.icon_check_checked);
                            } else {
                                mCheckAll.setImageResource(R.drawable.icon_check_normal);
                            }
                            // 购物车已经空了之后
                            if (mList.size() <= 0) {
                                mDialog.dismiss();
                            }
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            dialog.show();
        }

        // 删除失效的信息
        private void confirmRemoveExpired() {
            if (mExpiredDialog == null) {
                mExpiredDialog = new CustomDialog.Builder(mContext)
                        .setMessage(R.string.shopping_cart_empty_expired_confirm)
                        .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener
                                () {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                // Rebuilds mList from the unexpired items only, after the manager
                                // drops the expired ones, so the title row and every expired row
                                // disappear together. The check-all icon is not redrawn on this
                                // path.
                                mList.clear();
                                LocalPurchasingBuyCarManager.getInstance()
                                        .removeExpired(mStoreModel.id);

                                mList.addAll(LocalPurchasingBuyCarManager.getInstance()
                                        .getUnExpiredBuyCarModel(mStoreModel.id));
                                mAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
            }
            mExpiredDialog.show();
        }

        /**
         * Holder for an expired row; Butter Knife fills its fields from the row layout, and it has
         * no click handling.
         */
        public class ExpiredHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.text_goods_name)
            TextView mTextGoodsName;
            @Bind(R.id.text_sku)
            TextView mTextSKU;
            @Bind(R.id.text_price)
            TextView mTextPrice;
            @Bind(R.id.text_sold_out)
            TextView mTextSoldOut;
            @Bind(R.id.text_outofstock)
            TextView mTextOutOfStock;
            @Bind(R.id.image_cover)
            SimpleDraweeView mImageCover;

            public ExpiredHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holder for the row that heads the expired section; its clear button opens
         * confirmRemoveExpired.
         */
        public class TitleHolder extends RecyclerView.ViewHolder {

            public TitleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.linear_empty_expired)
            void onClick(View v) {
                switch (v.getId()) {
                    case R.id.linear_empty_expired:
                        confirmRemoveExpired();
                        break;
                }
            }
        }

        /**
         * Holder for a live item row with a check box and minus and add quantity buttons.
         */
        class FoodHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.text_goods_name)
            TextView mTextName;
            @Bind(R.id.text_sku)
            TextView mTextSKU;
            @Bind(R.id.text_price)
            TextView mTextPrice;
            @Bind(R.id.text_is_promotion)
            TextView mTextPromotion;
            @Bind(R.id.image_cover)
            SimpleDraweeView mImageCover;
            @Bind(R.id.linear_option)
            LinearLayout mLinearOption;
            @Bind(R.id.image_minus)
            ImageView mImageMinues;
            @Bind(R.id.text_number)
            TextView mTextNumber;
            @Bind(R.id.image_add)
            ImageView mImageAdd;
            @Bind(R.id.image_check)
            ImageView mImageCheck;

            /**
             * Item set by setData on each bind; it is null until the first bind, which both click
             * branches check before acting.
             */
            private SKUModel mModel;

            public FoodHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
            public void setData(SKUModel model){
                mModel = model;
            }
            @OnClick({R.id.image_minus, R.id.image_add})
            void onClick(View v) {
                switch (v.getId()) {
                    case R.id.image_minus:
                        // Decrementing from 1 would reach 0, so the item is offered for deletion
                        // instead. For example, count 1 gives 1 - 1 = 0 and opens deleteConfirm,
                        // while count 3 gives 2 and calls minus on the manager.
                        if(mModel != null){
                            // 如果操作之后solded 只有0
                            if (mModel.realmGet$count() - 1 <= 0) {
                                deleteConfirm(mModel);
                            } else {
                                LocalPurchasingBuyCarManager.getInstance().minus(mStoreModel
                                        .id, mModel);
                            }

                            // 购物车已经空了之后
                            if (mList.size() <= 0) {
                                mDialog.dismiss();
                            }
                            notifyDataSetChanged();
                        }
                        break;
                    case R.id.image_add:
                        if(mModel != null){
                            // Adding is refused when it would exceed the valid stock. With
                            // validStock 5, a count of 5 gives 6 > 5 and shows the max-stock
                            // dialog, while a count of 4 gives 5, which is allowed.
                            if (mModel.realmGet$count() + 1 > mModel.realmGet$validStock()) {
                                showMaxStockDialog();
                            } else {
                                LocalPurchasingBuyCarManager.getInstance().addNumberOnly(mStoreModel
                                                .id,
                                        mModel);
                                notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }
        }
    }
}
