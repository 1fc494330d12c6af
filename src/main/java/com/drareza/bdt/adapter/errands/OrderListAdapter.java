/*
 * Shows errand orders in a RecyclerView, one data-bound row per OrderModel, and opens the order's
 * detail screen when a row is tapped. Each holder registers itself as its row's click handler
 * once, when it is created. Each bind then updates the model that a tap will open.
 */
package com.drareza.bdt.adapter.errands;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemErrandsOrderListBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.errands.OrderModel;
import com.drareza.bdt.ui.activity.order.errands.OrderDetailsActivity;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter {

    private List<OrderModel> mList;
    private Context mContext;


    public OrderListAdapter(Context context, List<OrderModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemErrandsOrderListBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_errands_order_list, parent, false);
        ContentViewHolder contentViewHolder = new ContentViewHolder(dataBinding.getRoot());
        contentViewHolder.setBinding(dataBinding);
        return contentViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        OrderModel model = mList.get(position);
        // generated binding variable id
        viewHolder.mDataBinding.setVariable(33, model);
        viewHolder.mDataBinding.executePendingBindings();

        // Completed or cancelled orders get the done background, and every other status gets the
        // in-progress one.
        viewHolder.mDataBinding.linearPickUp.setBackgroundResource(model.status.equals(Constant.OrderStatusV2.S_COMPLETE) || model.status.equals(Constant.OrderStatusV2.S_CANCLE) ? R.drawable.errands_pick_time_done : R.drawable.errands_pick_time_going);

        // The model is stored on every bind, so a tap opens the order currently shown, even on a
        // recycled holder.
        viewHolder.setData(model);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OrderModel mModel;
        private ItemErrandsOrderListBinding mDataBinding;

        ContentViewHolder(View view) {
            super(view);
        }

        public void setData(OrderModel model) {
            mModel = model;
        }

        @Override
        public void onClick(View v) {
            // mContext is cast to Activity, so the adapter must be built with an Activity context.
            OrderDetailsActivity.start((Activity) mContext, mModel);
        }


        public void setBinding(ItemErrandsOrderListBinding binding) {
            mDataBinding = binding;
            // Registering the holder as the layout's click variable routes taps to onClick without
            // creating a listener on each bind.
            binding.setClick(this);
        }
    }

}
