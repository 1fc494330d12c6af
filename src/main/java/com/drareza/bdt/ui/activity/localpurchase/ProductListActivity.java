/*
 * Shows a product-list web page in the inherited WebView screen and makes itself available to the
 * page's JavaScript as "android". onCreate reads the entrance type, the cart item and the
 * discount-code flag from the intent, and copies the flag onto the cart item. initView turns the
 * cart item into JSON once. The page calls getGoodsList to receive that JSON, close to end the
 * screen and clearHistory to clear the WebView's back stack. Each of these switches to the UI
 * thread, because JavaScript interface calls arrive on another thread.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.webkit.JavascriptInterface;

import com.base.library.ui.view.L;
import com.base.library.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.databinding.ActivityPurchaseAddressBinding;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.localpurchase.LocalBuyCarItemModel;
import com.drareza.bdt.ui.view.common.WebViewActivity;
import com.drareza.bdt.utils.CommonMethods;

public class ProductListActivity extends WebViewActivity {

    private Context mContext = this;
    private Constant.F7Entrance mType;
    private AccountModel mAccount;
    private String mJson;
    private ActivityPurchaseAddressBinding mBinding;
    private final int REQ_CONTACT = 3;
    private final int REQ_IDCARD = 4;
    private LocalBuyCarItemModel buyCarItemModel;
    private boolean mIsDiscountCode;

    /**
     * The extras use the keys F7Entrance, buyCarItemModel and isDiscountCode, which onCreate reads
     * back.
     */
    public static void startProductListActivity(Activity mActivity, Constant.F7Entrance bdt, LocalBuyCarItemModel buyCarItemModel,
            boolean isDiscountCode) {
        Intent intent = new Intent();
        intent.putExtra("F7Entrance", bdt);
        intent.putExtra("buyCarItemModel", buyCarItemModel);
        intent.putExtra("isDiscountCode", isDiscountCode);
        intent.setClass(mActivity, ProductListActivity.class);
        ActivityCompat.startActivity(mActivity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView((Activity) mContext, R.layout.activity_purchase_address);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        setSwipeBackEnable(true);
        mType = (Constant.F7Entrance) getIntent().getExtras().get("F7Entrance");
        buyCarItemModel = (LocalBuyCarItemModel) getIntent().getExtras().get("buyCarItemModel");
        mIsDiscountCode = getIntent().getBooleanExtra("isDiscountCode", false);
        L.e("isDiscountCode1:" + mIsDiscountCode);
        // Copying the flag onto the model makes it part of the JSON built in initView;
        // buyCarItemModel must be present for this line.
        buyCarItemModel.isDiscountCode = mIsDiscountCode;
        L.e("isDiscountCode2:" + buyCarItemModel.isDiscountCode);
        initView();
    }

    @JavascriptInterface
    public void clearHistory() {
        // WebView methods must run on the UI thread, so the clear is posted there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.webView.clearHistory();
            }
        });
    }

    private void initView() {
        mAccount = BDTApplication.getInstance().getAccount();
        Gson gson = APIService.getGson();
        // The JSON is built once, here. Changes made to buyCarItemModel after this do not reach
        // the page.
        mJson = gson.toJson(buyCarItemModel);
        // The interface is registered before loadUrl so the page's scripts can reach the "android"
        // object once it loads.
        mBinding.webView.addJavascriptInterface(this, "android");
        // The query carries the language, the ANDROID platform name and the entrance name, so
        // mType must not be null.
        String url = "https://app.example/bdt/?lang=" + CommonMethods.getLanguage() + "&platform=" + Constant.Platform.ANDROID.name() + "&entry=" + mType.name();
        L.e("url:" + url);
        mBinding.webView.loadUrl(url, null);
    }


    @Override
    public String getBarTitle() {
        return null;
    }


    @JavascriptInterface
    public void close() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    @JavascriptInterface
    public void getGoodsList() {
        // mJson is already JSON, so wrapping it again hands dishesList a string rather than an
        // object. Example: {"a":1} arrives as "{\"a\":1}", which the page has to parse.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passed as a quoted JS string literal, so quotes in goods names cannot break the call.
                mBinding.webView.loadUrl("javascript:dishesList(" + APIService.getGson().toJson(mJson) + ")", null);
            }
        });
    }

}
