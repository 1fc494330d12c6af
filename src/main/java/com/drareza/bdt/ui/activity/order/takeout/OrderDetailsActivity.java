/*
 * Shows one takeaway order and keeps it current. The order from the intent is drawn at once, then
 * getData swaps in the server's copy and redraws. Observer events for evaluation, cancel, status
 * change and countdown ticks patch mOrderModel and redraw again. bindView is the one place that
 * turns mOrderModel into text, visible buttons and timer handling, so every change path ends
 * there. Button clicks open pay, rating, tracking, the store's phone, a cancel confirmation or
 * re-buy. Observers are registered in onCreate and removed in onDestroy.
 */
package com.drareza.bdt.ui.activity.order.takeout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.library.controller.adpter.CommonRecyclerAdapter;
import com.base.library.controller.adpter.RecyclerViewHolder;
import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.rx.ProgressSubscriber;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.model.takeout.SpecValueModel;
import com.drareza.bdt.ui.activity.order.v2.OrderEvaluateActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.view.takeout.OrderTraceDialog;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.OrderCountDownTimer;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Detail of a takeaway order: shows the order passed in, then the server copy
 * (TakeOutServiceV2.orderDetails), and offers tracking, cancel, pay, rate, re-buy and a call to
 * the store.
 */
public class OrderDetailsActivity extends BaseFragmentActivity implements CCObserver {

    /**
     * Replaced whole by each successful getData, so objects built from an earlier instance keep
     * that instance. The trace dialog is therefore handed the current one on each show.
     */
    private OrderModel mOrderModel;
    /**
     * Backing list of mAdapter; bindView clears and refills it in place.
     */
    private List<FoodModel> mFoodModels;
    private CommonRecyclerAdapter<FoodModel> mAdapter;
    private CustomDialog mDialog;
    private OrderTraceDialog mOrderTraceDialog;

    private TextView mTextStatusDesc, mTextId, mTextStoreName, mTextUser, mTextAddress, mTextAppointTime,
            mTextGoodsAmount, mTextBoxCharge, mTextFreight, mTextDiscount, mTextDiscountAmount, mTextPayAmount,
            mTextPayWay, mTextRemark, mTextOrderTime;
    private View mLinearDiscount, mLinearBottom, mButtonCancel, mButtonEvaluation, mButtonRebuy, mButtonPay;
    private SimpleDraweeView mImageStore;

    public static void startOrderDetailsActivity(Activity activity, OrderModel order) {
        Intent intent = new Intent();
        // The whole order travels as a Parcelable under "orderModel"; onCreate reads it back under
        // the same key.
        intent.putExtra("orderModel", order);
        intent.setClass(activity, OrderDetailsActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_out_order_details);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, findViewById(R.id.fake_status_bar), findViewById(R.id.fake_navigation_bar));
        mOrderModel = getIntent().getParcelableExtra("orderModel");
        CCObservable.newInstance().registerObserver(this, "orderEvaluation", "orderCancel",
                "orderStatusChanged", "timerCountDown");
        // Order matters here. initView creates the views and adapter that bindView writes into,
        // and the intent copy is drawn before getData's reply replaces it.
        initView();
        bindView();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.order_details_title);
    }

    private void initView() {
        // Starts the shared countdown that showWaitPay and the "timerCountDown" case read through
        // getTimer.
        OrderCountDownTimer.getInstance().start();
        mTextStatusDesc = (TextView) findViewById(R.id.text_order_status);
        mTextId = (TextView) findViewById(R.id.order_details_text_id);
        mTextOrderTime = (TextView) findViewById(R.id.order_details_text_time);
        mImageStore = (SimpleDraweeView) findViewById(R.id.item_refresh_order_image_merchant);
        mTextStoreName = (TextView) findViewById(R.id.text_merchant_name);
        mTextUser = (TextView) findViewById(R.id.order_details_text_user);
        mTextAddress = (TextView) findViewById(R.id.order_details_text_address);
        mTextAppointTime = (TextView) findViewById(R.id.order_details_text_appointTime);
        mTextGoodsAmount = (TextView) findViewById(R.id.order_details_text_goods_amount);
        mTextBoxCharge = (TextView) findViewById(R.id.order_details_text_box_charge);
        mTextFreight = (TextView) findViewById(R.id.order_details_text_freight);
        mLinearDiscount = findViewById(R.id.linear_discount);
        mTextDiscount = (TextView) findViewById(R.id.text_discount);
        mTextDiscountAmount = (TextView) findViewById(R.id.text_discount_amount);
        mTextPayAmount = (TextView) findViewById(R.id.order_details_text_pay_amount);
        mTextPayWay = (TextView) findViewById(R.id.order_details_text_pay_way);
        mTextRemark = (TextView) findViewById(R.id.order_details_text_remark);
        mLinearBottom = findViewById(R.id.order_details_linear);
        mButtonCancel = findViewById(R.id.order_details_button_cancel);
        mButtonEvaluation = findViewById(R.id.order_details_button_evaluation);
        mButtonRebuy = findViewById(R.id.order_details_button_rebuy);
        mButtonPay = findViewById(R.id.text_pay);
        // All six views share onClick, which switches on the clicked id.
        for (int id : new int[]{R.id.order_details_button_cancel, R.id.order_details_button_evaluation,
                R.id.order_details_button_rebuy, R.id.text_pay, R.id.linear_order_status, R.id.image_phone}) {
            findViewById(id).setOnClickListener(this::onClick);
        }

        mFoodModels = new ArrayList<>();
        mAdapter = new CommonRecyclerAdapter<FoodModel>(mFoodModels, this, R.layout.item_food_submit_order) {
            @Override
            public void convert(RecyclerViewHolder holder, FoodModel model, int position) {
                // Spec names are joined with "/": specs "Large" and "Spicy" give "Large/Spicy",
                // and no specs give an empty line.
                String specValues = "";
                if (model.specValues != null) {
                    for (SpecValueModel spec : model.specValues) {
                        specValues += (specValues.length() == 0 ? "" : "/") + spec.name;
                    }
                }
                holder.setText(R.id.item_fresh_order_text_foods_name_01, model.name)
                        .setText(R.id.item_fresh_order_text_foods_count_01, model.count + "")
                        .setText(R.id.item_fresh_order_text_foods_price_01, CommonMethods.parsePriceChar(model.priceForNZ))
                        .setText(R.id.text_sku_name, specValues);
            }
        };
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_food_order_detail);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);

        // Only the positive button cancels the order; both buttons close the dialog first.
        mDialog = new CustomDialog.Builder(this)
                .setMessage(R.string.index_logistics_send_express_makesure_cancellation_of_order)
                .setPositiveButton(R.string.btn_yes_v2, (dialog, which) -> {
                    dialog.dismiss();
                    cancelOrder();
                })
                .setNegativeButton(R.string.btn_cancel, (dialog, which) -> dialog.dismiss())
                .create();
        mOrderTraceDialog = new OrderTraceDialog(this, mOrderModel);
    }

    /**
     * Fills the screen from mOrderModel; an order without status or store (only its id is known
     * yet) leaves it as it is.
     */
    private void bindView() {
        // Both fields are needed below: the switch runs on status, and the re-buy rule reads the
        // store's status.
        if (mOrderModel.status == null || mOrderModel.store == null) {
            return;
        }
        // Shows the order number, or the id when the number is empty.
        mTextId.setText(TextUtils.isEmpty(mOrderModel.number) ? mOrderModel.id : mOrderModel.number);
        mTextOrderTime.setText(CommonMethods.parseTime(mOrderModel.addAt));
        mTextStoreName.setText(mOrderModel.store.name);
        if (mOrderModel.store.logo != null) {
            CommonMethods.loadImage(mImageStore, mOrderModel.store.logo, 128);
        }
        if (mOrderModel.address != null) {
            mTextUser.setText(mOrderModel.address.realmGet$name() + " " + mOrderModel.address.realmGet$phone());
            // A non-empty location goes before the address line with a space; an empty one is left
            // out.
            mTextAddress.setText((TextUtils.isEmpty(mOrderModel.address.realmGet$location()) ? "" : mOrderModel.address.realmGet$location() + " ")
                    + mOrderModel.address.realmGet$addressLine());
        }
        if (!TextUtils.isEmpty(mOrderModel.appointmentAt)) {
            // Only shown when a booked time exists: the date from appointmentStamp, a tab, then
            // the appointmentAt text.
            mTextAppointTime.setText(CommonMethods.parseDate(mOrderModel.appointmentStamp) + "\t" + mOrderModel.appointmentAt);
        }
        // Cleared before refilling, so repeated binds never duplicate dishes.
        mFoodModels.clear();
        if (mOrderModel.dishes != null) {
            mFoodModels.addAll(mOrderModel.dishes);
        }
        mAdapter.notifyDataSetChanged();
        mTextGoodsAmount.setText(mOrderModel.getOrderFoodsAmountV2());
        // A missing box charge shows as zero.
        mTextBoxCharge.setText(CommonMethods.parsePriceChar(mOrderModel.mealBoxCharge == null ? 0 : mOrderModel.mealBoxCharge));
        mTextFreight.setText(mOrderModel.getFreight());
        mTextPayAmount.setText(mOrderModel.getOrderAmount());
        mTextRemark.setText(mOrderModel.remarks);
        mTextPayWay.setText(mOrderModel.payType == null ? "" : mOrderModel.payType.realmGet$value());

        mLinearDiscount.setVisibility(mOrderModel.hasDiscount() ? View.VISIBLE : View.GONE);
        // The three discount kinds write the same two views in turn. So when several are present,
        // the discount code wins, then the rate discount, then the amount-off. The code discount
        // shows discountMoney, and the other two show discountAmount.
        if (mOrderModel.overToReduce != null) {
            mTextDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_reduce,
                    mOrderModel.overToReduce.overMoney, mOrderModel.overToReduce.reduceMoney));
            mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mOrderModel.discountAmount));
        }
        if (mOrderModel.overToDiscount != null) {
            mTextDiscount.setText(R.string.take_out_submit_order_dicount_rate);
            mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mOrderModel.discountAmount));
        }
        if (!TextUtils.isEmpty(mOrderModel.discountCode)) {
            mTextDiscount.setText(getResources().getString(R.string.take_out_discount_code_rate, mOrderModel.getDiscountRateString()));
            mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mOrderModel.discountMoney));
        }

        boolean storeOpen = Constant.StoreStatus.TYPE_OPEN == mOrderModel.store.status;
        mLinearBottom.setVisibility(View.VISIBLE);
        // Every button starts hidden and re-buy follows the store's open state, so a rebind after
        // a status change never leaves an earlier state's buttons showing.
        mButtonCancel.setVisibility(View.GONE);
        mButtonEvaluation.setVisibility(View.GONE);
        mButtonPay.setVisibility(View.GONE);
        mButtonRebuy.setVisibility(storeOpen ? View.VISIBLE : View.GONE);
        // Only an order still waiting for payment keeps its countdown; any other status removes it
        // from the shared timer.
        if (!Constant.OrderStatusV2.S_WAITPAY.equals(mOrderModel.status)) {
            OrderCountDownTimer.getInstance().remove(mOrderModel.id);
        }
        // A status not listed below keeps the previous status text, and only the re-buy rule set
        // above applies.
        switch (mOrderModel.status) {
            // While payment is pending, pay and cancel replace re-buy, and the status text is the
            // countdown.
            case S_WAITPAY:
                mButtonCancel.setVisibility(View.VISIBLE);
                mButtonPay.setVisibility(View.VISIBLE);
                mButtonRebuy.setVisibility(View.GONE);
                showWaitPay();
                break;
            case S_WAITRECEIVE:
                mTextStatusDesc.setText(R.string.take_out_wait_merchant_receive);
                // Before the store accepts the order, the user may still cancel.
                mButtonCancel.setVisibility(View.VISIBLE);
                break;
            case S_U_WAITRECEIVE:
            case S_U_RECEIVE:
                // isMake picks cooking over received. Re-buy is the only button left in these
                // states, so the bar is hidden when the store is closed.
                mTextStatusDesc.setText(mOrderModel.isMake ? R.string.order_take_out_cooking : R.string.order_take_out_received);
                mLinearBottom.setVisibility(storeOpen ? View.VISIBLE : View.GONE);
                break;
            case S_U_GETGOODS:
                mTextStatusDesc.setText(R.string.take_out_ugo_on_the_way);
                mLinearBottom.setVisibility(storeOpen ? View.VISIBLE : View.GONE);
                break;
            case S_COMPLETE:
                // Rating is offered only while the comment status is CS_NOT.
                if (Constant.CommentStatusV2.CS_NOT.equals(mOrderModel.commentStatus)) {
                    mButtonEvaluation.setVisibility(View.VISIBLE);
                    mTextStatusDesc.setText(R.string.order_wait_recommend);
                } else {
                    mTextStatusDesc.setText(R.string.take_out_been_completed);
                }
                break;
            case S_CANCLE:
                // Texts are set in rising priority: refunded beats user-cancelled, which beats
                // plain cancelled. A refund is shown only when the payment was not cash on
                // delivery.
                mTextStatusDesc.setText(R.string.order_status_cancel);
                if (mOrderModel.cancelAt != 0)
                    mTextStatusDesc.setText(R.string.take_out_user_canceled);
                if (mOrderModel.payType != null && mOrderModel.isRefund
                        && !Constant.PayTypeV2.P_COD.name().equals(mOrderModel.payType.realmGet$key()))
                    mTextStatusDesc.setText(R.string.order_refunded);
                mLinearBottom.setVisibility(storeOpen ? View.VISIBLE : View.GONE);
                break;
        }
    }

    private void showWaitPay() {
        // The wait-to-pay text plus this order's remaining timer value, turned into minutes by
        // CommonMethods.toMinutes.
        mTextStatusDesc.setText(getResources().getString(R.string.order_wait_pay) + getResources().getString(
                R.string.order_pay_interval_suffix, CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer(mOrderModel.id))));
    }

    public void onClick(View v) {
        // Until an order with a known store has been loaded, every button does nothing.
        if (mOrderModel.store == null) return;
        switch (v.getId()) {
            case R.id.order_details_button_cancel:
                mDialog.show();
                break;
            case R.id.order_details_button_evaluation:
                OrderEvaluateActivity.startOrderEvaluateActivity(this, Constant.OrderType.TYPE_TAKE_OUT, mOrderModel.id,
                        mOrderModel.store.logo, mOrderModel.store.name, mOrderModel.store.id);
                break;
            case R.id.order_details_button_rebuy:
                onceMore();
                break;
            case R.id.text_pay:
                PayActivity.startPayActivity(this, mOrderModel);
                break;
            case R.id.linear_order_status:
                // The dialog gets the current mOrderModel at each show, not only the one it was
                // built with.
                mOrderTraceDialog.show(mOrderModel);
                break;
            case R.id.image_phone:
                CommonMethods.callPhone(this, mOrderModel.store.phone);
                break;
        }
    }

    /**
     * A 200 reply with data replaces the order and redraws, and a 200 reply without data is
     * ignored. Other codes show the server message, and a failed request leaves the screen as it
     * is.
     */
    private void getData() {
        addSubscribe(APIServiceV2.createTakeOutServiceV2().orderDetails(mOrderModel.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<OrderModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult<OrderModel> result) {
                        if (result.getCode() == 200 && result.getData() != null) {
                            mOrderModel = result.getData();
                            bindView();
                        } else if (result.getCode() != 200) {
                            T.showShort(OrderDetailsActivity.this, result.getMsg());
                        }
                    }
                }));
    }

    /**
     * Cancels the order as the user; on success the other screens hear "orderCancel".
     */
    private void cancelOrder() {
        // The id goes both in the path and in the body, along with the takeaway type, store id, a
        // fixed reason text and the user cancel type.
        Map<String, String> body = new HashMap<>();
        body.put("id", mOrderModel.id);
        body.put("type", Constant.OrderType.TYPE_TAKE_OUT.name());
        body.put("shopId", mOrderModel.store.id);
        body.put("reason", getString(R.string.logistics_details_cancel_reason));
        body.put("method", "cancleFoodOrder");
        body.put("cancelType", Constant.CancelType.TYPE_USER.name());
        addSubscribe(APIServiceV2.createTakeOutServiceV2().cancelOrder(mOrderModel.id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(result -> {
                    if (result.getCode() == 200) {
                        // The local copy is patched here rather than refetched. Its status becomes
                        // cancelled and, for any payment other than cash on delivery, it is marked
                        // refunded.
                        mOrderModel.status = Constant.OrderStatusV2.S_CANCLE;
                        if (mOrderModel.payType != null && !Constant.PayTypeV2.P_COD.name().equals(mOrderModel.payType.realmGet$key())) {
                            mOrderModel.isRefund = true;
                        }
                        // Removing the timer entry ends countdown handling for this order.
                        OrderCountDownTimer.getInstance().remove(mOrderModel.id);
                        // This activity is registered for "orderCancel" too, so its own update
                        // case receives the event, rebinds and refetches the order.
                        CCObservable.newInstance().notifyObserver("orderCancel", mOrderModel);
                        T.showSuccess(this, getString(R.string.mine_cancel_order_succeed));
                    } else {
                        T.showShort(this, result.getMsg());
                    }
                }, this)));
    }

    /**
     * Puts the order's dishes back into the store's cart and opens the store with the cart shown.
     */
    private void onceMore() {
        // Sends the order id with the type "TAKEOUT"; the reply lists the dishes to put into the
        // cart.
        APIServiceV2.createTakeOutServiceV2().onceMore(mOrderModel.id, "TAKEOUT")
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
                                foodModel.count--;
                                foodModel.buyNumber = foodModel.count;
                                if (foodModel.hasSku) {
                                    foodModel.cachedSKU = foodModel.skuList.get(0);
                                    foodModel.cachedSKU.count = foodModel.count;
                                }
                            }
                            // The cart is keyed by the store's id and is filled before the store
                            // screen opens, so that screen finds the dishes already there.
                            TakeOutBuyCarManager.getInstance().addAll(mOrderModel.store.id, list);
                            MerchantDetailsActivity.startMerchantDetailsActivity(OrderDetailsActivity.this,
                                    mOrderModel.store, Constant.OrderTypeV2.T_TAKEOUT, true);
                        } else {
                            T.showError(OrderDetailsActivity.this, result.getMsg());
                        }
                    }
                });
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "orderEvaluation":
                // The local copy is marked as rated anonymously, then the server copy is fetched;
                // its bindView redraws the buttons.
                mOrderModel.commentStatus = Constant.CommentStatusV2.CS_ANON;
                getData();
                break;
            case "orderCancel":
            case "orderStatusChanged":
                // Events for other orders, or without an OrderModel payload, are ignored. Only the
                // status is copied, for a quick rebind before the full refetch.
                if (objs.length > 0 && objs[0] instanceof OrderModel && ((OrderModel) objs[0]).id.equals(mOrderModel.id)) {
                    mOrderModel.status = ((OrderModel) objs[0]).status;
                    bindView();
                    getData();
                }
                break;
            case "timerCountDown":
                // Ticks matter only while payment is pending.
                if (Constant.OrderStatusV2.S_WAITPAY.equals(mOrderModel.status)) {
                    // At zero or below, the order counts as cancelled locally and the
                    // "orderCancel" broadcast goes out. This activity receives it as well and
                    // refetches. bindView then drops the order from the timer, because the status
                    // no longer waits for payment.
                    if (OrderCountDownTimer.getInstance().getTimer(mOrderModel.id) <= 0) {
                        mOrderModel.status = Constant.OrderStatusV2.S_CANCLE;
                        CCObservable.newInstance().notifyObserver("orderCancel", mOrderModel);
                        bindView();
                    } else {
                        // Otherwise only the countdown text is refreshed with the time left.
                        showWaitPay();
                    }
                }
                break;
        }
    }
}
