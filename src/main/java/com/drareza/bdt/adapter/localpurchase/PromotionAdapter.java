package com.drareza.bdt.adapter.localpurchase;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.purchasing.PromotionModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.localpurchase.PromotionsActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

/**
 * The promotions of one local store (the promotion group of the store's goods tab); a tap opens
 * the promotion's goods with this store's cart.
 */
public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.ViewHolder> {

    private Activity mActivity;
    private List<PromotionModel.Promotions> mList;
    private StoreModel mStore;

    public PromotionAdapter(Activity activity, List<PromotionModel.Promotions> list, StoreModel store) {
        mActivity = activity;
        mList = list;
        mStore = store;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_purchasing_promotion, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PromotionModel.Promotions promotion = mList.get(position);
        CommonMethods.loadProgressive(holder.mImageCover, promotion.getCover());
        holder.mTextName.setText(promotion.name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromotionsActivity.start(mActivity, promotion, mStore);
            }
        });
    }

    @Override
    public int getItemCount() {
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
