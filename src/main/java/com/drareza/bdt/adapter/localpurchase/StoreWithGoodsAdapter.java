/*
 * Lists stores found by a search, each row showing the store's logo, name, rating, free-freight
 * amount and flags, with a nested list of its goods. Every bound store row gets a fresh
 * SearchStoreGoodsAdapter. That adapter shows up to three goods plus a "more" row, and tapping
 * "more" flips its expand flag so all goods appear. Store and goods clicks both cast the context
 * to Activity, so the adapters must be built with an Activity.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

/**
 * 搜索页面-结果为商家
 */
public class StoreWithGoodsAdapter extends RecyclerView.Adapter<StoreWithGoodsAdapter.SearchHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly.
     */
    private List<StoreModel> mList;

    public StoreWithGoodsAdapter(Context context, List<StoreModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same store layout, so viewType is ignored.
        View view = View.inflate(mContext, R.layout.item_search_store_list, null);
        return new SearchHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        StoreModel model = mList.get(position);
        CommonMethods.loadProgressive(holder.mImageLogo, model.logo);
        // GONE rather than INVISIBLE, so a store without the flag leaves no gap.
        holder.mTextSelfSupport.setVisibility(model.isSelf ? View.VISIBLE : View.GONE);
        holder.mRatingBar.setRating(model.getStar());
        holder.mTextStoreName.setText(model.name);
        holder.mTextFreightFree.setText(mContext.getResources().getString(R.string.purchasing_freight_free_amount, model.getLocalFreeAmount()));
        // A new layout manager and inner adapter are made on every bind, so a recycled row drops
        // the previous store's goods and its list starts collapsed.
        holder.mRecyclerGoods.setLayoutManager(new LinearLayoutManager(mContext));
        holder.mRecyclerGoods.setAdapter(new SearchStoreGoodsAdapter(mContext, model));
        holder.mTextPromotion.setVisibility(model.isPromotion ? View.VISIBLE : View.GONE);
        // setData must run on every bind, or a recycled holder would open the previous store when
        // clicked.
        holder.setData(model);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class SearchHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_simple_drawee_view)
        SimpleDraweeView mImageLogo;
        @Bind(R.id.text_merchant_name)
        TextView mTextStoreName;
        @Bind(R.id.ratingbar_merchant_start)
        AppCompatRatingBar mRatingBar;
        @Bind(R.id.text_freight_free)
        TextView mTextFreightFree;
        @Bind(R.id.recycler_goods)
        RecyclerView mRecyclerGoods;
        @Bind(R.id.text_self_support)
        TextView mTextSelfSupport;
        @Bind(R.id.text_is_promotion)
        TextView mTextPromotion;
        StoreModel mStoreModel;

        public SearchHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(StoreModel model) {
            this.mStoreModel = model;
        }

        @OnClick({
                R.id.item_linear_container
        })
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    StoreActivity.start((Activity) mContext, mStoreModel);
                    break;
            }
        }
    }

    /**
     * 模糊搜索
     * 中的商品
     */
    public class SearchStoreGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        public static final int TYPE_GOODS = 1;
        public static final int TYPE_MORE = 2;

        public Context mContext;
        public List<GoodsModel> mList;

        /**
         * Shared by all rows of this inner list: MoreHolder flips it, and getItemCount and
         * getItemViewType read it to decide the row count and which position is "more".
         */
        public boolean expand = false;
        private StoreModel mStore;

        public SearchStoreGoodsAdapter(Context context, StoreModel store) {
            this.mContext = context;
            // Keeps the store's own goods list, and the store itself so goods clicks can pass it
            // to StoreActivity.
            this.mList = store.goods;
            this.mStore = store;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below the cutoff are goods, and the rest is the "more" row. When collapsed
            // the cutoff is 3, so with five goods positions 0–2 are goods and 3 is "more". When
            // expanded the cutoff is the list size, so positions 0–4 are goods and 5 is "more".
            int type = TYPE_GOODS;

            if (expand) {
                if (position >= mList.size()) {
                    type = TYPE_MORE;
                }
            } else {
                if (position >= 3) {
                    type = TYPE_MORE;
                }
            }

            return type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view = null;

            switch (viewType) {
                case TYPE_GOODS:
                    view = View.inflate(mContext, R.layout.item_search_goods_list, null);
                    holder = new SearchGoodsHolder(view);
                    break;
                case TYPE_MORE:
                    view = View.inflate(mContext, R.layout.item_search_goods_more, null);
                    holder = new MoreHolder(view);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_GOODS:
                    SearchGoodsHolder gHolder = (SearchGoodsHolder) holder;
                    GoodsModel model = mList.get(position);

                    CommonMethods.loadProgressive(gHolder.mImageCover, model.getCover());
                    gHolder.mTextName.setText(model.name);
                    gHolder.mTextPrice.setText(model.getSellPriceNZ());

                    gHolder.mTextPromotion.setVisibility(model.isDiscount ? View.VISIBLE : View.GONE);

                    gHolder.setData(model, mStore);

                    break;
                case TYPE_MORE:
                    // When expanded, the label offers to collapse and the arrow turns 180 degrees.
                    // When collapsed, it reads "see more" plus the hidden count, mList.size() - 3,
                    // which is 2 for five goods. The row is hidden when there are three goods or
                    // fewer; in expanded mode getItemCount still adds this row.
                    if (expand) {
                        ((MoreHolder)holder).mTextMore.setText(R.string.purchasing_collspan);
                        ((MoreHolder)holder).mImageMore.setRotation(180);
                    } else {
                        ((MoreHolder)holder).mTextMore.setText(mContext.getResources().getString(R.string.purchasing_see_more) + (mList.size() - 3) + mContext.getString(R.string.purchasing_goods));
                        ((MoreHolder)holder).mImageMore.setRotation(0);
                    }

                    ((MoreHolder)holder).mRelativeContainer.setVisibility(mList.size() > 3 ? View.VISIBLE : View.GONE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Collapsed with five goods, the count is 3 goods plus the "more" row, giving 4.
            // Collapsed with two goods, it is 2 and there is no "more" row. Expanded with five
            // goods, it is 5 plus 1, giving 6. A null list counts as 0 when collapsed.
            int count = 0;

            if (expand) {
                count = mList != null ? mList.size() : 0;
                count++;
            } else {
                if (mList != null) {
                    if (mList.size() <= 3) {
                        count = mList.size();
                    } else {
                        count = 3;
                        count++;
                    }
                }
            }

            return count;
        }

        public class SearchGoodsHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.image_cover)
            SimpleDraweeView mImageCover;
            @Bind(R.id.text_name)
            TextView mTextName;
            @Bind(R.id.text_discount)
            TextView mTextPromotion;
            @Bind(R.id.text_price)
            TextView mTextPrice;
            private GoodsModel mGoods;
            private StoreModel mStore;

            public SearchGoodsHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Called on each bind so a click opens the goods at the current position.
             */
            public void setData(GoodsModel model, StoreModel storeModel) {
                this.mGoods = model;
                this.mStore = storeModel;
            }

            @OnClick({
                    R.id.item_linear_container
            })
            void onClick(View view) {
                switch (view.getId()) {
                    case R.id.item_linear_container:
                        // Passes this goods item along with the store, unlike the store row, which
                        // passes only the store.
                        StoreActivity.start((Activity) mContext, mStore, mGoods);
                        break;
                }
            }
        }

        /**
         * An inner class of the goods adapter, so onClick toggles that adapter's expand field.
         */
        public class MoreHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.item_linear_container)
            RelativeLayout mRelativeContainer;
            @Bind(R.id.text_more)
            TextView mTextMore;
            @Bind(R.id.image_more)
            ImageView mImageMore;

            public MoreHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @OnClick({
                    R.id.item_linear_container
            })
            void onClick(View view) {
                switch (view.getId()) {
                    case R.id.item_linear_container:
                        expand = !expand;
                        // A full refresh is needed because toggling changes both the row count and
                        // which position holds the "more" row.
                        notifyDataSetChanged();
                        break;
                }
            }
        }
    }
}
