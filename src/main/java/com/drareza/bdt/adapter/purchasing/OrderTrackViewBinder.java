/*
 * Draws one step of a parcel tracking timeline in a multi-type list. The holder's position decides
 * the style. The first row gets the end-point icon at 12 by 15 dp and the primary text color, and
 * every other row gets a 10 by 10 dp dot in deep gray. The vertical connector line is hidden only
 * on the last row, so the line stops at the final entry. The step's data is then handed to the
 * layout binding.
 */
package com.drareza.bdt.adapter.purchasing;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.bingoogolapple.bgabanner.BGABannerUtil;

import com.base.library.adapter.BaseViewHolder;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemPurchaseTrackInfoBinding;
import com.drareza.bdt.model.purchasing.OrderExpressModel;

import me.drakeet.multitype.ItemViewBinder;

public class OrderTrackViewBinder extends ItemViewBinder<OrderExpressModel.expressInfoModel, BaseViewHolder<ItemPurchaseTrackInfoBinding>> {
    private ItemPurchaseTrackInfoBinding mBinding;
    /**
     * Used to convert dp to pixels and to look up colors.
     */
    private final Context mContext;

    public OrderTrackViewBinder(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.item_purchase_track_info, parent, false);
        return new BaseViewHolder<>(mBinding);
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemPurchaseTrackInfoBinding> holder, @NonNull OrderExpressModel.expressInfoModel item) {
        // Layout position is the row index within the adapter, so row 0 is the top of the
        // timeline.
        int position = holder.getLayoutPosition();

        // Both branches set the icon, size and color explicitly because a recycled holder keeps
        // the styling of whatever row it showed before.
        if (position == 0) {
            holder.getBinding().imageLogisticsDetailsPoint.setImageResource(R.drawable.icon_order_trace_end);
            ViewGroup.LayoutParams layoutParams = holder.getBinding().imageLogisticsDetailsPoint.getLayoutParams();
            // Sizes are converted from dp to pixels so the marker keeps the same physical size
            // across screen densities.
            layoutParams.width = BGABannerUtil.dp2px(mContext, 12);
            layoutParams.height = BGABannerUtil.dp2px(mContext, 15);
            holder.getBinding().textLogisticsInfo.setTextColor(mContext.getResources().getColor(R.color.primary_color));
        } else {
            holder.getBinding().imageLogisticsDetailsPoint.setImageResource(R.drawable.shape_logistics_details_point);
            ViewGroup.LayoutParams layoutParams = holder.getBinding().imageLogisticsDetailsPoint.getLayoutParams();
            layoutParams.width = BGABannerUtil.dp2px(mContext, 10);
            layoutParams.height = BGABannerUtil.dp2px(mContext, 10);
            holder.getBinding().textLogisticsInfo.setTextColor(mContext.getResources().getColor(R.color.color_deep_gray));
        }
        // With five entries the count is 5, so only position 4 hides the connector. A single-entry
        // list hides it on row 0, which is also styled as the first row.
        if (position == getAdapter().getItemCount() - 1){
            holder.getBinding().viewLogisticsDetailsVerticalMoulding.setVisibility(View.GONE);
        } else {
            holder.getBinding().viewLogisticsDetailsVerticalMoulding.setVisibility(View.VISIBLE);
        }
        holder.getBinding().setTrackInfo(item);
        holder.getBinding().executePendingBindings();
    }
}
