/*
 * Renders one shop's group of cart items on the order submission screen inside a multi-type list.
 * Each bind wires one click handler for the row's clickable views and pushes the model into the
 * data-binding layout. It then builds a nested three-column grid that shows at most three of the
 * group's SKUs. Finally it writes the shipping rate, the total with delivery fee and any saved
 * remark into their text views. Clicks open the product list, show a delivery-rate dialog, or open
 * the order comment screen with the current remark text.
 */
package com.drareza.bdt.adapter.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.library.adapter.BaseViewHolder;
import com.base.library.ui.view.CustomDialog;
import com.drareza.bdt.R;
import com.drareza.bdt.databinding.ItemOrderSubmitBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.purchasing.BuyCarItemModel;
import com.drareza.bdt.ui.activity.order.OrderCommentActivity;
import com.drareza.bdt.ui.activity.purchasing.ProductListActivity;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class OrderSubmitListBinder extends ItemViewBinder<BuyCarItemModel, BaseViewHolder<ItemOrderSubmitBinding>> {

    private List<SKUModel> mList;
    private MultiTypeAdapter mAdapter;
    private CustomDialog mDialog;
    /**
     * Cast to Activity whenever another screen is started, so callers must pass an Activity
     * context.
     */
    private final Context mContext;

    public OrderSubmitListBinder(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ItemOrderSubmitBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_order_submit, parent, false);
        return new BaseViewHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(@NonNull final BaseViewHolder<ItemOrderSubmitBinding> holder, @NonNull final BuyCarItemModel item) {
        // One listener serves every clickable view in the layout. The switch on the view id picks
        // the action, and ids not listed do nothing.
        holder.getBinding().setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.text_more:
                    case R.id.goods_number:
                    case R.id.img_indecator:
                        // These three ids share one action: opening the product list for this cart
                        // group.
                        ProductListActivity.startProductListActivity((Activity) mContext, Constant.F7Entrance.PURCHASE_GOODS_LIST, item);
                        break;
                    case R.id.fee_question:
                        mDialog = new CustomDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.delivery_rate))
                                .setMessage(String.format(mContext.getString(R.string.format_purchase_fee), BuyCarItemModel.decimalFormatForZH(item.perKgPrice)))
                                .setMsgGravity(Gravity.LEFT)
                                .setPositiveButton(R.string.btn_okv2, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        mDialog.show();
                        break;
                    case R.id.text_submit_orderComment:
                        // The comment screen receives the text currently shown, so a remark
                        // already written below is carried into it, together with the shop id.
                        OrderCommentActivity.startActivity((Activity) mContext, holder.getBinding().textSubmitOrderComment.getText().toString(), item.realmGet$shopId());
                        break;
                }
            }
        });
        holder.getBinding().setBuyCarItemModel(item);
        holder.getBinding().executePendingBindings();

        mList = new ArrayList<>();
        // The SKUs are copied into a new list so the grid's backing list is separate from the
        // model's collection; the SKU objects themselves are still shared.
        mList.addAll(item.realmGet$skus());

        // A lone SKU is flagged to show its spec. This matches the span lookup below, which gives
        // that SKU the full row width.
        if (mList.size() == 1) {
            mList.get(0).isShowSpec = true;
        }

        // At most three SKUs go into the grid. With five SKUs, subList(0, 3) passes the first
        // three; with two, the whole list is used.
        mAdapter = new MultiTypeAdapter(mList.size() > 3 ? mList.subList(0, 3) : mList);
        mAdapter.register(SKUModel.class, new SubmitGoodsViewBinder(mContext));

        GridLayoutManager manager = new GridLayoutManager(mContext, 3);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A span size of 3 out of 3 makes a single SKU fill the row; otherwise each SKU
                // takes one column, so three sit side by side. The count is read from the model,
                // not from the capped list.
                return item.realmGet$skus().size() == 1 ? 3 : 1;
            }
        };
        manager.setSpanSizeLookup(spanSizeLookup);

        holder.getBinding().recycler.setLayoutManager(manager);
        holder.getBinding().recycler.setAdapter(mAdapter);

        holder.getBinding().textSubmitShippingRates.setText(BuyCarItemModel.decimalFormatForZH(item.deliveryFee));

        holder.getBinding().textSubmitTotal.setText(item.getAmountWithDeliveryFeeForZH(item.deliveryFee));

        // Only a non-empty remark is written; otherwise the view keeps whatever text it already
        // has.
        if (!TextUtils.isEmpty(item.remarks)) {
            holder.getBinding().textSubmitOrderComment.setText(item.remarks);
        }
    }
}
