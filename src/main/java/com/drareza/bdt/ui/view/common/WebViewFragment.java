/*
 * Adds web-history back navigation and web view teardown to a BaseFragment by searching the
 * fragment's own view tree with WebViewActivity.find.
 */
package com.drareza.bdt.ui.view.common;

import com.base.library.ui.fragment.BaseFragment;

/**
 * Base of the tab pages built around one X5WebView. The pages inflate their own data-binding
 * layout in onCreateView, so there is no layout id or title here; the hosting activity asks
 * onBackPressed first.
 */
public class WebViewFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getBarTitle() {
        return null;
    }

    /**
     * Goes back in the page's web history; returns true when it did, so the caller must not handle
     * the back press too.
     */
    public boolean onBackPressed() {
        // getView is null before the view exists and after it is gone; the press is then left to
        // the caller.
        X5WebView webView = getView() == null ? null : WebViewActivity.find(getView());
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        X5WebView webView = getView() == null ? null : WebViewActivity.find(getView());
        // The web view is destroyed each time the fragment's view goes, not only when the fragment
        // itself ends.
        if (webView != null) webView.destroy();
        super.onDestroyView();
    }
}
