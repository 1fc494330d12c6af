/*
 * RecyclerView adapter that lists places: position 0 is drawn in the primary colour with the
 * address icon, and the other rows in black and grey with a grey marker. Each holder keeps the
 * GooglePlaceModel it last bound, and a tap on the row container hands that place to the
 * registered listener.
 */
package com.drareza.bdt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drareza.bdt.R;
import com.drareza.bdt.model.GooglePlaceModel;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Optional; taps do nothing while it is null.
     */
    private OnItemClickListener mListener;
    private List<GooglePlaceModel> mList;

    public AddressAdapter(Context context, List<GooglePlaceModel> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public AddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
            // Both branches set all three views, so a recycled holder never keeps the first row's
            // highlight.
            switch (position) {
                default:
                    holder.mTextName.setTextColor(mContext.getResources().getColor(R.color.color_text_black));
                    holder.mTextVicinity.setTextColor(mContext.getResources().getColor(R.color.gray_deep));
                    holder.mImageIndicator.setImageResource(R.drawable.icon_locate_gray);
                    break;
                case 0:
                    holder.mTextName.setTextColor(mContext.getResources().getColor(R.color.color_primary));
                    holder.mTextVicinity.setTextColor(mContext.getResources().getColor(R.color.color_primary));
                    holder.mImageIndicator.setImageResource(R.drawable.icon_map_address);
                    break;
            }

        // Stored so that onClick can report this row's place without looking up a position.
        holder.setData(mList.get(position));
        holder.mTextName.setText(mList.get(position).name);
        holder.mTextVicinity.setText(mList.get(position).vicinity);
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_map_address_image_indicator) ImageView mImageIndicator;
        @Bind(R.id.item_map_address_text_name) TextView mTextName;
        @Bind(R.id.item_map_address_text_vicinity) TextView mTextVicinity;

        private GooglePlaceModel place;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(GooglePlaceModel model) {
            place = model;
        }

        @OnClick(R.id.item_linear_container)
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.item_linear_container:
                    // Always reports position -1, so listeners must identify the choice by the
                    // place argument.
                    if (mListener != null) mListener.onItemClick(-1, place);
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, GooglePlaceModel place);
    }
}
