/*
 * Shows a store-scoped goods search web page in a WebView and exposes this activity to the page's
 * JavaScript as the object "android". onCreate reads the StoreModel passed by the static launcher.
 * initView then ties the cart bar and cart dialog to that store and loads the page, passing
 * language, platform, entrance type and a configured rate as query parameters. Each bridge method
 * posts its work to the UI thread. From there the page can close the screen, show a toast, open
 * the SKU dialog or goods detail from goods JSON, receive its search parameters back, clear
 * WebView history or raise the keyboard.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.webkit.JavascriptInterface;

import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.databinding.ActivitySearchInStoreBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.view.common.WebViewActivity;
import com.drareza.bdt.ui.view.purchasing.BuyCarDialogView;
import com.drareza.bdt.ui.view.purchasing.BuyCarLayout;
import com.drareza.bdt.ui.view.purchasing.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

public class SearchInStoreActivity extends WebViewActivity {

    private ActivitySearchInStoreBinding mBinding;
    private Context mContext = this;
    private StoreModel mStore;
    private BuyCarDialogView mBuyCarDialog;
    private CustomDialog mPhoneDialog;
    private Constant.F7Entrance mType;
    private SKUDialogView mDialogView;

    /**
     * Puts the store into the intent extras under the key "store"; onCreate reads it back by the
     * same key, so the two must stay in step.
     */
    public static void startSearchInStoreActivity(Activity activity, StoreModel store) {
        Intent intent = new Intent();
        intent.putExtra("store", store);
        intent.setClass(activity, SearchInStoreActivity.class);
        ActivityCompat.startActivity(activity, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView((Activity) mContext, R.layout.activity_search_in_store);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        setSwipeBackEnable(true);
        // Fixed entrance type for this screen; initView sends its enum name to the page as the
        // "entry" parameter.
        mType = Constant.F7Entrance.PURCHASE_SEARCH_IN_STORE;
        // Assumes the screen was opened through startSearchInStoreActivity; without extras
        // getExtras() is null, and without the "store" extra initView fails on mStore.id.
        mStore = (StoreModel) getIntent().getExtras().get("store");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView created the dialog.
        if (mBuyCarDialog != null)
            mBuyCarDialog.destory();
    }

    private void initView() {
        // The cart dialog and the cart bar use the same store, and tapping the bar's price area
        // opens that dialog.
        mBuyCarDialog = new BuyCarDialogView((Activity) mContext, mStore);
        mBinding.buyCarLayout.setStoreId(mStore.id);
        mBinding.buyCarLayout.setOnPriceClickListener(new BuyCarLayout.OnPriceAreaClickListener() {
            @Override
            public void onClick() {
                mBuyCarDialog.show();
            }
        });
        // Every @JavascriptInterface method below becomes callable from the page as
        // android.methodName(...).
        mBinding.webView.addJavascriptInterface(this, "android");
        // The rate comes from the application config, so that config must be loaded before this
        // screen opens.
        String url = "https://app.shop.example/bdt/"
                + "?lang=" + CommonMethods.getLanguage()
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
        // JavaScript bridge calls do not arrive on the UI thread, so finish() here and every view
        // call below is posted with runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }


    @JavascriptInterface
    public void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                T.showShort(mContext, msg);
            }
        });
    }


    @JavascriptInterface
    public void purchaseAddCart(final String goodsJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Gson gson = APIService.getGson();
                GoodsModel goods = gson.fromJson(goodsJson, GoodsModel.class);
                mDialogView = new SKUDialogView((Activity) mContext, mStore);
                mDialogView.setGoods(goods);
                mDialogView.show();
            }
        });

    }


    @JavascriptInterface
    public void goodsSearch() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBinding.webView.loadUrl("javascript:goodsSearch('" + mStore.id + "','" + BDTApplication.getInstance().getConfig().mallSaleChannel.nzCN.id + "')", null);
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

    @JavascriptInterface
    public void openPurchaseGoodsDetail(final String goodsJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                GoodsModel goodsModel = gson.fromJson(goodsJson, GoodsModel.class);
                GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, goodsModel);
            }
        });

    }

    @JavascriptInterface
    public void openKeyboard() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SoftKeyBoardUtils.showSoftInput(mContext);
            }
        });
    }

}
