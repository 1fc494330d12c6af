/*
 * Shows an order's amount due, offers the payment methods the server enables for the order's shop,
 * and starts the payment. onCreate reads the OrderModel from the intent. initView fills in the
 * amount texts, fetches the payment types, and then either counts yxTime down once per second,
 * shows the appointment time, or closes the screen when no time is left. The radio buttons set
 * payType, which getSign reads. DPS hands the order to DPSPayListActivity, while WeChat and Alipay
 * ask the server for sign data and pass it to PayUtils.
 */
package com.drareza.bdt.ui.activity.localpurchase;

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
import com.drareza.bdt.databinding.ActivityLocalpurchasePayBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.PayTypeModelV2;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;
import com.drareza.bdt.model.localpurchase.OrderModel;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.wxapi.PayUtils;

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
    ActivityLocalpurchasePayBinding mBinding;
    private double mOrderAmount;

    /**
     * Seconds left to pay; the countdown subtracts one tick per second from it.
     */
    private long interval;
    private Subscription mSubTimer;
    private OrderModel mOrder;
    /**
     * Stays null until a radio button is checked or the server's type list includes DPS.
     */
    private Constant.PayTypeV2 payType;

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_pay_title);
    }

    public static void startPayActivity(Activity mActivity, OrderModel order) {
        Intent intent = new Intent();
        intent.putExtra("order", order);
        intent.setClass(mActivity, PayActivity.class);
        ActivityCompat.startActivity(mActivity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_localpurchase_pay);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        // The extra has to be a Parcelable OrderModel, because the fields below are read from
        // mOrder without a check.
        if (getIntent().getExtras().get("order") != null) {
            mOrder = getIntent().getParcelableExtra("order");
        }
        mOrderAmount = mOrder.realCharge;//需要实付总额度
        interval = mOrder.yxTime;//时间限制
        initView();
    }

    private void initView() {
        mBinding.textOrderAmount.setText(LocalBuyCarItemModel.decimalFormat(mOrderAmount));

        mBinding.btnPay.setText(String.format(getString(R.string.order_to_pay), "" +LocalBuyCarItemModel.decimalFormat(mOrderAmount)));
        // Only the three listed ids change payType; checking anything else leaves it as it was.
        mBinding.radioPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_pay_wechat:
                        payType = Constant.PayTypeV2.P_WECHAT;
                        break;
                    case R.id.radio_pay_alipay:
                        payType = Constant.PayTypeV2.P_ALIPAY;
                        break;
                    case R.id.radio_pay_dps:
                        payType = Constant.PayTypeV2.P_DPS;
                        break;
                }
            }
        });

        getPayTypes();
        // Example: interval 3600 (at most one day) starts the countdown; 90000 (over one day)
        // shows the appointment time instead; 0 or less shows a timeout toast and closes the
        // screen.
        if (interval <= 24 * 60 * 60 && interval > 0) {
            countDown();//按提交订单给的时间显示
        } else if (interval > 24 * 60 * 60) {
            mBinding.textTimer.setText(getString(R.string.paytime_hint, CommonMethods.parseTime(mOrder.appointmentStamp)));
        } else {
            T.showShort(this, R.string.order_pay_time_out);
            finish();
        }
    }

    private void countDown() {//倒计时
        // Ticks 0, 1, 2… start right away, one per second, and are delivered on the main thread.
        // Each tick shows interval − tick as the time left. With interval 600, tick 0 shows 600
        // seconds and tick 600 ends the countdown.
        mSubTimer = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long aLong) {
                // Once the time left reaches zero, the timer stops and the screen closes. The
                // label update below still runs for that final tick.
                if (interval - aLong <= 0 && !mSubTimer.isUnsubscribed()) {
                    mSubTimer.unsubscribe();
                    T.showShort(PayActivity.this, R.string.order_pay_time_out);
                    finish();
                }
                mBinding.textTimer.setText(getResources().getString(R.string.order_pay_time_format, CommonMethods.toMinutes(interval - aLong)));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the timer here keeps later ticks from updating views or calling finish after
        // the activity is destroyed.
        if (mSubTimer != null && !mSubTimer.isUnsubscribed()) {
            mSubTimer.unsubscribe();
            mSubTimer = null;
        }
    }

    /**
     * Tapping a payment row checks its radio button, which fires the listener above to set
     * payType. The pay button starts getSign.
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

    public void getPayTypes() {
        // The body carries shopIds, a list holding this order's single shop id, and the sale
        // channel id from the application config.
        HashMap<String, Object> body = new HashMap<>();
        //商铺id列表
        List<String> shops = new ArrayList<>();
        shops.add(mOrder.shop.id);
        body.put("shopIds", shops);
        //通道
        body.put("mallSaleChannelId", BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id);

        addSubscribe(APIServiceV2.createPurchasingService()
                .payTypes(body)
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
                    public void onNext(HttpResult<List<PayTypeModelV2>> listHttpResult) {
                        //初始化可用支付方式
                        if (listHttpResult.getCode() == 200 && listHttpResult.getData() != null) {
                            // Each returned type makes its row and radio button visible and sets
                            // the label to the server's name. Types not returned keep their layout
                            // visibility.
                            for (PayTypeModelV2 model : listHttpResult.getData()) {
                                switch (model.payType) {
                                    case P_WECHAT:
                                        mBinding.linearPayWechat.setVisibility(View.VISIBLE);
                                        mBinding.radioPayWechat.setVisibility(View.VISIBLE);
                                        mBinding.textWechat.setText(model.name);
                                        break;
                                    case P_ALIPAY:
                                        mBinding.linearPayAlipay.setVisibility(View.VISIBLE);
                                        mBinding.radioPayAlipay.setVisibility(View.VISIBLE);
                                        mBinding.textAlipay.setText(model.name);
                                        break;
                                    case P_DPS:
                                        mBinding.linearPayDps.setVisibility(View.VISIBLE);
                                        mBinding.radioPayDps.setVisibility(View.VISIBLE);
                                        mBinding.textDps.setText(model.name);
                                        // Makes DPS the default as soon as the server offers it,
                                        // although its radio button stays unchecked.
                                        payType = Constant.PayTypeV2.P_DPS;
                                        break;
                                }
                            }
                        } else {
                            // A code other than 200, or missing data, shows the server's message.
                            T.showError(PayActivity.this, listHttpResult.getMsg());
                        }
                    }
                }));
    }

    //提交支付方式,获取sign
    public void getSign() {
        // DPS needs no sign request; the order goes to the DPS list screen and this screen closes.
        if (payType == Constant.PayTypeV2.P_DPS) {
            DPSPayListActivity.startDPSPayListActivity(this, mOrder);
            finish();
        } else {
            //普通支付
            Map<String, Object> object = new HashMap<String, Object>();
            // Body shape: payType plus orders, a list of one map holding this order's id.
            object.put("payType", payType);
            List<Map<String, String>> list = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            map.put("id", mOrder.id);
            list.add(map);
            object.put("orders", list);
            //提交支付请求
            addSubscribe(APIServiceV2.createPurchasingService()
                    .paySign(object)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<Map<String, String>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(HttpResult<Map<String, String>> mapHttpResult) {
                            if (mapHttpResult.getCode() == 200) {
                                // PayUtils is given the order before the payment starts.
                                PayUtils.getInstance(PayActivity.this).setOrder(mOrder);
                                //发起支付请求
                                switch (payType) {
                                    case P_WECHAT:
                                        // WeChat gets the whole data map, while Alipay gets only
                                        // the "payInfo" value along with the TYPE_NZ_CN order
                                        // type.
                                        PayUtils.getInstance(PayActivity.this).doWxPay(mapHttpResult.getData());
                                        break;
                                    case P_ALIPAY:
                                        PayUtils.getInstance(PayActivity.this).doAlipay(PayActivity.this, mapHttpResult.getData().get("payInfo"), Constant.OrderType.TYPE_NZ_CN);
                                        break;
                                }
                            } else {
                                // A response code other than 200 shows the server's message, and
                                // no payment starts.
                                T.showShort(PayActivity.this, mapHttpResult.getMsg());
                            }
                        }
                    }));
        }
    }
}
