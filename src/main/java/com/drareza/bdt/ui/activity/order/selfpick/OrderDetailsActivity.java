/*
 * Shows one self-pickup order. The model arrives in the intent, is rendered at once, and is then
 * replaced by a fresh copy from the details endpoint and rendered again. bindView is where status,
 * store state, discounts and pay type become texts and button visibility, and each change path
 * ends there, either directly or through getData. Changes come from the user's actions (cancel,
 * pay, rate, reorder), from events on the shared observable, and from a shared payment countdown
 * that updates the status text and turns an unpaid order into a cancelled one when time runs out.
 * Requests run on the IO scheduler and their results are handled on the main thread.
 */
package com.drareza.bdt.ui.activity.order.selfpick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.drareza.bdt.model.selfpick.OrderModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.model.takeout.SpecValueModel;
import com.drareza.bdt.ui.activity.order.v2.OrderEvaluateActivity;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.ui.view.selfpick.OrderTraceDialog;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.OrderCountDownTimer;
import com.drareza.bdt.utils.TakeOutBuyCarManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Registers as an observer in onCreate and unregisters in onDestroy. update handles the four event
 * names it subscribes to.
 */
public class OrderDetailsActivity extends BaseFragmentActivity implements CCObserver {

    /**
     * The activity itself, used as the Context and cast to Activity inside the click handler and
     * the request callbacks.
     */
    private Context mContext = this;
    @Bind(R.id.fake_status_bar)
    View mStatusbar;
    @Bind(R.id.text_order_status)
    TextView mTextStatusDesc;
    @Bind(R.id.item_refresh_order_image_merchant)
    SimpleDraweeView mImageMerchant;
    @Bind(R.id.text_merchant_name)
    TextView mTextMerchantName;
    @Bind(R.id.text_store_name)
    TextView mTextStoreName;
    @Bind(R.id.text_store_address)
    TextView mTextAddress;
    @Bind(R.id.order_details_text_pay_way)
    TextView mTextPayWay;
    @Bind(R.id.order_details_text_goods_amount)
    TextView mTextGoodsAmount;
    @Bind(R.id.order_details_text_pay_amount)
    TextView mTextPayAmount;
    @Bind(R.id.order_details_button_cancel)
    Button mButtonCancel;
    @Bind(R.id.order_details_button_evaluation)
    Button mButtonEvaluation;
    @Bind(R.id.order_details_button_rebuy)
    Button mButtonRebuy;
    @Bind(R.id.order_details_text_id)
    TextView mTextId;
    @Bind(R.id.recycler_food_order_detail)
    RecyclerView mRecycler;
    @Bind(R.id.order_details_linear)
    LinearLayout mOrderDetailsLinear;
    @Bind(R.id.order_details_text_appointTime)
    TextView mTextAppointTime;
    @Bind(R.id.order_details_text_remark)
    TextView mTextRemark;
    @Bind(R.id.activity_order_details)
    LinearLayout mActivityOrderDetails;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    @Bind(R.id.text_pay_amount)
    TextView mPayAmount;
    @Bind(R.id.text_pay)
    TextView mButtonPay;
    /**
     * The order on screen. It starts as the intent copy and is replaced by each successful details
     * response. Cancel, events and the countdown edit its status in place.
     */
    private OrderModel mOrderModel;
    private CommonRecyclerAdapter<FoodModel> mAdapter;
    /**
     * bindView clears and refills this same instance instead of assigning a new list, because the
     * adapter was built over it in initView.
     */
    private List<FoodModel> mFoodModels;
    private CustomDialog mDialog;

    OrderTraceDialog mOrderTraceDialog;
    @Bind(R.id.text_discount)
    TextView mTextDiscount;
    @Bind(R.id.text_discount_amount)
    TextView mTextDiscountAmount;
    @Bind(R.id.linear_discount)
    LinearLayout mLinearDiscount;
    /**
     * Read only in cancelOrder, which unsubscribes it when it is set and still subscribed.
     */
    private Subscription mSubTimer;
    private Constant.OrderStatusV2 preStatus;

    /**
     * Stores the model under "orderModel", the key onCreate reads back, and starts the activity
     * with no transition options.
     */
    public static void start(Activity context, OrderModel mOrderModel) {
        Intent intent = new Intent();
        intent.putExtra("orderModel", mOrderModel);
        intent.setClass(context, OrderDetailsActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_pick_order_details);
        // Runs after setContentView because it sizes the fake status and navigation bar views that
        // come from the layout.
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);

        // Expects the extra written by start; a launch without extras has no model to show.
        mOrderModel = (OrderModel) getIntent().getExtras().get("orderModel");
        // Registered before any request is sent, so events posted while the first fetch is in
        // flight still reach update.
        CCObservable.newInstance().registerObserver(this,
                "orderEvaluation",
                "orderCancel",
                "orderStatusChanged",
                "timerCountDown");
        // initView must run first because it creates the list, adapter and dialogs that bindView
        // and onClick use. bindView then renders the intent copy right away, and getData later
        // replaces it with the server copy.
        initView();
        bindView();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so the shared observable stops calling update on a destroyed activity.
        CCObservable.newInstance().unRegisterObserver(this);
    }

    private void initView() {
        // Starts the shared countdown. Its ticks arrive as "timerCountDown" events, and bindView
        // and update read each order's remaining time from it.
        OrderCountDownTimer.getInstance().start();
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mFoodModels = new ArrayList<>();
        // Each row shows the item's name, count and formatted price; the spec line depends on the
        // dish type.
        mAdapter = new CommonRecyclerAdapter<FoodModel>(mFoodModels, mContext, R.layout.item_food_submit_order) {
            @Override
            public void convert(RecyclerViewHolder holder, FoodModel model, int position) {
                holder
                        .setText(R.id.item_fresh_order_text_foods_name_01, model.name)
                        .setText(R.id.item_fresh_order_text_foods_count_01, model.count + "")
                        .setText(R.id.item_fresh_order_text_foods_price_01, CommonMethods.parsePriceChar(model.priceForNZ));
                // For a SKU dish the spec names are joined with slashes and the trailing slash is
                // cut, so Large and Spicy give "Large/Spicy/" and then "Large/Spicy". An empty
                // result is kept as is, because cutting a character from it would throw.
                String specValues = "";
                switch (model.type) {
                    case DISH_SKU:
                        if (model.specValues != null && model.specValues.size() > 0) {
                            for (SpecValueModel spec : model.specValues) {
                                specValues += spec.name + "/";
                            }
                        }
                        holder.setText(R.id.text_sku_name, specValues.length() == 0 ? "" : specValues.substring(0, specValues.length() - 1));
                        break;
                    case NORMAL_DISH:
                        holder.setText(R.id.text_sku_name, "");
                        break;
                }
            }
        };
        mRecycler.setAdapter(mAdapter);
        mDialog = new CustomDialog.Builder(this)
                .setMessage(R.string.index_logistics_send_express_makesure_cancellation_of_order)
                .setPositiveButton(R.string.btn_yes_v2,
                        (dialog, which) -> {
                            dialog.dismiss();
                            cancelOrder();
                        })
                .setNegativeButton(R.string.btn_cancel,
                        (dialog, which) -> dialog.dismiss())
                .create();
        // Built with the intent copy, but onClick passes the current model to show, so later
        // replacements are what gets traced.
        mOrderTraceDialog = new OrderTraceDialog(this, mOrderModel);
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.order_details_title);
    }

    private void bindView() {
        // Nothing is rendered until both status and store are present, so a model missing either
        // leaves the screen as it was.
        if (mOrderModel.status != null && mOrderModel.store != null) {
            mTextId.setText(mOrderModel.id);
            mTextMerchantName.setText(mOrderModel.store.name);
            if (mOrderModel.store.logo != null) {
                CommonMethods.loadImage(mImageMerchant, mOrderModel.store.logo, 128);
            }
            if (mOrderModel != null && mOrderModel.dishes != null) {
                mFoodModels.clear();
                mFoodModels.addAll(mOrderModel.dishes);

                //带规格的菜品排在前面
                Collections.sort(mFoodModels, (m1, m2) -> {
                    int i = 0;
                    if (m1.specValues != null && m2.specValues != null)
                        i = 0;
                    else if (m1.specValues != null && m2.specValues == null)
                        i = -1;
                    else if (m1.specValues == null && m2.specValues != null)
                        i = 1;
                    else if (m1.specValues == null && m2.specValues == null)
                        i = 0;
                    else
                        i = 1;
                    return i;
                });
            }
            mAdapter.notifyDataSetChanged();
            if (mOrderModel.store != null) {
                mTextStoreName.setText(mOrderModel.store.name);
                if (mOrderModel.store.address != null)
                    mTextAddress.setText(mOrderModel.store.address.realmGet$address());
            }
            // The goods line and the paid line come from two different model getters, so they can
            // differ, for example by a discount.
            mTextGoodsAmount.setText(mOrderModel.getOrderFoodsAmountV2());
            mTextPayAmount.setText(mOrderModel.getOrderAmount());
            // The appointment line is written only when appointmentAt is non-empty. Its date part
            // comes from appointmentStamp, joined to the time by a tab.
            if (!TextUtils.isEmpty(mOrderModel.appointmentAt))
                mTextAppointTime.setText(CommonMethods.parseDate(mOrderModel.appointmentStamp) + "\t" + mOrderModel.appointmentAt);
            mTextRemark.setText(mOrderModel.remarks);

            // These defaults are set before the status switch so that a rebind after a status
            // change starts from a known state. For example, an order moving from
            // waiting-for-payment to waiting-for-receipt loses its pay button here, because that
            // branch never touches it. Rebuy is not reset here; each branch of the switch sets it.
            mOrderDetailsLinear.setVisibility(View.VISIBLE);
            mButtonEvaluation.setVisibility(View.GONE);
            mButtonCancel.setVisibility(View.VISIBLE);
            mButtonPay.setVisibility(View.GONE);

            if (mOrderModel.status != null) {
                // Once the order is no longer waiting for payment, its entry is removed from the
                // shared countdown.
                if (!Constant.OrderStatusV2.S_WAITPAY.equals(mOrderModel.status)) {
                    OrderCountDownTimer.getInstance().remove(mOrderModel.id);
                }
                switch (mOrderModel.status) {
                    case S_WAITPAY:
                        mTextStatusDesc.setText(getResources().getString(R.string.order_wait_pay));
                        mOrderDetailsLinear.setVisibility(View.VISIBLE);
                        mButtonCancel.setVisibility(View.VISIBLE);
                        mButtonEvaluation.setVisibility(View.GONE);
                        mButtonCancel.setVisibility(View.VISIBLE);
                        mButtonRebuy.setVisibility(View.GONE);
                        mButtonRebuy.setVisibility(View.GONE);
                        mButtonPay.setVisibility(View.VISIBLE);
                        // Replaces the plain text set above with the wait-pay text plus the
                        // minutes left for this order id on the countdown.
                        mTextStatusDesc.setText(getResources().getString(R.string.order_wait_pay) + getResources().getString(R.string.order_pay_interval_suffix, CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer(mOrderModel.id))));
                        break;
                    case S_WAITRECEIVE:
                        mTextStatusDesc.setText(R.string.take_out_wait_merchant_receive);
                        mOrderDetailsLinear.setVisibility(View.VISIBLE);
                        mButtonCancel.setVisibility(View.VISIBLE);
                        mButtonEvaluation.setVisibility(View.GONE);
                        // Rebuy is offered only while the store reports TYPE_OPEN. The later
                        // branches repeat this rule, and there a closed store also hides the whole
                        // button row.
                        if (Constant.StoreStatus.TYPE_OPEN == mOrderModel.store.status)
                            mButtonRebuy.setVisibility(View.VISIBLE);
                        else
                            mButtonRebuy.setVisibility(View.GONE);
                        break;
                    case S_U_WAITRECEIVE:
                    case S_U_RECEIVE:
                        // isMake chooses between the received text and the cooking text.
                        if (!mOrderModel.isMake)
                            mTextStatusDesc.setText(R.string.order_take_out_received);
                        else
                            mTextStatusDesc.setText(R.string.order_take_out_cooking);
                        mButtonCancel.setVisibility(View.GONE);

                        if (Constant.StoreStatus.TYPE_OPEN == mOrderModel.store.status) {
                            mOrderDetailsLinear.setVisibility(View.VISIBLE);
                            mButtonRebuy.setVisibility(View.VISIBLE);
                        } else {
                            mOrderDetailsLinear.setVisibility(View.GONE);
                            mButtonRebuy.setVisibility(View.GONE);
                        }
                        break;
                    case S_U_GETGOODS:
                        mButtonCancel.setVisibility(View.GONE);

                        if (Constant.StoreStatus.TYPE_OPEN == mOrderModel.store.status) {
                            mOrderDetailsLinear.setVisibility(View.VISIBLE);
                            mButtonRebuy.setVisibility(View.VISIBLE);
                        } else {
                            mOrderDetailsLinear.setVisibility(View.GONE);
                            mButtonRebuy.setVisibility(View.GONE);
                        }
                        mTextStatusDesc.setText(R.string.take_out_ugo_on_the_way);
                        break;
                    case S_COMPLETE:
                        mButtonCancel.setVisibility(View.GONE);
                        mOrderDetailsLinear.setVisibility(View.VISIBLE);

                        // Any comment status other than CS_NOT counts as already rated, so the
                        // rate button is hidden.
                        if (!mOrderModel.commentStatus.equals(Constant.CommentStatusV2.CS_NOT)) {
                            mButtonEvaluation.setVisibility(View.GONE);
                            mTextStatusDesc.setText(R.string.take_out_been_completed);
                        } else {
                            mButtonEvaluation.setVisibility(View.VISIBLE);
                            mTextStatusDesc.setText(R.string.self_pick_wait_comment);
                        }

                        if (Constant.StoreStatus.TYPE_OPEN == mOrderModel.store.status) {
                            mButtonRebuy.setVisibility(View.VISIBLE);
                        } else {
                            mButtonRebuy.setVisibility(View.GONE);
                        }
                        break;
                    case S_CANCLE:
                        // When both apply, the refund text overrides the cancelled text: a
                        // refunded order paid by anything other than cash on delivery shows
                        // refunded, whatever cancelAt holds.
                        if (mOrderModel.cancelAt != 0)
                            mTextStatusDesc.setText(R.string.take_out_user_canceled);
                        if (mOrderModel.payType != null && mOrderModel.isRefund && !Constant.PayTypeV2.P_COD.name().equals(mOrderModel.payType.realmGet$key()))
                            mTextStatusDesc.setText(R.string.order_refunded);
                        mButtonCancel.setVisibility(View.GONE);

                        if (Constant.StoreStatus.TYPE_OPEN == mOrderModel.store.status) {
                            mOrderDetailsLinear.setVisibility(View.VISIBLE);
                            mButtonRebuy.setVisibility(View.VISIBLE);
                        } else {
                            mOrderDetailsLinear.setVisibility(View.GONE);
                            mButtonRebuy.setVisibility(View.GONE);
                        }
                        break;
                }

                // Visibility comes from hasDiscount, but the texts come from three checks in
                // order. Each later check overwrites the earlier ones, so a discount code wins
                // over a rate discount, which wins over an amount reduction.
                mLinearDiscount.setVisibility(mOrderModel.hasDiscount() ? View.VISIBLE : View.GONE);
                if (mOrderModel.overToReduce != null) {
                    mTextDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_reduce, mOrderModel.overToReduce.overMoney, mOrderModel.overToReduce.reduceMoney));
                    // Reductions and rate discounts show discountAmount with a leading minus. The
                    // discount-code line shows discountMoney, with no sign added here.
                    mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mOrderModel.discountAmount));
                }
                if (mOrderModel.overToDiscount != null) {
                    mTextDiscount.setText(getResources().getString(R.string.take_out_submit_order_dicount_rate));
                    mTextDiscountAmount.setText("-" + CommonMethods.parsePriceChar(mOrderModel.discountAmount));
                }
                if (!TextUtils.isEmpty(mOrderModel.discountCode)) {
                    mTextDiscount.setText(getResources().getString(R.string.take_out_discount_code_rate, mOrderModel.getDiscountRateString()));
                    mTextDiscountAmount.setText(CommonMethods.parsePriceChar(mOrderModel.discountMoney));
                }

                //在线支付 到店支付
                if (mOrderModel.payType != null) {
                    // The label is the pay type's value, while the checks below compare its key
                    // with the enum names.
                    mTextPayWay.setText(mOrderModel.payType.realmGet$value());
                    // P_WECHAT, P_ALIPAY and P_DPS keys get the online-paid label. Any key outside
                    // the listed ones leaves the amount label as it was.
                    if (com.drareza.bdt.model.Constant.PayTypeV2.P_WECHAT.name().equals(mOrderModel.payType.realmGet$key())
                            || com.drareza.bdt.model.Constant.PayTypeV2.P_ALIPAY.name().equals(mOrderModel.payType.realmGet$key())
                            || com.drareza.bdt.model.Constant.PayTypeV2.P_DPS.name().equals(mOrderModel.payType.realmGet$key())) {
                        mPayAmount.setText(getString(R.string.order_details_pay_amount_online));
                    } else if (com.drareza.bdt.model.Constant.PayTypeV2.P_COD.name().equals(mOrderModel.payType.realmGet$key())
                            || com.drareza.bdt.model.Constant.PayTypeV2.P_CASH.name().equals(mOrderModel.payType.realmGet$key())) {
                        // Cash is shown as paid once the order is complete.
                        if (mOrderModel.status.equals(com.drareza.bdt.model.Constant.OrderStatusV2.S_COMPLETE)) {
                            mPayAmount.setText(getString(R.string.order_details_pay_amount_online));
                        } else {
                            mPayAmount.setText(getString(R.string.order_details_pay_amount));
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.order_details_button_cancel,
            R.id.order_details_button_evaluation,
            R.id.linear_address,
            R.id.linear_order_status,
            R.id.text_pay,
            R.id.image_phone,
            R.id.order_details_button_rebuy})
    public void onClick(View v) {
        // One handler serves every clickable id, and the binder wraps each in a debounced
        // listener.
        switch (v.getId()) {
            case R.id.order_details_button_cancel:
                mDialog.show();
                break;
            case R.id.order_details_button_evaluation:
                OrderEvaluateActivity.startOrderEvaluateActivity((Activity) mContext, Constant.OrderType.TYPE_SELF_PICK, mOrderModel.id,
                        mOrderModel.store.logo, mOrderModel.store.name, mOrderModel.store.id);
                break;
            case R.id.linear_address:
                // Navigation starts only when the store has an address, and its stored lat and lng
                // are passed on unchanged.
                if (mOrderModel.store.address != null) {
                    CommonMethods.navigationGoogleMap(mContext, mOrderModel.store.address.realmGet$lat(), mOrderModel.store.address.realmGet$lng());
                }
                break;
            case R.id.linear_order_status:
                mOrderTraceDialog.show(mOrderModel);
                break;
            case R.id.text_pay:
                // The pay screen receives the current model, which after a fetch is the server
                // copy.
                PayActivity.startPayActivity(this, mOrderModel);
                break;
            case R.id.image_phone:
                CommonMethods.callPhone(this, mOrderModel.store.phone);
                break;
            case R.id.order_details_button_rebuy:
                onceMore(mOrderModel);
                break;
        }
    }

    /**
     * The request body carries the order and store ids, a type, a fixed reason string, a method
     * name and a user cancel type; the order id is also sent separately.
     */
    private void cancelOrder() {
        Map<String, String> body = new HashMap<>();
        body.put("id", mOrderModel.id);
        body.put("shopId", mOrderModel.store.id);
        body.put("type", Constant.OrderType.TYPE_TAKE_OUT.name());
        body.put("reason", mContext.getString(R.string.logistics_details_cancel_reason));
        body.put("method", "cancleFoodOrder");
        body.put("cancelType", Constant.CancelType.TYPE_USER.name());
        addSubscribe(APIServiceV2.createSelfPickService().cancel(mOrderModel.id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(result -> {
                    // Only code 200 counts as success. Any other code shows the server message and
                    // leaves the model untouched.
                    if (result.getCode() == 200) {
                        // Orders paid by P_WECHAT, P_DPS or P_ALIPAY are marked refunded locally,
                        // which makes bindView show the refunded text for a cancelled order.
                        if (mOrderModel.payType != null && (mOrderModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_WECHAT.name())
                                || mOrderModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_DPS.name())
                                || mOrderModel.payType.realmGet$key().equals(Constant.PayTypeV2.P_ALIPAY.name())))
                            mOrderModel.isRefund = true;
                        if (mSubTimer != null && !mSubTimer.isUnsubscribed())
                            mSubTimer.unsubscribe();
                        // The new status is posted on "orderCancel" and the countdown entry is
                        // removed; this callback does not call bindView itself.
                        mOrderModel.status = Constant.OrderStatusV2.S_CANCLE;
                        CCObservable.newInstance().notifyObserver("orderCancel", mOrderModel);
                        OrderCountDownTimer.getInstance().remove(mOrderModel.id);
                        T.showSuccess(mContext, mContext.getString(R.string.mine_cancel_order_succeed));
                    } else {
                        T.showShort(mContext, result.getMsg());
                    }
                }, mContext)));
    }

    private void getData() {
        // Falls back to shopId when the model has no store object, so even a model that bindView
        // skipped can still be fetched.
        String storeId = mOrderModel.store != null ? mOrderModel.store.id : mOrderModel.shopId;
        addSubscribe(APIServiceV2.createSelfPickService().details(mOrderModel.id, storeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(HttpResult result) {
                        if (result.getCode() == 200) {
                            if (mOrderModel != null) {
                                // The response replaces the whole model, so values set locally,
                                // such as isRefund or commentStatus, last only until here unless
                                // the server returns them.
                                mOrderModel = (OrderModel) result.getData();
                                bindView();
                            }
                        } else {
                            T.showShort(mContext, result.getMsg());
                        }
                    }
                }));
    }

    /**
     * Fetches the order's items for a pickup reorder, adds them to the cart of the order's store
     * and opens that store's page in pickup mode.
     */
    private void onceMore(OrderModel mOrderModel) {
        APIServiceV2.createTakeOutServiceV2().onceMore(mOrderModel.id, "PICKUP")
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
                                // Each returned count is lowered by one and then copied into
                                // buyNumber and, for SKU items, into the first SKU, which becomes
                                // the cached choice. For example, a count of 3 becomes 2 in all
                                // three places. A SKU item needs at least one entry in skuList.
                                foodModel.count--;
                                foodModel.buyNumber = foodModel.count;
                                if (foodModel.hasSku) {
                                    foodModel.cachedSKU = foodModel.skuList.get(0);
                                    foodModel.cachedSKU.count = foodModel.count;
                                }
                            }
                            // The cart is keyed by the store id of the order passed in, not by
                            // anything in the response.
                            TakeOutBuyCarManager.getInstance().addAll(mOrderModel.store.id, list);
                            MerchantDetailsActivity.startMerchantDetailsActivity((Activity) mContext, mOrderModel.store, Constant.OrderTypeV2.T_PICKUP, true);
                        } else {
                            T.showError(mContext, result.getMsg());
                        }
                    }
                });

    }

    @Override
    public void update(String category, Object... objs) {
        // Events are dispatched by name, and names not listed fall through without effect.
        switch (category) {
            case "orderEvaluation":
                // Marks the order as commented and then refetches; bindView runs only when the
                // response arrives and replaces this value.
                mOrderModel.commentStatus = Constant.CommentStatusV2.CS_ANON;
                getData();
                break;
            case "orderCancel":
            case "orderStatusChanged":
                // Other order kinds post this event too.
                if (!(objs[0] instanceof OrderModel)) break;
                // Only the status is copied into the current model before the full order is
                // fetched again.
                OrderModel orderModel = (OrderModel) objs[0];
                mOrderModel.status = orderModel.status;
                getData();
                break;
            case "timerCountDown":
                // Ticks matter only for an unpaid order. With time left, only the status text is
                // refreshed. At zero or below, the order is marked cancelled locally, the change
                // is posted, and bindView runs, which also removes the order from the countdown
                // because its status is no longer waiting for payment.
                if (Constant.OrderStatusV2.S_WAITPAY.equals(mOrderModel.status)) {
                    if (OrderCountDownTimer.getInstance().getTimer(mOrderModel.id) <= 0) {
                        mOrderModel.status = Constant.OrderStatusV2.S_CANCLE;
                        CCObservable.newInstance().notifyObserver("orderCancel", mOrderModel);
                        bindView();
                    } else
                        mTextStatusDesc.setText(getResources().getString(R.string.order_wait_pay) + getResources().getString(R.string.order_pay_interval_suffix, CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer(mOrderModel.id))));
                }

                break;
        }
    }
}
