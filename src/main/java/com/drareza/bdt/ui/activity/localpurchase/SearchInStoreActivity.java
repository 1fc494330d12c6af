/*
 * Shows a web page for searching goods in one store and registers the activity as the page's
 * "android" script object. The page calls the JavascriptInterface methods off the main thread, and
 * each method posts its work through runOnUiThread. The store read from the Intent is shared by
 * the cart bar, the cart dialog, the SKU dialog and the search call back into the page. Goods
 * arrive from the page as JSON and are parsed into GoodsModel before opening details or the SKU
 * picker.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.webkit.JavascriptInterface;

import com.base.library.ui.view.CustomDialog;
import com.base.library.ui.view.L;
import com.base.library.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.drareza.bdt.BDTApplication;
import com.drareza.bdt.R;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.databinding.ActivityLocalSearchInStoreBinding;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.StoreModel;
import com.drareza.bdt.ui.view.common.WebViewActivity;
import com.drareza.bdt.ui.view.localpurchase.BuyCarDialogView;
import com.drareza.bdt.ui.view.localpurchase.BuyCarLayout;
import com.drareza.bdt.ui.view.localpurchase.SKUDialogView;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.bdt.utils.SoftKeyBoardUtils;

public class SearchInStoreActivity extends WebViewActivity {

    private ActivityLocalSearchInStoreBinding mBinding;
    private Context mContext = this;
    private Constant.F7Entrance mType;
    private BuyCarDialogView mBuyCarDialog;
    private SKUDialogView mDialogView;
    private CustomDialog mPhoneDialog;

    private StoreModel mStore;

    /**
     * Puts the store under the key "store", which onCreate reads back.
     */
    public static void startSearchInStoreActivity(Activity context, StoreModel store) {

        Intent intent = new Intent();
        intent.putExtra("store", store);
        intent.setClass(context, SearchInStoreActivity.class);
        ActivityCompat.startActivity(context, intent, null);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and supplies the statusBar, navigationBar, buyCarLayout
        // and webView fields used below.
        mBinding = DataBindingUtil.setContentView((Activity) mContext, R.layout.activity_local_search_in_store);

        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mBinding.statusBar, mBinding.navigationBar);
        // The store must be read before initView, because the dialog and cart bar are built from
        // it.
        mStore = (StoreModel) getIntent().getExtras().get("store");
        // The entry type is fixed for this screen and is sent to the page as the entry query
        // parameter.
        mType = Constant.F7Entrance.LOCAL_SEARCH_IN_STORE;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBuyCarDialog != null) mBuyCarDialog.destory();
    }

    private void initView() {

        mBuyCarDialog = new BuyCarDialogView(this, mStore);

        mBinding.buyCarLayout.setStore(mStore);
        mBinding.buyCarLayout.setOnPriceClickListener(new BuyCarLayout.OnPriceAreaClickListener() {
            @Override
            public void onClick() {
                mBuyCarDialog.show();
            }
        });

        // The bridge is registered before loadUrl, because an injected object is visible to a page
        // only when the page next loads.
        mBinding.webView.addJavascriptInterface(this, "android");
        // The query carries the app language, the platform enum name and the entry enum name.
        String url = "https://app.store.example/bdt/" + "?lang=" + CommonMethods.getLanguage() + "&platform=" + Constant.Platform.ANDROID.name() + "&entry=" + mType.name();
        L.e("url:" + url);
        mBinding.webView.loadUrl(url);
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
    public void toast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                com.base.library.ui.view.T.showShort(mContext, msg);
            }
        });
    }

    @JavascriptInterface
    public void goodsSearch() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Calls the page's goodsSearch function with the store id and the local sales
                // channel id as quoted strings. For example, store 5 and channel 3 give
                // goodsSearch('5','3').
                mBinding.webView.loadUrl("javascript:goodsSearch('" + mStore.id + "','" + BDTApplication.getInstance().getConfig().mallSaleChannel.nzLocal.id + "')", null);
            }
        });
    }

    @JavascriptInterface
    public void openLocalGoodsDetail(final String goodsJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                // The JSON is parsed with the Gson that APIService provides, then the details
                // screen opens with the same store.
                GoodsModel goodsModel = gson.fromJson(goodsJson, GoodsModel.class);
                GoodsDetailsActivity.startGoodsDetailsActivity((Activity) mContext, goodsModel, mStore);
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

    @JavascriptInterface
    public void localAddCart(final String goodsJson) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = APIService.getGson();
                GoodsModel goodsModel = gson.fromJson(goodsJson, GoodsModel.class);
                // Each call builds a new SKU dialog for the parsed goods and replaces the previous
                // mDialogView reference.
                mDialogView = new SKUDialogView(mContext, mStore);
                mDialogView.setGoods(goodsModel);
                mDialogView.show();
            }
        });
    }

    @JavascriptInterface
    public void clearHistory() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clears the WebView's back history, so back navigation inside the page starts
                // again from the current entry.
                mBinding.webView.clearHistory();
            }
        });
    }

}
