/*
 * Stand-in for Tencent X5's WebResourceRequest (com.tencent.smtt; a web engine, not served): the
 * request of a page resource, handed on from android.webkit.
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

/**
 * Only getUrl is offered here; X5's interface also gives the method, the headers and whether the
 * request is for the main frame.
 */
public interface WebResourceRequest {
    Uri getUrl();
}
