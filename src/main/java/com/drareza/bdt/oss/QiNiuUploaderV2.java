/*
 * Uploads local files to cloud storage through one shared UploadManager. Every upload is
 * compressed with Luban first and put under a key that Etag.file computes from the file actually
 * sent. Results come back as QiNiuModel objects, which Gson parses from the server's response
 * JSON. Each upload gets its token through getToken, which reuses a cached token younger than
 * PERIOD; otherwise it fetches one from the v2 API and stores it in fields that all callers share.
 * The list upload chains uploads one after another from each completion callback, and the array
 * variant converts its input to a list and delegates.
 */
package com.drareza.bdt.oss;

import android.content.Context;
import android.text.TextUtils;

import com.base.library.model.HttpResult;
import com.base.library.ui.view.L;
import com.google.gson.Gson;
import com.drareza.bdt.api.v2.APIServiceV2;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.qiniuoss.common.Zone;
import com.drareza.qiniuoss.http.ResponseInfo;
import com.drareza.qiniuoss.storage.Configuration;
import com.drareza.qiniuoss.storage.UpCompletionHandler;
import com.drareza.qiniuoss.storage.UploadManager;
import com.drareza.qiniuoss.utils.Etag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class QiNiuUploaderV2 {

    UploadManager uploadManager;

    private String token = null;
    /**
     * 55 * 60 * 1000 = 3,300,000 ms; a token older than this is fetched again.
     */
    private final int PERIOD = 55 * 60 * 1000;//超过55分钟即要刷新token
    /**
     * This is 0 until the first token arrives, and token is null then too, so the first getToken
     * always requests one.
     */
    private long timeStamp = 0;


    private static QiNiuUploaderV2 mInstance;

    /**
     * Lazily builds the one instance; it is synchronized so concurrent first calls can't create
     * two uploaders, each with its own UploadManager.
     */
    public static synchronized QiNiuUploaderV2 getInstance() {
        if (mInstance == null) {
            mInstance = new QiNiuUploaderV2();
        }
        return mInstance;
    }


    private QiNiuUploaderV2() {


        // Built once here, so every upload through the singleton shares these chunking, timeout
        // and zone settings.
        Configuration config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小：256K
                .putThreshhold(512 * 1024)  // 启用分片上传阀值：512K
                .connectTimeout(10) // 链接超时：10秒
                .responseTimeout(60) // 服务器响应超时：60秒
                .zone(Zone.zone1) // 设置区域
                .build();

        uploadManager = new UploadManager(config);


    }

    /**
     * 压缩后上传单个文件，以文件 Etag 作为键值
     *
     * @param context  上下文
     * @param path     文件路径
     * @param listener 完成回调
     */
    public void upload(final Context context, final String path, final UploadCompleteListener listener) {
        // The listener receives a list holding at most one model, parsed from this single upload's
        // response.
        getToken(new OnTokenCreatedListener() {
            @Override
            public void onTokenCreated(final String token) {
                // Compression runs on the io scheduler and the put starts on the main thread; a
                // compression error is printed and the original file is uploaded instead.
                Luban.get(context).load(new File(path)).putGear(3).asObservable()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                            @Override
                            public Observable<? extends File> call(Throwable throwable) {
                                return Observable.just(new File(path));
                            }
                        })
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {
                                // Shadows the outer path with the emitted file, either compressed
                                // or original.
                                final String path = file.getAbsolutePath();

                                try {
                                    // The key is computed by Etag.file from the emitted file. If
                                    // that or the put throws, the exception is only printed and
                                    // the listener gets no call.
                                    uploadManager.put(path, Etag.file(file), token, new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {

                                            // Gson maps the response JSON keys onto QiNiuModel's
                                            // public fields and ignores keys that have no matching
                                            // field.
                                            Gson gson = new Gson();
                                            // If the upload fails, response may be null; no
                                            // model is added then.
                                            QiNiuModel model = response == null ? null : gson.fromJson(response.toString(), QiNiuModel.class);
                                            List<QiNiuModel> list = new ArrayList<QiNiuModel>();
                                            if (model != null) list.add(model);
                                            listener.onCompleted(list);

                                        }
                                    }, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });
    }

    /**
     * 压缩后上传文件到七牛，以文件 Etag 作为键值
     *
     * @param key     唯一键值
     * @param path    文件路径
     * @param handler 回调句柄
     */
    public void upload(final Context context, final String key, final String path, final UpCompletionHandler handler) {

        // Same compress-then-put pipeline as the listener variant, but completion goes straight to
        // the caller's handler.
        getToken(new OnTokenCreatedListener() {
            @Override
            public void onTokenCreated(final String token) {
                Luban.get(context).load(new File(path)).putGear(3).asObservable()
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<? extends File>>() {
                            @Override
                            public Observable<? extends File> call(Throwable throwable) {
                                return Observable.just(new File(path));
                            }
                        })
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File file) {

                                final String path = file.getAbsolutePath();

                                try {
                                    // The handler receives the Etag-based key. If this throws, the
                                    // exception is printed and the handler is not called.
                                    uploadManager.put(path, Etag.file(file), token, handler, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        });

    }


    /**
     * Copies the array into a list and delegates. filePaths must not be null, or the for-each
     * throws NullPointerException.
     */
    public void upload(final Context context, final String ossDir, String[] filePaths, final UploadCompleteListener listener) {
        List<String> arr = new ArrayList<>();
        for (String filePath : filePaths) {
            arr.add(filePath);
        }
        this.upload(context, ossDir, arr, listener);
    }

    /**
     * 按顺序逐个压缩上传文件，全部完成后按相同顺序回调结果
     *
     * @param ossDir    存储目录
     * @param filePaths 文件路径列表
     * @param listener  完成回调
     */
    public void upload(final Context context, final String ossDir, final List<String> filePaths, final UploadCompleteListener listener) {

        // Holds models in input order, one per upload that returned a response; with four paths
        // and one null response, the listener gets three.
        final List<QiNiuModel> models = new ArrayList<>();

        if (filePaths != null && filePaths.size() > 0) {

            // One Gson instance is reused for every response in this chain.
            final Gson gson = new Gson();

            // One-element array so the anonymous handler can advance the index, since captured
            // locals must be effectively final.
            final int[] index = {0};

            // Only the first file starts here. Each completion passes this same handler to the
            // next upload, so files go one at a time in order.
            upload(context, CommonMethods.getMD5Name(ossDir, filePaths.get(index[0])),
                    filePaths.get(index[0]), new UpCompletionHandler() {

                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            L.e("UploadCompleteListener:key:" + key);
                            L.e("UploadCompleteListener:info:" + info);
                            L.e("UploadCompleteListener:response:" + response);
                            // A failed upload (null response) is left out so the chain goes on.
                            if (response != null) {
                                models.add(gson.fromJson(response.toString(), QiNiuModel.class));
                            }

                            // With two paths: after file 0, 0 + 1 < 2, so index becomes 1 and file
                            // 1 starts. After file 1, 1 + 1 >= 2 and the listener fires with the
                            // collected models.
                            if (index[0] + 1 >= filePaths.size()) {
                                listener.onCompleted(models);
                            } else {
                                index[0] += 1;
                                upload(context, CommonMethods.getMD5Name(ossDir, filePaths.get(index[0])), filePaths.get(index[0]), this);
                            }
                        }
                    });


        } else {
            // A null or empty list completes at once with an empty model list.
            listener.onCompleted(models);
        }

    }


    /**
     * A cached token is reused only if it is non-empty and was fetched less than PERIOD ago; then
     * the listener runs synchronously. Otherwise the listener runs on the main thread once the v2
     * API answers. Calls made while a request is pending find no token, so each starts its own
     * request.
     */
    private void getToken(OnTokenCreatedListener l) {
        if (!TextUtils.isEmpty(token) && (System.currentTimeMillis() - timeStamp) < PERIOD) {

            l.onTokenCreated(token);

        } else {
            APIServiceV2.createCommonService().getQiniuToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<HttpResult<Map<String, String>>>() {
                        @Override
                        public void onCompleted() {

                        }

                        // On a failed token request the listener is called with no token, so the
                        // upload manager reports the failure through the handler.
                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            l.onTokenCreated(null);
                        }

                        @Override
                        public void onNext(HttpResult<Map<String, String>> result) {
                            L.e("UploadCompleteListener:result:" + result);
                            // Stamped when the response arrives, so the 55-minute window is
                            // measured from the response.
                            timeStamp = System.currentTimeMillis();
                            token = result.getData().get("token");
                            l.onTokenCreated(result.getData().get("token"));

                        }
                    });

        }
    }

    /**
     * Receives parsed models; the list can be shorter than the input when some uploads returned no
     * response.
     */
    public interface UploadCompleteListener {
        void onCompleted(List<QiNiuModel> results);
    }

    /**
     * The token may be null when the request failed.
     */
    public interface OnTokenCreatedListener {
        void onTokenCreated(String token);
    }

}
