/*
 * Shows the user's self-pick orders in a RecyclerView, one row per OrderModel, and handles the
 * actions offered on each row. onBindViewHolder sorts the order's dishes, works out the amount
 * text and which status text and buttons to show, and fills up to three dish rows. Each ViewHolder
 * keeps the model it was last bound to, and its onClick opens details, evaluation or payment
 * screens, or calls cancelOrder or onceMore. Those two methods make network calls and act on the
 * results on the main thread. Binding also changes the shared models in place: it sorts their
 * dishes and may set a status, and a successful cancel sets isRefund.
 */
package com.drareza.bdt.adapter.takeoutV2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.selfpick.OrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.order.selfpick.OrderDetailsActivity;
import com.drareza.bdt.ui.activity.order.selfpick.PayActivity;
import com.drareza.bdt.ui.activity.order.v2.OrderEvaluateActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.OrderCountDownTimer;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * mContext must be an Activity, because the click handlers cast it to Activity before starting
 * other screens.
 */
public class SelfPickOrderAdapter extends RecyclerView.Adapter<SelfPickOrderAdapter.ViewHolder> {

    /**
     * The caller's list is kept as given. Rows read it by position, and binding reorders and
     * changes the OrderModel objects inside it.
     */
    public List<OrderModel> mList;
    public Context mContext;
    /**
     * A single amount format string is shared by all rows. Each bind overwrites it when the order
     * has a pay type; otherwise it keeps the value left by the constructor or by the last row
     * bound.
     */
    public String format;

    /**
     * Holds the most recent cancel-confirmation dialog; each click on cancel builds a new one and
     * replaces it.
     */
    private CustomDialog       mDialog;
    private CustomDialog       mDialogFailedOne;
    private CustomDialog       mDialogFailedTwo;

    public SelfPickOrderAdapter(Context context, List<OrderModel> list) {
        mList = list;
        mContext = context;
        format = mContext.getResources().getString(R.string.fresh_order_amount_online);

        // Builds two dialogs that show a message and close themselves when OK is pressed.
        mDialogFailedOne = new CustomDialog.Builder(context).setMessage(context.getString(R.string.order_cancel_faild_one)).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).create();

        mDialogFailedTwo = new CustomDialog.Builder(mContext).setMessage(mContext.getString(R.string.order_cancel_faild_two)).setPositiveButton(mContext.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        }).create();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fresh_order_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // The dishes list of this order is sorted in place on every bind. Collections.sort is
        // stable, so dishes that have specValues come first and each group keeps its earlier
        // order; the three visible dish rows therefore prefer items with an sku.
        final OrderModel model = mList.get(position);

        // 对订单中商品进行排序，包含sku的排在前面
        Collections.sort(model.dishes, (food1, food2) -> {
            // The comparator returns 0 when both or neither dish has specValues, -1 when only
            // food1 has them and 1 when only food2 has them.
            if (food1.specValues != null && food2.specValues != null) {  // food1、food2都包含sku
                return 0;
            } else if (food1.specValues != null && food2.specValues == null) { // food1包含sku food2不包含sku
                return -1;
            } else if (food1.specValues == null && food2.specValues != null) { // food2包含sku food1不包含sku
                return 1;
            }

            if (food1.specValues == null && food2.specValues == null) { // food1不包含sku food2不包含sku
                return 0;
            } else {
                return 1;
            }
        });

        // The model is stored on the holder before anything else, so a later click on this row
        // acts on this order and not on the order the recycled holder showed before.
        holder.setData(model);

        // There is no else branch, so a row whose order has no store logo keeps the image that its
        // recycled holder loaded earlier.
        if (model.store != null && model.store.logo != null) {
            CommonMethods.loadImage(holder.mImageMerchant, model.store.logo, 128);
        }

        // For cash-on-delivery orders the online-amount string is used only once the order is
        // S_COMPLETE; until then the plain amount string is used. Every other pay type uses the
        // online-amount string.
        if (model.payType != null) {

            if (model.payType.realmGet$key().equals(Constant.PayTypeV2.P_COD.name())) {
                format = mContext.getResources().getString(R.string.fresh_order_amount);
                if (model.status == Constant.OrderStatusV2.S_COMPLETE) {
                    format = mContext.getResources().getString(R.string.fresh_order_amount_online);
                } else {
                    format = mContext.getResources().getString(R.string.fresh_order_amount);
                }

            } else {
                format = mContext.getResources().getString(R.string.fresh_order_amount_online);
            }
        }

        // The merchant name is set only when a store is present; otherwise the recycled holder's
        // previous text stays.
        if (model.store != null) {
            holder.mTextMerchant.setText(model.store.name);
        }

        // The raw enum name is a fallback. The status switch below replaces it for every status it
        // lists, so only an unlisted status shows the name itself.
        holder.mTextStatus.setText(model.status.name());
        // format is filled with the item count first and the order amount second, so both amount
        // strings must take their arguments in that order.
        holder.mTextAmount.setText(String.format(format, model.count, model.getOrderAmount()));
        // Because holders are reused, these lines reset the bottom bar and buttons to a baseline
        // that each status case then adjusts.
        holder.mLinearLayout.setVisibility(View.VISIBLE);
        holder.mTextEvaluate.setVisibility(View.GONE);
        holder.mTextCancel.setVisibility(View.VISIBLE);
        holder.mTextPay.setVisibility(View.GONE);


        // Each case sets the status text and the visibility of the cancel, evaluate, rebuy and pay
        // buttons. All cases except waiting-to-pay hide or show rebuy according to whether the
        // store's status is TYPE_OPEN.
        switch (model.status) {
            case S_WAITPAY:  // 待付款
                holder.mTextStatus.setText(R.string.order_status_pay);
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                holder.mTextCancel.setVisibility(View.VISIBLE);
                holder.mTextEvaluate.setVisibility(View.GONE);
                holder.mTextRebuy.setVisibility(View.GONE);
                holder.mTextPay.setVisibility(View.VISIBLE);
                // The pay button shows the remaining payment time kept by OrderCountDownTimer for
                // this order id. A result of zero or less means the time has run out.
                if (OrderCountDownTimer.getInstance().getTimer(model.id) <= 0) {
                    holder.mTextPay.setText(R.string.order_status_cancel);
                    // Once the timer has run out, the model itself is switched to S_CANCLE. This
                    // row still shows the waiting-to-pay layout with the cancelled text on the pay
                    // button, and the cancelled layout only appears on the next bind.
                    model.status = Constant.OrderStatusV2.S_CANCLE;
                } else {
                    // The remaining time is turned into text by CommonMethods.toMinutes and placed
                    // into the order_pay string.
                    holder.mTextPay.setText(mContext.getResources().getString(R.string.order_pay, CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer(model.id))));

                }

                break;
            case S_WAITRECEIVE:
                holder.mTextStatus.setText(R.string.order_status_wait_receive);
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                holder.mTextCancel.setVisibility(View.VISIBLE);
                holder.mTextEvaluate.setVisibility(View.GONE);
                if (Constant.StoreStatus.TYPE_OPEN == model.store.status) {
                    holder.mTextRebuy.setVisibility(View.VISIBLE);
                } else {
                    holder.mTextRebuy.setVisibility(View.GONE);
                }

                break;
            case S_U_WAITRECEIVE:  // 平台待接单
            case S_U_RECEIVE:  // 平台已接单
                // After the platform has received the order, the status text shows whether it is
                // still only received or already being made (isMake), and cancelling is no longer
                // offered.
                if (!model.isMake) {
                    holder.mTextStatus.setText(R.string.order_take_out_received);
                } else {
                    holder.mTextStatus.setText(R.string.order_take_out_cooking);
                }
                holder.mTextCancel.setVisibility(View.GONE);
                if (Constant.StoreStatus.TYPE_OPEN == model.store.status) {
                    holder.mLinearLayout.setVisibility(View.VISIBLE);
                    holder.mTextRebuy.setVisibility(View.VISIBLE);
                } else {
                    holder.mLinearLayout.setVisibility(View.GONE);
                    holder.mTextRebuy.setVisibility(View.GONE);
                }

                break;
            // While the goods are being collected, cancelling is hidden. The whole bottom bar is
            // shown only if the store is open, so rebuy is offered only then.
            case S_U_GETGOODS:
                holder.mTextStatus.setText(R.string.order_status_delivering);
                holder.mTextCancel.setVisibility(View.GONE);
                if (Constant.StoreStatus.TYPE_OPEN == model.store.status) {
                    holder.mLinearLayout.setVisibility(View.VISIBLE);
                    holder.mTextRebuy.setVisibility(View.VISIBLE);
                } else {
                    holder.mLinearLayout.setVisibility(View.GONE);
                    holder.mTextRebuy.setVisibility(View.GONE);
                }

                break;
            case S_COMPLETE:  // 已完成
                holder.mTextCancel.setVisibility(View.GONE);
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                // The evaluate button and the "wait for review" text appear only while
                // commentStatus is CS_NOT; any other comment status shows the completed text.
                if (!model.commentStatus.equals(Constant.CommentStatusV2.CS_NOT)) {
                    holder.mTextEvaluate.setVisibility(View.GONE);
                    holder.mTextStatus.setText(R.string.order_status_completed);
                } else {
                    holder.mTextStatus.setText(R.string.order_wait_recommend);
                    holder.mTextEvaluate.setVisibility(View.VISIBLE);
                }
                if (Constant.StoreStatus.TYPE_OPEN == model.store.status) {
                    holder.mTextRebuy.setVisibility(View.VISIBLE);
                } else {
                    holder.mTextRebuy.setVisibility(View.GONE);
                }

                break;
            case S_CANCLE:  // 订单取消
                holder.mTextCancel.setVisibility(View.GONE);
                // The refunded text is shown only for DPS, WeChat or Alipay orders whose isRefund
                // flag is set, for example by a successful cancelOrder. Cash orders and orders
                // without a refund show the plain cancelled text.
                if (model.payType != null && (model.payType.realmGet$key().equals(Constant.PayTypeV2.P_DPS.name()) || model.payType.realmGet$key().equals(Constant.PayTypeV2.P_WECHAT.name()) || model.payType.realmGet$key().equals(Constant.PayTypeV2.P_ALIPAY.name())) && model.isRefund) {
                    holder.mTextStatus.setText(R.string.order_refunded);
                } else {
                    holder.mTextStatus.setText(R.string.order_status_cancel);
                }
                if (Constant.StoreStatus.TYPE_OPEN == model.store.status) {
                    holder.mLinearLayout.setVisibility(View.VISIBLE);
                    holder.mTextRebuy.setVisibility(View.VISIBLE);
                } else {
                    holder.mLinearLayout.setVisibility(View.GONE);
                    holder.mTextRebuy.setVisibility(View.GONE);
                }

                break;
        }

        // Up to three dish rows are filled from the sorted list, and any unused rows are hidden.
        // Each filled row shows the name, the count as "x" plus the count, and the sku line only
        // when specValues is present.
        switch (model.dishes.size()) {
            // An order with no dishes hides every dish row and sku line, as well as the "more"
            // hint.
            case 0:
                holder.mLinearFoods01.setVisibility(View.GONE);
                holder.mLinearFoods02.setVisibility(View.GONE);
                holder.mLinearFoods03.setVisibility(View.GONE);
                holder.mTextSKU01.setVisibility(View.GONE);
                holder.mTextSKU02.setVisibility(View.GONE);
                holder.mTextSKU03.setVisibility(View.GONE);
                holder.mTextMore.setVisibility(View.GONE);
                break;
            case 1:
                holder.mLinearFoods01.setVisibility(View.VISIBLE);
                holder.mTextFoodsName01.setText(model.dishes.get(0).name);
                holder.mTextCount01.setText("x" + model.dishes.get(0).count);
                // The sku line must be hidden and cleared when specValues is null, or a recycled
                // holder would keep the previous dish's sku.
                holder.mTextSKU01.setVisibility(model.dishes.get(0).specValues != null ? View.VISIBLE : View.GONE);
                holder.mTextSKU01.setText(model.dishes.get(0).specValues != null ? model.dishes.get(0).getSpecValues() : "");
                holder.mLinearFoods02.setVisibility(View.GONE);
                holder.mLinearFoods03.setVisibility(View.GONE);
                holder.mTextMore.setVisibility(View.GONE);
                holder.mTextSKU02.setVisibility(View.GONE);
                holder.mTextSKU03.setVisibility(View.GONE);
                break;
            case 2:
                holder.mLinearFoods01.setVisibility(View.VISIBLE);
                holder.mTextFoodsName01.setText(model.dishes.get(0).name);
                holder.mTextCount01.setText("x" + model.dishes.get(0).count);
                holder.mTextSKU01.setVisibility(model.dishes.get(0).specValues != null ? View.VISIBLE : View.GONE);
                holder.mTextSKU01.setText(model.dishes.get(0).specValues != null ? model.dishes.get(0).getSpecValues() : "");
                holder.mLinearFoods02.setVisibility(View.VISIBLE);
                holder.mTextFoodsName02.setText(model.dishes.get(1).name);
                holder.mTextCount02.setText("x" + model.dishes.get(1).count);
                holder.mTextSKU02.setVisibility(model.dishes.get(1).specValues != null ? View.VISIBLE : View.GONE);
                holder.mTextSKU02.setText(model.dishes.get(1).specValues != null ? model.dishes.get(1).getSpecValues() : "");
                holder.mLinearFoods03.setVisibility(View.GONE);
                holder.mTextMore.setVisibility(View.GONE);
                holder.mTextSKU03.setVisibility(View.GONE);
                break;
            case 3:
                holder.mLinearFoods01.setVisibility(View.VISIBLE);
                holder.mTextFoodsName01.setText(model.dishes.get(0).name);
                holder.mTextCount01.setText("x" + model.dishes.get(0).count);
                holder.mTextSKU01.setVisibility(model.dishes.get(0).specValues != null ? View.VISIBLE : View.GONE);
                holder.mTextSKU01.setText(model.dishes.get(0).specValues != null ? model.dishes.get(0).getSpecValues() : "");
                holder.mLinearFoods02.setVisibility(View.VISIBLE);
                holder.mTextFoodsName02.setText(model.dishes.get(1).name);
                holder.mTextCount02.setText("x" + model.dishes.get(1).count);
                holder.mTextSKU02.setVisibility(model.dishes.get(1).specValues != null ? View.VISIBLE : View.GONE);
                holder.mTextSKU02.setText(model.dishes.get(1).specValues != null ? model.dishes.get(1).getSpecValues() : "");
                holder.mLinearFoods03.setVisibility(View.VISIBLE);
                holder.mTextFoodsName03.setText(model.dishes.get(2).name);
                holder.mTextCount03.setText("x" + model.dishes.get(2).count);
                holder.mTextSKU03.setVisibility(model.dishes.get(2).specValues != null ? View.VISIBLE : View.GONE);
                holder.mTextSKU03.setText(model.dishes.get(2).specValues != null ? model.dishes.get(2).getSpecValues() : "");
                holder.mTextMore.setVisibility(View.GONE);
                break;
            // With more than three dishes, for example five, the first three after sorting are
            // shown and the "more" hint appears; the rest are not listed.
            default:
                holder.mLinearFoods01.setVisibility(View.VISIBLE);
                holder.mTextFoodsName01.setText(model.dishes.get(0).name);
                holder.mTextCount01.setText("x" + model.dishes.get(0).count);
                holder.mTextSKU01.setVisibility(model.dishes.get(0).specValues != null ? View.VISIBLE : View.GONE);
                holder.mTextSKU01.setText(model.dishes.get(0).specValues != null ? model.dishes.get(0).getSpecValues() : "");
                holder.mLinearFoods02.setVisibility(View.VISIBLE);
                holder.mTextFoodsName02.setText(model.dishes.get(1).name);
                holder.mTextCount02.setText("x" + model.dishes.get(1).count);
                holder.mTextSKU02.setVisibility(model.dishes.get(1).specValues != null ? View.VISIBLE : View.GONE);
                holder.mTextSKU02.setText(model.dishes.get(1).specValues != null ? model.dishes.get(1).getSpecValues() : "");
                holder.mLinearFoods03.setVisibility(View.VISIBLE);
                holder.mTextFoodsName03.setText(model.dishes.get(2).name);
                holder.mTextCount03.setText("x" + model.dishes.get(2).count);
                holder.mTextSKU03.setVisibility(model.dishes.get(2).specValues != null ? View.VISIBLE : View.GONE);
                holder.mTextSKU03.setText(model.dishes.get(2).specValues != null ? model.dishes.get(2).getSpecValues() : "");
                holder.mTextMore.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the live size of mList, so changes to the list need a notify call
        // to reach the RecyclerView.
        return mList.size();
    }

    /**
     * The holder is an inner class, so its click handling can use the adapter's mContext and
     * mDialog, as well as cancelOrder and onceMore.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_refresh_order_image_merchant)
        SimpleDraweeView mImageMerchant;

        @Bind(R.id.item_refresh_order_text_merchant)
        TextView mTextMerchant;

        @Bind(R.id.item_refresh_order_text_status)
        TextView mTextStatus;

        @Bind(R.id.item_fresh_order_linear_foods_01)
        LinearLayout mLinearFoods01;

        @Bind(R.id.item_fresh_order_linear_foods_02)
        LinearLayout mLinearFoods02;

        @Bind(R.id.item_fresh_order_linear_foods_03)
        LinearLayout mLinearFoods03;

        @Bind(R.id.item_fresh_order_text_foods_name_01)
        TextView mTextFoodsName01;

        @Bind(R.id.item_fresh_order_text_foods_name_02)
        TextView mTextFoodsName02;

        @Bind(R.id.item_fresh_order_text_foods_name_03)
        TextView mTextFoodsName03;

        @Bind(R.id.item_fresh_order_text_foods_count_01)
        TextView mTextCount01;


        @Bind(R.id.item_fresh_order_text_sku_01)
        TextView mTextSKU01;


        @Bind(R.id.item_fresh_order_text_foods_count_02)
        TextView mTextCount02;


        @Bind(R.id.item_fresh_order_text_sku_02)
        TextView mTextSKU02;

        @Bind(R.id.item_fresh_order_text_foods_count_03)
        TextView mTextCount03;


        @Bind(R.id.item_fresh_order_text_sku_03)
        TextView mTextSKU03;

        @Bind(R.id.item_fresh_order_text_foods_more)
        TextView mTextMore;

        @Bind(R.id.item_fresh_order_text_amount)
        TextView mTextAmount;

        @Bind(R.id.item_fresh_order_text_price_nz)
        TextView mTextNZPrice;

        @Bind(R.id.text_cancel)
        TextView mTextCancel;

        @Bind(R.id.text_evaluate)
        TextView mTextEvaluate;

        @Bind(R.id.text_rebuy)
        TextView mTextRebuy;

        @Bind(R.id.text_pay)
        TextView mTextPay;

        @Bind(R.id.item_linear_bottom)
        LinearLayout mLinearLayout;

        /**
         * Holds the order last passed to setData; every click handler reads the order from here.
         */
        OrderModel mModel;
        private Subscription mSubTimer;


        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind runs the matching view binder. It fills the annotated fields and
            // connects the click listeners to onClick.
            ButterKnife.bind(this, itemView);
        }

        public void setData(OrderModel model) {
            mModel = model;
        }


        /**
         * One handler serves all five ids and picks the action with a switch on the clicked view's
         * id.
         */
        @OnClick({R.id.order_details_linear_content, R.id.text_cancel, R.id.text_evaluate, R.id.text_rebuy, R.id.text_pay})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.order_details_linear_content: // 订单详情
                    // Casting to Activity fails if the adapter was built with any other kind of
                    // Context.
                    OrderDetailsActivity.start((Activity) mContext, mModel);
                    break;

                case R.id.text_cancel: // 取消订单

                    // Cancelling goes through a confirmation dialog. Only the positive button
                    // calls cancelOrder, while the negative button just closes the dialog.
                    mDialog = new CustomDialog.Builder(mContext)
                            .setMessage(R.string.index_logistics_send_express_makesure_cancellation_of_order)
                            .setPositiveButton(R.string.btn_yes_v2, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    cancelOrder(mModel);
                                }
                            })
                            .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .create();

                    mDialog.show();
                    break;


                case R.id.text_rebuy: // 再次购买

                    // Re-buying loads the order's items into the cart and then opens the store;
                    // see onceMore.
                    onceMore(mModel);


                    break;

                case R.id.text_evaluate: // 评价
                    // Passes the order id and the store's logo, name and id, so mModel.store must
                    // be present for this button.
                    OrderEvaluateActivity.startOrderEvaluateActivity((Activity) mContext, Constant.OrderType.TYPE_SELF_PICK, mModel.id, mModel.store.logo, mModel.store.name, mModel.store.id);
                    break;

                case R.id.text_pay: // 立即支付
                    // Opens the payment screen for this order.
                    PayActivity.startPayActivity((Activity) mContext, mModel);
                    break;
            }
        }
    }



    /**
     * 取消订单
     */
    private void cancelOrder(final OrderModel mModel) {

        // The request body carries the order id, the store id, a fixed user-cancel reason and the
        // cancel type; the order id is also passed to cancel as a separate argument.
        final Map<String, String> body = new HashMap<>();
        body.put("id", mModel.id);
        body.put("type", Constant.OrderType.TYPE_TAKE_OUT.name());
        body.put("shopId", mModel.store.id);
        body.put("reason", mContext.getString(R.string.logistics_details_cancel_reason));
        body.put("method", "cancleFoodOrder");
        body.put("cancelType", Constant.CancelType.TYPE_USER.name());


        // The request runs on the IO scheduler and its result is handled on the main thread,
        // because the handler shows toasts and notifies observers.
        APIServiceV2.createSelfPickService().cancel(mModel.id, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressSubscriber<HttpResult>(o -> {
            // Only a result code of 200 counts as success; any other code shows the server's
            // message and leaves the model unchanged.
            if (o.getCode() == 200) {
                // For WeChat, DPS and Alipay orders, isRefund is set so that later binds show the
                // refunded text in the S_CANCLE case.
                if (mModel.payType != null && (mModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_WECHAT.name()) || mModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_DPS.name()) || mModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_ALIPAY.name()))) {
                    mModel.isRefund = true;
                }
                // Observers registered for "orderCancel" receive the changed model. The order's
                // status is not changed here.
                CCObservable.newInstance().notifyObserver("orderCancel", mModel);
                // Drops this order's payment countdown.
                OrderCountDownTimer.getInstance().remove(mModel.id);
                OrderCountDownTimer.getInstance().remove(mModel.id);
                T.showSuccess(mContext, mContext.getString(R.string.mine_cancel_order_succeed));
            } else {
                T.showShort(mContext, o.getMsg());
            }
        }, mContext));

    }

    /**
     * 重新购买
     */
    private void onceMore(final OrderModel model) {
        // Asks the server for the order's items again for a PICKUP order. The onCompleted and
        // onError callbacks do nothing, so a failed request shows no message.
        APIServiceV2.createTakeOutServiceV2().onceMore(model.id, "PICKUP").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<HttpResult<List<FoodModel>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult<List<FoodModel>> listHttpResult) {
                if (listHttpResult.getCode() == 200) {
                    List<FoodModel> list = listHttpResult.getData();
                    // Each returned food's count is lowered by one and then copied into buyNumber.
                    // For example, a count of 3 gives buyNumber 2.
                    for (FoodModel foodModel : list) {
                        foodModel.count--;
                        foodModel.buyNumber = foodModel.count;

                        if (foodModel.hasSku) {
                            // For items with an sku, the first sku in skuList is taken as the
                            // cached choice and given the same lowered count; this needs skuList
                            // to be non-empty.
                            foodModel.cachedSKU = foodModel.skuList.get(0);
                            foodModel.cachedSKU.count = foodModel.count;
                        }
                    }
                    // The adjusted items are added to the cart stored under the order's store id
                    // before the store screen opens, so that screen finds them there.
                    TakeOutBuyCarManager.getInstance().addAll(model.store.id, list);

                    // Opens the store's details screen in pickup mode; the final true is passed
                    // through to that screen.
                    MerchantDetailsActivity.startMerchantDetailsActivity((Activity) mContext, model.store, Constant.OrderTypeV2.T_PICKUP, true);

                } else {
                    // A code other than 200 shows the server's error message and leaves the cart
                    // untouched.
                    T.showError(mContext, listHttpResult.getMsg());
                }
            }
        });
    }
}
