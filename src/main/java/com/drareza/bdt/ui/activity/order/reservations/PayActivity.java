/*
 * Shows the amount due for a booking order, lets the user pick one of the pay methods the order's
 * store offers, and hands the order to PayUtils for signing. The launch helpers register the
 * order's eatinOverTime countdown with the shared OrderCountDownTimer before the screen starts.
 * onCreate reads the order from the intent, subscribes to "timerCountDown" events and starts the
 * timer, and each event either refreshes the remaining-time label or closes the screen once time
 * has run out. Pay-method rows are revealed by a store-details request, and payType is set either
 * by the radio group or when the store offers DPS.
 */
package com.drareza.bdt.ui.activity.order.reservations;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityReservationsPayBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;
import com.drareza.bdt.model.reservations.OrderModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.OrderCountDownTimer;
import com.drareza.bdt.wxapi.PayUtils;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseFragmentActivity implements CCObserver {

    /**
     * Read from the "order" extra in onCreate. Its id keys the countdown, its store id drives the
     * pay-method lookup, and the whole model goes to PayUtils.
     */
    private OrderModel mOrder;
    ActivityReservationsPayBinding mBinding;
    /**
     * Stays null until a radio button is checked or the store lists P_DPS. It is passed as is to
     * both sign and WXPayEntryActivity.
     */
    private Constant.PayTypeV2 payType;
    /**
     * Copy of the order's realCharge, shown in the amount label and inside the pay button text.
     */
    private double mOrderAmount;
    /**
     * When true, leaving with back also opens the merchant details screen for the order's store.
     */
    private boolean showDetails = false;

    /**
     * The timer is added under model.id before the activity starts, so the start() call and the
     * first countdown lookup in this screen find an entry for the order.
     */
    public static void startPayActivity(Activity activity, OrderModel model,
                                        boolean showDetails) {
        Intent intent = new Intent();
        intent.putExtra("order", model);
        intent.putExtra("showDetails", showDetails);
        intent.setClass(activity, PayActivity.class);
        OrderCountDownTimer.getInstance().addTimer(model.id,
                model.eatinOverTime);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Same launch path as above, with showDetails forced to false.
     */
    public static void startPayActivity(Activity activity, OrderModel model) {
        Intent intent = new Intent();
        intent.putExtra("order", model);
        intent.putExtra("showDetails", false);
        intent.setClass(activity, PayActivity.class);
        OrderCountDownTimer.getInstance().addTimer(model.id,
                model.eatinOverTime);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_reservations_pay);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        // Both launch helpers put this extra. The key is checked before the parcelable is read.
        if (getIntent().getExtras().get("order") != null) {
            this.mOrder = getIntent().getParcelableExtra("order");
        }
        showDetails = getIntent().getExtras().getBoolean("showDetails", false);
        // Only "timerCountDown" is handled in update. The registration is removed in onDestroy.
        CCObservable.newInstance().registerObserver(this,
                "timerCountDown");
        OrderCountDownTimer.getInstance().start();
        mOrderAmount = mOrder.realCharge;
        initView();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_pay_title);
    }

    private void initView() {
        mBinding.textOrderAmount.setText(LocalBuyCarItemModel.decimalFormat(mOrderAmount));
        // The order_to_pay format string receives the formatted amount as its single argument.
        mBinding.btnPay.setText(String.format(getString(R.string.order_to_pay),
                "" + LocalBuyCarItemModel.decimalFormat(mOrderAmount)));
        // Maps the checked radio id to a pay type. Any other id leaves payType unchanged.
        mBinding.radioPayWay.setOnCheckedChangeListener((group, checkedId) -> {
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
                default:
                    break;
            }
        });
        getPayTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops countdown events from reaching an activity that has been destroyed.
        CCObservable.newInstance().unRegisterObserver(this);
    }

    /**
     * Tapping a pay-method row checks its radio button, and the group listener then updates
     * payType. The pay button starts signing.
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

    /**
     * Fetches the details of the order's store and reveals the row, radio and label for each key
     * listed in payTypes. Unknown keys, a non-200 code, or null data or payTypes leave the views
     * as they are.
     */
    public void getPayTypes() {
        APIServiceV2.createTakeOutServiceV2().storeDetails(mOrder.store.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<StoreModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On network failure a notice is shown, and no pay-method row is changed.
                        T.showError(PayActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<StoreModel> result) {
                        if (result.getCode() == 200) {
                            if (result.getData() != null && result.getData().payTypes != null) {
                                for (DictModel model : result.getData().payTypes) {
                                    switch (model.realmGet$key()) {
                                        case "P_WECHAT":
                                            mBinding.linearPayWechat.setVisibility(View.VISIBLE);
                                            mBinding.radioPayWechat.setVisibility(View.VISIBLE);
                                            mBinding.textWechat.setText(model.realmGet$value());
                                            break;
                                        case "P_ALIPAY":
                                            mBinding.linearPayAlipay.setVisibility(View.VISIBLE);
                                            mBinding.radioPayAlipay.setVisibility(View.VISIBLE);
                                            mBinding.textAlipay.setText(model.realmGet$value());
                                            break;
                                        case "P_DPS":
                                            mBinding.linearPayDps.setVisibility(View.VISIBLE);
                                            mBinding.radioPayDps.setVisibility(View.VISIBLE);
                                            mBinding.textDps.setText(model.realmGet$value());
                                            // An offered DPS sets payType directly without
                                            // checking its radio button, so paying works even when
                                            // no choice has been made.
                                            payType = Constant.PayTypeV2.P_DPS;
                                            break;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Signs the order as a T_BOOKING payment with the current payType. The callback opens
     * WXPayEntryActivity with the same payType and closes this screen.
     */
    public void getSign() {
        PayUtils.getInstance(this)
                .setOrder(mOrder)
                .sign(Constant.OrderTypeV2.T_BOOKING, payType, () -> {
                    WXPayEntryActivity.startWXPayEntryActivity(this, payType);
                    finish();
                });
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category) {
            case "timerCountDown":
                // A remaining value of zero or less, for example 0, shows the timeout toast and
                // finishes the screen.
                if (OrderCountDownTimer.getInstance().getTimer(mOrder.id) <= 0) {
                    T.showShort(this, R.string.order_pay_time_out);
                    finish();
                } else {
                    // Otherwise the remaining value for this order's id is passed through
                    // CommonMethods.toMinutes and formatted with order_pay_time_format.
                    mBinding.textTimer.setText(getResources().getString(R.string.order_pay_time_format,
                            CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer
                                            (mOrder
                                                    .id))));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. Merchant details open afterwards only when the
        // launcher asked for them.
        super.onBackPressed();
        if (showDetails) {
            MerchantDetailsActivity.start(this, mOrder.store, Constant.OrderTypeV2.T_BOOKING, mOrder
                    .id);
        }
    }
}
