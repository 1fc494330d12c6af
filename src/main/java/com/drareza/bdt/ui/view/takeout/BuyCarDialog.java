/*
 * Shows one merchant's buy car as a bottom dialog listing the chosen foods, the amount, discount
 * and item count, with a submit button. The constructor inflates and binds the layout, registers
 * for "takeOutBuyCarChanged" and calls init, which reads the current buy car from
 * TakeOutBuyCarManager and attaches an adapter over mList. show asks the manager to update that
 * merchant with a callback that broadcasts the category, and the observer callback then enables or
 * disables submit. Row buttons change quantities through the manager and redraw the list. destory
 * must be called to unregister the observer.
 */
package com.drareza.bdt.ui.view.takeout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.ui.view.CustomDialog;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.BuyCarModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.order.v2.SubmitOrderActivity;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.ArrayList;
import java.util.List;

public class BuyCarDialog implements CCObserver {

    private Dialog mDialog;

    private Context mContext;

    private StoreModel mMerchant;
    private Constant.OrderTypeV2 mType;

    /**
     * Buy car last read in init or passed to update; null when no merchant was given or the
     * manager has none for it.
     */
    private BuyCarModel mBuyCar;

    /**
     * Rows the adapter draws; update clears and refills this same list, so the adapter's view of
     * it stays current.
     */
    private List<FoodModel> mList;

    BuyCarFoodsAdapter mAdapter;

    /**
     * Built once in init and shown when the empty area is clicked.
     */
    private CustomDialog mConfirmDialog;

    /**
     * Context must be an Activity for the submit path, which casts it. The views are bound before
     * mTextAmount is styled, and the merchant is stored before init, which reads it.
     */
    public BuyCarDialog(Context context, StoreModel merchant, Constant.OrderTypeV2 type) {
        mContext = context;
        mDialog = new Dialog(mContext, R.style.DialogBottomSlidIn);

        View view = View.inflate(mContext, R.layout.layout_fresh_buy_car_dialog, null);
        ButterKnife.bind(this, view);
        mDialog.setContentView(view);
        final Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the dialog to the bottom of the screen and makes it as wide as the display.
        params.gravity = Gravity.BOTTOM;
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        params.windowAnimations = R.style.DialogBottomSlidIn;
        mDialog.setContentView(view);
        mMerchant = merchant;
        ButterKnife.bind(this, view);
        mType = type;
        // Draws the amount text struck through.
        mTextAmount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Pairs with destory; until that call the observable keeps delivering this category to
        // update(String, Object...).
        CCObservable.newInstance().registerObserver(this, "takeOutBuyCarChanged");
        init();


    }

    /**
     * Empty opens the yes/cancel confirmation; the car area just closes the dialog; submit closes
     * it and opens SubmitOrderActivity with the merchant and order type only when isLogin returns
     * true.
     */
    @OnClick({R.id.buy_car_dialog_linear_empty, R.id.buy_car_dialog_linear_car, R.id.buy_car_dialog_text_submit})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_car_dialog_linear_empty:
                mConfirmDialog.show();
                break;
            case R.id.buy_car_dialog_linear_car:
                mDialog.dismiss();
                break;
            case R.id.buy_car_dialog_text_submit:
                mDialog.dismiss();
                if (BDTApplication.getInstance().isLogin((Activity) mContext)) {
                    SubmitOrderActivity.start((Activity) mContext, mMerchant,mType);
                }

                break;
            default:
                break;

        }
    }

    /**
     * Only swaps the merchant used by later calls; the list and totals are not reloaded here.
     */
    public void setStore(StoreModel merchant) {
        this.mMerchant = merchant;
    }

    @Bind(R.id.buy_car_dialog_recycler_foods)
    RecyclerView mRecyclerView;
    @Bind(R.id.buy_car_dialog_text_number)
    TextView mTextNumber;
    @Bind(R.id.buy_car_dialog_text_amount)
    TextView mTextAmount;
    @Bind(R.id.buy_car_dialog_text_discount)
    TextView mTextDiscount;
    @Bind(R.id.buy_car_dialog_text_submit)
    TextView mBtnSubmit;

    /**
     * Yes on the confirmation runs empty and then closes that confirmation; cancel only closes it.
     */
    private void init() {

        mConfirmDialog = new CustomDialog.Builder(mContext).setMessage(R.string.fresh_confirm_empty_buy_car).setPositiveButton(R.string.btn_yes_v2, (dialog, which) -> {
            empty();
            dialog.dismiss();
        }).setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss()).create();

        mList = new ArrayList<FoodModel>();
        // With no merchant, or no stored buy car, mList stays empty and the text views keep the
        // text from the layout.
        if (mMerchant != null) {
            mBuyCar = TakeOutBuyCarManager.getInstance().get(mMerchant.id);
        }
        if (mBuyCar != null) {
            mList.addAll(mBuyCar.list);
            mTextAmount.setText(mBuyCar.getAmountChar());
            // Concatenating with "" turns the count into a string; if number is an int,
            // setText(int) would treat it as a string resource id instead.
            mTextNumber.setText("" + mBuyCar.number);
        } else {
            mList = new ArrayList<FoodModel>();
        }

        mAdapter = new BuyCarFoodsAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Needs a non-null merchant, because it reads mMerchant.id. The callback passed to the manager
     * broadcasts "takeOutBuyCarChanged", which reaches update(String, Object...) below.
     */
    public void show() {
        mDialog.show();
        TakeOutBuyCarManager.getInstance().update(mMerchant.id, () -> CCObservable.newInstance().notifyObserver("takeOutBuyCarChanged"));
    }

    /**
     * A null buy car is ignored and the dialog keeps showing its previous contents. The discount
     * text is filled only here, not in init.
     */
    public void update(BuyCarModel buyCar) {
        mBuyCar = buyCar;
        if (buyCar != null) {
            mList.clear();
            mList.addAll(mBuyCar.list);
            mTextAmount.setText(mBuyCar.getAmountChar());
            mTextDiscount.setText(TakeOutBuyCarManager.getInstance().getDiscountInfo(mMerchant).getDiscountedAmountChar());
            mTextNumber.setText("" + mBuyCar.number);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Clears the merchant's buy car in the manager and closes the dialog; mList itself is not
     * touched here.
     */
    private void empty() {
        TakeOutBuyCarManager.getInstance().clear(mMerchant.id);
        mDialog.dismiss();
    }

    /**
     * Only "takeOutBuyCarChanged" is handled. Submit is enabled only when the manager reports a
     * positive buy number for this merchant: 0 disables it and 3 enables it. Other categories do
     * nothing.
     */
    @Override
    public void update(String category, Object... objects) {
        switch (category) {
            case "takeOutBuyCarChanged":
                if (TakeOutBuyCarManager.getInstance().getMerchantBuyNumber(mMerchant.id) <= 0) {
                    mBtnSubmit.setEnabled(false);
                } else {
                    mBtnSubmit.setEnabled(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses one view type: every row is a FoodHolder inflated from the food item layout and drawn
     * from the dialog's mList.
     */
    class BuyCarFoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder holder;
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fresh_buy_car_foods, parent, false);
            holder = new FoodHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            FoodModel data;
            // setData runs first so that later clicks on this holder act on the model for this
            // position.
            data = mList.get(position);
            ((FoodHolder) holder).setData(data);
            // Overwrites the model's buyNumber with the manager's current count on every bind, so
            // the minus button later reads a fresh value.
            data.buyNumber = TakeOutBuyCarManager.getInstance().getBuyNumber(mMerchant.id, data.id);
            ((FoodHolder) holder).mTextName.setText(data.name);
            // SKU items show the cached SKU's name, price and count. Plain items hide the SKU name
            // but keep its space (INVISIBLE), and show their own price and buyNumber; for example,
            // buyNumber 2 shows "2".
            if (data.hasSku) {
                ((FoodHolder) holder).mTextSKUName.setText(data.cachedSKU.getSKUName());
                ((FoodHolder) holder).mTextSKUName.setVisibility(View.VISIBLE);
            } else {
                ((FoodHolder) holder).mTextSKUName.setVisibility(View.INVISIBLE);
            }

            if (!data.hasSku) {
                ((FoodHolder) holder).mTextPrice.setText(data.getPriceForNZChar());
            } else {
                ((FoodHolder) holder).mTextPrice.setText(data.cachedSKU.getPrice());
            }

            if (!data.hasSku) {
                ((FoodHolder) holder).mTextNumber.setText("" + data.buyNumber);
            } else {
                ((FoodHolder) holder).mTextNumber.setText("" + data.cachedSKU.count);
            }
            // Expiry is read from the item flag for plain items and from the cached SKU flag for
            // SKU items. An expired row shows the expired strip instead of the info block.
            boolean expired = false;

            if (!data.hasSku && data.isExpired) {
                expired = true;
            }
            if (data.hasSku && data.cachedSKU.isExpired) {
                expired = true;
            }
            if (!expired) {
                ((FoodHolder) holder).mLinearExpired.setVisibility(View.GONE);
                ((FoodHolder) holder).mLinearInfo.setVisibility(View.VISIBLE);
            } else {
                ((FoodHolder) holder).mLinearExpired.setVisibility(View.VISIBLE);
                ((FoodHolder) holder).mLinearInfo.setVisibility(View.GONE);
            }
            ((FoodHolder) holder).mLinearOption.setVisibility(View.VISIBLE);

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mList == null ? 0 : mList.size();
        }

        public class FreightHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.item_fresh_buy_car_freight_text_price)
            TextView mTextPrice;
            @Bind(R.id.item_fresh_buy_car_freight_text_char)
            TextView mTextFreightChar;

            public FreightHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holds one food row's views plus the model set by onBindViewHolder, which the click
         * handler reads.
         */
        class FoodHolder extends RecyclerView.ViewHolder {

            private FoodModel mModel;

            @Bind(R.id.text_name)
            TextView mTextName;
            @Bind(R.id.text_sku_name)
            TextView mTextSKUName;
            @Bind(R.id.item_fresh_buy_car_foods_text_price)
            TextView mTextPrice;
            @Bind(R.id.item_fresh_buy_car_foods_linear_option)
            LinearLayout mLinearOption;
            @Bind(R.id.item_fresh_buy_car_foods_text_number)
            TextView mTextNumber;
            @Bind(R.id.item_fresh_buy_car_foods_image_add)
            ImageView mImageAdd;
            @Bind(R.id.item_fresh_buy_car_foods_image_minus)
            ImageView mImageMinus;
            @Bind(R.id.linear_info)
            LinearLayout mLinearInfo;
            @Bind(R.id.linear_expired)
            LinearLayout mLinearExpired;


            public FoodHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void setData(FoodModel data) {
                mModel = data;
            }

            /**
             * Minus and add do nothing before a model is set.
             */
            @OnClick({R.id.item_fresh_buy_car_foods_image_minus, R.id.item_fresh_buy_car_foods_image_add, R.id.image_expired})
            void onClick(View v) {
                switch (v.getId()) {
                    case R.id.item_fresh_buy_car_foods_image_minus:
                        if (mModel != null) {
                            if (mModel.hasSku) {
                                // A count of 1 gives 1 - 1 = 0, so the SKU is removed; a count of
                                // 3 gives 2, so one is subtracted through the manager.
                                if (mModel.cachedSKU.count - 1 <= 0) {
                                    TakeOutBuyCarManager.getInstance().removeSKU(mModel);
                                } else {
                                    TakeOutBuyCarManager.getInstance().minus(mModel.merchantId, mModel);
                                }
                                // Closes the whole dialog when mList has no rows.
                                if (mList.size() <= 0) {
                                    mDialog.dismiss();
                                }
                            } else {
                                // Same rule for plain items, using buyNumber from the last bind: 1
                                // removes the item by id, and anything higher subtracts one.
                                if (mModel.buyNumber - 1 <= 0) {
                                    TakeOutBuyCarManager.getInstance().remove(mMerchant.id, mModel.id);
                                } else {
                                    TakeOutBuyCarManager.getInstance().minus(mMerchant.id, mModel);
                                }
                                if (mList.size() <= 0) {
                                    mDialog.dismiss();
                                }
                            }

                            // Redraws every row, so onBindViewHolder rereads buy numbers from the
                            // manager.
                            notifyDataSetChanged();
                        }
                        break;
                    case R.id.item_fresh_buy_car_foods_image_add:
                        if (mModel != null) {
                            TakeOutBuyCarManager.getInstance().add(mMerchant.id, mModel);
                            notifyDataSetChanged();
                        }
                        break;
                    // Builds a removal prompt naming the item, with the SKU name appended for SKU
                    // items. OK removes the item through the manager and redraws the list.
                    case R.id.image_expired:
                        String message;
                        if (mModel.hasSku) {
                            message = mContext.getResources().getString(R.string.purchasing_remove_item, mModel.name + mModel.cachedSKU.getSKUName());
                        } else {
                            message = mContext.getResources().getString(R.string.purchasing_remove_item, mModel.name);
                        }
                        new CustomDialog.Builder(mContext)
                                .setMessage(message)
                                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                                    TakeOutBuyCarManager.getInstance().remove(mMerchant.id, mModel);
                                    notifyDataSetChanged();
                                    dialog.dismiss();
                                })
                                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss())
                                .create()
                                .show();
                    default:
                        break;
                }
            }

        }
    }

    /**
     * Unregisters this dialog so it stops receiving "takeOutBuyCarChanged" notifications.
     */
    public void destory() {
        CCObservable.newInstance().unRegisterObserver(this);
    }

}
