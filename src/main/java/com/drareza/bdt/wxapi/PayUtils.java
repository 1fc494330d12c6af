/*
 * A singleton that gets a payment signature from the server for an order and hands it to Alipay's
 * PayTask or to a Latipay WeChat Pay request, then reports success through a PaySuccessCallback.
 * The expected order of calls is getInstance(activity), then setOrder(order), then sign(orderType,
 * payType, callback). sign stores the callback, getSign picks the order service by type or opens
 * DPSPayListActivity for DPS, and a code 200 reply is routed by pay to doAlipay or doWxPay. Alipay
 * blocks, so it runs on a new thread, posts success to the main thread and reports the raw result
 * to the server through synchronizeStatus. The instance also listens on CCObservable for
 * "wxPaySuccess" and "dpsPaySuccess" and fires the stored callback for them. The context, order
 * and callback are shared state, replaced by each later call.
 */
package com.drareza.bdt.wxapi;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.base.library.controller.observer.CCObservable;
import com.base.library.controller.observer.CCObserver;
import com.base.library.model.HttpResult;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.drareza.bdt.R;
import com.drareza.bdt.alipay.AliPayListener;
import com.drareza.bdt.alipay.PayResult;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.errands.OrderModel;
import com.drareza.bdt.ui.activity.common.v2.DPSPayListActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import net.latipay.mobile.LatipayAPI;
import net.latipay.mobile.LatipayListener;
import net.latipay.mobile.WechatpayRequest;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayUtils implements CCObserver {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";    //微信AppID
    static IWXAPI msgApi;//微信API对象
    static PayReq req;//微信支付请求对象

    /**
     * getSign casts this to the order model class that matches the order type, so an object of
     * another class throws ClassCastException.
     */
    private Object mOrder;//订单实体类 为泛型

    /**
     * Run when a payment is reported successful: by the Latipay listener, by doAlipay on the main
     * thread, or by update for the two observed events.
     */
    public interface PaySuccessCallback {
        void onSuccess();
    }

    /**
     * Set by sign and read by both payment paths and by update; a later sign call replaces it.
     */
    private PaySuccessCallback mPayCallback;
    private static PayUtils instance;

    /**
     * Static and overwritten on every getInstance call, so the toasts and casts below use the
     * context passed last.
     */
    private static Context mContext;

    /**
     * Only one instance is ever built, so the observer is registered for the two events once.
     */
    private PayUtils() {
        CCObservable.newInstance().registerObserver(this, "wxPaySuccess", "dpsPaySuccess");
    }

    /**
     * Each call keeps its context as the current one; doWxPay, getSign and doAlipay cast it to
     * Activity, so the caller must pass an Activity.
     */
    public static synchronized PayUtils getInstance(Context context) {
        mContext = context;
        // The first call creates the WeChat API object, the PayReq and the instance; later calls
        // reuse them and only swap the context. synchronized keeps two threads from both building
        // an instance.
        if (instance != null) {
            return instance;
        } else {
            msgApi = WXAPIFactory.createWXAPI(mContext, null);
            req = new PayReq();
            instance = new PayUtils();
            return instance;
        }

    }

    public void doWxPay(Map<String, String> map) {
        // as the older doAlipay: success finishes the paying activity and opens the result screen
        doWxPay(map, () -> {
            ((Activity) mContext).finish();
            WXPayEntryActivity.startWXPayEntryActivity((Activity) mContext, Constant.PayType.TYPE_WECHAT);
        });
    }

    /**
     * Reads amount, merchantReference, productName and callbackUrl from the signature map; a
     * missing key leaves that request field null. Any result code other than PAYMENT_SUCCESS only
     * shows the error toast.
     */
    private void doWxPay(Map<String, String> map, PaySuccessCallback success) {

        WechatpayRequest request = new WechatpayRequest((Activity) mContext);
        request.amount = map.get("amount");
        request.merchantReference = map.get("merchantReference");   //商户订单ID
        request.productName = map.get("productName");    //商品名称
        request.callbackUrl = map.get("callbackUrl");
        request.setListener(new LatipayListener() {
            @Override
            public void onTransactionCompleted(HashMap<String, String> hashMap, Error error) {
                // how the payment ended comes to onPaymentCompleted
            }

            @Override
            public void onPaymentCompleted(int code) {
                // Latipay calls back on the main thread; the server hears of the payment from
                // Latipay (callbackUrl), not from the app.
                if (code == LatipayAPI.PAYMENT_SUCCESS) {
                    success.onSuccess();
                } else {
                    T.showShort(mContext, R.string.submit_order_pay_error);
                }
            }
        });
        LatipayAPI.sendRequest(request);
    }

    /**
     * Returns the singleton so the calls chain, as in getInstance(ctx).setOrder(order).sign(...).
     */
    public PayUtils setOrder(Object order) {
        this.mOrder = order;
        return instance;
    }

    public Object getOrder() {
        return mOrder;
    }

    //支付宝支付
    @Deprecated
    public synchronized void doAlipay(final Activity activity, final String payInfo, final Constant.OrderType orderType) {
        // PayTask.pay blocks until Alipay finishes, so it runs on a new thread; synchronized
        // covers only building and starting that thread, not the payment.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo, true);
                AliPayListener aliPayListener = payResult -> {
                    // On "9000" the finish, server report and result screen run on the payment
                    // thread. The failure toast is posted to the main thread through
                    // Observable.just and observeOn instead.
                    if (payResult.getResultStatus().equals("9000")) {
                        activity.finish();
                        synchronizeStatus(payResult);
                        WXPayEntryActivity.startWXPayEntryActivity(activity, Constant.PayType.TYPE_ALIPAY);
                    }else{
                        Observable.just(R.string.submit_order_pay_error)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Integer integer) {
                                T.showShort(activity, R.string.submit_order_pay_error);
                            }
                        });
                    }

                };
                aliPayListener.onComplete(new PayResult(result));
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付功能统一入口
     *
     * @param type     订单类型
     * @param payType  支付类型 支付宝，微信，瑞惠支付
     * @param callback 支付成功回调
     */
    public void sign(Constant.OrderTypeV2 type, Constant.PayTypeV2 payType, PaySuccessCallback callback) {

        // setOrder must come first, because getSign reads the order id from mOrder.
        if (mOrder == null) {
            throw new NullPointerException("order 为 null，请先调用 setOrder(Object obj)");
        }
        // Stored before the request, so the Alipay, WeChat and update paths can all reach it
        // later.
        mPayCallback = callback;
        getSign(type, payType);
    }

    /**
     * 分类型获取签名
     */
    private void getSign(Constant.OrderTypeV2 type, Constant.PayTypeV2 payType) {

        // DPS needs no signature here; DPSPayListActivity takes over, and success reaches
        // mPayCallback through update's dpsPaySuccess event.
        if (payType == Constant.PayTypeV2.P_DPS) {
            DPSPayListActivity.start((Activity) mContext, type);
            return;
        }

        Observable<HttpResult<Map<String, String>>> observable = null;
        // Each order type uses its own service and order model class, and errands calls sign
        // rather than paySign. An OrderTypeV2 not listed leaves observable null, which the check
        // below turns into an error toast.
        switch (type) {

            case T_DISH:
                observable = APIServiceV2.createOrdersService()
                        .paySign(payType, ((com.drareza.bdt.model.orders.OrderModel) mOrder).id, "");
                break;
            case T_BOOKING:
                observable = APIServiceV2.createBookingService()
                        .paySign(payType, ((com.drareza.bdt.model.reservations.OrderModel) mOrder).id, "");
                break;
            case T_TAKEOUT:
                observable = APIServiceV2.createTakeOutServiceV2()
                        .paySign(payType, ((com.drareza.bdt.model.delicacyV2.OrderModel)mOrder).id,"");
                break;
            case T_PICKUP:
                observable = APIServiceV2.createSelfPickService()
                        .paySign(payType, ((com.drareza.bdt.model.selfpick.OrderModel)mOrder).id,"");
                break;
            case T_ERRANDS:
                observable = APIServiceV2.createErrandsService()
                        .sign(payType, ((OrderModel) mOrder).id, "");
               break;
        }
        if (observable == null) {
            T.showError(mContext, R.string.net_error_notice);
            return;
        }

        // The request runs on an io thread and the result comes back on the main thread, so the
        // toasts and the start of payment run there.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {
                        //do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        T.showError(mContext, R.string.net_error_notice);
                    }

                    @Override
                    public void onNext(HttpResult<Map<String, String>> result) {

                        // Only code 200 proceeds to payment. Network failures reach onError and
                        // show the network error.
                        if (result.getCode() == 200) {
                            pay(type, payType, result.getData());
                        } else {
                            T.showError(mContext, result.getMsg());
                        }
                    }
                });

    }

    /**
     * Only P_ALIPAY and P_WECHAT act; any other payType that reaches here does nothing, since
     * P_DPS already returned in getSign.
     */
    private void pay(Constant.OrderTypeV2 type, Constant.PayTypeV2 payType, Map<String, String> sign) {
        switch (payType) {
            case P_ALIPAY:
                doAlipay(sign);
                break;
            case P_WECHAT:
                doWxPay(sign, mPayCallback);
                break;
        }
    }

    /**
     * Reads the "payInfo" entry of the signature map. Unlike the deprecated overload, it does not
     * finish the activity and leaves what follows success to mPayCallback.
     */
    private void doAlipay(Map<String, String> sign) {

        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask((Activity) mContext);
            String result = alipay.pay(sign.get("payInfo"), true);
            AliPayListener aliPayListener = payResult -> {
                // Only status "9000" counts as success. mPayCallback is posted to the main
                // thread.
                if (payResult.getResultStatus().equals("9000")) {
                    Observable.just(mPayCallback)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(PaySuccessCallback::onSuccess);
                    // Runs on the payment thread right after the callback is queued, so the server
                    // report does not wait for the callback.
                    synchronizeStatus(payResult);
                }else{
                    Observable.just(R.string.submit_order_pay_error)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Integer>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Integer integer) {
                                    T.showShort(mContext, R.string.submit_order_pay_error);
                                }
                            });
                }

            };
            aliPayListener.onComplete(new PayResult(result));
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Any category other than the two registered ones is ignored. The null check covers an event
     * arriving before sign has stored a callback.
     */
    @Override
    public void update(String category, Object... objs) {

        switch (category) {

            case "wxPaySuccess":   //微信支付完成
            case "dpsPaySuccess":  //瑞惠支付完成
                if (mPayCallback != null) {
                    mPayCallback.onSuccess();
                }
                break;
        }

    }

    /**
     * Parses Alipay's result JSON and copies the response object as a string, plus sign and
     * sign_type, into the body. On a JSONException the body keeps whatever was put before the
     * failure and is still sent.
     */
    private void synchronizeStatus(PayResult payResult) {

        L.e(payResult.getResult());
        Map<String, Object> body = new HashMap<>();
        try {
            JSONObject object = new JSONObject(payResult.getResult());
            body.put("alipay_trade_app_pay_response", object.get("alipay_trade_app_pay_response").toString());
            body.put("sign", object.get("sign"));
            body.put("sign_type", object.get("sign_type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is not used, and the empty onError drops a failed request without any notice.
        APIServiceV2.createCommonService().aliCallback(body)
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
                    }
                });
    }

}
