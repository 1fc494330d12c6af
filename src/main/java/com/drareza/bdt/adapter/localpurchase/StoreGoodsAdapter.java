/*
 * Shows a store's goods in a RecyclerView, with per-item badges and an add-to-cart icon gated on
 * both the goods and the store's status. A single SKUDialogView, built in the constructor for the
 * given store, is reused for every add tap after being handed the tapped goods. Row taps open the
 * goods details screen with the current store. The inner ViewHolder keeps the model it last bound
 * so that clicks act on what the row shows.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.GoodsDetailsActivity;
import com.drareza.bdt.ui.view.localpurchase.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

@SuppressWarnings("unchecked")
public class StoreGoodsAdapter extends RecyclerView.Adapter<StoreGoodsAdapter.ViewHolder> {
    List<GoodsModel> mList;
    private Context mContext;
    StoreModel mStore;
    private SKUDialogView mDialogView;

    /**
     * context must be an Activity, since row taps cast it; store must be non-null because
     * onBindViewHolder reads its status.
     */
    public StoreGoodsAdapter(Context context, StoreModel store, List<GoodsModel> list) {
        this.mContext = context;
        this.mList = list;
        this.mStore = store;
        mDialogView = new SKUDialogView(mContext, store);
    }

    /**
     * Changes the store used for binding and for the details screen; the dialog keeps the store it
     * was built with in the constructor.
     */
    public void setStore(StoreModel model){
        mStore = model;
    }

    @Override
    public StoreGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_store_goods, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StoreGoodsAdapter.ViewHolder holder, int position) {
        GoodsModel goods = mList.get(position);
        CommonMethods.loadProgressive(holder.mImageCover, goods.getCover());
        holder.mTextName.setText(goods.name);
        holder.mTextPrice.setText(goods.getSellPriceNZ());

        // Sets the model's own isSellOut flag when all SKUs are invalid; nothing here clears it
        // again.
        if (goods.isAllSkuInvalid())
            goods.isSellOut = true;

        holder.mTextSoldOut.setVisibility(goods.isSellOut ? View.VISIBLE : View.GONE);

        // The add icon is hidden if the goods are sold out, the store status is null, or the
        // status is not TYPE_OPEN, so a sold-out item in an open store still hides it.
        holder.mImageAdd.setVisibility(goods.isSellOut || null == mStore.status || mStore.status != Constant.StoreStatus.TYPE_OPEN ? View.GONE : View.VISIBLE);

        holder.mTextPromoton.setVisibility(goods.isDiscount?View.VISIBLE:View.GONE);

        holder.setGoods(goods);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_cover)
        SimpleDraweeView mImageCover;
        @Bind(R.id.text_name)
        TextView mTextName;
        @Bind(R.id.text_price)
        TextView mTextPrice;
        @Bind(R.id.text_sold_out)
        TextView mTextSoldOut;
        @Bind(R.id.text_discount)
        TextView mTextPromoton;
        @Bind(R.id.image_add)
        ImageView mImageAdd;
        private GoodsModel mModel;

        public void setGoods(GoodsModel model) {
            this.mModel = model;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @OnClick({R.id.image_add, R.id.item_linear_container})
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, mModel, mStore);
                    break;
                case R.id.image_add:
                    // The shared dialog is given this row's goods before show(), so it reflects
                    // the tapped row.
                    mDialogView.setGoods(mModel);
                    mDialogView.show();
                    break;
            }
        }
    }

}
