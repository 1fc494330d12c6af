/*
 * Uploads one file per put call as a multipart POST to the configured region's upload host. OkHttp
 * sends it asynchronously, and every outcome is funnelled through complete. That includes a bad
 * token, network failure, an unreadable body, bad JSON or an error reply. complete posts the
 * handler call to the main thread, so handlers never run inside put or on OkHttp's threads. The
 * Configuration fixes the client's timeouts and the upload URL at construction.
 */
package com.drareza.qiniuoss.storage;

import android.os.Handler;
import android.os.Looper;

import com.drareza.bdt.api.OkHttpManager;
import com.drareza.qiniuoss.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the region's upload host with a multipart form (token, key, file). The
 * completion handler runs on the main thread with the key, the outcome and the JSON answer
 * (null on failure).
 */
public final class UploadManager {
    private final Configuration mConfig;
    private final OkHttpClient mClient;
    /**
     * Bound to the main looper, so handler callbacks always run on the UI thread whatever thread
     * calls put.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        mConfig = config;
        // The client is built once per manager, so its timeouts cannot change after construction.
        // OkHttpManager's server interceptor runs on every upload request.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .addInterceptor(OkHttpManager.serverInterceptor())
                .build();
    }

    public void put(String filePath, final String key, String token, final UpCompletionHandler handler,
                    UploadOptions options) {
        File file = new File(filePath);
        // Rejected before any network use. The handler still runs later, via complete, with status
        // -5.
        if (token == null || token.isEmpty()) {
            complete(handler, key, new ResponseInfo(ResponseInfo.InvalidToken, "invalid token"), null);
            return;
        }
        MultipartBody.Builder body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", token);
        // A null key leaves the form without a key field.
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        body.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        Request request = new Request.Builder()
                .url(mConfig.zone.upHost)
                .post(body.build())
                .build();
        // The call is asynchronous; put returns at once and the result arrives through these
        // callbacks.
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(handler, key, new ResponseInfo(ResponseInfo.NetworkError, e.getMessage()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // A missing body becomes "", which then fails JSON parsing and is reported as
                    // a bad response.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    complete(handler, key, new ResponseInfo(ResponseInfo.NetworkError, e.getMessage()), null);
                    return;
                }
                JSONObject json = null;
                String error = null;
                try {
                    json = new JSONObject(text);
                    // A JSON "error" field marks failure even when the HTTP status is a success.
                    error = json.has("error") ? json.getString("error") : null;
                } catch (JSONException e) {
                    // Non-JSON text is kept in the error so it can be inspected.
                    error = "bad response: " + text;
                }
                if (!response.isSuccessful() && error == null) {
                    // A non-2xx reply without a JSON error uses the HTTP reason phrase, so failed
                    // replies always have error text.
                    error = response.message();
                }
                // A 200 reply with JSON and no error passes the JSON. A 401 reply with {"error":
                // "..."} gives code 401, that text, and null JSON.
                complete(handler, key, new ResponseInfo(response.code(), error),
                        response.isSuccessful() && error == null ? json : null);
            }
        });
    }

    private void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info,
                          final JSONObject response) {
        // Posting keeps the handler on the main thread and always asynchronous, even for the
        // invalid-token path.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, response);
            }
        });
    }
}
