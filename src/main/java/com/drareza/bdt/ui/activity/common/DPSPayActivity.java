/*
 * Shows a DPS payment page in a WebView and watches page loads for the result. startDPSPayActivity
 * packs url, order and order type into the intent, and onCreate or onNewIntent copies them into
 * mUrl, mOrder and orderType. initView then configures the WebView and loads mUrl. WebClient
 * checks each started URL: a success marker hands mOrder to PayUtils, switches to
 * WXPayEntryActivity and notifies "dpsPaySuccess", while a failure marker reports an error. Both
 * outcomes close this screen, and back navigation walks the page history before leaving.
 */
package com.drareza.bdt.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.base.library.controller.AppManager;
import com.base.library.controller.observer.CCObservable;
import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.ui.view.L;
import com.base.library.ui.view.T;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.utils.AndroidBug5497Workaround;
import com.drareza.bdt.wxapi.PayUtils;
import com.drareza.bdt.wxapi.WXPayEntryActivity;

public class DPSPayActivity extends BaseFragmentActivity {

    @Bind(R.id.action_bar_image_share)
    ImageView mImageRight;
    @Bind(R.id.html_progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;
    public String mUrl = "";
    private Object mOrder;
    private Constant.OrderTypeV2 orderType;


    /**
     * order must implement Parcelable, otherwise the cast throws ClassCastException before
     * anything starts; the three keys are the ones init and onNewIntent read back.
     */
    public static void startDPSPayActivity(Context context, String url, Object order, Constant.OrderTypeV2 orderType) {
        Intent intent = new Intent();

        intent.putExtra("url", url);
        intent.putExtra("model", (Parcelable) order);

        intent.putExtra("orderType", orderType);

        intent.setClass(context, DPSPayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);

        AndroidBug5497Workaround.assistActivity(this);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        // init must run before initView, since initView loads mUrl, which is still "" until init
        // copies it from the intent.
        init();
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces all three values with the new intent's extras and reruns initView, so the same
        // WebView loads the new URL. getExtras() returns null for an intent without extras, so the
        // intent is expected to come from startDPSPayActivity.
        mUrl = intent.getExtras().getString("url");
        mOrder = intent.getExtras().get("model");
        orderType = (Constant.OrderTypeV2) intent.getExtras().get("orderType");

        initView();
        super.onNewIntent(intent);
    }

    private void init() {
        mUrl = getIntent().getExtras().getString("url");
        mOrder = getIntent().getExtras().get("model");
        orderType = (Constant.OrderTypeV2) getIntent().getExtras().get("orderType");

    }

    private void initView() {
        mImageRight.setVisibility(View.INVISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        // Images stay blocked during loading; the progress callback below lifts the block once
        // progress reaches 100.
        mWebView.getSettings().setBlockNetworkImage(true);
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //不支持缩放
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.getSettings().setAppCacheEnabled(true);

        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);

        // Page script reaches InJavaScriptLocalObj as window.local_obj, for example
        // local_obj.showSource(html).
        mWebView.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

        mWebView.loadUrl(mUrl);

        mWebView.setWebViewClient(new WebClient());

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // mProgressBar is null after the view binder's unbind, so late progress events are
                // ignored then. Example: 45 shows the bar at 45; 100 unblocks images and hides the
                // bar.
                if (mProgressBar != null) {
                    if (newProgress >= 100) {
                        mWebView.getSettings().setBlockNetworkImage(false);
                        mProgressBar.setVisibility(View.GONE);
                    } else {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                    super.onProgressChanged(view, newProgress);
                }
            }

        });

        mImageTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as onBackPressed: step back through page history first, and close only
                // when there is none.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (!mWebView.canGoBack()) {
            super.onBackPressed();
        } else {
            mWebView.goBack();
        }
    }

    @Override
    public String getBarTitle() {
        return getString(R.string.dps_pay_title);
    }


    final class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this WebView, and returning true keeps the system from handling
            // it elsewhere, so redirects to the result URLs also reach onPageStarted.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Both sides are uppercased, so the match ignores case: a URL ending in
            // /DpsSuccess?id=7 matches. Success is checked first, so a URL containing both markers
            // counts as success.
            if (url.toUpperCase().contains("dpsSuccess".toUpperCase())) {

                PayUtils.getInstance(DPSPayActivity.this).setOrder(mOrder);

                // These screens are asked to close before the new WXPayEntryActivity is started
                // below.
                AppManager.newInstance().finishActivities(new Class[]{
                        com.drareza.bdt.ui.activity.common.v2.DPSPayListActivity.class, WXPayEntryActivity.class});
                WXPayEntryActivity.startWXPayEntryActivity(DPSPayActivity.this, Constant.PayType.TYPE_NZD);
                CCObservable.newInstance().notifyObserver("dpsPaySuccess");
                finish();

            } else if (url.toUpperCase().contains("dpsFail".toUpperCase())) {
                T.showError(DPSPayActivity.this, R.string.submit_order_pay_error);
                finish();
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    final class InJavaScriptLocalObj {
        @JavascriptInterface
        public void showSource(String html) {
            L.d("HTML", html);
        }
    }
}
