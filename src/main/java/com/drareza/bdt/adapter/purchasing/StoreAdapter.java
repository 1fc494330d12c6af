/*
 * Shows a list of stores in a RecyclerView. Each row shows the logo, name, star rating, the
 * self-support and promotion badges, and a comment count. Tapping a row opens StoreActivity with
 * that row's store. StoreHolder keeps the model from the last bind, and its click handler reads
 * the adapter's context. That context must therefore be an Activity.
 */
package com.drareza.bdt.adapter.purchasing;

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
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;
import com.drareza.bdt.ui.view.common.DiscountTitleView;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreHolder> {

    /**
     * Used to inflate rows and to read strings, and cast to Activity when a row is tapped.
     */
    Context mContext;
    /**
     * Stored as given, without a copy; getItemCount reads its size directly, so callers that
     * change it must notify the adapter.
     */
    public List<StoreModel> mList;

    public StoreAdapter(Context context, List<StoreModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public StoreHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout_ attributes on the root of item_store_list
        // are not applied to the row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_list, null);
        StoreHolder holder = new StoreHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(StoreHolder holder, int position) {

        StoreModel model = mList.get(position);
        holder.mTextSelfSupport.setVisibility(model.isSelf ? View.VISIBLE : View.GONE);
        holder.mTextPromotion.setVisibility(model.isPromotion ? View.VISIBLE : View.GONE);
        holder.mRatingStar.setRating(model.getStar());
        holder.mTextStoreName.setText(model.name);
        // The discount title is hidden on every row whatever the model holds, and free freight is
        // hidden the same way below.
        holder.mDiscountTitleView.setVisibility(View.GONE);

        // The count is formatted into the string resource as text. For example, with commentCount
        // 5 in a non-Chinese locale the next branch appends "s" to the result; with 0, or in
        // Chinese, the text stays as set here.
        holder.mTextCommentCount.setText(mContext.getResources().getString(R.string.purchasing_store_comment_count, "" + model.commentCount));
        if (model.commentCount > 0 && !BDTApplication.getInstance().isZH()) {
            holder.mTextCommentCount.setText(mContext.getResources().getString(R.string.purchasing_store_comment_count, "" + model.commentCount) + "s");
        }
        holder.mTextFreightFree.setVisibility(View.GONE);
        CommonMethods.loadProgressive(holder.mImageLogo, model.logo);
        // Has to run on every bind because holders are reused across positions, and onClick opens
        // whichever model was stored last.
        holder.setData(model);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * An inner, non-static class, so onClick can read the adapter's mContext.
     */
    public class StoreHolder extends RecyclerView.ViewHolder {

        /**
         * Null until setData runs on the first bind.
         */
        private StoreModel mModel;

        @Bind(R.id.item_simple_drawee_view)
        SimpleDraweeView mImageLogo;

        @Bind(R.id.text_merchant_name)
        TextView mTextStoreName;

        @Bind(R.id.ratingbar_merchant_start)
        AppCompatRatingBar mRatingStar;

        @Bind(R.id.text_freight_free)
        TextView mTextFreightFree;

        @Bind(R.id.text_self_support)
        TextView mTextSelfSupport;

        @Bind(R.id.text_is_promotion)
        TextView mTextPromotion;

        @Bind(R.id.text_comment_count)
        TextView mTextCommentCount;

        @Bind(R.id.discount_title_view)
        DiscountTitleView mDiscountTitleView;

        public void setData(StoreModel model) {
            mModel = model;

        }

        @OnClick(R.id.item_linear_container)
        void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_linear_container:
                    // Throws ClassCastException if the adapter was built with a context that is
                    // not an Activity.
                    StoreActivity.start((Activity) mContext, mModel);
                    break;
            }
        }

        public StoreHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields and attaches the @OnClick listener; the view fields are null
            // until this runs.
            ButterKnife.bind(this, itemView);
        }

    }
}
