/*
 * Lists one store's goods in a RecyclerView. Each row shows a cover, a name, the sell price, a
 * sold-out badge, a discount badge and an add button. The add button is visible only when the
 * goods are not sold out and the store's status is open. Tapping a row opens GoodsDetailsActivity
 * with the goods and the store. Tapping add loads the goods into the one SKUDialogView that all
 * rows share and shows it. The holders read mStore and mDialogView when tapped, so after setStore
 * every tap uses the new store and dialog.
 */
package com.drareza.bdt.adapter.purchasing;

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
import com.drareza.bdt.ui.activity.purchasing.GoodsDetailsActivity;
import com.drareza.bdt.ui.view.purchasing.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class StoreGoodsAdapter extends RecyclerView.Adapter<StoreGoodsAdapter.ViewHolder> {

    /**
     * Stored as given, without a copy; getItemCount reads its size directly.
     */
    List<GoodsModel> mList;

    /**
     * Must not be null: onBindViewHolder reads its status for every row.
     */
    StoreModel mStore;
    private Context mContext;
    private SKUDialogView mDialogView;

    public StoreGoodsAdapter(Context context, StoreModel store, List<GoodsModel> list) {
        mContext = context;
        mList = list;
        mStore = store;
        // A single dialog is shared by all rows and is created with the store given here; setStore
        // builds it again for the new store.
        mDialogView = new SKUDialogView(mContext, mStore);
    }

    /**
     * The rows on screen are bound again, so the add buttons follow the new store's status.
     */
    public void setStore(StoreModel model) {
        mStore = model;
        mDialogView = new SKUDialogView(mContext, mStore);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the root's layout_ attributes
        // apply while RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_goods, parent, false);
        StoreGoodsAdapter.ViewHolder holder = new StoreGoodsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        GoodsModel model = mList.get(position);
        CommonMethods.loadProgressive(holder.mImageCover, model.getCover());
        holder.mTextName.setText(model.name);
        holder.mTextPrice.setText(model.getSellPrice());
        // Writes into the shared GoodsModel itself. The flag is only ever set to true here, so it
        // stays true for anyone else holding the same model.
        if(model.isAllSkuInvalid()){
            model.isSellOut=true;
        }
        holder.mTextSoldOut.setVisibility(model.isSellOut ? View.VISIBLE : View.GONE);
        // The null check runs first, so a store with no status hides the button. For example,
        // goods not sold out in an open store show it; the same goods in a store whose status is
        // null or not open hide it.
        holder.mImageAdd.setVisibility(!model.isSellOut && (mStore.status != null) && (mStore.status == Constant.StoreStatus.TYPE_OPEN) ? View.VISIBLE : View.GONE);
        holder.mTextPromoton.setVisibility(model.isDiscount ? View.VISIBLE : View.GONE);
        // Must run on every bind because holders are reused, and both click cases use the stored
        // model.
        holder.setGoods(model);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * An inner, non-static class, so onClick reads the adapter's current mContext, mStore and
     * mDialogView when tapped.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private GoodsModel mModel;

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

        public void setGoods(GoodsModel model) {
            mModel = model;

        }

        @OnClick({R.id.item_linear_container, R.id.image_add})
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    // Throws ClassCastException if the adapter was built with a context that is
                    // not an Activity.
                    GoodsDetailsActivity.startGoodsDetailsActivity(((Activity) mContext), mModel, mStore);
                    break;
                case R.id.image_add:
                    // Set before show, so the shared dialog shows this row's goods and not the
                    // last goods tapped.
                    mDialogView.setGoods(mModel);
                    mDialogView.show();
                    break;
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields and attaches the @OnClick listeners; the fields are null
            // until this runs.
            ButterKnife.bind(this, itemView);
        }

    }


}
