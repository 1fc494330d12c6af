/*
 * Binds one OrderModel into a reservation-order list row: the model goes into the data-binding
 * layout, the store logo is loaded, and one click listener sends each tap to pay, details, cancel
 * or evaluate by the clicked view's id. The three action buttons are hidden and then shown again
 * according to the order status, and up to three dish spec lines are filled from the order's
 * dishes. Each navigation casts mContext to Activity, so the binder must be built with an Activity
 * context.
 */
package com.drareza.bdt.adapter.reservations;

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
import com.drareza.bdt.databinding.ItemReservationsOrderLayoutBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.reservations.OrderModel;
import com.drareza.bdt.ui.activity.order.reservations.OrderDetailsActivity;
import com.drareza.bdt.ui.activity.order.reservations.PayActivity;
import com.drareza.bdt.ui.activity.order.v2.OrderEvaluateActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.OrderCountDownTimer;

import me.drakeet.multitype.ItemViewBinder;

public class OrderBinder extends ItemViewBinder<OrderModel, BaseViewHolder<ItemReservationsOrderLayoutBinding>> {
    /**
     * Used for resources and the dialog, and cast to Activity to start the next screens; a
     * non-Activity context makes those casts throw ClassCastException when a button is tapped.
     */
    private Context mContext;

    public OrderBinder(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    protected BaseViewHolder<ItemReservationsOrderLayoutBinding> onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToParent is false because the RecyclerView adds the row to its parent itself.
        ItemReservationsOrderLayoutBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_reservations_order_layout, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemReservationsOrderLayoutBinding> holder, @NonNull OrderModel item) {
        holder.getBinding().setModel(item);
        CommonMethods.loadProgressive(holder.getBinding().imageStoreLogo, item.store.logo);
        // A single listener serves every clickable view in the row, and the switch picks the
        // action by the id of the view that was tapped; an id not listed does nothing.
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.text_pay:
                        PayActivity.startPayActivity((Activity) mContext, item);
                        break;
                    case R.id.linear_content:
                        OrderDetailsActivity.start((Activity) mContext, item);
                        break;
                    case R.id.text_cancel:
                        // Cancelling asks for confirmation first. Only the positive button calls
                        // OrderModel.cancel, with null as its second argument, and both buttons
                        // dismiss the dialog.
                        new CustomDialog.Builder(mContext).setMessage(R.string.order_cancel_hint).setPositiveButton(R.string.btn_ok, (dialogInterface, i) -> {
                            OrderModel.cancel(item, null);
                            dialogInterface.dismiss();
                        }).setNegativeButton(R.string.btn_cancel, (dialogInterface, i) -> dialogInterface.dismiss()).create().show();
                        break;
                    case R.id.text_evaluate:
                        // Evaluation uses the default order type together with the order id and
                        // the store's logo, name and id.
                        OrderEvaluateActivity.startOrderEvaluateActivity((Activity) mContext, Constant.OrderType.TYPE_DEFAULT, item.id, item.store.logo, item.store.name, item.store.id);
                        break;
                }
            }
        });
        // Hiding all three buttons before the status switch means a recycled row keeps none from
        // the order it showed before; each case then makes visible only the buttons that apply.
        holder.getBinding().textPay.setVisibility(View.GONE);
        holder.getBinding().textCancel.setVisibility(View.GONE);
        holder.getBinding().textEvaluate.setVisibility(View.GONE);
        // A status not matched here leaves linearBottom's visibility unchanged, while the three
        // buttons stay hidden.
        switch (item.status) {
            case S_WAITRECEIVE:
                holder.getBinding().linearBottom.setVisibility(View.VISIBLE);
                holder.getBinding().textCancel.setVisibility(View.VISIBLE);
                break;
            case S_WAITPAY:
                holder.getBinding().linearBottom.setVisibility(View.VISIBLE);
                holder.getBinding().textPay.setVisibility(View.VISIBLE);
                holder.getBinding().textCancel.setVisibility(View.VISIBLE);
                // The pay label is the order_pay string formatted with this order's remaining
                // time. That time is read by order id from the shared OrderCountDownTimer and
                // converted by CommonMethods.toMinutes. It is set once per bind.
                holder.getBinding().textPay.setText(mContext.getResources().getString(R.string.order_pay, CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer(item.id))));
                break;
            case S_U_RECEIVE:
            case S_U_WAITRECEIVE:
                holder.getBinding().linearBottom.setVisibility(View.GONE);
                holder.getBinding().textPay.setVisibility(View.GONE);
                holder.getBinding().textCancel.setVisibility(View.GONE);
                break;
            case S_CANCLE:
                holder.getBinding().linearBottom.setVisibility(View.GONE);
                break;
            case S_COMPLETE:
                // Evaluation is offered only while commentStatus equals CS_NOT. The constant is
                // the receiver of equals, so a null commentStatus takes the else branch and hides
                // the bottom bar.
                if (Constant.CommentStatusV2.CS_NOT.equals(item.commentStatus)) {
                    holder.getBinding().linearBottom.setVisibility(View.VISIBLE);
                    holder.getBinding().textEvaluate.setVisibility(View.VISIBLE);
                } else {
                    holder.getBinding().linearBottom.setVisibility(View.GONE);
                }
                break;
        }

        // A null dish list is handled like an empty one, with all three spec lines hidden.
        if (item.dishes == null){
            holder.getBinding().textSkuName1.setVisibility(View.GONE);
            holder.getBinding().textSkuName2.setVisibility(View.GONE);
            holder.getBinding().textSkuName3.setVisibility(View.GONE);
        }else {
            // Only three spec lines exist; for more than three dishes the first three are shown.
            switch (item.dishes.size()) {
                case 0:
                    holder.getBinding().textSkuName1.setVisibility(View.GONE);
                    holder.getBinding().textSkuName2.setVisibility(View.GONE);
                    holder.getBinding().textSkuName3.setVisibility(View.GONE);
                    break;
                case 1:
                    // Each line's text comes from getSpecValues of the matching dish. Unused lines
                    // are only hidden, so any old text they hold stays set but is not shown.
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
