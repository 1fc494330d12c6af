/*
 * Lets the user choose one of the store's pay methods for a takeaway order and start paying, while
 * a shared countdown for that order drives the screen. startPayActivity registers the order's
 * timer with OrderCountDownTimer before launching, and onCreate then reads the extras, subscribes
 * to "timerCountDown" ticks and starts the timer. initView fills in the amount and fetches the
 * store's pay methods to reveal their rows. Each tick either refreshes the remaining-time text or,
 * once the time for this order has run out, closes the screen. The pay button hands the order and
 * the chosen payType to PayUtils, and its callback opens WXPayEntryActivity and finishes this
 * screen.
 */
package com.drareza.bdt.ui.activity.order.takeout;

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
import com.drareza.bdt.databinding.ActivityTakeawayPayBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.Constant.PayTypeV2;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.OrderCountDownTimer;
import com.drareza.bdt.wxapi.PayUtils;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Pays a takeaway order with one of the pay methods its store offers, showing the time left until
 * the unpaid order expires and closing when it has.
 */
public class PayActivity extends BaseFragmentActivity implements CCObserver {
    ActivityTakeawayPayBinding mBinding;

    private OrderModel mOrder;
    /**
     * Stays null until a radio button is checked or the store offers P_DPS; getSign passes
     * whatever value it holds when pay is tapped.
     */
    private PayTypeV2 payType;
    private boolean showDetails = false;

    /**
     * When showDetails is true, pressing back also opens the store page for this order.
     */
    public static void startPayActivity(Activity activity, OrderModel order, boolean showDetails) {
        Intent intent = new Intent();
        intent.putExtra("order", order);
        intent.putExtra("showDetails", showDetails);
        intent.setClass(activity, PayActivity.class);
        // The timer for order.id is added here, before the activity exists, so update() can
        // already read the remaining time for this order on the first tick; onCreate only starts
        // the shared timer.
        OrderCountDownTimer.getInstance().addTimer(order.id, order.takeoutOverTime);
        ActivityCompat.startActivity(activity, intent, null);
    }

    public static void startPayActivity(Activity activity, OrderModel order) {
        startPayActivity(activity, order, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_takeaway_pay);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar, mBinding.fakeNavigationBar);
        // Every later step reads mOrder.id, mOrder.store or mOrder.realCharge, so this screen
        // depends on the "order" extra that startPayActivity puts in.
        mOrder = getIntent().getParcelableExtra("order");
        showDetails = getIntent().getBooleanExtra("showDetails", false);
        // Ticks from the shared timer arrive in update(); onDestroy removes this registration
        // again.
        CCObservable.newInstance().registerObserver(this, "timerCountDown");
        OrderCountDownTimer.getInstance().start();
        initView();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_pay_title);
    }

    private void initView() {
        // A null realCharge shows as 0, and the amount text and the pay button always use the same
        // formatted value; for example, 12.5 goes through decimalFormat once for each.
        double amount = mOrder.realCharge == null ? 0 : mOrder.realCharge;
        mBinding.textOrderAmount.setText(LocalBuyCarItemModel.decimalFormat(amount));
        mBinding.btnPay.setText(String.format(getString(R.string.order_to_pay), ""
                + LocalBuyCarItemModel.decimalFormat(amount)));
        // Only this listener sets payType from the radios; the row taps in onClick just check a
        // radio, and that change comes back through here. An unknown id leaves payType as it was.
        mBinding.radioPayWay.setOnCheckedChangeListener((group, checkedId) -> {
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
        });
        // The pay-method rows are only made visible once the store details arrive.
        getPayTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
    }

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
     * Shows the rows of the pay methods the store lists; DPS, when offered, is picked at first.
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
                        // On a network failure only a notice is shown; the rows and payType stay
                        // as they were.
                        T.showError(PayActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<StoreModel> result) {
                        // A non-200 code, missing data or a missing payTypes list leaves every row
                        // untouched and payType unset, so no method is pre-selected.
                        if (result.getCode() != 200 || result.getData() == null || result.getData().payTypes == null) {
                            return;
                        }
                        for (DictModel dictModel : result.getData().payTypes) {
                            // Keys other than the three handled here are ignored; each dictionary
                            // value becomes the label of its row.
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
                                    mBinding.radioPayDps.setChecked(true);
                                    // payType is also set directly here, so P_DPS is held even
                                    // though checking the radio goes through the group listener as
                                    // well.
                                    payType = PayTypeV2.P_DPS;
                                    break;
                            }
                        }
                    }
                });
    }

    public void getSign() {
        // payType is passed as it stands, which may be null if nothing was checked; the callback
        // opens WXPayEntryActivity with the same type and finishes this screen, so going back from
        // there does not land here.
        PayUtils.getInstance(this).setOrder(mOrder).sign(Constant.OrderTypeV2.T_TAKEOUT, payType,
                () -> {
                    WXPayEntryActivity.startWXPayEntryActivity(PayActivity.this, payType);
                    finish();
                });
    }

    @Override
    public void update(String category, Object... objs) {
        if ("timerCountDown".equals(category)) {
            // At zero or below this order's time has run out: a notice is shown and the screen
            // closes. Otherwise the remaining value is turned into text by
            // CommonMethods.toMinutes.
            if (OrderCountDownTimer.getInstance().getTimer(mOrder.id) <= 0) {
                T.showShort(this, R.string.order_pay_time_out);
                finish();
            } else {
                mBinding.textTimer.setText(getResources().getString(R.string.order_pay_time_format,
                        CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer(mOrder.id))));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; with showDetails set, the store page for this
        // order is opened afterwards.
        super.onBackPressed();
        if (showDetails) {
            MerchantDetailsActivity.start(PayActivity.this, mOrder.store, Constant.OrderTypeV2.T_TAKEOUT, mOrder.id);
        }
    }
}
