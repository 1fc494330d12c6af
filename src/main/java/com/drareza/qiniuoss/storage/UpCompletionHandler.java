/*
 * Callback that takes a key along with the ResponseInfo and JSON object describing the finished
 * operation.
 */
package com.drareza.qiniuoss.storage;

import com.drareza.qiniuoss.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
