/*
 * Binds a recommended-store card in a multi-type list. Each bind first hides all the optional
 * views and then shows only those that fit the store type. Cate stores show a cuisine tag, a
 * closed marker and a price line. Local and fast-lunch stores show a comment count, plus a
 * free-freight line when they have local delivery. NZ_CN stores show a comment count. A tap opens
 * the detail screen that matches the same store type; an unknown type leaves every optional view
 * hidden and makes the tap do nothing.
 */
package com.drareza.bdt.adapter.index;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.library.adapter.BaseViewHolder;
import com.base.library.ui.view.AutoLineView;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.LayoutIndexRecommendStoreBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.common.RecommendStoreModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.utils.CommonMethods;

import me.drakeet.multitype.ItemViewBinder;

public class IndexStoreBinder extends ItemViewBinder<RecommendStoreModel, BaseViewHolder<LayoutIndexRecommendStoreBinding>> {

    /**
     * Cast to Activity when a card is tapped, so it must be an Activity context.
     */
    Context mContext;

    public IndexStoreBinder(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder<LayoutIndexRecommendStoreBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        LayoutIndexRecommendStoreBinding binding = DataBindingUtil.inflate(inflater, R.layout.layout_index_recommend_store, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<LayoutIndexRecommendStoreBinding> holder, @NonNull RecommendStoreModel item) {

        // Holders are recycled, so these resets stop a view shown for an earlier store from
        // staying visible on this one.
        holder.getBinding().textClosed.setVisibility(View.GONE);
        holder.getBinding().linearCuisine.setVisibility(View.GONE);
        holder.getBinding().textPrice.setVisibility(View.GONE);
        holder.getBinding().textCommentCount.setVisibility(View.GONE);

        if (Constant.StoreType.ST_CATE.equals(item.storeType)) {
            holder.getBinding().textPrice.setVisibility(View.VISIBLE);
            holder.getBinding().linearCuisine.setVisibility(View.VISIBLE);
            addCuisine(holder.getBinding().linearCuisine, item.shopInfo);
            holder.getBinding().textClosed.setVisibility(item.shopInfo.isRest ? View.VISIBLE : View.GONE);
            // A positive starting price picks the format with both per-capita and starting price;
            // a price of 0 or less shows only per-capita. Appending "" turns the number into a
            // string for the format argument.
            if (item.shopInfo.startDeliveryPrice > 0) {
                holder.getBinding().textPrice.setText(mContext.getResources().getString(R.string.index_takeaway_start_price, item.shopInfo.perCapita, item.shopInfo.startDeliveryPrice + ""));
            } else {
                holder.getBinding().textPrice.setText(mContext.getResources().getString(R.string.index_takeaway_per_capacity, item.shopInfo.perCapita));
            }
        } else if (Constant.StoreType.ST_LOCAL.equals(item.storeType) || Constant.StoreType.ST_FASTLUNCH.equals(item.storeType)) {
            holder.getBinding().linearCuisine.setVisibility(View.GONE);
            holder.getBinding().textCommentCount.setVisibility(View.VISIBLE);
            holder.getBinding().textCommentCount.setText(mContext.getResources().getString(R.string.purchasing_store_comment_count, item.shopInfo.commentNumber + ""));
            // The free-freight line shows only when the local delivery list is non-null and
            // non-empty; otherwise the price view stays hidden from the reset.
            if (item.shopInfo.localDeliver != null && item.shopInfo.localDeliver.size() > 0) {
                holder.getBinding().textPrice.setText(mContext.getResources().getString(R.string.purchasing_freight_free_amount, item.shopInfo.getLocalFreeAmount()));
                holder.getBinding().textPrice.setVisibility(View.VISIBLE);
            }
        } else if (Constant.StoreType.ST_NZ_CN.equals(item.storeType)) {
            holder.getBinding().linearCuisine.setVisibility(View.GONE);
            holder.getBinding().textCommentCount.setVisibility(View.VISIBLE);
            holder.getBinding().textCommentCount.setText(mContext.getResources().getString(R.string.purchasing_store_comment_count, item.shopInfo.commentNumber + ""));
        }

        // The recommend badge shows only when the status equals S_RECOMMEND.
        holder.getBinding().imageRecommend.setVisibility(RecommendStoreModel.RecommendStatus.S_RECOMMEND.equals(item.status) ? View.VISIBLE : View.GONE);
        CommonMethods.loadProgressive(holder.getBinding().imageLogo, item.shopInfo.logo);
        // The star value is narrowed to float because RatingBar takes a float.
        holder.getBinding().ratingStar.setRating((float) item.shopInfo.star);
        // Hands shopInfo to the data-binding layout, which fills the fields not set by hand above.
        holder.getBinding().setStore(item.shopInfo);
        // The listener captures this bind's item, so rebinding replaces it along with the target
        // store. Each branch below builds a new model from shopId and casts the context to
        // Activity.
        holder.getBinding().itemLinearContainer.setOnClickListener(v -> {
            if (Constant.StoreType.ST_CATE.equals(item.storeType)) {
                StoreModel storeModel = new StoreModel(item.shopId);
                MerchantDetailsActivity.startMerchantDetailsActivity((Activity) mContext, storeModel, Constant.OrderTypeV2.T_TAKEOUT);
            }
            if (Constant.StoreType.ST_LOCAL.equals(item.storeType) || Constant.StoreType.ST_FASTLUNCH.equals(item.storeType)) {
                StoreActivity.start((Activity) mContext, new com.drareza.bdt.model.purchasing.StoreModel(item.shopId));
            }
            if (Constant.StoreType.ST_NZ_CN.equals(item.storeType)) {
                com.drareza.bdt.ui.activity.purchasing.StoreActivity.start((Activity) mContext, new com.drareza.bdt.model.purchasing.StoreModel(item.shopId));
            }
        });
    }

    /**
     * Shows at most one tag: the first cuisine entry. A null or empty list leaves the line empty.
     * Clearing first keeps tags from piling up when a recycled holder is bound again.
     */
    private void addCuisine(AutoLineView lineView, RecommendStoreModel.ShopInfo info) {
        lineView.removeAllViews();

        if (info.cateShopType != null && info.cateShopType.size() > 0) {
            DictModel dict = info.cateShopType.get(0);
            TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_cuisine, lineView, false);
            textView.setText(dict.realmGet$value());
            lineView.addView(textView);
        }
    }
}
