/*
 * Shows a store's shopping cart as a bottom-anchored dialog. The constructor inflates and binds
 * the layout, stretches the window to the screen width and registers for the order-submitted
 * event. show opens the sheet only when the store's cart holds items, filling the list at once and
 * again after PurchaseBuyCarManager finishes syncing SKUs. The list holds active SKUs, then a
 * title row and the expired SKUs, and the adapter chooses a row type for each item. Check toggles,
 * count changes and deletions go to the manager before the list is redrawn, and destory
 * unregisters the observer.
 */
package com.drareza.bdt.ui.view.purchasing;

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
import com.drareza.bdt.model.purchasing.BuyCarTitleModel;
import com.drareza.bdt.model.purchasing.PurchaseBuyCarManager;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.utils.CommonMethods;

import io.realm.RealmList;
import io.realm.RealmObject;

public class BuyCarDialogView implements CCObserver {

    private Context mContext;
    private StoreModel mStoreModel;
    private Dialog mDialog;
    /**
     * The check-all icon is the only visible record of whether every item in the store's cart is
     * checked, so code that changes check state resets its image.
     */
    @Bind(R.id.shopping_car_check_all)
    ImageView mCheckAll;
    @Bind(R.id.recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.buy_car_layout)
    BuyCarLayout mBuyCarLayout;

    /**
     * Row types returned by getItemViewType: an active SKU, an expired SKU, and the single header
     * placed before the expired group.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_EXPIRED = 2;
    public static final int TYPE_TITLE = 3;

    /**
     * The confirm, expired and max-stock dialogs are built on first use and reused afterwards.
     */
    private CustomDialog mConfirmDialog;
    /**
     * Rows shown by the adapter. bindData refills them from PurchaseBuyCarManager, and they hold
     * SKUModel items plus at most one BuyCarTitleModel.
     */
    private RealmList<RealmObject> mList;
    BuyCarFoodsAdapter mAdapter;
    private CustomDialog mExpiredDialog;
    private CustomDialog mMaxStockDialog;


    public BuyCarDialogView(Context context, StoreModel model) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);
        final View view = View.inflate(mContext, R.layout.layout_purchase_buy_car_dialog, null);
        // Fills the @Bind fields and click handlers from the inflated view; mBuyCarLayout is used
        // further down, so binding must come before its listener is set.
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        // Gravity BOTTOM plus a width equal to the display width in pixels makes the sheet span
        // the screen edge to edge. For example, a 1080-pixel-wide display gives a width of 1080.
        mDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        mDialog.getWindow().getAttributes().width = context.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(view);
        mStoreModel = model;
        ButterKnife.bind(this, view);
        // Tapping the price area of the bottom bar only closes the sheet.
        mBuyCarLayout.setOnPriceClickListener(new BuyCarLayout.OnPriceAreaClickListener() {
            @Override
            public void onClick() {
                mDialog.dismiss();
            }
        });
        // The list and adapter start empty; rows arrive through bindData when show is called.
        mList = new RealmList<>();
        mAdapter = new BuyCarFoodsAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mBuyCarLayout.setStoreId(mStoreModel.id);
        //监听下单成功，到达订单页的事件
        CCObservable.newInstance().registerObserver(this, "purchasingOrderSubmitted");
    }


    /**
     * With an empty cart this call does nothing and the sheet stays closed. Data is bound right
     * away so the list is filled before the sync ends, and it is rebound once the manager reports
     * that SKUs were synced.
     */
    public void show() {
        if (PurchaseBuyCarManager.getInstance().getBuyNumber(mStoreModel.id) > 0) {
            bindData();
            //更新在售的商品
            PurchaseBuyCarManager.getInstance().update(new PurchaseBuyCarManager.OnSKUsSyncedListener() {
                @Override
                public void onSync() {
                    bindData();
                }
            });
            mDialog.show();
        }
    }

    /**
     * Rebuilds the rows from the manager. Unexpired items come first; a title row and the expired
     * SKUs follow only if any expired SKU exists. For example, 3 active and 2 expired items give 6
     * rows with the title at index 3, and with no expired items there is no title. The check-all
     * icon is then recomputed and the adapter fully refreshed.
     */
    private void bindData() {
        //将未过期的购物车数据显示
        mList.clear();
        mList.addAll(PurchaseBuyCarManager.getInstance().getUnExpiredBuyCarModel(mStoreModel.id));
        //将在售的失效商品显示
        if (PurchaseBuyCarManager.getInstance().getExpiredSkuModel(mStoreModel.id).size() > 0) {
            mList.add(new BuyCarTitleModel());
            mList.addAll(PurchaseBuyCarManager.getInstance().getExpiredSkuModel(mStoreModel.id));
        }
        mCheckAll.setImageResource(PurchaseBuyCarManager.getInstance().isAllChecked(mStoreModel.id)?R.drawable.icon_check_checked:R.drawable.icon_check_normal);
        mAdapter.notifyDataSetChanged();
    }


    @OnClick({R.id.shopping_car_check_all, R.id.buy_car_dialog_linear_empty})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.shopping_car_check_all:
                // The tap sets every item to the opposite of the current all-checked state. If
                // even one item is unchecked, it checks everything; only when all are checked does
                // it uncheck all. The icon is then read back from the manager rather than taken
                // from the flipped flag.
                boolean isCheckAll = PurchaseBuyCarManager.getInstance().isAllChecked(mStoreModel.id);
                PurchaseBuyCarManager.getInstance().checkAllOrNot(mStoreModel.id,!isCheckAll);
                mCheckAll.setImageResource(PurchaseBuyCarManager.getInstance().isAllChecked(mStoreModel.id)?R.drawable.icon_check_checked:R.drawable.icon_check_normal);
                // A full refresh redraws each row's check icon so it matches the new state.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.buy_car_dialog_linear_empty:
                empty();
                break;

        }
    }


    /**
     * Stops event delivery from CCObservable to this object, closes the sheet and releases the
     * bottom bar.
     */
    public void destory() {
        CCObservable.newInstance().unRegisterObserver(this);
        mDialog.dismiss();
        mBuyCarLayout.destory();
    }

    //全部删除
    private void empty() {
        if (mConfirmDialog == null) {
            mConfirmDialog = new CustomDialog.Builder(mContext)
                    .setMessage(R.string.purchasing_empty_all_goods)
                    .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // On confirm, the rows and the store's cart are cleared and
                            // purchaseBuyCarChanged is broadcast so other observers can refresh.
                            // Then both the confirm dialog and the cart sheet close.
                            mList.clear();
                            PurchaseBuyCarManager.getInstance().clear(mStoreModel.id);
                            CCObservable.newInstance().notifyObserver("purchaseBuyCarChanged");
                            mAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                            mDialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).create();
        }
        mConfirmDialog.show();
    }



    @Override
    public void update(String cmd, Object... args) {
        // Only purchasingOrderSubmitted is handled, and it closes the sheet; any other command is
        // ignored.
        switch (cmd) {
            case "purchasingOrderSubmitted":
                mDialog.dismiss();
                break;
        }
    }


    /**
     * Reads the dialog's fields directly, so any change to mList must be followed by a notify call
     * before the RecyclerView redraws.
     */
    class BuyCarFoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view = null;
            // Each row type gets its own layout and holder; a title row uses TitleHolder, whose
            // clear button starts removal of the expired items.
            switch (viewType) {
                case TYPE_NORMAL:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_buy_car_foods, parent, false);
                    holder = new FoodHolder(view);
                    break;
                case TYPE_EXPIRED:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_buy_car_expired, parent, false);
                    holder = new ExpiredHolder(view);
                    break;
                case TYPE_TITLE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_buy_car_expired_title, parent, false);
                    holder = new TitleHolder(view);
                default:
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // An item that is not an SKUModel, which here is the BuyCarTitleModel, becomes a title
            // row; an SKU is expired or normal according to its expired flag.
            return mList.get(position) instanceof SKUModel ? (((SKUModel) mList.get(position)).realmGet$isExpired() ? TYPE_EXPIRED : TYPE_NORMAL ) : TYPE_TITLE;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            // The type is recomputed from the same item, so the holder cast below matches what
            // onCreateViewHolder built for this position.
            switch (getItemViewType(position)) {
                case TYPE_NORMAL:
                    // The holder keeps the model so its plus and minus buttons act on this row's
                    // SKU.
                    final SKUModel model = (SKUModel) mList.get(position);
                    ((FoodHolder) holder).setData(model);
                    CommonMethods.loadProgressive(((FoodHolder) holder).mImageCover, model.getCover());
                    ((FoodHolder) holder).mTextName.setText(model.realmGet$goodsName());
                    ((FoodHolder) holder).mTextPrice.setText(model.getPriceCharForZH());
                    ((FoodHolder) holder).mTextSKU.setText(model.getSpecValues());

                    ((FoodHolder) holder).mTextNumber.setText(model.realmGet$count() + "");
                    ((FoodHolder) holder).mLinearOption.setVisibility(View.VISIBLE);
                    ((FoodHolder) holder).mTextPromotion.setVisibility(model.realmGet$isDiscount()?View.VISIBLE:View.GONE);
                    ((FoodHolder) holder).mImageCheck.setImageResource(model.realmGet$isChecked()?R.drawable.icon_check_checked:R.drawable.icon_check_normal);
                    if(model.realmGet$isExpired()){
                        ((FoodHolder) holder).mImageCheck.setImageResource(R.drawable.icon_check_disable);
                    }
                    ((FoodHolder) holder).mImageCheck.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Toggles this item's check in the manager; the model is then read
                            // again, so the flag tested below already holds the new state.
                            PurchaseBuyCarManager.getInstance().checkOrNot(mStoreModel.id,model.realmGet$id(),!model.realmGet$isChecked());
                            // Unchecking one item always clears check-all. Checking one sets
                            // check-all only if the manager now reports every item checked; for
                            // example, checking the last unchecked item of three turns it on.
                            if(!model.realmGet$isChecked()){
                                mCheckAll.setImageResource(R.drawable.icon_check_normal);
                            }else {
                                if (PurchaseBuyCarManager.getInstance().isAllChecked(mStoreModel.id)) {
                                    mCheckAll.setImageResource(R.drawable.icon_check_checked);
                                } else {
                                    mCheckAll.setImageResource(R.drawable.icon_check_normal);
                                }
                            }

                            ((FoodHolder) holder).mImageCheck.setImageResource(model.realmGet$isChecked()?R.drawable.icon_check_checked:R.drawable.icon_check_normal);
                            notifyDataSetChanged();
                        }
                    });
                    break;
                case TYPE_EXPIRED:
                    // Expired rows only show information; they have no check box or quantity
                    // buttons.
                    final SKUModel expired = (SKUModel) mList.get(position);
                    ((ExpiredHolder) holder).mTextGoodsName.setText(expired.realmGet$goodsName());
                    ((ExpiredHolder) holder).mTextPrice.setText(expired.getPriceCharForZH());
                    ((ExpiredHolder) holder).mTextSKU.setText(expired.getSpecValues());
                    // An invalid SKU, or one lacking stock, shows the sold-out label and hides the
                    // out-of-stock one.
                    if (expired.realmGet$isInvalid() || expired.realmGet$lackStock()) {
                        ((ExpiredHolder) holder).mTextSoldOut.setVisibility(View.VISIBLE);
                        ((ExpiredHolder) holder).mTextOutOfStock.setVisibility(View.GONE);
                    } else {
                        ((ExpiredHolder) holder).mTextSoldOut.setVisibility(View.GONE);
                    }
                    // A status of S_DEL or S_DOWN then shows out-of-stock and hides sold-out, so
                    // it wins when both checks match. If neither check matches, both labels stay
                    // hidden.
                    if (expired.realmGet$status().equals(Constant.SkuStatus.S_DEL.name()) || expired.realmGet$status().equals(Constant.SkuStatus.S_DOWN.name())) {
                        ((ExpiredHolder) holder).mTextOutOfStock.setVisibility(View.VISIBLE);
                        ((ExpiredHolder) holder).mTextSoldOut.setVisibility(View.GONE);
                    } else {
                        ((ExpiredHolder) holder).mTextOutOfStock.setVisibility(View.GONE);
                    }
                    CommonMethods.loadProgressive(((ExpiredHolder) holder).mImageCover, expired.getCover());
                    break;
                // Title rows have nothing to bind.
                default:
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return mList == null ? 0 : mList.size();
        }


        /**
         * Tells the user the count cannot go above the available stock.
         */
        private void showMaxStockDialog() {
            if (mMaxStockDialog == null) {
                mMaxStockDialog = new CustomDialog.Builder(mContext)
                        .setMessage(R.string.fresh_max_stock)
                        .setPositiveButton(R.string.fresh_max_stock_dialog_got, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .create();
            }
            mMaxStockDialog.show();
        }

        //删除单件商品
        private void deleteConfirm(final SKUModel sku) {
            // A new dialog is built on each call because its message joins this SKU's goods name
            // and spec values.
            new CustomDialog.Builder(mContext)
                    .setMessage(mContext.getResources().getString(R.string.purchasing_remove_item, sku.realmGet$goodsName() + sku.getSpecValues()))
                    .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The item leaves both mList and the store cart. Check-all is then
                            // recomputed, since the removed item may have been the only unchecked
                            // one, and the sheet closes when no rows remain.
                            mList.remove(sku);
                            PurchaseBuyCarManager.getInstance()
                                    .remove(mStoreModel.id, sku.realmGet$id());
                            mAdapter.notifyDataSetChanged();
                            if(PurchaseBuyCarManager.getInstance().isAllChecked(mStoreModel.id)){
                                mCheckAll.setImageResource(R.drawable.icon_check_checked);
                            }else {
                                mCheckAll.setImageResource(R.drawable.icon_check_normal);
                            }
                            if (mList.size() <= 0) {
                                mDialog.dismiss();
                            }
                            notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        }

        //确认清理invalid商品
        private void confirmRemoveExpired() {
            if (mExpiredDialog == null) {
                mExpiredDialog = new CustomDialog.Builder(mContext)
                        .setMessage(R.string.shopping_cart_empty_expired_confirm)
                        .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // After the manager drops the expired SKUs, the rows are rebuilt
                                // from unexpired items only, so the title row and the expired rows
                                // disappear.
                                mList.clear();
                                PurchaseBuyCarManager.getInstance().removeExpired(mStoreModel.id);
                                mList.addAll(PurchaseBuyCarManager.getInstance().getUnExpiredBuyCarModel(mStoreModel.id));
                                mAdapter.notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        })
                        .create();
            }
            mExpiredDialog.show();
        }

        /**
         * Row for an active SKU, with a check icon, a quantity and plus and minus buttons.
         */
        class FoodHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.image_cover)
            SimpleDraweeView mImageCover;
            @Bind(R.id.image_check)
            ImageView mImageCheck;
            @Bind(R.id.text_goods_name)
            TextView mTextName;
            @Bind(R.id.text_sku)
            TextView mTextSKU;
            @Bind(R.id.text_price)
            TextView mTextPrice;
            @Bind(R.id.linear_option)
            LinearLayout mLinearOption;
            @Bind(R.id.text_number)
            TextView mTextNumber;
            @Bind(R.id.image_add)
            ImageView mImageAdd;
            @Bind(R.id.image_minus)
            ImageView mImageMinues;
            @Bind(R.id.text_is_promotion)
            TextView mTextPromotion;

            /**
             * Set by onBindViewHolder; clicks that arrive while it is still null are ignored.
             */
            private SKUModel mModel;

            public FoodHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void setData(SKUModel model) {
                mModel = model;
            }

            @OnClick({R.id.image_minus, R.id.image_add})
            void onClick(View view) {
                switch (view.getId()) {
                    case R.id.image_minus:
                        if (mModel != null) {
                            // At a count of 1, minus would reach 0, so it asks to delete the row
                            // instead; above 1 it decrements through the manager. For example, a
                            // count of 2 becomes 1, and a count of 1 opens deleteConfirm.
                            if (mModel.realmGet$count() - 1 <= 0) {
                                deleteConfirm(mModel);
                            } else {
                                PurchaseBuyCarManager.getInstance().minus(mStoreModel.id,mModel);
                            }
                            if (mList.size() <= 0) {
                                mDialog.dismiss();
                            }
                            notifyDataSetChanged();
                        }
                        break;
                    case R.id.image_add:
                        if (mModel != null) {
                            // Plus is refused once the count reaches the SKU's valid stock. For
                            // example, with a stock of 5 a count of 4 goes to 5, while a count of
                            // 5 shows the max-stock dialog.
                            if (mModel.realmGet$count() + 1 > mModel.realmGet$validStock()) {
                                showMaxStockDialog();
                            } else {
                                PurchaseBuyCarManager.getInstance().add(mStoreModel,mModel);
                                notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }
        }

        /**
         * Row for an expired SKU; it only displays values and has no click handlers.
         */
        public class ExpiredHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.image_cover)
            SimpleDraweeView mImageCover;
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

            public ExpiredHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Header placed before the expired rows; its clear button asks whether to remove every
         * expired item.
         */
        public class TitleHolder extends RecyclerView.ViewHolder {
            public TitleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.linear_empty_expired)
            void onClick(View view) {
                switch (view.getId()) {
                    case R.id.linear_empty_expired:
                        confirmRemoveExpired();
                        break;
                }
            }
        }
    }

}
