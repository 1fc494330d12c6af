/*
 * Lists service categories as RecyclerView rows of picture and name; tapping one starts the
 * service list for that category. The adapter holds the caller's list object itself. So
 * setServiceTypes and the list returned by getServiceTypes share that object with the caller, and
 * every refill triggers a full redraw.
 */
package com.drareza.bdt.adapter.service;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.model.service.ServiceCategory;
import com.drareza.bdt.ui.activity.service.ServiceListActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.List;

/**
 * 服务分类列表：一行一个分类，点击进入该分类的信息列表
 */
public class ServiceTypesAdapter extends RecyclerView.Adapter<ServiceTypesAdapter.ViewHolder> {
    /**
     * Cast to Activity on row taps, so the constructor needs an Activity context.
     */
    private Context mContext;
    /**
     * The caller's list itself; setServiceTypes refills it in place.
     */
    private List<ServiceCategory> mList;

    public ServiceTypesAdapter(Context context, List<ServiceCategory> serviceTypes) {
        mContext = context;
        mList = serviceTypes;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; mContext is kept only for starting the next screen.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_types, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ServiceCategory category = mList.get(position);
        holder.mName.setText(category.categoryName);
        CommonMethods.loadImage(holder.mImage, category.categoryPic, 128);
        // The category is captured per bind, so a reused row opens the category it currently
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceListActivity.startServiceListActivity((Activity) mContext, category);
            }
        });
    }

    public void setServiceTypes(List<ServiceCategory> data) {
        // Null data leaves the list empty rather than failing, and the full notify redraws every
        // row.
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<ServiceCategory> getServiceTypes() {
        return mList;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImage;
        TextView mName;

        ViewHolder(View itemView) {
            super(itemView);
            mImage = (SimpleDraweeView) itemView.findViewById(R.id.item_service_types_image);
            mName = (TextView) itemView.findViewById(R.id.item_service_types_text_name);
        }
    }
}
