/*
 * The static starters put the title, url and share flag into an Intent. onCreate reads the title
 * and url before setting the layout, sizes the fake status and navigation bars, and lets initView
 * set up the WebView. The WebView's clients keep http links inside this view, drive the progress
 * bar and show the page's own title when none was passed. Back steps through the WebView's history
 * before leaving, and onDestroy releases the WebView.
 */
package com.drareza.bdt.ui.activity.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.OnClick;

import com.base.library.ui.activity.BaseFragmentActivity;
import com.base.library.utils.StatusBarUtil;
import com.drareza.bdt.R;
import com.drareza.bdt.model.common.ShareModel;
import com.drareza.bdt.ui.view.common.ShareDialogView;

/**
 * Shows a web page under a title bar; pages opened with share on get a share button.
 */
public class HtmlActivity extends BaseFragmentActivity {

    @Bind(R.id.action_bar_image_share)
    ImageView mImageShare;
    @Bind(R.id.html_progress_bar)
    ProgressBar mProgressBar;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.fake_status_bar)
    View mStatusBar;
    @Bind(R.id.fake_navigation_bar)
    View mNavigationBar;

    private String mTitle;
    private String mUrl;

    /**
     * The title resource is turned into text here, so the Intent always carries a string title.
     */
    public static void startHtmlActivity(Activity activity, int titleRes, String url) {
        open(activity, activity.getString(titleRes), url, false);
    }

    public static void startHtmlActivity(Activity activity, int titleRes, String url, boolean share) {
        open(activity, activity.getString(titleRes), url, share);
    }

    /**
     * Takes any Context, so it can be called from outside an activity; open then adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void startHtmlActivity(Context context, String title, String url) {
        open(context, title, url, false);
    }

    public static void startHtmlActivity(Activity activity, String title, String url, boolean share) {
        open(activity, title, url, share);
    }

    private static void open(Context context, String title, String url, boolean share) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("share", share);
        // Android needs a new task when an activity is started from a Context that is not an
        // activity.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView, which shows getBarTitle() in the title bar.
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        setContentView(R.layout.activity_html);
        StatusBarUtil.initStatus(getWindow());
        StatusBarUtil.initBarHeight(this, mStatusBar, mNavigationBar);
        initView();
    }

    @Override
    public String getBarTitle() {
        return mTitle;
    }

    private void initView() {
        // INVISIBLE rather than GONE, so the hidden share button still takes up its place in the
        // bar.
        mImageShare.setVisibility(getIntent().getBooleanExtra("share", false) ? View.VISIBLE : View.INVISIBLE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any url starting with http, https included, is loaded in this WebView; for other
                // schemes, false leaves the handling to the WebView.
                if (url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The check skips the update once the bound field has been cleared to null.
                if (mProgressBar != null) {
                    // At 100 the bar is hidden; a lower value, for example 40, shows the bar
                    // filled to that level.
                    mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page opened without a title shows its own.
                if (android.text.TextUtils.isEmpty(mTitle) && mTextTitle != null) mTextTitle.setText(title);
                super.onReceivedTitle(view, title);
            }
        });
        // With no url extra the WebView stays blank.
        if (mUrl != null) mWebView.loadUrl(mUrl);
        mImageTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top-left image goes through onBackPressed, so it also steps back through
                // page history first.
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.action_bar_image_share)
    void onShare() {
        ShareDialogView dialog = new ShareDialogView(this);
        // The share carries the title and url the activity was opened with, and an empty second
        // field.
        dialog.setShareModel(new ShareModel(mTitle, "", mUrl));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back returns to the previous page while there is one, and only then leaves the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView before the superclass teardown releases it; the check covers a
        // field already cleared.
        if (mWebView != null) mWebView.destroy();
        super.onDestroy();
    }
}
