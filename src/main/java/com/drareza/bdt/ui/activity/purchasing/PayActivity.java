/*
 * Lets the user pay for one or more submitted orders before a countdown runs out. The launcher
 * passes the total and the orders as extras, and onCreate takes the time limit from the first
 * order. initView then fills the amount labels, wires the payment-method radio group, asks the
 * server which methods the orders' shops accept, and starts a one-second timer that closes the
 * screen when the limit reaches zero. The radio group listener is the only place payType is set,
 * and getSign reads it when the pay button is pressed. The DPS choice opens another screen, while
 * Alipay and WeChat first fetch signed payment data from the server and then hand it to PayUtils.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RadioGroup;

import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityPurchasingPayBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.PayTypeModelV2;
import com.drareza.bdt.model.purchasing.BuyCarItemModel;
import com.drareza.bdt.model.purchasing.OrderModel;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.wxapi.PayUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseFragmentActivity {

    ActivityPurchasingPayBinding mBinding;

    private List<OrderModel> mOrders;

    /**
     * Payment method chosen in the radio group. It stays null until a radio button is checked,
     * either by the user or by the Alipay default in getPayTypes.
     */
    private Constant.PayTypeV2 payType;
    /**
     * Total to pay, shown in the amount label and in the pay button text.
     */
    private double mOrderAmount;
    /**
     * Seconds left to pay when the screen opened, taken from the first order's yxTime. The
     * countdown subtracts elapsed ticks from it and never changes it.
     */
    private long interval;
    /**
     * Timer subscription kept outside addSubscribe, so that onNext can stop it at zero and
     * onDestroy can stop it early.
     */
    private Subscription mSubTimer;

    /**
     * Launches the screen with the amount and orders as extras. The list is cast to Serializable,
     * so it must be a serializable implementation such as ArrayList, or this cast throws a
     * ClassCastException.
     */
    public static void startPayActivity(Activity activity, double orderAmount, List<OrderModel> orders) {
        Intent intent = new Intent();
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("orders", (Serializable) orders);
        intent.setClass(activity, PayActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_purchasing_pay);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        // A missing amount extra reads as 0.0.
        mOrderAmount = getIntent().getDoubleExtra("orderAmount", 0.0);
        if (getIntent().getExtras().get("orders") != null) {
            mOrders = (List<OrderModel>) getIntent().getSerializableExtra("orders");
        }
        // The first order's yxTime is the limit for the whole batch, so the list must hold at
        // least one order.
        interval = mOrders.get(0).yxTime;
        // initView needs interval already set, because it decides between starting the countdown
        // and closing at once.
        initView();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_pay_title);
    }

    private void initView() {
        // The amount label and button are filled before any method is chosen, using the same
        // formatting as the Alipay and WeChat options.
        mBinding.textOrderAmount.setText(BuyCarItemModel.submitPriceForZH(mOrderAmount));
        mBinding.btnPay.setText(String.format(getString(R.string.order_to_pay), "" + BuyCarItemModel.submitPriceForZH(mOrderAmount)));
        // This listener is what records payType. Checking a radio button in code, from onClick or
        // from the Alipay default in getPayTypes, also reaches it.
        mBinding.radioPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_pay_wechat:
                        mBinding.textOrderAmount.setText(BuyCarItemModel.submitPriceForZH(mOrderAmount));
                        mBinding.btnPay.setText(String.format(getString(R.string.order_to_pay), "" + BuyCarItemModel.submitPriceForZH(mOrderAmount)));
                        payType = Constant.PayTypeV2.P_WECHAT;
                        break;
                    case R.id.radio_pay_alipay:
                        mBinding.textOrderAmount.setText(BuyCarItemModel.submitPriceForZH(mOrderAmount));
                        mBinding.btnPay.setText(String.format(getString(R.string.order_to_pay), "" + BuyCarItemModel.submitPriceForZH(mOrderAmount)));
                        payType = Constant.PayTypeV2.P_ALIPAY;
                        break;
                    // The DPS option formats the amount with decimalFormat rather than
                    // submitPriceForZH, so its label and button text can differ from the other two
                    // options.
                    case R.id.radio_pay_dps:
                        mBinding.textOrderAmount.setText(BuyCarItemModel.decimalFormat(mOrderAmount));
                        mBinding.btnPay.setText(String.format(getString(R.string.order_to_pay), "" + BuyCarItemModel.decimalFormat(mOrderAmount)));
                        payType = Constant.PayTypeV2.P_DPS;
                        break;
                }
            }
        });
        // Fires asynchronously; the row for each method is only made visible when the reply
        // arrives.
        getPayTypes();
        // A limit of zero or less means the payment window has already closed, so the screen ends
        // before any timer starts. For example, interval 0 goes straight to finish.
        if (interval > 0) {
            countDown();
        } else {
            T.showShort(this, R.string.order_pay_time_out);
            finish();
        }
    }

    /**
     * Ticks once per second starting immediately, with results observed on the main thread so the
     * label can be updated. With interval 90, tick 0 shows 90 seconds and tick 1 shows 89. On tick
     * 90 the difference is 0, so the timer stops and the screen finishes.
     */
    private void countDown() {
        mSubTimer = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The stop, message and finish run only while the subscription is still
                        // active.
                        if ((interval - aLong) <= 0 && !mSubTimer.isUnsubscribed()) {
                            mSubTimer.unsubscribe();
                            T.showShort(PayActivity.this, R.string.order_pay_time_out);
                            finish();
                        }
                        // Remaining seconds go through CommonMethods.toMinutes into the formatted
                        // label. This line also runs on the final tick, after finish has been
                        // requested.
                        mBinding.textTimer.setText(getResources().getString(R.string.order_pay_time_format, CommonMethods.toMinutes(interval - aLong)));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is not registered with addSubscribe, so it must be stopped here, or its ticks
        // would keep arriving after the activity is destroyed.
        if (mSubTimer != null && !mSubTimer.isUnsubscribed()) {
            mSubTimer.unsubscribe();
        }
    }

    /**
     * Click handler for the method rows and the pay button. Tapping a row checks its radio button,
     * which goes through the group listener and so also updates payType and the labels.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_pay_wechat:
                mBinding.radioPayWechat.setChecked(true);
                break;
            case R.id.linear_pay_alipay:
                mBinding.radioPayAlipay.setChecked(true);
                break;
            case R.id.linear_pay_dps:
                mBinding.radioPayDps.setChecked(true);
                break;
            case R.id.btn_pay:
                getSign();
                break;
        }
    }

    /**
     * Asks the server which payment methods apply to these orders and reveals only those rows.
     */
    public void getPayTypes() {
        // The request body holds shopIds, one shop id per order in list order with duplicates
        // kept, plus the sale channel id from the app configuration.
        HashMap<String, Object> body = new HashMap<>();
        List<String> shops = new ArrayList<>();
        for (OrderModel order : mOrders) {
            shops.add(order.shop.id);
        }
        body.put("shopIds", shops);
        body.put("mallSaleChannelId", BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id);

        addSubscribe(APIServiceV2.createPurchasingService().payTypes(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<List<PayTypeModelV2>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showError(PayActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<List<PayTypeModelV2>> result) {
                        // Only a 200 code with data changes the UI. Any other code shows the
                        // server's message, and a failed request shows the generic network notice.
                        if (result.getCode() == 200 && result.getData() != null) {
                            for (PayTypeModelV2 model : result.getData()) {
                                // Alipay becomes the default: checking its radio button sets
                                // payType through the group listener.
                                switch (model.payType) {
                                    case P_ALIPAY:
                                        mBinding.linearPayAlipay.setVisibility(View.VISIBLE);
                                        mBinding.radioPayAlipay.setVisibility(View.VISIBLE);
                                        // Each row's label comes from the server's name for that
                                        // method.
                                        mBinding.textAlipay.setText(model.name);
                                        mBinding.radioPayAlipay.setChecked(true);
                                        break;
                                    // DPS and WeChat are only made visible, not checked. If Alipay
                                    // is absent from the reply, no method is preselected and
                                    // payType stays null until the user picks one.
                                    case P_DPS:
                                        mBinding.linearPayDps.setVisibility(View.VISIBLE);
                                        mBinding.radioPayDps.setVisibility(View.VISIBLE);
                                        mBinding.textDps.setText(model.name);
                                        break;
                                    case P_WECHAT:
                                        mBinding.linearPayWechat.setVisibility(View.VISIBLE);
                                        mBinding.radioPayWechat.setVisibility(View.VISIBLE);
                                        mBinding.textWechat.setText(model.name);
                                        break;
                                }
                            }
                        } else {
                            T.showError(PayActivity.this, result.getMsg());
                        }
                    }
                })
        );
    }

    /**
     * Runs when the pay button is pressed and branches on the method chosen in the radio group.
     */
    public void getSign() {
        // DPS skips the signing request: the orders are handed to DPSPayListActivity and this
        // screen closes.
        if (payType == Constant.PayTypeV2.P_DPS) {
            DPSPayListActivity.startDPSPayListActivity(this, mOrders);
            finish();
        } else {
            // Body shape is {payType: <enum>, orders: [{id: ...}, ...]}, with one map per order in
            // list order. For example, two orders give two id entries.
            Map<String, Object> object = new HashMap<>();
            object.put("payType", payType);

            List<Map<String, String>> list = new ArrayList<>();
            for (OrderModel order : mOrders) {
                Map<String, String> map = new HashMap<>();
                map.put("id", order.id);
                list.add(map);
            }
            object.put("orders", list);

            addSubscribe(APIServiceV2.createPurchasingService().paySign(object)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<Map<String, String>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            T.showShort(PayActivity.this, R.string.net_error_notice);
                        }

                        @Override
                        public void onNext(HttpResult<Map<String, String>> result) {
                            // Only a 200 reply starts a payment; anything else shows the server's
                            // message.
                            if (result.getCode() == 200) {
                                // PayUtils is given only the first order, even when several orders
                                // are paid together.
                                PayUtils.getInstance(PayActivity.this).setOrder(mOrders.get(0));
                                // The switch has cases only for Alipay and WeChat. Alipay receives
                                // the single payInfo string from the reply, tagged with the
                                // TYPE_NZ_CN order type, while WeChat receives the whole reply
                                // map.
                                switch (payType) {
                                    case P_ALIPAY:
                                        PayUtils.getInstance(PayActivity.this).doAlipay(PayActivity.this, result.getData().get("payInfo"), Constant.OrderType.TYPE_NZ_CN);
                                        break;
                                    case P_WECHAT:
                                        PayUtils.getInstance(PayActivity.this).doWxPay(result.getData());
                                        break;
                                }
                            } else {
                                T.showShort(PayActivity.this, result.getMsg());
                            }
                        }
                    })
            );
        }
    }
}
