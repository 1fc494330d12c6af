/*
 * Shows a store's promotions as RecyclerView rows of cover image and name, and routes a tap
 * through the overridable open hook. Binding reads the list by position and sets a fresh click
 * listener on each bind, because row views are reused. The opened screen receives the promotion
 * together with the store given at construction. The localpurchase subclass replaces only open.
 */
package com.drareza.bdt.adapter.purchasing;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.PromotionModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.purchasing.PromotionsActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

/**
 * The promotions of one store (the promotion group of the store page); a tap opens the
 * promotion's goods.
 */
public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {

    /**
     * Protected so subclasses can start their own screens; open casts it to Activity, so callers
     * must pass an Activity.
     */
    protected Context mContext;
    private List<PromotionModel.Promotions> mList;
    /**
     * Store handed on to the promotion screen along with the tapped promotion.
     */
    protected StoreModel mStore;

    public PromotionAdapter(Context context, List<PromotionModel.Promotions> list, StoreModel store) {
        mContext = context;
        mList = list;
        mStore = store;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_purchasing_promotion, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PromotionModel.Promotions promotion = mList.get(position);
        CommonMethods.loadProgressive(holder.mImageCover, promotion.getCover());
        holder.mTextName.setText(promotion.name);
        // The promotion is captured final per bind, so a recycled row always opens the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open(promotion);
            }
        });
    }

    /** Opens the promotion's goods. */
    protected void open(PromotionModel.Promotions promotion) {
        PromotionsActivity.start((Activity) mContext, promotion, mStore);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImageCover;
        TextView mTextName;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageCover = (SimpleDraweeView) itemView.findViewById(R.id.image_cover);
            mTextName = (TextView) itemView.findViewById(R.id.text_name);
        }
    }
}
