/*
 * Stand-in for Tencent X5's WebResourceResponse (com.tencent.smtt; a web engine, not served): the
 * answer to a page resource request, handed on from android.webkit.
 */
package com.tencent.smtt.export.external.interfaces;

public class WebResourceResponse {
    private final android.webkit.WebResourceResponse response;

    /**
     * The wrapped response has no getters in this stub, unlike X5's class, which exposes the
     * status code, MIME type, encoding and data.
     */
    public WebResourceResponse(android.webkit.WebResourceResponse response) {
        this.response = response;
    }
}
