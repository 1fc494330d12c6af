/*
 * Hosts a web order page in a WebView and links it to native screens, sending the entrance and an
 * optional order id from the launching intent into the page address. Callers start it for a
 * result. onCreate reads both extras, then initView exposes this activity to the page's JavaScript
 * and loads the page. The page calls back through the methods marked @JavascriptInterface, which
 * WebView runs on its own background thread. Those methods post any view or navigation work to the
 * UI thread, while plain getters return at once. When any screen started from here returns,
 * onActivityResult sends the token back into the page and asks it to reload the order detail.
 */
package com.drareza.bdt.ui.activity.order.purchasing;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.webkit.JavascriptInterface;

import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.api.OkHttpManager;
import com.drareza.bdt.databinding.ActivityPurchaseAddressBinding;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.OrderModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.activity.purchasing.PayActivity;
import com.drareza.bdt.ui.activity.purchasing.StoreActivity;
import com.drareza.bdt.ui.view.common.WebViewActivity;
import com.drareza.bdt.utils.CommonMethods;

import java.util.ArrayList;
import java.util.List;

public class OrderF7Activity extends WebViewActivity {

    private final int REQ_CONTACT = 3;
    private final int REQ_IDCARD = 4;
    private ActivityPurchaseAddressBinding mBinding;
    private Context mContext = this;
    private AccountModel mAccount;
    private Constant.F7Entrance mType;
    private String mOrderId;

    /**
     * Starts the page for a result, using the ordinal of Constant.START_REASON.SELECT as the
     * request code. The scene transition is only built on Lollipop and later, because
     * makeSceneTransitionAnimation needs API 21. No orderId extra is set here, so getStringExtra
     * later returns null and the address carries the text "null".
     */
    public static void start(Activity activity, Constant.F7Entrance entrance) {
        Intent intent = new Intent();
        intent.putExtra("F7Entrance", entrance);
        intent.setClass(activity, OrderF7Activity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivityForResult(activity, intent, Constant.START_REASON.SELECT.ordinal(),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            ActivityCompat.startActivityForResult(activity, intent, Constant.START_REASON.SELECT.ordinal(),
                    null);
        }
    }

    /**
     * Same launch as the overload above, but it also passes orderId so the page can open a
     * specific order.
     */
    public static void start(Activity activity, Constant.F7Entrance entrance, String orderId) {
        Intent intent = new Intent();
        intent.putExtra("F7Entrance", entrance);
        intent.putExtra("orderId", orderId);
        intent.setClass(activity, OrderF7Activity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startActivityForResult(activity, intent, Constant.START_REASON.SELECT.ordinal(),
                    ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
        } else {
            ActivityCompat.startActivityForResult(activity, intent, Constant.START_REASON.SELECT.ordinal(),
                    null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is this activity, so the cast always holds; the binding gives access to webView
        // and the bar views used below.
        mBinding = DataBindingUtil.setContentView((Activity) mContext, R.layout.activity_purchase_address);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        setSwipeBackEnable(false);

        // The entrance extra is required: initView calls mType.name(), so an intent without it
        // fails there.
        mType = (Constant.F7Entrance) getIntent().getExtras().get("F7Entrance");
        mOrderId = getIntent().getStringExtra("orderId");

        initView();
    }

    /**
     * Both requestCode and resultCode are ignored, so a return from any screen, including a
     * cancelled one, refreshes the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mBinding.webView != null) {
            // 把 jwtToken 传给页面，然后刷新订单详情
            mBinding.webView.loadUrl("javascript:jwtToken('" + BDTApplication.getInstance().getToken() + "')", null);
            mBinding.webView.loadUrl("javascript:orderDetail()", null);
        }
    }

    private void initView() {
        mAccount = BDTApplication.getInstance().getAccount();

        // Registers this activity under the name "android", so the page can call each
        // @JavascriptInterface method as android.name(). It is done before loadUrl so the bridge
        // already exists when the page script runs.
        mBinding.webView.addJavascriptInterface(this, "android");

        // String concatenation turns a null mOrderId into the literal "null". The entrance goes in
        // as its enum constant name.
        String url = "https://app.shop.example/h5/?lang=" + CommonMethods.getLanguage() +
                "&platform=" + Constant.Platform.ANDROID.name() + "&entry=" + mType.name() + "&orderId=" + mOrderId;

        L.e("url:" + url);
        mBinding.webView.loadUrl(url, null);
    }

    /**
     * Lets the page close this screen. finish is posted to the UI thread because bridge calls
     * arrive on a background thread.
     */
    @JavascriptInterface
    public void close() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    /**
     * data is JSON for a store. It is parsed with the app's shared Gson into StoreModel, which
     * then opens the store screen.
     */
    @JavascriptInterface
    public void openPurchaseShopDetail(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                StoreModel storeModel = gson.fromJson(data, StoreModel.class);
                StoreActivity.start(OrderF7Activity.this,storeModel);
            }
        });
    }

    /**
     * The page sends one order as JSON. It is wrapped in a one-item list because PayActivity takes
     * a list, and the order's realCharge is passed as the amount to pay.
     */
    @JavascriptInterface
    public void openPurchasePay(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                OrderModel orderModel = gson.fromJson(data, OrderModel.class);
                List<OrderModel> orderModels = new ArrayList<>();
                orderModels.add(orderModel);
                PayActivity.startPayActivity(OrderF7Activity.this, orderModel.realCharge, orderModels);
            }
        });
    }

    @JavascriptInterface
    public void clearHistory() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.webView.clearHistory();
            }
        });
    }

    /**
     * This getter and the next two return synchronously to the page, so they touch no views and
     * need no UI thread.
     */
    @JavascriptInterface
    public String getJwt() {
        return BDTApplication.getInstance().getToken();
    }

    @JavascriptInterface
    public String getUserId_2() {
        return BDTApplication.getInstance().getAccount().id;
    }

    @JavascriptInterface
    public void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.showSuccess(OrderF7Activity.this, msg);
            }
        });
    }

    /**
     * Called by the page when its session has timed out. It shows the same dialog that
     * OkHttpManager uses for native requests.
     */
    @JavascriptInterface
    public void logTimeOut() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OkHttpManager.showDialog();
            }
        });
    }

    @JavascriptInterface
    public boolean isLogin() {

        return BDTApplication.getInstance().isLogin(this);
    }

    /**
     * The page asks for the order list, and the answer is sent back by calling its
     * purchaseOrderList function with the current token. loadUrl must run on the UI thread.
     */
    @JavascriptInterface
    public void getPurchaseOrderList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.webView.loadUrl("javascript:purchaseOrderList('" + BDTApplication.getInstance().getToken() + "')", null);

            }
        });
    }
}
