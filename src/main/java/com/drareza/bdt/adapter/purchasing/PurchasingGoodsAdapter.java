/*
 * Feeds a RecyclerView grid of goods for the purchasing screen. Each bind fills the name, cover
 * and price from a GoodsModel, along with the self-support, sold-out and offline badges. It then
 * stores the model in the holder. The holder's click handler uses that model to open the goods
 * details screen or, through the add icon, a SKU picker dialog. The picker is built once at
 * construction, and only when cart mode is on. The add icon shows only in that mode, for goods
 * that are on sale and not sold out.
 */
package com.drareza.bdt.adapter.purchasing;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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
import com.drareza.bdt.ui.activity.purchasing.GoodsDetailsActivity;
import com.drareza.bdt.ui.view.purchasing.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

/**
 * 进货 商品列表
 */

public class PurchasingGoodsAdapter extends RecyclerView.Adapter<PurchasingGoodsAdapter.ViewHolder> {
    public List<GoodsModel> mList;
    public Context mContext;
    /**
     * When true, the add-to-cart icon can appear and the SKU dialog is created; the two-argument
     * constructor leaves it false.
     */
    public boolean showBuyCar = false;
    StoreModel mStore;

    public PurchasingGoodsAdapter(Context context, List<GoodsModel> list) {
        mList = list;
        mContext = context;
        // init must run after showBuyCar and mStore are set, since it reads both.
        init();
    }

    public PurchasingGoodsAdapter(Context context, List<GoodsModel> list, boolean showBuyCar, StoreModel store) {
        mList = list;
        mContext = context;
        this.showBuyCar = showBuyCar;
        this.mStore = store;
        init();
    }

    SKUDialogView mSKUDialog;

    private void init() {
        if (showBuyCar) {
            mSKUDialog = new SKUDialogView(mContext, mStore);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout params declared on the XML root are not applied.
        View v = View.inflate(mContext, R.layout.item_purchasing_grid_goods, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GoodsModel item = mList.get(position);
        holder.mTextName.setText(item.name);
        CommonMethods.loadProgressive(holder.mImageCover, item.getCover());
        // Concatenation with an empty string turns the price into its string form before it is
        // shown.
        holder.mTextPrice.setText(item.getSellPrice() + "");
        holder.mTextSelfSupport.setVisibility(item.isSelf ? View.VISIBLE : View.GONE);

        // Goods whose SKUs are all invalid are marked sold out on the model itself, so the flag
        // stays set after this bind.
        if (item.isAllSkuInvalid()) {
            item.isSellOut = true;
        }

        holder.mTextSoldOut.setVisibility(item.isSellOut ? View.VISIBLE : View.GONE);

        // Any status other than S_UP shows the offline label.
        holder.mTextOffline.setVisibility(item.status.equals(Constant.SkuStatus.S_UP) ? View.GONE : View.VISIBLE);
        // The add icon needs all three conditions: not sold out, status S_UP, and cart mode. For
        // example, an on-sale item marked sold out above still hides it.
        if (!item.isSellOut && item.status.equals(Constant.SkuStatus.S_UP) && showBuyCar) {
            holder.mImageAdd.setVisibility(View.VISIBLE);
        } else {
            holder.mImageAdd.setVisibility(View.GONE);
        }

        // Stored so the click handler acts on the item this row currently shows, since holders are
        // reused for other positions.
        holder.setData(item);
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
        @Bind(R.id.text_self_support)
        TextView mTextSelfSupport;
        @Bind(R.id.image_add)
        ImageView mImageAdd;
        @Bind(R.id.text_sold_out)
        TextView mTextSoldOut;
        @Bind(R.id.text_offline)
        TextView mTextOffline;

        GoodsModel mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(GoodsModel model) {
            mModel = model;
        }

        @OnClick({R.id.item_linear_container, R.id.image_add})
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, mModel);
                    break;
                case R.id.image_add:
                    // mSKUDialog is created only when showBuyCar is true, which is also the only
                    // case in which the add icon is made visible.
                    mSKUDialog.setGoods(mModel);
                    mSKUDialog.show();
                    break;
            }
        }
    }
}
