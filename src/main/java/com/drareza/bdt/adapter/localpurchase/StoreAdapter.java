/*
 * Lists stores in a RecyclerView using the same item_store_list layout as LocalStoreBinder, but
 * fills it through ButterKnife fields rather than data binding. onBindViewHolder sets the badges,
 * rating, name, discount title, comment count, free-freight text and logo from each StoreModel. It
 * then stores the model on the holder so that onClick can open StoreActivity for it.
 */
package com.drareza.bdt.adapter.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.StoreActivity;
import com.drareza.bdt.ui.view.common.DiscountTitleView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreHolder> {

    public List<StoreModel> mList;
    /**
     * Must be an Activity; the holder casts it when a row is tapped.
     */
    Context mContext;

    public StoreAdapter(Context context, List<StoreModel> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_store_list, null);
        return new StoreHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StoreHolder holder, int pos) {
        StoreModel store = mList.get(pos);
        // Both badges are set on every bind so a recycled holder doesn't keep the previous store's
        // badges.
        holder.mTextSelfSupport.setVisibility(store.isSelf ? View.VISIBLE : View.GONE);
        holder.mTextPromotion.setVisibility(store.isPromotion ? View.VISIBLE : View.GONE);
        holder.mRatingStar.setRating(store.getStar());
        holder.mTextStoreName.setText(store.name);
        holder.mDiscountTitleView.setStore(store);

        holder.mTextCommentCount.setText(mContext.getResources().getString(R.string.purchasing_store_comment_count, "" + store.commentCount));
        // Same rule as LocalStoreBinder: a positive count gets an "s" appended when isZH() is
        // false, so a count of 1 becomes the formatted text plus "s", while 0 stays plain.
        if (store.commentCount > 0 && !BDTApplication.getInstance().isZH()) {
            holder.mTextCommentCount.setText(mContext.getResources().getString(R.string.purchasing_store_comment_count, "" + store.commentCount) + "s");
        }
        // Only the text is set here, and an empty but non-null localDeliver still sets it, whereas
        // LocalStoreBinder also requires a non-empty list and toggles visibility.
        if (null != store.localDeliver) {
            holder.mTextFreightFree.setText(mContext.getResources().getString(R.string.purchasing_freight_free_amount, store.getLocalFreeAmount()));
        }
        CommonMethods.loadProgressive(holder.mImageLogo, store.logo);
        // Saved for onClick, which runs later and needs the store this holder currently shows.
        holder.setData(store);

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Inner class, so onClick can reach the adapter's mContext.
     */
    public class StoreHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_simple_drawee_view)
        SimpleDraweeView mImageLogo;//商家LOGO
        @Bind(R.id.text_merchant_name)
        TextView mTextStoreName;//商家名字
        @Bind(R.id.ratingbar_merchant_start)
        AppCompatRatingBar mRatingStar;//评星
        @Bind(R.id.text_freight_free)
        TextView mTextFreightFree;//免运费
        @Bind(R.id.text_self_support)
        TextView mTextSelfSupport;//平台自营
        @Bind(R.id.text_is_promotion)
        TextView mTextPromotion;//促销
        @Bind(R.id.text_comment_count)
        TextView mTextCommentCount;//评论数
        @Bind(R.id.discount_title_view)
        DiscountTitleView mDiscountTitleView;

        private StoreModel mModel;

        public void setData(StoreModel model) {
            this.mModel = model;
        }

        public StoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnClick(R.id.item_linear_container)
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    StoreActivity.start((Activity) mContext, mModel);
                    break;
            }
        }

    }

}
