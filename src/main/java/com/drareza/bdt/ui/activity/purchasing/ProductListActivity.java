/*
 * Shows the product list as a web page and talks to it through a JavaScript bridge. onCreate reads
 * the entrance type and cart item from the intent. initView then serializes the cart item to JSON,
 * registers this activity under the name android, and loads the page with language, platform,
 * entrance and exchange-rate parameters. The page calls back into the annotated methods:
 * getGoodsList pushes the stored JSON to the page's dishesList function, clearHistory clears the
 * WebView's back history, and close ends the activity. Each hops to the UI thread, because bridge
 * calls arrive on another thread.
 */
package com.drareza.bdt.ui.activity.purchasing;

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
import com.drareza.bdt.model.purchasing.BuyCarItemModel;
import com.drareza.bdt.ui.view.common.WebViewActivity;
import com.drareza.bdt.utils.CommonMethods;

public class ProductListActivity extends WebViewActivity {
    private final int REQ_CONTACT = 3;
    private final int REQ_IDCARD = 4;


    private Constant.F7Entrance mType;
    private AccountModel mAccount;
    private String mJson;
    private BuyCarItemModel buyCarItemModel;
    private Context mContext;
    private ActivityPurchaseAddressBinding mBinding;


    /**
     * The constructor stores this activity as mContext, which onCreate casts back to Activity for
     * DataBindingUtil.
     */
    public ProductListActivity() {
        mContext = this;
    }

    public static void startProductListActivity(Activity activity, Constant.F7Entrance type, BuyCarItemModel buyCarItemModel) {
        Intent intent = new Intent();
        intent.putExtra("F7Entrance", type);
        intent.putExtra("buyCarItemModel", buyCarItemModel);
        intent.setClass(activity, ProductListActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView((Activity) mContext, R.layout.activity_purchase_address);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);

        setSwipeBackEnable(true);

        // Both extras are needed, since initView calls mType.name() when building the URL.
        mType = (Constant.F7Entrance) getIntent().getExtras().get("F7Entrance");
        buyCarItemModel = (BuyCarItemModel) getIntent().getExtras().get("buyCarItemModel");
        initView();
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

    private void initView() {
        mAccount = BDTApplication.getInstance().getAccount();
        Gson gson = APIService.getGson();
        mJson = gson.toJson(buyCarItemModel);
        // addJavascriptInterface exposes only the methods marked @JavascriptInterface to the page,
        // under the object name android.
        mBinding.webView.addJavascriptInterface(this, "android");
        String url = "https://app.mallsite.example/bdt/?lang=" + CommonMethods.getLanguage()
                + "&platform=" + Constant.Platform.ANDROID.name()
                + "&entry=" + mType.name()
                + "&rateNZ=" + BDTApplication.getInstance().getConfig().rate.NZ;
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // mJson is already JSON text. Passing it through toJson again turns it into a
                // quoted, escaped JavaScript string, so dishesList receives a string that the page
                // must parse itself.
                mBinding.webView.loadUrl("javascript:dishesList(" + APIService.getGson().toJson(mJson) + ")", null);
            }
        });
    }

}
