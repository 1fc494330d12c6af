/*
 * Shows ServiceCategory items as rows with a name and a picture; tapping a row opens
 * ServiceEditActivity for that category. The adapter holds the caller's list by reference, and
 * setPublishTypes refills that same list in place before refreshing. Each holder keeps the
 * position it was last bound to, and its click handler uses that position to look up the category.
 */
package com.drareza.bdt.adapter.service;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.service.ServiceCategory;
import com.drareza.bdt.ui.activity.service.ServiceEditActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

/**
 * 服务分类
 */

public class PublishTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the list object the caller passed in, so when setPublishTypes clears and refills it,
     * the caller's list changes too.
     */
    private List<ServiceCategory> mList;
    private Context mContext;

    public PublishTypesAdapter(Context context, List<ServiceCategory> serviceTypes) {
        mContext = context;
        mList = serviceTypes;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_producttypes_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Stores the bound position for onClick; it is refreshed on each bind, so the click always
        // reads the row's most recent position.
        viewHolder.setPosition(position);
        ServiceCategory product = mList.get(position);
        viewHolder.mName.setText(product.categoryName);
        CommonMethods.loadImage(viewHolder.mImage, product.categoryPic, 256);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.simpledrawee_type_image)
        SimpleDraweeView mImage;
        @Bind(R.id.text_type_name)
        TextView mName;
        @Bind(R.id.item_linear_container)
        LinearLayout mItemLinear;
        private int mPosition;

        @OnClick(R.id.item_linear_container)
        public void onClick() {
            // Opens the edit screen with a null first argument and the keyID and name of the
            // category at mPosition in the current list. mContext must be an Activity for the cast
            // to succeed.
            ServiceEditActivity.startServiceEditActivity((Activity) mContext, null, mList.get(mPosition).keyID, mList.get(mPosition).categoryName);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setPosition(int position) {
            this.mPosition = position;
        }
    }

    public void setPublishTypes(List<ServiceCategory> data) {
        // A null or empty result is ignored, leaving the current rows in place rather than
        // clearing them.
        if (data == null || data.size() == 0) return;
        mList.clear();
        mList.addAll(data);
        // A full refresh, because every row may have changed.
        notifyDataSetChanged();
    }
}
