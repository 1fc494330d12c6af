/*
 * Ties one X5WebView in a screen's view tree to the screen's lifecycle. Each hook searches the
 * tree from the window's decor view and resumes, pauses or destroys the web view it finds. When
 * the layout has none, the hooks do nothing beyond the base behaviour.
 */
package com.drareza.bdt.ui.view.common;

import android.view.View;
import android.view.ViewGroup;

import com.base.library.ui.activity.BaseFragmentActivity;

/**
 * Base of the screens built around one X5WebView: it pauses, resumes and destroys that web view
 * with the screen.
 */
public abstract class WebViewActivity extends BaseFragmentActivity {

    /**
     * The first X5WebView in the content, or null when the layout has none.
     */
    protected X5WebView findWebView() {
        return find(getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order, so with several web views the first one met wins.
     * WebViewFragment reuses it on its own root view.
     */
    static X5WebView find(View view) {
        if (view instanceof X5WebView) return (X5WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                X5WebView found = find(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        X5WebView webView = findWebView();
        // The web view is resumed after super but paused and destroyed before super, so its state
        // changes nest inside the activity's.
        if (webView != null) webView.onResume();
    }

    @Override
    protected void onPause() {
        X5WebView webView = findWebView();
        if (webView != null) webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        X5WebView webView = findWebView();
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
