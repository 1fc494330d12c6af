/*
 * Shows one purchase order with its SKU list and offers cancel, confirm receipt, pay, track and
 * evaluate actions. The order arrives as a parcel and is drawn at once, then getData fetches it
 * from the server, replaces mOrderModel and redraws through bindView. While the order waits for
 * payment, bindView runs a one-second ticker that counts yxTime down and reloads the order when
 * the count reaches zero. Status changes are broadcast as "purchaseOrderChanged", and this screen
 * listens for the same event, so a cancel, a confirm or a status change detected on reload each
 * trigger another fetch.
 */
package com.drareza.bdt.ui.activity.order.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.adapter.purchasing.SkuViewBinderV2;
import com.drareza.bdt.databinding.ActivityPurchaseOrderDetailBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.purchasing.OrderModel;
import com.drareza.bdt.ui.activity.purchasing.PayActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.MultiTypeAdapter;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderDetailActivity extends BaseFragmentActivity implements CCObserver {
    private Context                             mContext=this;
    private ActivityPurchaseOrderDetailBinding  mBinding;
    private MultiTypeAdapter                    mAdapter;
    private List<SKUModel>                      mList;
    private OrderModel                          mOrderModel;
    /**
     * Both dialogs are built once in initView and only shown from onClick.
     */
    private CustomDialog                        mCancelDialog,mComfirmDialog;
    /**
     * Holds the running countdown; countDown replaces it and onDestroy stops it.
     */
    private Subscription                        mSubTimer;
    /**
     * Holds the seconds left when the countdown started, copied from yxTime; each tick of the
     * one-second ticker subtracts one from it.
     */
    private long                                interval;

    public static void startOrderDetailActivity(Activity context, OrderModel orderModel){
        Intent intent=new Intent();
        intent.putExtra("order",orderModel);
        intent.setClass(context,OrderDetailActivity.class);
        ActivityCompat.startActivity(context,intent,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding=DataBindingUtil.setContentView(this,R.layout.activity_purchase_order_detail);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this,mBinding.fakeStatusBar,mBinding.fakeNavigationBar);

        CCObservable.newInstance().registerObserver(this, "purchaseOrderChanged");

        mOrderModel =getIntent().getParcelableExtra("order");

        initView();
    }

    private void initView(){
        // The parcel's order is bound before any request so the screen has content while getData
        // runs.
        mBinding.setOrder(mOrderModel);
        mList=new ArrayList<>();
        // The SKU list is filled once from the parcel, and later reloads rebind only the order
        // through bindView.
        mList.addAll(mOrderModel.skus);
        mAdapter=new MultiTypeAdapter(mList);
        mAdapter.register(SKUModel.class,new SkuViewBinderV2(mContext));
        mBinding.recyclerSku.setAdapter(mAdapter);
        mBinding.recyclerSku.setLayoutManager(new LinearLayoutManager(this));

        // Confirming calls cancel() and then dismisses the dialog, while the negative button only
        // dismisses it.
        mCancelDialog = new CustomDialog.Builder(mContext).setMessage(mContext.getString(R.string.order_cancel_hint))
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        cancel();
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create();

        // Works like the cancel dialog, but the positive button calls confirm().
        mComfirmDialog = new CustomDialog.Builder(mContext).setMessage(mContext.getString(R.string.order_confirm_hint))
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        confirm();
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                }).create();

        // getData is asynchronous, so the bindView call below draws the parcel's order first, and
        // the response later triggers a second bindView.
        getData();
        bindView();
    }
    
    private void bindView(){
        mBinding.setOrder(mOrderModel);
        
        // Only an order waiting for payment gets a countdown; for any other status the time label
        // is left as it was.
        if (mOrderModel.status== Constant.PurchaseOrderStatus.S_WAITPAY){
            interval= mOrderModel.yxTime;
            if (interval>0){
                countDown();
            }else{
                // A non-positive yxTime shows zero remaining time and starts no ticker.
                mBinding.textYxtime.setText(getResources().getString(R.string.order_pay_time_format, CommonMethods.toMinutes(0)));
            }
        }
    }
    
    private void getData(){
        addSubscribe(OrderModel.orderDetail(mOrderModel.id, new Subscriber<HttpResult<OrderModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult<OrderModel> result) {
                if (result.getCode()==200){
                    // The old status is compared before it is replaced. The broadcast also reaches
                    // this screen's own update(), which fetches again, but the second response
                    // sees an unchanged status and does not broadcast, so the chain stops.
                    if (mOrderModel.status!=result.getData().status){
                        CCObservable.newInstance().notifyObserver("purchaseOrderChanged");
                    }
                    mOrderModel =result.getData();
                    bindView();

                }
            }
        }));
    }

    private void countDown(){
        // bindView runs after every reload, so any ticker still running is stopped first;
        // otherwise several tickers would update the same label.
        if (mSubTimer!=null&&!mSubTimer.isUnsubscribed()){
            mSubTimer.unsubscribe();
        }
        // Emits 0 at once and then 1, 2, … each second. Ticks are observed on the main thread
        // because they write to views.
        mSubTimer= Observable.interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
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
                        // With yxTime 90, ticks 0 to 89 show 90 down to 1, and tick 90 gives
                        // 90-90=0, which reloads the order once and stops the ticker.
                        if (interval-aLong<=0){
                            // The check makes the reload happen only once, even if a tick arrives
                            // after the limit has been reached.
                            if (!mSubTimer.isUnsubscribed()){
                                getData();
                                mSubTimer.unsubscribe();
                            }
                        }
                        // Runs on the final tick as well, so the label ends at the zero-time text.
                        mBinding.textYxtime.setText(getResources().getString(R.string.order_pay_time_format, CommonMethods.toMinutes(interval-aLong)));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCObservable.newInstance().unRegisterObserver(this);
        // Stopping the ticker here keeps it from writing to the views of a destroyed activity.
        if (mSubTimer!=null&&!mSubTimer.isUnsubscribed()){
            mSubTimer.unsubscribe();
        }
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.purchase_order_detail_title);
    }

    @Override
    public void update(String category, Object... objs) {
        switch (category){
            case "purchaseOrderChanged":
                // Any "purchaseOrderChanged" broadcast reloads the order, including broadcasts
                // sent by this screen.
                getData();
                break;
        }
    }

    /**
     * On success the local status becomes S_COMPLETE so the screen updates at once, and then a
     * reload brings in the server's version. A non-200 code shows the server message, and network
     * errors give no feedback.
     */
    private void confirm(){
        addSubscribe(OrderModel.complete(mOrderModel.id, mOrderModel, new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode()==200){
                    mOrderModel.status= Constant.PurchaseOrderStatus.S_COMPLETE;
                    CCObservable.newInstance().notifyObserver("purchaseOrderChanged");
                    bindView();
                    getData();
                }else{
                    T.showError(mContext,result.getMsg());
                }
            }
        }));
    }

    /**
     * Mirrors confirm() but marks the order S_CANCLE and shows a success toast; errors are handled
     * the same way.
     */
    private void cancel(){
        addSubscribe(OrderModel.cancel(mOrderModel.id, mOrderModel, new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(HttpResult result) {
                if (result.getCode()==200){
                    T.showSuccess(mContext,getString(R.string.mine_cancel_order_succeed));
                    CCObservable.newInstance().notifyObserver("purchaseOrderChanged");
                    mOrderModel.status= Constant.PurchaseOrderStatus.S_CANCLE;
                    bindView();
                    getData();
                }else{
                    T.showError(mContext,result.getMsg());
                }
            }
        }));
    }

    public void onClick(View view){
        switch (view.getId()) {
            case R.id.btn_cancel:
                mCancelDialog.show();
                break;
            case R.id.btn_pay:
                // The purchasing PayActivity takes a total amount and a list of orders, so this
                // order is wrapped in a one-item list and paired with its own realCharge.
                List<OrderModel> orders=new ArrayList<>();
                orders.add(mOrderModel);
                PayActivity.startPayActivity((Activity) mContext, mOrderModel.realCharge, orders);
                break;
            case R.id.linear_store_entry:
                StoreActivity.start((Activity) mContext, mOrderModel.shop);
                break;
            case R.id.btn_logistics:
                OrderTrackActivity.startOrderTrackActivity((Activity) mContext, mOrderModel);
                break;
            case R.id.btn_confirm:
                mComfirmDialog.show();
                break;
            case R.id.btn_evaluate:
                // Evaluation is opened with comment type A_NZ_CN for this order.
                OrderEvaluateActivity.startOrderEvaluateActivity((Activity) mContext, Constant.CommentType.A_NZ_CN, mOrderModel);
                break;
        }
    }
}
