/*
 * Stand-in for Tencent X5's WebChromeClient (com.tencent.smtt.sdk; a web engine, not served): page
 * progress callbacks of the stand-in WebView, handed on from android.webkit.WebChromeClient.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {
    /**
     * Only progress is relayed here; X5's client also has callbacks for the title, JavaScript
     * dialogs and file choosers.
     */
    public void onProgressChanged(WebView view, int newProgress) {
    }
}
