/*
 * Shows goods as grid rows in a RecyclerView and routes taps either to the goods details screen or
 * to a SKU dialog for adding to the cart. onBindViewHolder decides from each GoodsModel which
 * labels and whether the add button appear, then stores the model on the holder. The inner
 * ViewHolder's onClick reads that model together with the adapter's context, store and dialog. The
 * dialog is created only when showBuyCar is true, and the add button is shown only in that case.
 */
package com.drareza.bdt.adapter.localpurchase;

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
import com.drareza.bdt.ui.activity.localpurchase.GoodsDetailsActivity;
import com.drareza.bdt.ui.view.localpurchase.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

/**
 * <p>
 * 描述：商品(Adapter)<br>
 * 功能：GridView<br>
 */
@SuppressWarnings("unchecked")
public class PurchasingGoodsAdapter extends RecyclerView.Adapter<PurchasingGoodsAdapter.ViewHolder> {
    /**
     * 数据集合
     */
    public List<GoodsModel> mList;
    /**
     * 上下文
     */
    public Context mContext;

    /**
     * The two-argument constructor leaves this false, so no dialog is built and the add button
     * stays hidden.
     */
    public boolean showBuyCar = false;
    SKUDialogView mSKUDialog;
    StoreModel mStore;

    public PurchasingGoodsAdapter(Context context, List<GoodsModel> mList) {
        this.mList = mList;
        this.mContext = context;

        init();
    }

    public PurchasingGoodsAdapter(Context context, List<GoodsModel> mList, boolean showBuyCar, StoreModel store) {
        this.mList = mList;
        this.mContext = context;
        this.showBuyCar = showBuyCar;
        this.mStore = store;

        init();
    }

    /**
     * Runs at the end of both constructors, after showBuyCar and mStore are assigned, because it
     * reads them.
     */
    private void init() {
        if (showBuyCar)
            mSKUDialog = new SKUDialogView(mContext, mStore);
    }

    @Override
    public PurchasingGoodsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(mContext, R.layout.item_purchasing_grid_goods, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PurchasingGoodsAdapter.ViewHolder holder, int position) {
        GoodsModel goods = mList.get(position);
        holder.mTextName.setText(goods.name);
        CommonMethods.loadProgressive(holder.mImageCover, goods.getCover());
        holder.mTextPrice.setText(goods.getSellPriceNZ() + "");
        holder.mTextSelfSupport.setVisibility(goods.isSelf ? View.VISIBLE : View.GONE);
        // Marks the model itself sold out when every SKU is invalid; nothing here resets the flag,
        // so later binds of the same model keep it.
        if (goods.isAllSkuInvalid())
            goods.isSellOut = true;

        holder.mTextSoldOut.setVisibility(goods.isSellOut ? View.VISIBLE : View.GONE);
        // status must be non-null here; any status other than S_UP shows the offline label.
        holder.mTextOffline.setVisibility(goods.status.equals(Constant.SkuStatus.S_UP) ? View.GONE : View.VISIBLE);
        // The add button needs all three conditions (not sold out, status S_UP, showBuyCar), and
        // the last one also means mSKUDialog exists before its click can fire.
        if (!goods.isSellOut && goods.status.equals(Constant.SkuStatus.S_UP) && showBuyCar)
            holder.mImageAdd.setVisibility(View.VISIBLE);
        else
            holder.mImageAdd.setVisibility(View.GONE);

        // Kept on the holder so a later click acts on the goods this row currently shows, not the
        // goods from its first bind.
        holder.setData(goods);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Inner rather than static, so onClick can use the adapter's mContext, mStore and mSKUDialog.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image_cover)
        SimpleDraweeView mImageCover;//商品图片
        @Bind(R.id.text_name)
        TextView mTextName;//商品名称
        @Bind(R.id.text_price)
        TextView mTextPrice;//商品价格
        @Bind(R.id.text_self_support)
        TextView mTextSelfSupport;//平台自营
        @Bind(R.id.image_add)
        ImageView mImageAdd;//加入购物车
        @Bind(R.id.text_sold_out)
        TextView mTextSoldOut;//已售完
        @Bind(R.id.text_offline)
        TextView mTextOffline;//已下架

        GoodsModel mModel;

        public void setData(GoodsModel model) {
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
                    // mContext must be an Activity for this cast to succeed.
                    GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, mModel, mStore);
                    break;
                case R.id.image_add:
                    mSKUDialog.setGoods(mModel);
                    mSKUDialog.show();
                    break;
            }

        }
    }
}
