/*
 * Shows the shopping cart grouped by city. Each BuyCarModel becomes a row with the city's name and
 * a nested RecyclerView that BuyCarsStoreAdapter fills with that city's items. Only items whose
 * mall shop type is TYPE_MARKET are kept, and a city with none is shrunk to a 1x1 row rather than
 * dropped, so positions still line up with mList. The city marker uses shape_theme_circle when the
 * city matches the application's current city, and shape_999_circle otherwise.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.localpurchase.BuyCarModel;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;
import com.drareza.bdt.utils.ListUtils;

import java.util.List;

public class BuyCarsAdapter extends RecyclerView.Adapter<BuyCarsAdapter.BuyCarHolder> {
    private Context mContext;
    private List<BuyCarModel> mList;

    public BuyCarsAdapter(Context mContext, List<BuyCarModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public BuyCarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the layout's root params are not applied.
        // onBindViewHolder sets the container's params on every bind instead.
        View view = View.inflate(mContext, R.layout.item_purchase_buycars, null);
        BuyCarHolder holder = new BuyCarHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BuyCarHolder holder, int position) {

        BuyCarModel model = mList.get(position);

        List<LocalBuyCarItemModel> list = model.realmGet$buyCarItems();

        // Items are kept when TYPE_MARKET's enum name equals their stored mallShopType string. For
        // example, items typed TYPE_MARKET, another type and TYPE_MARKET give a filterList of two
        // items.
        List<LocalBuyCarItemModel> filterList = ListUtils.filter(list, localBuyCarItemModel -> Constant.MallShopType.TYPE_MARKET.name().equals(localBuyCarItemModel.realmGet$mallShopType()));

        if (filterList.size() == 0) {
            // Both branches set the params because recycled holders keep earlier ones. An empty
            // filterList shrinks the container to 1 by 1 pixel. Otherwise -1 (MATCH_PARENT) width
            // and -2 (WRAP_CONTENT) height restore the full row.
            holder.mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(1, 1));
        } else {
            holder.mLinearContainer.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }


        // The model's cityId is compared with the id of the city that BDTApplication currently
        // holds, and only a match gets the theme circle.
        if (model.realmGet$cityId().equals(BDTApplication.getInstance().getCity().realmGet$id())) {
            holder.mLinearCity.setBackgroundResource(R.drawable.shape_theme_circle);
        } else {
            holder.mLinearCity.setBackgroundResource(R.drawable.shape_999_circle);
        }

        holder.mTextName.setText(model.realmGet$city());
        // Every bind creates a new layout manager and a new store adapter, so the nested list
        // always shows this row's own filtered items.
        holder.mRecyclerStores.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRecyclerStores.setAdapter(new BuyCarsStoreAdapter(mContext, filterList));

    }


    @Override
    public int getItemCount() {

        return mList.size();
    }

    public class BuyCarHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_linear_container)
        LinearLayout mLinearContainer;

        @Bind(R.id.linear_buy_car_title)
        LinearLayout mLinearBuyCarTitle;

        @Bind(R.id.linear_city)
        LinearLayout mLinearCity;

        @Bind(R.id.text_city_name)
        TextView mTextName;

        @Bind(R.id.recycler_stores)
        RecyclerView mRecyclerStores;

        private BuyCarModel mModel;

        public void setData(BuyCarModel model) {
            this.mModel = model;


        }

        public BuyCarHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }
    }

}
