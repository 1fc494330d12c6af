/*
 * Shows the pay screen for one dish order, with its amount, the payment methods the store accepts
 * and a countdown to the end of the payment window. Either static starter registers the order's
 * deadline with the shared OrderCountDownTimer before launching. onCreate then subscribes to
 * "timerCountDown" broadcasts and starts that timer, and each tick refreshes the remaining time or
 * closes the screen once it reaches zero. getPayTypes asks the store which methods it supports and
 * reveals only those rows, while the radio group keeps payType in step with the user's choice.
 * Pressing pay hands the order and payType to PayUtils for signing, and its callback opens the
 * payment result screen and finishes this one.
 */
package com.drareza.bdt.ui.activity.order.orders;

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
import com.drareza.bdt.databinding.ActivityOrdersPayBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;
import com.drareza.bdt.model.orders.OrderModel;
import com.drareza.bdt.ui.activity.takeout.MerchantDetailsActivity;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.OrderCountDownTimer;
import com.drareza.bdt.wxapi.PayUtils;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseFragmentActivity implements CCObserver {
    ActivityOrdersPayBinding    mBinding;
    private double              mOrderAmount;
    /**
     * Starts as null until a radio is checked or the store response lists P_DPS, and getSign
     * passes whatever value it holds at that moment.
     */
    private Constant.PayTypeV2  payType;
    private OrderModel          mOrder;
    /**
     * When true, leaving with back also opens the merchant details page for this order.
     */
    private boolean             showDetails;


    public static void startPayActivity(Activity context, OrderModel order, boolean showDetails){
        Intent intent=new Intent();
        intent.putExtra("order",order);
        intent.putExtra("showDetails",showDetails);
        intent.setClass(context,PayActivity.class);
        // The deadline is registered under order.id before the activity exists, so the timer
        // started in onCreate can already report this order's remaining time on its first tick.
        OrderCountDownTimer.getInstance().addTimer(order.id,order.eatinOverTime);
        ActivityCompat.startActivity(context,intent,null);
    }

    /**
     * Behaves like the three-argument starter with showDetails set to false.
     */
    public static void startPayActivity(Activity context, OrderModel order){
        Intent intent=new Intent();
        intent.putExtra("order",order);
        intent.putExtra("showDetails",false);
        intent.setClass(context,PayActivity.class);
        OrderCountDownTimer.getInstance().addTimer(order.id,order.eatinOverTime);
        ActivityCompat.startActivity(context,intent,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=DataBindingUtil.setContentView(this,R.layout.activity_orders_pay);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this,mBinding.fakeStatusBar,mBinding.fakeNavigationBar);

        // The order extra is required, because mOrder.realCharge and mOrder.store are read below
        // without a null check.
        if (getIntent().getExtras().get("order")!=null){
            mOrder=getIntent().getParcelableExtra("order");
        }
        showDetails=getIntent().getExtras().getBoolean("showDetails",false);

        // Registering under "timerCountDown" routes every timer tick to update().
        CCObservable.newInstance().registerObserver(this,"timerCountDown");
        OrderCountDownTimer.getInstance().start();

        mOrderAmount=mOrder.realCharge;
        initView();
    }

    @Override
    public String getBarTitle() {
        return getResources().getString(R.string.purchasing_pay_title);
    }

    private void initView(){
        mBinding.textOrderAmount.setText(LocalBuyCarItemModel.decimalFormat(mOrderAmount));
        // order_to_pay is a format string whose single argument receives the formatted amount, so
        // the button shows the same figure as textOrderAmount.
        mBinding.btnPay.setText(String.format(getString(R.string.order_to_pay),""+ LocalBuyCarItemModel.decimalFormat(mOrderAmount)));
        mBinding.radioPayWay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each known radio id maps to its pay type, and any other id leaves payType
                // unchanged.
                switch (checkedId){
                    case R.id.radio_pay_wechat:
                        payType=Constant.PayTypeV2.P_WECHAT;
                        break;
                    case R.id.radio_pay_alipay:
                        payType=Constant.PayTypeV2.P_ALIPAY;
                        break;
                    case R.id.radio_pay_dps:
                        payType=Constant.PayTypeV2.P_DPS;
                        break;
                    default:
                }
            }
        });
        getPayTypes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later ticks from calling update() on a destroyed screen.
        CCObservable.newInstance().unRegisterObserver(this);
    }

    /**
     * Tapping a whole payment row checks its radio, which fires the listener set in initView and
     * so updates payType.
     */
    public void onClick(View view){
        switch (view.getId()){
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
    public void getPayTypes(){
        // Supported methods come from the store's details rather than from the order, and a row
        // becomes visible only when its key appears in the response.
        APIServiceV2.createTakeOutServiceV2().storeDetails(mOrder.store.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<StoreModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure only a toast appears, and the payment rows keep
                        // their current visibility.
                        T.showError(PayActivity.this, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<StoreModel> result) {
                        // The list is applied only when the code is 200 and both the data and its
                        // payTypes are present; otherwise nothing changes.
                        if (result.getCode()==200&&result.getData()!=null&&result.getData().payTypes!=null){
                            for (DictModel model:result.getData().payTypes){
                                switch (model.realmGet$key()){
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
                                        // P_DPS also becomes the selected pay type without its
                                        // radio being checked, so it takes effect unless the user
                                        // picks another row.
                                        payType=Constant.PayTypeV2.P_DPS;
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    public void getSign(){
        // The order is signed as type T_DISH with the current payType, and the callback opens
        // WXPayEntryActivity with that same payType and finishes this screen so back does not
        // return here.
        PayUtils.getInstance(this).setOrder(mOrder).sign(Constant.OrderTypeV2.T_DISH,payType, () -> {
            WXPayEntryActivity.startWXPayEntryActivity(PayActivity.this,payType);
            finish();
        });
    }


    @Override
    public void update(String category, Object... objs) {
        switch (category){
            case "timerCountDown":
                // A remaining time of zero or less shows the timeout notice and closes the screen;
                // any positive value is formatted by CommonMethods.toMinutes into the timer label.
                if (OrderCountDownTimer.getInstance().getTimer(mOrder.id)<=0){
                    T.showShort(this,R.string.order_pay_time_out);
                    finish();
                }else{
                    mBinding.textTimer.setText(getResources().getString(R.string.order_pay_time_format,CommonMethods.toMinutes(OrderCountDownTimer.getInstance().getTimer(mOrder.id))));
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the merchant details page is opened afterwards
        // only when the caller asked for it.
        super.onBackPressed();
        if (showDetails){
            MerchantDetailsActivity.start(this,mOrder.store, Constant.OrderTypeV2.T_DISH,mOrder.id);
        }

    }
}
