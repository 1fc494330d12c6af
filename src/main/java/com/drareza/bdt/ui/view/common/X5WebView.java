/*
 * Web view subclass that turns on JavaScript and DOM storage from both constructors, so an
 * instance gets the same settings whether it is built in code or inflated from a layout.
 */
package com.drareza.bdt.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;

import android.webkit.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view: JavaScript and DOM storage on, so the pages' bridges and state work.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    /**
     * Each constructor calls this after super, once the view's settings object exists.
     */
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
