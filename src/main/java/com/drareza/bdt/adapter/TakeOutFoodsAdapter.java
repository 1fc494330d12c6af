/*
 * Lists a store's FoodModel items with price, monthly sales and the quantity already in the
 * take-out cart, and lets the user add or remove items from each row. Quantities are read from
 * TakeOutBuyCarManager on every bind. The adapter registers for the "takeOutBuyCarChanged" event,
 * so any cart change rebinds all rows; destory unregisters it. Adding always goes through
 * SKUDialogView, while removing goes straight to the cart unless the food has several SKUs.
 * setMerchant must be called before rows are bound, because binding and clicks read mMerchant.id.
 */
package com.drareza.bdt.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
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
import com.base.library.ui.view.T;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.takeout.TakeOutFoodsDetailsActivity;
import com.drareza.bdt.ui.view.common.FoodNameLayout;
import com.drareza.bdt.ui.view.takeout.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.List;

public class TakeOutFoodsAdapter extends RecyclerView.Adapter<TakeOutFoodsAdapter.ViewHolder> implements CCObserver {

    private Context mContext;
    private List<FoodModel> mList;
    private StoreModel mMerchant;
    private SKUDialogView mSKUDialogView;
    private Constant.OrderTypeV2 mOrderType;
    /**
     * Taken from the merchant once in the constructor; when false, every row hides its quantity
     * controls.
     */
    private boolean isOnline;

    /**
     * The merchant passed here sets isOnline and the SKU dialog but not mMerchant, which only
     * setMerchant fills.
     */
    public TakeOutFoodsAdapter(Context context, List<FoodModel> list, StoreModel merchant, Constant.OrderTypeV2 orderType) {
        mContext = context;
        mList = list;
        mOrderType = orderType;
        CCObservable.newInstance().registerObserver(this, "takeOutBuyCarChanged");
        isOnline = merchant.isOnline;
        mSKUDialogView = new SKUDialogView(mContext, merchant);
    }

    public void setMerchant(StoreModel model) {
        mMerchant = model;
    }

    public void destory() {
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fresh_foods, parent, false);
        return (new ViewHolder(view));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FoodModel model = mList.get(position);
        CommonMethods.loadProgressive(holder.mImageFoods, model.getThumbnail());
        // The cart count is written back into model.buyNumber on each bind, so the minus handler
        // works from the count shown on that row.
        model.buyNumber = TakeOutBuyCarManager.getInstance().getBuyNumber(mMerchant.id, model.id);
        holder.mTextName.setFoodName(model.name, model.nameEng);
        holder.mTextPrice.setText(model.getPriceForNZChar());
        holder.mTextSaleCount.setText(model.getMonthSaleChar());
        holder.setData(model);

        if (!isOnline) {
            holder.mLinearOption.setVisibility(View.GONE);
        } else {
            holder.mLinearOption.setVisibility(View.VISIBLE);
        }

        if (model.buyNumber > 0) {
            holder.mImageMinus.setVisibility(View.VISIBLE);
            holder.mTextBuyNumber.setVisibility(View.VISIBLE);
        } else {
            holder.mImageMinus.setVisibility(View.GONE);
            holder.mTextBuyNumber.setVisibility(View.INVISIBLE);
        }

        // The struck-through original price shows only for foods without SKUs whose initPrice is
        // above zero; initPrice 0 or hasSku true hides it.
        if (model.initPrice > 0 && !model.hasSku) {
            holder.mTextOPrice.setVisibility(View.VISIBLE);
            holder.mTextOPrice.setText(model.getInitPriceChar());
            holder.mTextOPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.mTextOPrice.setVisibility(View.GONE);
        }
        // Joining with "" turns the int into text; passing the int alone would pick the setText
        // overload that takes a string resource id.
        holder.mTextBuyNumber.setText("" + model.buyNumber);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            // Only this event category is handled; any other category is ignored.
            case "takeOutBuyCarChanged":
                notifyDataSetChanged();
                break;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_fresh_image_foods)
        public SimpleDraweeView mImageFoods;

        @Bind(R.id.item_fresh_text_name)
        public FoodNameLayout mTextName;

        @Bind(R.id.item_fresh_text_price)
        public TextView mTextPrice;

        @Bind(R.id.item_fresh_text_init_price)
        public TextView mTextOPrice;

        @Bind(R.id.item_fresh_text_sale_count)
        public TextView mTextSaleCount;

        @Bind(R.id.item_fresh_foods_linear_option)
        LinearLayout mLinearOption;

        @Bind(R.id.item_fresh_foods_text_number)
        TextView mTextBuyNumber;

        @Bind(R.id.item_fresh_foods_image_minus)
        ImageView mImageMinus;

        @Bind(R.id.item_fresh_foods_image_add)
        ImageView mImageAdd;

        @Bind(R.id.text_sold_out)
        TextView mTextSoldOut;

        FoodModel mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(FoodModel model) {
            mModel = model;
        }

        @OnClick({R.id.item_linear_container, R.id.item_fresh_foods_image_minus, R.id.item_fresh_foods_image_add})
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_linear_container://商品详情
                    // The details screen is opened with mContext cast to Activity, so the adapter
                    // needs an Activity as its context.
                    TakeOutFoodsDetailsActivity.start((Activity) mContext, mMerchant, mModel, mOrderType);
                    break;
                case R.id.item_fresh_foods_image_minus://减少
                    if (mModel != null) {
                        // A food with more than one SKU cannot be reduced from the list; the row
                        // only shows the take_out_multi_sku_remove error.
                        if (mModel.hasSku && mModel.skuList.size() > 1) {
                            T.showError(mContext, R.string.take_out_multi_sku_remove);
                        } else {
                            // With exactly one SKU, that SKU is stored in cachedSKU before the
                            // cart call. With buyNumber 1, 1 - 1 = 0 and removeSKU runs; with 3,
                            // minus runs.
                            if (mModel.hasSku && mModel.skuList.size() == 1) {
                                mModel.cachedSKU = mModel.skuList.get(0);
                                if (mModel.buyNumber - 1 <= 0) {
                                    TakeOutBuyCarManager.getInstance().removeSKU(mModel);
                                } else {
                                    TakeOutBuyCarManager.getInstance().minus(mModel.merchantId, mModel);
                                }
                            } else {
                                // Foods without SKUs are removed by merchant and food id when the
                                // last unit goes, otherwise passed to minus; then every row is
                                // rebound.
                                if (mModel.buyNumber - 1 <= 0) {
                                    TakeOutBuyCarManager.getInstance().remove(mMerchant.id, mModel.id);
                                } else {
                                    TakeOutBuyCarManager.getInstance().minus(mMerchant.id, mModel);
                                }
                                notifyDataSetChanged();
                            }
                        }

                    }
                    break;
                case R.id.item_fresh_foods_image_add://增加
                    if (mModel != null) {
                        // Adding opens the SKU dialog for this food, and the list is redrawn
                        // straight away; the cart event redraws it again when the cart changes.
                        mSKUDialogView.show(mModel);
                        notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
