/*
 * Lists the food items of an order being submitted, one row per list element, showing the name,
 * quantity, price and an optional SKU name. Elements are typed by the generic T, but only
 * FoodModel instances are filled in; any other element renders as an empty row with its SKU label
 * hidden. Quantities are not stored on the model but read from the TakeOutBuyCarManager singleton,
 * so each row shows the cart's state at bind time.
 */
package com.drareza.bdt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drareza.bdt.R;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.List;

public class FoodSubmitOrderAdapter<T> extends RecyclerView.Adapter {
    private final Context mContext;
    private final List<T> mList;

    public FoodSubmitOrderAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_food_submit_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        ViewHolder viewHolder = (ViewHolder) holder;
        // The empty-string defaults keep non-FoodModel rows blank, rather than showing values left
        // over from a recycled holder.
        String name = "";
        String buyNumber = "";
        String PriceForNZChar = "";
        String skuName = "";
        if (mList.get(position) instanceof FoodModel) {

            FoodModel takeoutfoodModel = (FoodModel) mList.get(position);
            name = takeoutfoodModel.name;

            String nameEng = takeoutfoodModel.nameEng;
            // Items with SKUs look up the count by merchant, food and cached SKU id, and other
            // items by merchant and food id only; for example, a count of 3 becomes "x3".
            buyNumber = "x" + (takeoutfoodModel.hasSku ? TakeOutBuyCarManager.getInstance().getSKUBuyBuynumber(takeoutfoodModel.merchantId, takeoutfoodModel.id, takeoutfoodModel.cachedSKU.id) : TakeOutBuyCarManager.getInstance().getBuyNumber(takeoutfoodModel.merchantId, takeoutfoodModel.id)) + "";
            if (takeoutfoodModel.hasSku) {
                // With SKUs the price is the cached SKU's own price; otherwise getBuyAmount
                // supplies it.
                PriceForNZChar = takeoutfoodModel.cachedSKU.getPrice();
            } else {
                PriceForNZChar = takeoutfoodModel.getBuyAmount();
            }
            if (takeoutfoodModel.hasSku) {
                skuName = takeoutfoodModel.cachedSKU.getSKUName();
            } else {
                skuName = "";
            }
        }
        viewHolder.mTextFoodsName.setText(name);//商品名字
        viewHolder.mTextFoodsCount.setText(buyNumber);//商品个数
        viewHolder.mTextFoodsPrice.setText(PriceForNZChar);//商品价格
        // INVISIBLE rather than GONE keeps the SKU label's space, so rows without a SKU keep the
        // same layout.
        viewHolder.mTextSKUName.setVisibility(TextUtils.isEmpty(skuName) ? View.INVISIBLE : View.VISIBLE);
        viewHolder.mTextSKUName.setText(skuName);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {


        @Bind(R.id.item_fresh_order_text_foods_name_01)
        TextView mTextFoodsName;//提交订单页面显示商品的名字
        @Bind(R.id.item_fresh_order_text_foods_count_01)
        TextView mTextFoodsCount;//提交订单页面显示此商品的个数
        @Bind(R.id.item_fresh_order_text_foods_price_01)
        TextView mTextFoodsPrice;//提交订单页面显示此商品的价格
        @Bind(R.id.text_sku_name)
        TextView mTextSKUName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
