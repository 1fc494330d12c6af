/*
 * Renders one purchase order in a multi-type list, with action buttons and a nested grid of the
 * order's SKUs. A single click listener sends each button id to its screen: order details,
 * payment, the store, tracking, evaluation, or a confirm dialog. Confirming calls the server to
 * complete the order; on code 200 the item's status is set to complete locally and the outer list
 * is refreshed. The nested grid gets a fresh adapter and layout manager on every bind, so a
 * recycled row never keeps the SKUs of another order.
 */
package com.drareza.bdt.adapter.purchasing;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.base.library.model.HttpResult;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemPurchasingOrderListBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.purchasing.OrderModel;
import com.drareza.bdt.ui.activity.order.purchasing.OrderDetailActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderEvaluateActivity;
import com.drareza.bdt.ui.activity.order.purchasing.OrderTrackActivity;
import com.drareza.bdt.ui.activity.purchasing.PayActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

import rx.Subscriber;

public class OrderListViewBinder extends ItemViewBinder<OrderModel, BaseViewHolder<ItemPurchasingOrderListBinding>> {
    private final Context mContext;
    private CustomDialog mCustomDialog;
    private MultiTypeAdapter mAdapter;

    public OrderListViewBinder(Context context) {
        mContext = context;
    }

    @Override
    @NonNull
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemPurchasingOrderListBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_purchasing_order_list,
                parent, false);
        return new BaseViewHolder(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull BaseViewHolder<ItemPurchasingOrderListBinding> holder, @NonNull OrderModel item) {
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The container and the intercept area share one action, so taps over the
                    // nested SKU grid also open the order details.
                    case R.id.linear_container:
                    case R.id.intercept_area:
                        OrderDetailActivity.startOrderDetailActivity((Activity) mContext, item);
                        break;
                    case R.id.btn_pay:
                        // Payment takes a list of orders, so this single order is wrapped in a
                        // one-element list, with its real charge as the amount.
                        List<OrderModel> orders=new ArrayList<>();
                        orders.add(item);
                        PayActivity.startPayActivity((Activity) mContext, item.realCharge, orders);
                        break;
                    case R.id.linear_store_entry:
                        StoreActivity.start((Activity) mContext, item.shop);
                        break;
                    case R.id.btn_logistics:
                        OrderTrackActivity.startOrderTrackActivity((Activity) mContext, item);
                        break;
                    case R.id.btn_confirm:
                        // The order is only completed after the user accepts this dialog;
                        // cancelling just dismisses it.
                        mCustomDialog = new CustomDialog.Builder(mContext)
                                .setMessage(mContext.getString(R.string.order_confirm_hint))
                                .setPositiveButton(R.string.btn_ok, (dialog, which) -> {
                                    confirm(item);
                                    dialog.dismiss();
                                })
                                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .create();
                        mCustomDialog.show();
                        break;
                    case R.id.btn_evaluate:
                        // The comment type constant tells the evaluate screen which kind of order
                        // is being reviewed.
                        OrderEvaluateActivity.startOrderEvaluateActivity((Activity) mContext, Constant.CommentType.A_NZ_CN, item);
                        break;
                }
            }
        });
        holder.getBinding().setOrder(item);
        holder.getBinding().executePendingBindings();
        // show at most the first three SKUs of the order
        mAdapter = new MultiTypeAdapter(item.skus.size() > 3 ? item.skus.subList(0, 3) : item.skus);
        // Each nested adapter registers its own SKU binder, as it is created new on each bind.
        mAdapter.register(SKUModel.class, new SkuViewBinder(mContext));
        // Three columns, and with span size 1 each SKU takes one column. Example: an order with 5
        // SKUs is cut to its first 3, which fill a single row.
        GridLayoutManager manager = new GridLayoutManager( mContext,3);
        // Returns 1 for every position, so no SKU spans more than one column.
        GridLayoutManager.SpanSizeLookup spanSizeLookup=new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        };

        manager.setSpanSizeLookup(spanSizeLookup);
        holder.getBinding().recycler.setLayoutManager(manager);
        holder.getBinding().recycler.setAdapter(mAdapter);
    }

    /**
     * On code 200 only the local status changes and the list is redrawn; no fresh order is fetched
     * from the server. Any other code shows the server's message.
     */
    private void confirm(OrderModel item) {
        // The item is passed along with its id, so the call has the whole order and not just its
        // key.
        OrderModel.complete(item.id, item, new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(HttpResult result) {
                // The status is changed on the same model the list holds, so notifyDataSetChanged
                // redraws this row with the complete state.
                if (result.getCode() == 200) {
                    item.status = Constant.PurchaseOrderStatus.S_COMPLETE;
                    getAdapter().notifyDataSetChanged();
                } else {
                    T.showError(mContext, result.getMsg());
                }
            }
        });
    }
}
