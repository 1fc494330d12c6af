/*
 * Shows one errands order and lets the user copy its code, view its track or cancel it. start
 * passes the order as the "model" extra. onCreate sets the bound layout and status bar, then init
 * reads that extra, binds it for an immediate display, builds the cancel confirmation dialog and
 * calls getData to replace it with the server's copy. Confirming the dialog calls cancel. On
 * success, cancel marks the local order cancelled and posts "errandsOrderChanged" so the errands
 * order list reloads. On a failed reply it shows the message and fetches the order again.
 */
package com.drareza.bdt.ui.activity.order.errands;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.base.library.controller.observer.CCObservable;
import com.base.library.model.HttpResult;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.databinding.ActivityErrandsOrderDetailsBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.errands.OrderModel;
import com.drareza.bdt.utils.CommonMethods;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 代送服务订单详情
 */

public class OrderDetailsActivity extends BaseFragmentActivity {
    /**
     * Data Binding
     */
    ActivityErrandsOrderDetailsBinding mBinding;
    /**
     * 订单实例
     */
    private OrderModel mOrder;
    /**
     * 取消对话框
     */
    private CustomDialog mCancelDialog;

    /**
     * 启动此Activity
     * @param activity this
     * @param model 订单实例
     */
    public static void start(Activity activity,OrderModel model){
        Intent intent = new Intent();
        intent.setClass(activity,OrderDetailsActivity.class);
        // The key "model" must match the one init reads back, and putExtra only accepts the order
        // if OrderModel is Serializable or Parcelable.
        intent.putExtra("model",model);
        ActivityCompat.startActivity(activity,intent,null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Data Binding
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_errands_order_details);
        //沉浸式
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.fakeStatusBar,mBinding.fakeNavigationBar);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.order_details_title);
    }

    private void init(){
        // Expects the "model" extra placed by start; the rest of the screen, including the ids
        // used by getData and cancel, depends on this order.
        mOrder = (OrderModel) getIntent().getExtras().get("model");
        //订单状态
        if(mOrder.status == null){
            mOrder.status = Constant.OrderStatusV2.S_U_WAITRECEIVE;
        }
        //Data Binding
        mBinding.setOrder(mOrder);
        // One listener serves all three buttons and tells them apart by view id.
        mBinding.setClick(mOnClickListener);
        //取消订单对话框
        mCancelDialog = new CustomDialog
                .Builder(this)
                .setMessage(getResources().getString(R.string.errands_dialog_msg_confirm))
                .setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // cancel only starts the request, so the dialog closes at once and the
                        // outcome arrives later in cancel's subscriber.
                        cancel();
                        dialog.dismiss();
                    }
                })
                .create();
        // Runs last, after the dialog exists, so a reply cannot arrive while the screen is still
        // being set up.
        getData();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                //复制
                case R.id.btn_copy:
                    // Copies the text the code field currently shows; prefixing "" turns the
                    // CharSequence into a String.
                    CommonMethods.copy(OrderDetailsActivity.this ,"" + mBinding.textCode.getText());
                    break;
                //查看轨迹
                case R.id.btn_trace:
                    OrderTrackActivity.startOrderTrackActivity(OrderDetailsActivity.this,mOrder);
                    break;
                //取消
                case R.id.btn_cancel:
                    // Only asks for confirmation; the cancel request is sent from the dialog's
                    // positive button.
                    mCancelDialog.show();
                    break;
            }
        }
    };

    //获取数据
    private void getData(){
        addSubscribe(
                APIServiceV2.createErrandsService()
                        .details(mOrder.id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<HttpResult<OrderModel>>() {
                            @Override
                            public void onCompleted() {

                            }

                            // Errors are ignored, so the screen keeps showing the order that came
                            // in the intent.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(HttpResult<OrderModel> result) {
                                if(result.getCode() == 200){
                                    // Replaces the intent's copy, so tracking and cancelling from
                                    // now on use the server's data.
                                    mOrder = result.getData();
                                    mBinding.setOrder(mOrder);
                                    //订单状态
                                    mBinding.linearPickUp.setBackgroundResource(!mOrder.status.equals(Constant.OrderStatusV2.S_COMPLETE) &&
                                            !mOrder.status.equals(Constant.OrderStatusV2.S_CANCLE) ? R.drawable.errands_details_pick_time_going : R.drawable.errands_details_pick_time_done);
                                } else {
                                    T.showError(OrderDetailsActivity.this, result.getMsg());
                                }
                            }
                        })
        );
    }

    //取消订单
    private void cancel(){
        addSubscribe(
                APIServiceV2.createErrandsService()
                        .cancel(mOrder.id)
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
                                if(result.getCode() == 200) {
                                    // The status is set locally instead of fetched again, and
                                    // rebinding updates the screen straight away.
                                    mOrder.status = Constant.OrderStatusV2.S_CANCLE;
                                    mBinding.setOrder(mOrder);
                                    // Tells any registered errands order list to reload, so it
                                    // shows the cancellation.
                                    CCObservable.newInstance().notifyObserver("errandsOrderChanged");
                                } else {
                                    T.showError(OrderDetailsActivity.this,result.getMsg());
                                    // Fetches the order again after a refused cancel, so the
                                    // screen matches the server's current state.
                                    getData();
                                }
                            }
                        })
        );
    }
}
