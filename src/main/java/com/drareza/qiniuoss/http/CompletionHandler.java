/*
 * Callback that receives a ResponseInfo together with a JSON body as a JSONObject once the request
 * completes.
 */
package com.drareza.qiniuoss.http;

import org.json.JSONObject;

public interface CompletionHandler {
    void complete(ResponseInfo info, JSONObject response);
}
