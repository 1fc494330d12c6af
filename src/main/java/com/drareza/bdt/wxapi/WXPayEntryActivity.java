/*
 * Shows the result screen after a WeChat payment and tidies up the flow that led to it. The screen
 * is started with a pay type, and onCreate reads the pending order from PayUtils. The order's
 * runtime class decides which cart is cleared and which earlier screens are closed, both in
 * onCreate and again when onResp receives a successful pay response. The WeChat API object is
 * created in onCreate and passes each incoming intent to onResp, which closes the screen on cancel
 * or error. The buttons lead to order details, the home screen, or back.
 */
package com.drareza.bdt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.controller.AppManager;
import com.base.library.controller.observer.CCObservable;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.model.localpurchase.LocalPurchasingBuyCarManager;
import com.drareza.bdt.model.purchasing.PurchaseBuyCarManager;
import com.drareza.bdt.ui.activity.order.localpurchasing.OrderF7Activity;
import com.drareza.bdt.ui.activity.order.takeout.OrderDetailsActivity;
import com.drareza.bdt.ui.activity.order.takeout.OrderListActivity;
import com.drareza.bdt.ui.activity.order.takeout.SubmitOrderActivity;
import com.drareza.bdt.ui.activity.selfpick.DPSPayListActivity;
import com.drareza.bdt.utils.TakeOutBuyCarManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信订单
 */

public class WXPayEntryActivity extends BaseFragmentActivity implements IWXAPIEventHandler {

    /**
     * Both bar views are filled in by the ViewBinder and sized by StatusBarUtil.initBarHeight in
     * onCreate.
     */
    @Bind(R.id.fake_status_bar)
    View mStatusbar;

    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    @Bind(R.id.pay_result_text_hint)
    TextView mTextHint;

    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    /**
     * Created in onCreate and reused by onNewIntent to hand later intents to onResp.
     */
    private IWXAPI api;

    /**
     * 支付方式
     */
    private Constant.PayType mPayType = Constant.PayType.TYPE_WECHAT;
    /**
     * These defaults do not survive onCreate, which reads both extras. A missing key gives null,
     * so a launch with only "payType" leaves mPayTypeV2 null.
     */
    private Constant.PayTypeV2 mPayTypeV2 = Constant.PayTypeV2.P_WECHAT;

    /**
     * 综合数据
     */
    Object mOrder;

    /**
     * The "payType" key must match the key onCreate reads back.
     */
    public static void startWXPayEntryActivity(Activity activity, Constant.PayType payType) {
        Intent intent = new Intent();
        intent.setClass(activity, WXPayEntryActivity.class);
        intent.putExtra("payType", payType);
        ActivityCompat.startActivity(activity, intent, null);
    }

    /**
     * Same as the PayType starter, but stores a PayTypeV2 under "payTypeV2".
     */
    public static void startWXPayEntryActivity(Activity activity, Constant.PayTypeV2 payTypeV2) {
        Intent intent = new Intent();
        intent.setClass(activity, WXPayEntryActivity.class);
        intent.putExtra("payTypeV2", payTypeV2);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_result);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusbar, mNavigationBar);

        // A launch through either starter sets exactly one of the two fields. Cleanup below runs
        // if either one is non-null.
        mPayType = (Constant.PayType) getIntent().getExtras().get("payType");
        mPayTypeV2 = (Constant.PayTypeV2) getIntent().getExtras().get("payTypeV2");
        // mOrder keeps the order for the whole screen, and onClick and onResp test its class
        // again.
        mOrder = PayUtils.getInstance(this).getOrder();

        // The branches test mOrder's class in order, and only the first match acts. An order of
        // another class, such as the orders or reservations models, gets no cleanup here.
        if (mPayType != null || mPayTypeV2 != null) {
            if (mOrder instanceof OrderModel) {
                // The cart is cleared only for this order's store, and then the takeout submit
                // screen is closed.
                TakeOutBuyCarManager.getInstance().clear(((OrderModel) mOrder).store.id);
                AppManager.newInstance().finishActivity(SubmitOrderActivity.class);
            } else if (mOrder instanceof com.drareza.bdt.model.errands.OrderModel) {
                AppManager.newInstance().finishActivities(com.drareza.bdt.ui.activity.order.errands.SubmitOrderActivity.class);
                // Unlike the other branches, the errands case also closes this result screen right
                // away.
                finish();
            } else if (mOrder instanceof com.drareza.bdt.model.selfpick.OrderModel) {
                TakeOutBuyCarManager.getInstance().clear(((com.drareza.bdt.model.selfpick.OrderModel) mOrder).store.id);
                AppManager.newInstance().finishActivities(DPSPayListActivity.class,
                        com.drareza.bdt.ui.activity.order.selfpick.SubmitOrderActivity.class);
            } else if (mOrder instanceof com.drareza.bdt.model.purchasing.OrderModel) {
                PurchaseBuyCarManager.getInstance().clear(((com.drareza.bdt.model.purchasing.OrderModel) mOrder).shopId);
                // the order's card list and pay screen are done with (a card payment leaves them open)
                AppManager.newInstance().finishActivities(com.drareza.bdt.ui.activity.purchasing.DPSPayListActivity.class,
                        com.drareza.bdt.ui.activity.purchasing.PayActivity.class);
            } else if (mOrder instanceof com.drareza.bdt.model.localpurchase.OrderModel) {
                // Only the checked items of the order's shop are cleared.
                LocalPurchasingBuyCarManager.getInstance().clearChecked(((com.drareza.bdt.model.localpurchase.OrderModel) mOrder).shop.id);
                AppManager.newInstance().finishActivities(com.drareza.bdt.ui.activity.localpurchase.DPSPayListActivity.class,
                        com.drareza.bdt.ui.activity.localpurchase.PayActivity.class);
            }
        }

        // handleIntent reads the WeChat result carried in the launch intent and calls onReq or
        // onResp on this object.
        api = WXAPIFactory.createWXAPI(this, WxApi.AppID);

        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public String getBarTitle() {
        return this.getResources().getString(R.string.order_pay_success);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent before it is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }


    /**
     * Incoming requests are ignored; only responses matter here.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * The left and right action bar images both just close the screen. Home opens MainActivity
     * without closing this one.
     */
    @OnClick({R.id.action_bar_image_left, R.id.pay_result_order_details, R.id.pay_result_order_home, R.id.action_bar_image_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_image_left:
            case R.id.action_bar_image_right:
                finish();
                break;
            case R.id.pay_result_order_details:
                // The order list starts before the details screen, so details ends up on top and
                // Back from details returns to the list.
                if (mOrder instanceof OrderModel) {
                    OrderListActivity.startOrderListActivity(this);
                    OrderDetailsActivity.startOrderDetailsActivity(this, (OrderModel) mOrder);
                }
                if (mOrder instanceof com.drareza.bdt.model.errands.OrderModel) {
                    com.drareza.bdt.ui.activity.order.errands.OrderListActivity.start(this);
                    com.drareza.bdt.ui.activity.order.errands.OrderDetailsActivity.start(this, (com.drareza.bdt.model.errands.OrderModel) mOrder);
                }
                if (mOrder instanceof com.drareza.bdt.model.selfpick.OrderModel) {
                    com.drareza.bdt.ui.activity.order.selfpick.OrderListActivity.start(this);
                    com.drareza.bdt.ui.activity.order.selfpick.OrderDetailsActivity.start(this, (com.drareza.bdt.model.selfpick.OrderModel) mOrder);
                    // Only the self-pick branch also closes the pay list and submit screens here.
                    AppManager.newInstance().finishActivities(DPSPayListActivity.class,
                            com.drareza.bdt.ui.activity.order.selfpick.SubmitOrderActivity.class);
                }
                if (mOrder instanceof com.drareza.bdt.model.purchasing.OrderModel) {
                    com.drareza.bdt.ui.activity.order.purchasing.OrderListActivity.startOrderListActivity(this);
                }
                if (mOrder instanceof com.drareza.bdt.model.localpurchase.OrderModel) {
                    // The last argument is true only when the order's channelType equals
                    // B_NZ_LOCAL.
                    OrderF7Activity.start(this, Constant.F7Entrance.LOCAL_ORDER_DETAIL, ((com.drareza.bdt.model.localpurchase.OrderModel) mOrder).id, ((com.drareza.bdt.model.localpurchase.OrderModel) mOrder).channelType == Constant.ChannelType.B_NZ_LOCAL);
                }
                if (mOrder instanceof com.drareza.bdt.model.orders.OrderModel) {
                    com.drareza.bdt.ui.activity.order.orders.OrderDetailsActivity.start(this, (com.drareza.bdt.model.orders.OrderModel) mOrder);
                }
                if (mOrder instanceof com.drareza.bdt.model.reservations.OrderModel) {
                    com.drareza.bdt.ui.activity.order.reservations.OrderDetailsActivity.start(this, (com.drareza.bdt.model.reservations.OrderModel) mOrder);
                }
                // The result screen closes after any detail screens are started, so Back from them
                // skips it.
                finish();
                break;
            case R.id.pay_result_order_home:
                MainActivity.startMainActivity(this);
                break;
        }
    }

    /**
     * A user cancel closes the screen. A success goes on to cleanup. Any other code shows an error
     * toast and closes.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Successful responses to non-payment commands return without closing the screen.
            if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX)
                return;
            // Only a PayResp reaches the cleanup. Anything else closes the screen.
            if ((resp instanceof PayResp) && (resp.errCode == 0)) {
                if (mOrder instanceof OrderModel) {
                    AppManager.newInstance().finishActivity(SubmitOrderActivity.class);
                    TakeOutBuyCarManager.getInstance().clear(((OrderModel) mOrder).store.id);
                } else if (mOrder instanceof com.drareza.bdt.model.errands.OrderModel) {
                    AppManager.newInstance().finishActivities(com.drareza.bdt.ui.activity.order.errands.SubmitOrderActivity.class);
                } else if (mOrder instanceof com.drareza.bdt.model.selfpick.OrderModel) {
                    AppManager.newInstance().finishActivities(DPSPayListActivity.class,
                            com.drareza.bdt.ui.activity.order.selfpick.SubmitOrderActivity.class);
                    TakeOutBuyCarManager.getInstance().clear(((com.drareza.bdt.model.selfpick.OrderModel) mOrder).store.id);
                } else if (mOrder instanceof com.drareza.bdt.model.purchasing.OrderModel) {
                    // Unlike onCreate, which clears only the order's shopId, this clears the whole
                    // purchasing cart.
                    PurchaseBuyCarManager.getInstance().clear();
                } else if (mOrder instanceof com.drareza.bdt.model.localpurchase.OrderModel) {
                    LocalPurchasingBuyCarManager.getInstance().clearChecked(((com.drareza.bdt.model.localpurchase.OrderModel) mOrder).shop.id);
                }
                // Observers get "wxPaySuccess" after the cleanup, and the screen stays open to
                // show the result.
                CCObservable.newInstance().notifyObserver("wxPaySuccess");
            } else {
                finish();
            }
        } else {
            T.showShort(this, R.string.order_pay_way_wx_error);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
