/*
 * Shows a list of stores in a RecyclerView. Each row is built from one StoreModel: logo, name,
 * star rating, per-capita price text, brief and a row of coloured tags for the services the store
 * supports. Each bind also reads the take-out cart singleton by store id to show the item count of
 * that store's cart, and it may clear the store's leftover cart amount as a side effect. The
 * holder keeps the bound StoreModel, so its click handler can open the merchant details screen.
 * That screen opens only for the take-out merchant type. The list is kept as passed, so callers
 * must notify the adapter after they change it.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.view.goods.AutoLineView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.List;

public class MerchantListAdapter extends RecyclerView.Adapter{

    private final Context mContext;
    private final List<StoreModel> mList;
    private Constant.MerchantType mMerchantType;
    private OnItemClick mOnItemClick;

    public void setOnLogisticsListItemClick(OnItemClick onCargosStoreClick) {
        mOnItemClick = onCargosStoreClick;
    }

    public interface OnItemClick {
        void OnItemClick(View view, int position);
    }

    /**
     * merchantType decides two things: whether a bind may clear cart state, and whether a row
     * click opens the details screen.
     */
    public MerchantListAdapter(Context context, List<StoreModel> stores, Constant.MerchantType merchantType) {
        this.mContext = context;
        this.mList = stores;
        this.mMerchantType = merchantType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mercht_list, parent, false);
        new ViewHolder(view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes mList directly, and every step below reads the item again through
        // mList.get(position).
        viewHolder.mRatingbarMerchantStart.setRating(mList.get(position).getStar());
        viewHolder.mTextMerchantName.setText(mList.get(position).name);
        // The per-capita text is visible only when the app language string equals the name of the
        // zh enum constant. Otherwise it is GONE, but its text is still set below.
        viewHolder.mTextMerchantSellcount.setVisibility(
                Constant.Language.zh.toString().equals(BDTApplication.getInstance().getLanguage()) ?
                        View.VISIBLE : View.GONE);
        viewHolder.mTextMerchantSellcount.setText(String.format(mContext.getString(R.string.take_out_per_capita),mList.get(position).perCapita));
        viewHolder.mTextMerchantNotice.setText(mList.get(position).brief);
        CommonMethods.loadImage(((ViewHolder)holder).mItemSimpleDraweeView ,mList.get(position).logo,128);
        // The badge count is the cart entry's number only when the store has a cart entry and
        // isOnline is true. Example: an online store with an entry of number 3 shows a visible
        // "3". The same store offline gets 0, and its badge is hidden.
        int number = TakeOutBuyCarManager.getInstance().get(mList.get(position).id) != null
                && mList.get(position).isOnline
                ? TakeOutBuyCarManager.getInstance().get(mList.get(position).id).number : 0;
        if (number > 0) {
            viewHolder.mTextMerchantPoint.setText(number + "");
            viewHolder.mTextMerchantPoint.setVisibility(View.VISIBLE);
        } else {
            // No items left in this store's cart: drop any leftover amount
            if (mList.get(position).id != null
                    && mMerchantType == Constant.MerchantType.TYPE_TAKE_OUT
                    && mList.get(position).isOnline
                    &&TakeOutBuyCarManager.getInstance().get(mList.get(position).id) != null
                    && TakeOutBuyCarManager.getInstance().get(mList.get(position).id).amount != 0) {
                // This runs while binding, so scrolling a row into view can change cart state. It
                // needs all of these: a non-null id, the take-out type, an online store, an
                // existing entry and a nonzero amount.
                TakeOutBuyCarManager.getInstance().clearOnly(mList.get(position).id);
            }
            viewHolder.mTextMerchantPoint.setVisibility(View.GONE);
        }
        // Rows are recycled, so the previous store's tags must be removed first. Without this step
        // the tags would pile up on every rebind.
        viewHolder.mAutoLine.removeAllViews();
        if (mList.get(position).support != null && mList.get(position).support.size() > 0) {
            for(DictModel model : mList.get(position).support) {
                TextView textView = new TextView(mContext);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                textView.setTextColor(Color.WHITE);
                // Sizes are converted from dp to pixels, so tags keep the same size on any screen
                // density. The tags get 3dp of horizontal padding, 2dp of vertical padding and a
                // 5dp left gap.
                textView.setPadding(BGABannerUtil.dp2px(mContext, 3), BGABannerUtil.dp2px(mContext, 2), BGABannerUtil.dp2px(mContext, 3), BGABannerUtil.dp2px(mContext, 2));
                AutoLineView.LayoutParams layoutParams = new AutoLineView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = BGABannerUtil.dp2px(mContext, 5);
                textView.setLayoutParams(layoutParams);
                // A key outside these four gets no background resource, but its text view is still
                // added.
                switch (model.realmGet$key()) {
                    case "takeOut":
                        textView.setBackgroundResource(R.drawable.bg_takeaway_out);
                        break;

                    case "pickup":
                        textView.setBackgroundResource(R.drawable.bg_takeaway_pick);
                        break;

                    case "booking":
                        textView.setBackgroundResource(R.drawable.bg_takeaway_booking);
                        break;

                    case "meal":
                        textView.setBackgroundResource(R.drawable.bg_takeaway_meal);
                        break;
                }
                textView.setText(model.realmGet$value());
                viewHolder.mAutoLine.addView(textView);
            }
        }
        ((ViewHolder)holder).setData(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * This is an inner, non-static class, so it can read the adapter's mContext and mMerchantType.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.item_simple_drawee_view)
        SimpleDraweeView mItemSimpleDraweeView;
        @Bind(R.id.text_merchant_point)
        TextView mTextMerchantPoint;
        @Bind(R.id.text_merchant_name)
        TextView mTextMerchantName;
        @Bind(R.id.ratingbar_merchant_start)
        AppCompatRatingBar mRatingbarMerchantStart;
        @Bind(R.id.text_merchant_sellcount)
        TextView mTextMerchantSellcount;
        @Bind(R.id.text_merchant_notice)
        TextView mTextMerchantNotice;
        @Bind(R.id.linear_auto_line)
        AutoLineView mAutoLine;
        private StoreModel mModel;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @Bind fields and wires onClick to the row container. An
            // id missing from item_mercht_list fails here.
            ButterKnife.bind(this, view);
        }

        /**
         * onBindViewHolder calls this at the end of each bind, so mModel matches the row currently
         * shown.
         */
        public void setData(StoreModel model) {
            mModel = model;
        }

        @OnClick({R.id.item_linear_container})
        void onClick(View v){
            switch (v.getId()) {
                case R.id.item_linear_container:
                    switch (mMerchantType) {
                        case TYPE_TAKE_OUT:
                            MerchantDetailsActivity.startMerchantDetailsActivity((Activity)mContext, mModel, Constant.OrderTypeV2.T_TAKEOUT);
                            break;
                    }
                    break;
            }
        }
    }
}
