/*
 * Hosts a web page inside the main activity and bridges it to native screens. initView loads a
 * home URL built from the app language and platform, keeps its parsed form in mHomeUri, and
 * installs clients that track the current URL. Those clients show the activity menu only while the
 * web view has no back history. Page scripts reach the fragment through the object exposed as
 * "android"; every bridge method except toggleMenu first checks that the current page shares the
 * home page's scheme, host and port. onBackPressed and onKeyDown report whether web history can
 * absorb the back key.
 */
package com.drareza.bdt.ui.fragment.news;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.Bind;

import com.base.library.ui.fragment.BaseFragment;
import com.base.library.ui.view.L;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.MainActivity;
import com.drareza.bdt.R;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.ui.activity.delicacy.F7DelicacyActivity;
import com.drareza.bdt.ui.activity.news.CitySelectActivity;
import com.drareza.bdt.ui.view.common.ShareDialogView;
import com.drareza.bdt.ui.view.common.X5WebView;
import com.drareza.bdt.utils.CommonMethods;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class QueenstownFragment extends BaseFragment {

    @Bind(R.id.webView)
    public X5WebView mWebView;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;

    public ShareDialogView mShareDialog;

    /**
     * Set in onAttach; the cast means attaching this fragment to any other activity type throws
     * ClassCastException there.
     */
    private MainActivity mActivity;

    /**
     * Parsed once in initView; isHomeOrigin compares the current page against its scheme, host and
     * port, and treats a null value as not matching.
     */
    private Uri mHomeUri;
    /**
     * Written by the page callbacks and read by the bridge methods, which may run off the UI
     * thread, as their runOnUiThread calls assume; volatile makes the latest write visible there.
     */
    private volatile String mCurrentUrl;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_queenstown;
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (MainActivity) activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.initStatus(getActivity().getWindow());
        StatusBarUtil.initBarHeight(getContext(), mStatusBar, null);
        initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            // pauseTimers here is paired with resumeTimers in onResume, so the two must stay in
            // step.
            mWebView.pauseTimers();
            mWebView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.resumeTimers();
            mWebView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    private void initView() {
        mShareDialog = new ShareDialogView(getActivity());

        // Exposes this fragment to page scripts under the name "android"; only methods marked
        // @JavascriptInterface are callable from the page.
        mWebView.addJavascriptInterface(this, "android");

        // Example: if getLanguage returns "en", the query becomes ?lang=en&platform=ANDROID, since
        // name() yields the enum constant's identifier.
        String url = "https://mobile.example/queenstown/index.html"
                + "?lang=" + CommonMethods.getLanguage()
                + "&platform=" + Constant.Platform.ANDROID.name();

        mHomeUri = Uri.parse(url);
        mCurrentUrl = url;
        mWebView.loadUrl(url, null);
        L.e("TAG", url);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                L.e("onPageLoadStopped", s);
                // Hides the activity menu when there is web history to go back to and shows it
                // otherwise.
                mCurrentUrl = webView.getUrl();
                if (mWebView.canGoBack())
                    toggleMenu(false);
                else
                    toggleMenu(true);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                L.e("onReceivedHttpError", webResourceRequest.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                L.e("onReceivedError", i + ":" + s + ":" + s1);
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                L.e("onLoadResource", s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                L.e("onPageStarted", s);
                // Updated when loading starts as well as when it finishes, so the origin check
                // during loading sees the page being loaded rather than the previous one.
                mCurrentUrl = s;
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                L.e("shouldOverrideUrlLoading", s);
                // Returning the default result leaves loading inside this web view; the override
                // only logs the URL.
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // Applies the same menu rule as onPageFinished once progress reaches 100.
                if (i == 100) {
                    if (mWebView.canGoBack())
                        toggleMenu(false);
                    else
                        toggleMenu(true);
                }
                super.onProgressChanged(webView, i);
            }
        });
    }

    /**
     * Returns true only when it consumed the back press by stepping back in web history; false
     * leaves the press to the caller.
     */
    public boolean onBackPressed() {
        boolean ret = false;
        if (mWebView.canGoBack()) {
            ret = true;
            mWebView.goBack();
        }
        return ret;
    }

    /**
     * Example: the home URL has no explicit port, so getPort gives -1; a current URL with the same
     * host but an explicit :443 gives 443 and fails the check, even though both mean the default
     * port. Same scheme and host with no explicit port passes, whatever the path or query.
     */
    private boolean isHomeOrigin() {
        String current = mCurrentUrl;
        if (current == null || mHomeUri == null) {
            return false;
        }
        Uri uri = Uri.parse(current);
        return mHomeUri.getScheme().equalsIgnoreCase(uri.getScheme())
                && mHomeUri.getHost().equalsIgnoreCase(uri.getHost())
                && mHomeUri.getPort() == uri.getPort();
    }

    @JavascriptInterface
    public void changeCity() {
        if (!isHomeOrigin()) {
            return;
        }
        // Activity launches are posted to the UI thread because bridge calls may arrive on another
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CitySelectActivity.startCitySelectActivity(getActivity());
            }
        });
    }

    @JavascriptInterface
    public void goToDelicacy(String title) {
        if (!isHomeOrigin()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                F7DelicacyActivity.startF7DelicacyActivity(getActivity(), Constant.F7Entrance.DELICACY_STORE);
            }
        });
    }

    @JavascriptInterface
    public void share(String title, String thumbnail, String content, String url) {
        if (!isHomeOrigin()) {
            return;
        }
        // The model is filled and handed to the dialog on the calling thread; only show() is
        // posted to the UI thread.
        ShareModel model = new ShareModel();
        model.title = title;
        model.thumbnail = thumbnail;
        model.content = content;
        model.linkUrl = url;
        mShareDialog.setShareModel(model);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mShareDialog.show();
            }
        });
    }

    @JavascriptInterface
    public void toggleMenu(boolean enable) {
        mActivity.toggleMenu(enable);
    }

    /**
     * Reports whether the web view has history to go back to without navigating; onBackPressed
     * performs the actual step.
     */
    @Override
    public boolean onKeyDown(int keyCode) {
        return mWebView.canGoBack();
    }
}
