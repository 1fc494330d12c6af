/*
 * Binds one OrderModel into an order-list row for a multitype list. It hands the model to the data
 * binding, loads the store logo, and installs one click handler that routes by view id to cancel,
 * details, rebuy, evaluate or pay. It then hides all four action buttons and shows only the ones
 * that fit the order status. It also fills up to three spec lines from the order's dishes. Each
 * handler casts the stored context to Activity, so the binder must be built with an Activity.
 */
package com.drareza.bdt.adapter.orders;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.base.library.ui.view.CustomDialog;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemOrdersOrderLayoutBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.orders.OrderModel;
import com.drareza.bdt.ui.activity.order.orders.OrderDetailsActivity;
import com.drareza.bdt.ui.activity.order.orders.PayActivity;
import com.drareza.bdt.ui.activity.order.v2.OrderEvaluateActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.OrderCountDownTimer;

import me.drakeet.multitype.ItemViewBinder;

public class OrderBinder extends ItemViewBinder<OrderModel,BaseViewHolder<ItemOrdersOrderLayoutBinding>>{

    /**
     * Used both for the cancel dialog and, cast to Activity, as the launcher for every screen
     * opened from a row.
     */
    private Context mContext;

    public OrderBinder(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemOrdersOrderLayoutBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The last argument is false, so the row is not attached to the parent here; the list
        // attaches it when it places the holder.
        ItemOrdersOrderLayoutBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_orders_order_layout, parent, false);

        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemOrdersOrderLayoutBinding> holder, @NonNull OrderModel item) {
        holder.getBinding().setModel(item);
        CommonMethods.loadProgressive(holder.getBinding().imageStoreLogo, item.store.logo);
        // One listener is shared by all clickable views in the layout, and the switch picks the
        // action by the clicked view's id. Ids not listed fall through and do nothing.
        holder.getBinding().setClick(v -> {
            switch (v.getId()) {
                case R.id.text_cancel:
                    // OrderModel.cancel runs only from the positive button. The negative button
                    // just closes the dialog and leaves the order unchanged.
                    new CustomDialog.Builder(mContext)
                            .setMessage(R.string.order_cancel_hint)
                            .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                                OrderModel.cancel(item, null);
                                dialog.dismiss();
                            })
                            .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .create().show();
                    break;
                case R.id.linear_content:
                    OrderDetailsActivity.start((Activity) mContext, item);
                    break;
                case R.id.text_rebuy:
                    OrderModel.rebuy((Activity) mContext, item);
                    break;
                case R.id.text_evaluate:
                    OrderEvaluateActivity.startOrderEvaluateActivity((Activity) mContext, Constant.OrderType.TYPE_DEFAULT,item.id, item.store.logo, item.store.name, item.store.id);
                    break;
                case R.id.text_pay:
                    PayActivity.startPayActivity((Activity) mContext, item);
                    break;
            }
        });
        // All four buttons are reset to GONE before the status switch because holders are
        // recycled. Without the reset, a row reused from an order with another status would keep
        // that order's buttons.
        holder.getBinding().textOrderStatus.setText(item.getStatusText());
        holder.getBinding().textRebuy.setVisibility(View.GONE);
        holder.getBinding().textCancel.setVisibility(View.GONE);
        holder.getBinding().textEvaluate.setVisibility(View.GONE);
        holder.getBinding().textPay.setVisibility(View.GONE);
        switch (item.status) {
            case S_CANCLE:
                //已取消
                holder.getBinding().textRebuy.setVisibility(View.VISIBLE);
                break;
            case S_WAITPAY:
                //待付款
                holder.getBinding().textPay.setVisibility(View.VISIBLE);
                holder.getBinding().textCancel.setVisibility(View.VISIBLE);
                // The pay label is built once per bind from the countdown singleton's value for
                // this order id, converted by toMinutes. It shows the time left as of this bind
                // and changes only when the row is bound again.
                holder.getBinding().textPay.setText(mContext.getResources()
                        .getString(R.string.order_pay, CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer(item.id))));
                break;
            // There is no break here, so S_WAITRECEIVE shows cancel and then falls through to the
            // shared case that shows rebuy. S_U_RECEIVE and S_U_WAITRECEIVE show only rebuy.
            case S_WAITRECEIVE: //待收货
                holder.getBinding().textCancel.setVisibility(View.VISIBLE);
            case S_U_RECEIVE: //已接单
            case S_U_WAITRECEIVE: //已发货
                holder.getBinding().textRebuy.setVisibility(View.VISIBLE);
                break;
            case S_COMPLETE: //已完成
                // Rebuy ends up visible on both paths below. Evaluate appears only when the
                // comment status equals CS_NOT, so for example an order that has already been
                // rated shows rebuy alone.
                holder.getBinding().textRebuy.setVisibility(View.GONE);
                if (Constant.CommentStatusV2.CS_NOT.equals(item.commentStatus)) {
                    holder.getBinding().textEvaluate.setVisibility(View.VISIBLE);
                    holder.getBinding().textRebuy.setVisibility(View.VISIBLE);
                } else {
                    holder.getBinding().textRebuy.setVisibility(View.VISIBLE);
                }
                break;
        }

        //匹配销售商品SKU
        if (item.dishes == null) {
            holder.getBinding().textSkuName1.setVisibility(View.GONE);
            holder.getBinding().textSkuName2.setVisibility(View.GONE);
            holder.getBinding().textSkuName3.setVisibility(View.GONE);

        } else {
            // Only the first three dishes get a spec line. With three or more, the default case
            // shows the first three.
            switch (item.dishes.size()) {
                case 0:
                    holder.getBinding().textSkuName1.setVisibility(View.GONE);
                    holder.getBinding().textSkuName2.setVisibility(View.GONE);
                    holder.getBinding().textSkuName3.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.getBinding().textSkuName1.setText(item.dishes.get(0).getSpecValues());
                    holder.getBinding().textSkuName1.setVisibility(View.VISIBLE);
                    holder.getBinding().textSkuName2.setVisibility(View.GONE);
                    holder.getBinding().textSkuName3.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.getBinding().textSkuName1.setText(item.dishes.get(0).getSpecValues());
                    holder.getBinding().textSkuName2.setText(item.dishes.get(1).getSpecValues());
                    holder.getBinding().textSkuName1.setVisibility(View.VISIBLE);
                    holder.getBinding().textSkuName2.setVisibility(View.VISIBLE);
                    holder.getBinding().textSkuName3.setVisibility(View.GONE);
                    break;
                default:
                    holder.getBinding().textSkuName1.setText(item.dishes.get(0).getSpecValues());
                    holder.getBinding().textSkuName2.setText(item.dishes.get(1).getSpecValues());
                    holder.getBinding().textSkuName3.setText(item.dishes.get(2).getSpecValues());
                    holder.getBinding().textSkuName1.setVisibility(View.VISIBLE);
                    holder.getBinding().textSkuName2.setVisibility(View.VISIBLE);
                    holder.getBinding().textSkuName3.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
