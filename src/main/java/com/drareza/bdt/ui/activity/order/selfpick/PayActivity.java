/*
 * Shows the payment screen for a self-pickup order and hands the chosen payment method on to
 * signing. startPayActivity registers a countdown for the order with OrderCountDownTimer and
 * launches the screen with the order parcelled in the intent. onCreate reads the order, subscribes
 * to "timerCountDown" events and starts the shared timer; initView then shows the amount and
 * requests the store's details, whose payTypes decide which payment rows become visible. Radio
 * selections and row taps set payType, which getSign passes to PayUtils with the order. Each timer
 * tick updates the remaining time, and the screen closes when it runs out.
 */
package com.drareza.bdt.ui.activity.order.selfpick;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.RadioGroup;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityPickUpPayBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.Constant.PayTypeV2;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;
import com.drareza.bdt.model.selfpick.OrderModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.OrderCountDownTimer;
import com.drareza.bdt.wxapi.PayUtils;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseFragmentActivity implements CCObserver {
    ActivityPickUpPayBinding mBinding;

    /**
     * Read from the "order" extra, which both starters put. The amount, the store lookup, the
     * timer key and signing all dereference it.
     */
    private OrderModel mOrder;
    /**
     * Copied once from realCharge in onCreate. It is shown both in the amount text and in the pay
     * button label.
     */
    private double mOrderAmount;
    /**
     * Stays null until a radio button is checked or the store response lists P_DPS. It is passed
     * unchanged to PayUtils.sign and WXPayEntryActivity.
     */
    private PayTypeV2 payType;
    /**
     * When true, leaving with back also reopens MerchantDetailsActivity for this order's store.
     */
    private boolean showDetails = false;

    public PayActivity() {
    }

    /**
     * The countdown is registered under the order id with pickupOverTime before launch. This lets
     * the timer started in onCreate find it when update polls getTimer(mOrder.id).
     */
    public static void startPayActivity(Activity activity, OrderModel mOrder, boolean showDetails) {
        Intent intent = new Intent();
        intent.putExtra("order", mOrder);
        intent.putExtra("showDetails", showDetails);
        intent.setClass(activity, PayActivity.class);
        OrderCountDownTimer.getInstance().addTimer(mOrder.id, mOrder.pickupOverTime);
        ActivityCompat.startActivity(activity, intent, null);
    }


    /**
     * Same as the three-argument starter with showDetails fixed to false, so back does not reopen
     * the merchant details.
     */
    public static void startPayActivity(Activity activity, OrderModel mOrder) {
        Intent intent = new Intent();
        intent.putExtra("order", mOrder);
        intent.putExtra("showDetails", false);
        intent.setClass(activity, PayActivity.class);
        OrderCountDownTimer.getInstance().addTimer(mOrder.id, mOrder.pickupOverTime);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout
                .activity_pick_up_pay);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        if (null != getIntent().getExtras().get("order")) {
            mOrder = getIntent().getParcelableExtra("order");
        }
        showDetails = getIntent().getBooleanExtra("showDetails", false);
        // Registration comes before the timer starts, so the first tick reaches update. onDestroy
        // removes it.
        CCObservable.newInstance().registerObserver(this, "timerCountDown");
        OrderCountDownTimer.getInstance().start();

        //优惠完支付价格
        mOrderAmount = mOrder.realCharge;
        initView();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_pay_title);
    }

    private void initView() {
        mBinding.textOrderAmount.setText(LocalBuyCarItemModel.decimalFormat(mOrderAmount));
        // The formatted amount is inserted into the order_to_pay string, so the button and the
        // amount text always show the same value.
        mBinding.btnPay.setText(String.format(getString(R.string.order_to_pay), ""
                + LocalBuyCarItemModel.decimalFormat(mOrderAmount)));
        // Maps each radio id to its PayTypeV2. Any other id leaves payType as it was.
        mBinding.radioPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.radio_pay_wechat:
                        payType = PayTypeV2.P_WECHAT;
                        break;
                    case R.id.radio_pay_alipay:
                        payType = PayTypeV2.P_ALIPAY;
                        break;
                    case R.id.radio_pay_dps:
                        payType = PayTypeV2.P_DPS;
                        break;
                }
            }
        });
        // The payment rows only become visible once this store request answers.
        getPayTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops timer ticks from calling update on a destroyed screen.
        CCObservable.newInstance().unRegisterObserver(this);
    }

    /**
     * Tapping a row checks its radio button, and the listener set in initView turns that into
     * payType. The pay button starts signing and the back image behaves like the system back key.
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
            case R.id.image_back:
                onBackPressed();
                break;
        }
    }

    public void getPayTypes() {
        // Looks up the order's store by mOrder.store.id on the io scheduler and handles the result
        // on the main thread, where the views are changed.
        APIServiceV2.createTakeOutServiceV2().storeDetails(mOrder.store.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<StoreModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showError(PayActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<StoreModel> storeModelHttpResult) {
                        // Only a 200 code with non-null data changes the layout. Any other
                        // response leaves every row as the layout declared it.
                        if (storeModelHttpResult.getCode() == 200 && storeModelHttpResult
                                .getData() != null) {
                            StoreModel storeModel = storeModelHttpResult.getData();
                            if (null != storeModel.payTypes) {
                                for (DictModel dictModel : storeModel.payTypes) {
                                    // Keys other than the three listed are ignored. For payTypes
                                    // P_WECHAT then P_DPS, the WeChat and DPS rows are shown,
                                    // their labels come from realmGet$value, and payType ends as
                                    // P_DPS.
                                    switch (dictModel.realmGet$key()) {
                                        case "P_WECHAT":
                                            mBinding.linearPayWechat.setVisibility(View.VISIBLE);
                                            mBinding.radioPayWechat.setVisibility(View.VISIBLE);
                                            mBinding.textWechat.setText(dictModel.realmGet$value());
                                            break;
                                        case "P_ALIPAY":
                                            mBinding.linearPayAlipay.setVisibility(View.VISIBLE);
                                            mBinding.radioPayAlipay.setVisibility(View.VISIBLE);
                                            mBinding.textAlipay.setText(dictModel.realmGet$value());
                                            break;
                                        case "P_DPS":
                                            mBinding.linearPayDps.setVisibility(View.VISIBLE);
                                            mBinding.radioPayDps.setVisibility(View.VISIBLE);
                                            mBinding.textDps.setText(dictModel.realmGet$value());
                                            // DPS becomes the selected pay type when offered
                                            payType = PayTypeV2.P_DPS;
                                            break;
                                    }
                                }
                            }
                        }
                    }
                });
    }


    public void getSign() {
        // Signs the order as T_PICKUP with the current payType. On the callback it opens
        // WXPayEntryActivity with that same payType and then finishes, so back does not return to
        // this screen.
        PayUtils.getInstance(this).setOrder(mOrder).sign(Constant.OrderTypeV2.T_PICKUP, payType,
                () -> {
                    WXPayEntryActivity.startWXPayEntryActivity(PayActivity.this, payType);
                    finish();
                });
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "timerCountDown":   //定时器
                //定时器结束
                if (OrderCountDownTimer.getInstance().getTimer(mOrder.id) <= 0) {
                    T.showShort(this, R.string.order_pay_time_out);
                    finish();
                } else {
                    mBinding.textTimer.setText(getResources().getString(R.string
                            .order_pay_time_format, CommonMethods.toMinutes
                            (OrderCountDownTimer.getInstance().getTimer(mOrder.id))));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. Only after that is the merchant details screen
        // started with the store, T_PICKUP and the order id.
        super.onBackPressed();
        if (showDetails) {
            MerchantDetailsActivity.start(PayActivity.this, mOrder.store, Constant
                    .OrderTypeV2.T_PICKUP, mOrder.id);
        }
    }
}
