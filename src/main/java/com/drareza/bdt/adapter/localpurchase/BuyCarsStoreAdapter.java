/*
 * Lists the stores in a local shopping cart, one row per LocalBuyCarItemModel, each with a store
 * name, a self-support tag, a product count and a nested horizontal strip of that store's
 * products. On bind, the row holder first turns the item's shop fields into a StoreModel. Both the
 * row's own click and the nested BuyCarsGoodsAdapter then use that StoreModel to open the store
 * page. Rows of stores with no products stay in the list but shrink to 1 px.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.CityModel;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;
import com.drareza.bdt.utils.ListUtils;
import com.drareza.bdt.utils.ListUtilsHook;

import java.util.List;

public class BuyCarsStoreAdapter extends RecyclerView.Adapter<BuyCarsStoreAdapter.StoreHolder>{

    private List<LocalBuyCarItemModel> mList;
    private Context mContext;

    public BuyCarsStoreAdapter(Context context, List<LocalBuyCarItemModel> list){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_purchase_buy_car_store, null);
        return new StoreHolder(v);
    }

    @Override
    public void onBindViewHolder(StoreHolder holder, int position) {
        final LocalBuyCarItemModel itemModel = mList.get(position);
        // This must run before the nested adapter is built below, because that adapter receives
        // holder.mStoreModel, which setData creates.
        holder.setData(itemModel);

        if(itemModel.realmGet$skus().size() != 0){
            holder.mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }else{
            // An empty product list collapses the row to 1x1 px instead of removing it, so
            // positions still match mList.
            holder.mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(1, 1));
        }
        holder.mTextSelfSupport.setVisibility(itemModel.realmGet$shopIsSelf() ? View.VISIBLE : View.GONE);
        holder.mTextStoreName.setText(itemModel.realmGet$shopName());

        // Picks the singular string for a count of 0 or 1 and the plural one otherwise, formatting
        // getNumber() as text. For example, a count of 3 uses local_purchase_store_count_multi
        // with "3".
        holder.mTextGoodsCount.setText(mContext.getResources().getString(itemModel.number() <= 1 ?
                R.string.local_purchase_store_count : R.string.local_purchase_store_count_multi, itemModel.getNumber() + ""));

        // A fresh horizontal layout manager and nested adapter are set on every bind, so a
        // recycled row always shows the products of the item now bound to it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.mRecyclerGoods.setLayoutManager(linearLayoutManager);

        BuyCarsGoodsAdapter adapter = new BuyCarsGoodsAdapter(mContext, itemModel.realmGet$skus(), holder.mStoreModel);
        holder.mRecyclerGoods.setAdapter(adapter);

        // The divider appears only between rows: with 3 stores, positions 0 and 1 show it and
        // position 2 hides it.
        holder.mViewDivider.setVisibility(position != mList.size() - 1 ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        // mList must not be null here, since the constructor stores whatever list it is given.
        return mList.size();
    }

    public class StoreHolder extends RecyclerView.ViewHolder {

        private LocalBuyCarItemModel mModel;
        /**
         * Public so onBindViewHolder can pass it to the nested goods adapter. It is rebuilt on
         * each setData.
         */
        public StoreModel mStoreModel;

        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;
        @Bind(R.id.text_self_support)
        TextView mTextSelfSupport;
        @Bind(R.id.text_store_name)
        TextView mTextStoreName;
        @Bind(R.id.recycler_goods)
        RecyclerView mRecyclerGoods;
        @Bind(R.id.text_goods_count)
        TextView mTextGoodsCount;
        @Bind(R.id.view_divider)
        View mViewDivider;

        public void setData(LocalBuyCarItemModel model){
            this.mModel = model;

            mStoreModel = new StoreModel();
            mStoreModel.id = mModel.realmGet$shopId();
            mStoreModel.logo = mModel.realmGet$shopLogo();
            mStoreModel.name = mModel.realmGet$shopName();
            mStoreModel.phone = mModel.realmGet$shopPhone();
            mStoreModel.isSelf = mModel.realmGet$shopIsSelf();

            // Chooses the first city in the app config whose id equals the item's cityId. The city
            // list must contain a match, since get(0) is called on the filtered result.
            mStoreModel.city = ListUtils.filter(BDTApplication.getInstance().getConfig().cities, new ListUtilsHook<CityModel>() {
                @Override
                public boolean filter(CityModel cityModel) {
                    return cityModel.realmGet$id().equals(mModel.realmGet$cityId());
                }
            }).get(0);
        }

        public StoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.item_linear_container})
        void onClick(View v){
            switch (v.getId()){
                case R.id.item_linear_container:
                    // mContext must be an Activity for this cast. The third argument, true,
                    // matches what the goods cells pass when they open the same store.
                    StoreActivity.start((Activity) mContext, mStoreModel, true);
                    break;
            }
        }
    }
}
