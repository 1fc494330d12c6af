/*
 * Fills a horizontal strip of at most four cells for one store. The first three positions show a
 * product's cover, price and status badges. A fourth position, reached only when the list holds
 * more than three products, shows a "more" cell instead. Cell size is computed once in the
 * constructor from the screen width, so four cells share the strip. Every cell, product or "more",
 * opens the same store page through the StoreModel handed in by the caller.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class BuyCarsGoodsAdapter extends RecyclerView.Adapter<BuyCarsGoodsAdapter.GoodsHolder>{

    private List<SKUModel> mList;
    private Context mContext;
    private int mItemWidth, mItemHeight;
    private StoreModel mStoreModel;

    public BuyCarsGoodsAdapter(Context context, List<SKUModel> list, StoreModel storeModel){
        mContext = context;
        mList = list;
        mStoreModel = storeModel;
        // Takes the screen width minus a 95 dp allowance and splits it four ways. For example, on
        // a 1080 px screen where dp2px(95) gives 285 px, each cell gets (1080 - 285) / 4 = 198 px,
        // and integer division drops the remainder.
        mItemWidth = (mContext.getResources().getDisplayMetrics().widthPixels - BGABannerUtil.dp2px(mContext, 95)) / 4;
        // Height adds 20 dp to the cell width, e.g. 198 + 60 = 258 px when dp2px(20) gives 60. The
        // cover itself is drawn square further down.
        mItemHeight = mItemWidth + BGABannerUtil.dp2px(mContext, 20);
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_buycars_goods, null);
        return new GoodsHolder(v);
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        SKUModel model = mList.get(position);
        // Only positions 0 to 2 show product data. getItemCount caps the count at 4, so position 3
        // becomes the "more" cell even though mList may hold a product there.
        if(position < 3){
            CommonMethods.loadProgressive(holder.mImageCover, model.getCover());
            holder.mTextPrice.setText(model.getPriceChar());
            // Zero or negative stock shows the sold-out badge. The status check below runs
            // afterwards and can override it.
            if(model.realmGet$validStock() <= 0){
                holder.mTextSoldOut.setVisibility(View.VISIBLE);
                holder.mTextOutOfStock.setVisibility(View.GONE);
            }else {
                holder.mTextSoldOut.setVisibility(View.GONE);
            }
            // A deleted or taken-down status wins over stock: with stock 0 and status S_DOWN, the
            // sold-out badge set just above is hidden again and only the out-of-stock badge
            // remains. realmGet$status() must not be null, since equals is called on it.
            if (model.realmGet$status().equals(Constant.SkuStatus.S_DEL.name())
                    || model.realmGet$status().equals(Constant.SkuStatus.S_DOWN.name()) ){
                holder.mTextOutOfStock.setVisibility(View.VISIBLE);
                holder.mTextSoldOut.setVisibility(View.GONE);
            }else{
                holder.mTextOutOfStock.setVisibility(View.GONE);
            }

            if (model.realmGet$isInvalid()){
                holder.mTextInvalid.setVisibility(View.VISIBLE);
            }else{
                holder.mTextInvalid.setVisibility(View.GONE);
            }

            holder.mImageDiscount.setVisibility(model.realmGet$isDiscount() ? View.VISIBLE : View.GONE);
        }else{
            holder.mTextSoldOut.setVisibility(View.GONE);
            holder.mTextOutOfStock.setVisibility(View.GONE);
            holder.mTextPrice.setVisibility(View.INVISIBLE);
            holder.mImageCover.setVisibility(View.GONE);
            holder.mImageDiscount.setVisibility(View.GONE);
            holder.mTextMore.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the cover's height always equals its width.
        holder.mImageCover.setAspectRatio(1f);

        // The fixed size from the constructor plus a 5 dp right margin spaces the cells evenly
        // along the strip.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(mItemWidth, mItemHeight);
        layoutParams.rightMargin = BGABannerUtil.dp2px(mContext, 5);
        holder.mLinearContainer.setLayoutParams(layoutParams);

        // Stores the model on the holder. The click handler opens the adapter's store and does not
        // read this model.
        holder.setData(model);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 items. More than three products gives 4 (three products plus the
        // "more" cell). Otherwise there is one cell per product, e.g. 7 products -> 4 and 2
        // products -> 2.
        return mList == null ? 0 : mList.size() > 3 ? 4 : mList.size();
    }

    /**
     * Declared as an inner, non-static class, so its click handler can reach the adapter's
     * mContext and mStoreModel.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder{

        private SKUModel mModel;

        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        @Bind(R.id.image_discount)
        ImageView mImageDiscount;
        @Bind(R.id.image_cover)
        SimpleDraweeView mImageCover;
        @Bind(R.id.text_sold_out)
        TextView mTextSoldOut;
        @Bind(R.id.text_outofstock)
        TextView mTextOutOfStock;
        @Bind(R.id.text_date_invalid)
        TextView mTextInvalid;
        @Bind(R.id.text_price)
        TextView mTextPrice;
        @Bind(R.id.text_more)
        TextView mTextMore;

        public GoodsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(SKUModel model){
            this.mModel = model;
        }

        @OnClick({R.id.item_linear_container})
        void onClick(View v){
            switch (v.getId()){
                case R.id.item_linear_container:
                    // mContext must be an Activity, otherwise this cast throws ClassCastException.
                    StoreActivity.start((Activity) mContext, mStoreModel, true);
                    break;
            }
        }
    }
}
