/*
 * Shows a list of take-out orders, one card per order. onBindViewHolder gives each recycled holder
 * its order, then sets the amount text, the status label, the visible action buttons, up to three
 * dish rows and a booking tag. Taps come back through ViewHolder.onClick, which reads the holder's
 * current order. From there it either confirms and calls cancelOrder, calls onceMore to reload the
 * dishes into the cart and open the merchant, or starts the evaluate, pay or details screen. The
 * format field and the mDialog field are shared by all rows, and each bind or cancel tap
 * overwrites them.
 */
package com.drareza.bdt.adapter;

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

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.ui.activity.order.takeout.OrderDetailsActivity;
import com.drareza.bdt.ui.activity.order.takeout.PayActivity;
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
 * Every row uses the single layout item_fresh_order_layout. Which parts show depends only on the
 * bound OrderModel.
 */
public class TakeOutOrderAdapter extends RecyclerView.Adapter<TakeOutOrderAdapter.ViewHolder> {


    /**
     * The caller's list is used directly. getItemCount and onBindViewHolder read it, and this
     * adapter never adds or removes entries.
     */
    public List<OrderModel> mList;
    private CustomDialog mDialog;

    public Context mContext;

    /**
     * The string pattern that onBindViewHolder passes to String.format for the amount line. It is
     * rewritten only when an order has a payType. Otherwise the value left by the constructor or
     * by the last row bound is used.
     */
    public String format;

    private CustomDialog mDialogFailedOne;
    private CustomDialog mDialogFailedTwo;


    /**
     * context must be an Activity. The click handlers and onceMore cast mContext to Activity to
     * start other screens.
     */
    public TakeOutOrderAdapter(Context context, List<OrderModel> list) {
        mList = list;
        mContext = context;
        format = mContext.getResources().getString(R.string.fresh_order_amount_online);


        mDialogFailedOne = new CustomDialog.Builder(context)
                .setMessage(context.getString(R.string.order_cancel_faild_one))
                .setPositiveButton(R.string.btn_ok, (dialog, i) -> dialog.dismiss())
                .create();

        mDialogFailedTwo = new CustomDialog.Builder(mContext)
                .setMessage(mContext.getString(R.string.order_cancel_faild_two))
                .setPositiveButton(mContext.getString(R.string.btn_ok), (dialog, i) -> dialog.dismiss())
                .create();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout parameters be resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fresh_order_layout, parent, false);
        TakeOutOrderAdapter.ViewHolder vh = new TakeOutOrderAdapter.ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so setData points the holder at this position's order on every
        // bind. Taps then act on the order now shown.
        final OrderModel model = mList.get(position);
        holder.setData(model);

        // The image is loaded only when a logo exists. Without one, the view is not touched here.
        if (model.store != null && model.store.logo != null) {
            CommonMethods.loadImage(holder.mImageMerchant, model.store.logo, 128);
        }

        // Cash on delivery uses fresh_order_amount unless the order is S_COMPLETE. Every other
        // payment type uses fresh_order_amount_online. For example, P_COD in S_WAITPAY gives
        // fresh_order_amount, while P_COD in S_COMPLETE gives the online pattern.
        if (model.payType != null) {
            if (model.payType.realmGet$key().equals(Constant.PayTypeV2.P_COD.name())) {
                format = mContext.getResources().getString(R.string.fresh_order_amount);
                if(model.status==Constant.OrderStatusV2.S_COMPLETE){
                    format = mContext.getResources().getString(R.string.fresh_order_amount_online);
                }else{
                    format = mContext.getResources().getString(R.string.fresh_order_amount);

                }
            } else {
                format = mContext.getResources().getString(R.string.fresh_order_amount_online);
            }
        }

        if (model.store != null) {
            holder.mTextMerchant.setText(model.store.name);
        }

        // dishes with spec values come first
        Collections.sort(model.dishes, (model1, model2) -> {
            int value = 0;
            if (model1.specValues == null || model2.specValues == null) {
                if (model1.specValues != null && model2.specValues == null) {
                    value = -1;
                } else if (model1.specValues == null && model2.specValues != null) {
                    value = 1;
                } else if (model1.specValues != null || model2.specValues != null) {
                    value = 1;
                }
            }
            return value;
        });

        // The enum name is only a fallback. Each explicit status case below replaces it with a
        // string resource, and only the default case keeps it.
        holder.mTextStatus.setText(model.status.name());
        // The pattern receives two values: the order's count, then getOrderAmount().
        holder.mTextAmount.setText(String.format(format, model.count, model.getOrderAmount()));

        // These resets are needed because the holder may still show another order's buttons.
        // mTextRebuy is not reset here, so each explicit status case sets it itself.
        holder.mLinearLayout.setVisibility(View.VISIBLE);
        holder.mTextEvaluate.setVisibility(View.GONE);
        holder.mTextCancel.setVisibility(View.VISIBLE);
        holder.mTextPay.setVisibility(View.GONE);

        switch (model.status) {
            case S_WAITPAY://等待支付
                holder.mTextStatus.setText(R.string.order_status_pay);
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                holder.mTextCancel.setVisibility(View.VISIBLE);
                holder.mTextEvaluate.setVisibility(View.GONE);
                holder.mTextRebuy.setVisibility(View.GONE);
                holder.mTextPay.setVisibility(View.VISIBLE);
                // getTimer gives the time left to pay for this order id. A value of zero or less
                // means it ran out: the pay button shows the cancel text and the in-memory order
                // is switched to S_CANCLE, so later binds take the cancelled branch.
                long time = OrderCountDownTimer.getInstance().getTimer(model.id);
                if (time <= 0) {
                    holder.mTextPay.setText(R.string.order_status_cancel);
                    model.status = Constant.OrderStatusV2.S_CANCLE;
                } else {
                    holder.mTextPay.setText(mContext.getResources()
                            .getString(R.string.order_pay, CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer(model.id))));
                }
                break;
            case S_WAITRECEIVE://商家待接单
                holder.mTextStatus.setText(R.string.order_status_wait_receive);
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                holder.mTextCancel.setVisibility(View.VISIBLE);
                holder.mTextEvaluate.setVisibility(View.GONE);
                // From here on, the cases read model.store.status without a null check, so an
                // order in any of these states must carry a store. Rebuy shows only while the
                // store is TYPE_OPEN.
                if (Constant.StoreStatus.TYPE_OPEN == model.store.status) {
                    holder.mTextRebuy.setVisibility(View.VISIBLE);
                } else {
                    holder.mTextRebuy.setVisibility(View.GONE);
                }
                break;
            case S_U_WAITRECEIVE://商家已接单
            case S_U_RECEIVE://条同意等待可以取货
                // isMake chooses the label. False shows order_take_out_received, true shows
                // order_take_out_cooking.
                if (!model.isMake) {
                    holder.mTextStatus.setText(R.string.order_take_out_received);
                } else {
                    holder.mTextStatus.setText(R.string.order_take_out_cooking);
                }
                holder.mTextCancel.setVisibility(View.GONE);
                // While the store is closed, the whole bottom bar is hidden, because cancel is
                // already gone and rebuy would be too.
                if (Constant.StoreStatus.TYPE_OPEN == model.store.status) {
                    holder.mLinearLayout.setVisibility(View.VISIBLE);
                    holder.mTextRebuy.setVisibility(View.VISIBLE);
                } else {
                    holder.mLinearLayout.setVisibility(View.GONE);
                    holder.mTextRebuy.setVisibility(View.GONE);
                }
                break;
            case S_U_GETGOODS://可以取货配送中S_U_GETGOODS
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
            case S_COMPLETE://已经完成
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                holder.mTextCancel.setVisibility(View.GONE);
                // Only CS_NOT, meaning not yet commented, shows the waiting-for-review label and
                // the evaluate button. Any other comment status reads as completed.
                if(!model.commentStatus.equals(Constant.CommentStatusV2.CS_NOT)){
                    holder.mTextStatus.setText(R.string.order_status_completed);
                }else{
                    holder.mTextStatus.setText(R.string.order_wait_recommend);
                    holder.mTextEvaluate.setVisibility(View.VISIBLE);
                }

                if (Constant.StoreStatus.TYPE_OPEN == model.store.status) {
                    holder.mTextRebuy.setVisibility(View.VISIBLE);
                } else {
                    holder.mTextRebuy.setVisibility(View.GONE);
                }
                break;
            case S_CANCLE://订单取消
                holder.mTextCancel.setVisibility(View.GONE);
                // The refunded label needs both an online payment type (DPS, WeChat or Alipay) and
                // isRefund. cancelOrder sets isRefund for exactly these three types.
                if (model.payType != null && (model.payType.realmGet$key().equals(Constant.PayTypeV2.P_DPS.name()) ||
                        model.payType.realmGet$key().equals(Constant.PayTypeV2.P_WECHAT.name()) ||
                        model.payType.realmGet$key().equals(Constant.PayTypeV2.P_ALIPAY.name())) &&
                        model.isRefund) {
                    holder.mTextStatus.setText(R.string.order_refunded);
                } else {
                    holder.mTextStatus.setText(R.string.order_status_cancel);
                }


                if (Constant.StoreStatus.TYPE_OPEN == model.store.status) {
                    holder.mTextRebuy.setVisibility(View.VISIBLE);
                    holder.mLinearLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.mTextRebuy.setVisibility(View.GONE);
                    holder.mLinearLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        // The card has three fixed dish rows. A size above three fills the first three and shows
        // mTextMore. For example, 5 dishes shows dishes 0 to 2 plus the more marker, and 0 dishes
        // hides every row.
        switch (model.dishes.size()) {
            case 0:
                holder.mLinearFoods01.setVisibility(View.GONE);
                holder.mLinearFoods02.setVisibility(View.GONE);
                holder.mLinearFoods03.setVisibility(View.GONE);
                holder.mTextMore.setVisibility(View.GONE);
                holder.mTextSKU01.setVisibility(View.GONE);
                holder.mTextSKU02.setVisibility(View.GONE);
                holder.mTextSKU03.setVisibility(View.GONE);
                break;
            case 1:
                holder.mLinearFoods01.setVisibility(View.VISIBLE);
                holder.mTextFoodsName01.setText(model.dishes.get(0).name);
                holder.mTextCount01.setText("x" + model.dishes.get(0).count);
                // Visibility and text both test specValues. A dish without specs hides its SKU
                // line and also clears the text left by a recycled row.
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

        // The booking tag shows only when isFuture reports that appointmentStamp is still ahead.
        if (CommonMethods.isFuture(model.appointmentStamp)) {
            holder.mTextBooking.setVisibility(View.VISIBLE);
        } else {
            holder.mTextBooking.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Sends a user-initiated cancel for one take-out order. The id goes both as a call argument
     * and in the body, together with the shop id and a fixed reason string. The method does not
     * change mList or notify the adapter. Other code learns of the cancel only through the
     * "orderCancel" event.
     */
    private void cancelOrder(OrderModel model) {
        Map<String, String> body = new HashMap<>();
        body.put("id", model.id);
        body.put("type", Constant.OrderType.TYPE_TAKE_OUT.name());
        body.put("shopId", model.store.id);
        body.put("reason", mContext.getString(R.string.logistics_details_cancel_reason));
        body.put("method", "cancleFoodOrder");
        body.put("cancelType", Constant.CancelType.TYPE_USER.name());

        // The request runs on the io scheduler, and results come back on the main thread, because
        // the callback shows toasts and works with mContext. ProgressSubscriber receives mContext
        // as well.
        APIServiceV2.createTakeOutServiceV2().cancelOrder(model.id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(result -> {
                    // Only code 200 counts as success. Any other code shows the server's message
                    // and leaves the model unchanged.
                    if (result.getCode() == 200) {

                        // Orders paid online (WeChat, card, Alipay) are flagged as refunded.
                        if(model.payType != null && (model.payType.realmGet$key().equals(Constant.PayTypeV2.P_WECHAT.name())||model.payType.realmGet$key().equals(Constant.PayTypeV2.P_DPS.name())||model.payType.realmGet$key().equals(Constant.PayTypeV2.P_ALIPAY.name()))){
                            model.isRefund = true;
                        }

                        // The model is marked refunded before observers are notified, so any
                        // listener that rebinds the row sees the refunded label.
                        CCObservable.newInstance().notifyObserver("orderCancel", model);
                        // Removing the timer stops the payment countdown for this id. A later
                        // getTimer for it is then no longer tied to a running countdown.
                        OrderCountDownTimer.getInstance().remove(model.id);
                        T.showSuccess(mContext, mContext.getString(R.string.mine_cancel_order_succeed));
                    } else {
                        T.showShort(mContext, result.getMsg());
                    }
                }, mContext));
    }

    /**
     * Fetches the order's dishes from the server, puts them into the cart for this store and opens
     * the merchant screen in take-out mode. The true flag is passed through to that screen.
     */
    private void onceMore(OrderModel model) {
        APIServiceV2.createTakeOutServiceV2().onceMore(model.id, "TAKEOUT")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<FoodModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<List<FoodModel>> result) {
                        if (result.getCode() == 200) {
                            List<FoodModel> list = result.getData();
                            for (FoodModel foodModel : list) {
                                // Each count is lowered by one and then copied to buyNumber. For
                                // example, a server count of 3 stores 2 in both count and
                                // buyNumber.
                                foodModel.count--;
                                foodModel.buyNumber = foodModel.count;
                                if (foodModel.hasSku) {
                                    // For dishes with SKUs, the first entry of skuList becomes the
                                    // cached SKU and receives the same lowered count, so skuList
                                    // must not be empty.
                                    foodModel.cachedSKU = foodModel.skuList.get(0);
                                    foodModel.cachedSKU.count = foodModel.count;
                                }
                            }
                            // The cart is filled before the merchant screen starts. That screen is
                            // passed the store object and the T_TAKEOUT order type.
                            TakeOutBuyCarManager.getInstance().addAll(model.store.id, list);
                            MerchantDetailsActivity.startMerchantDetailsActivity((Activity) mContext, model.store, Constant.OrderTypeV2.T_TAKEOUT, true);
                        } else {
                            T.showError(mContext, result.getMsg());
                        }
                    }
                });
    }

    /**
     * An inner (non-static) class, so its handlers can reach mContext, mDialog, cancelOrder and
     * onceMore of the adapter that created it.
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
        @Bind(R.id.text_booking)
        TextView mTextBooking;

        private Subscription mSubTimer;
        /**
         * The order most recently given by setData. onClick reads it at the moment of the tap.
         */
        OrderModel mModel;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(OrderModel model){
            mModel = model;
        }

        @OnClick({R.id.text_cancel, R.id.order_details_linear_content,
                R.id.text_rebuy, R.id.text_evaluate, R.id.text_pay})
        void onClick(View view) {
            switch (view.getId()) {
                case R.id.text_cancel:
                    // mDialog belongs to the adapter, so each cancel tap replaces it. mModel is
                    // read when Yes is tapped, not when the dialog opens. If the row is rebound in
                    // between, the cancel goes to the order shown at that moment.
                    mDialog = new CustomDialog.Builder(mContext)
                            .setMessage(R.string.index_logistics_send_express_makesure_cancellation_of_order)
                            .setPositiveButton(R.string.btn_yes_v2, (dialog, which) -> {
                                 dialog.dismiss();
                                cancelOrder(mModel);
                            })
                            .setNegativeButton(R.string.btn_cancel, (dialog, which) -> {
                                dialog.dismiss();
                            }).create();
                    mDialog.show();
                    break;
                case R.id.text_rebuy:
                    onceMore(mModel);
                    break;
                case R.id.text_evaluate:
                    // The review screen receives the order id and the store's logo, name and id,
                    // so mModel.store must be set.
                    OrderEvaluateActivity.startOrderEvaluateActivity((Activity) mContext, Constant.OrderType.TYPE_TAKE_OUT,
                            mModel.id, mModel.store.logo, mModel.store.name,mModel.store.id);
                    break;
                case R.id.text_pay:
                    // Payment and details both receive the whole model, and both cast mContext to
                    // Activity.
                    PayActivity.startPayActivity((Activity) mContext, mModel);
                    break;
                case R.id.order_details_linear_content:
                    OrderDetailsActivity.startOrderDetailsActivity((Activity) mContext, mModel);
                    break;
            }
        }

    }
}
