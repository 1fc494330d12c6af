/*
 * Uploads local files to cloud storage through one shared UploadManager, and every upload first
 * asks getToken for an upload token. getToken reuses a cached token that is younger than PERIOD.
 * Otherwise it fetches a new one from the API and stores it with its fetch time in the token and
 * timeStamp fields, which all callers share. A single upload either puts the file as it is or
 * compresses it with Luban first. The list upload chains compressed uploads one after another from
 * each completion callback, so keys are reported in input order.
 */
package com.drareza.bdt.oss;

import android.content.Context;
import android.text.TextUtils;

import com.base.library.model.HttpResult;
import com.drareza.bdt.api.APIService;
import com.drareza.bdt.utils.CommonMethods;
import com.drareza.qiniuoss.common.Zone;
import com.drareza.qiniuoss.http.ResponseInfo;
import com.drareza.qiniuoss.storage.Configuration;
import com.drareza.qiniuoss.storage.UpCompletionHandler;
import com.drareza.qiniuoss.storage.UploadManager;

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

public class QiNiuUploader {

    UploadManager uploadManager;

    private String token = null;
    /**
     * 55 minutes in milliseconds: 55 * 60 * 1000 = 3,300,000, which fits in an int.
     */
    private final int PERIOD = 55 * 60 * 1000;//超过55分钟即要刷新token
    /**
     * This is 0 before any fetch, and token is null then too, so the first getToken always
     * requests a token.
     */
    private long timeStamp = 0;


    private static QiNiuUploader mInstance;

    public static synchronized QiNiuUploader getInstance() {
        if (mInstance == null) {
            mInstance = new QiNiuUploader();
        }
        return mInstance;
    }


    private QiNiuUploader() {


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
     * 上传文件到七牛
     *
     * @param key             唯一键值
     * @param path            文件路径
     * @param handler         回调句柄
     */
    public void upload(final String key, final String path, final UpCompletionHandler handler) {

        // Puts the file unchanged, with no compression. With a cached token this runs at once on
        // the caller's thread; otherwise it runs on the main thread after the token request
        // returns.
        getToken(new OnTokenCreatedListener() {
            @Override
            public void onTokenCreated(String token) {

                uploadManager.put(path, key, token, handler, null);

            }
        });

    }

    /**
     * 压缩后上传文件到七牛
     *
     * @param key     唯一键值
     * @param path    文件路径
     * @param handler 回调句柄
     */
    public void upload(final Context context, final String key, final String path, final UpCompletionHandler handler) {
        // Compression runs on the io scheduler and the put starts on the main thread; if
        // compression fails the original file is uploaded instead.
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

                                // Shadows the outer path with the file that was actually emitted,
                                // which is put under the caller's key.
                                final String path = file.getAbsolutePath();

                                uploadManager.put(path, key, token, handler, null);
                            }
                        });
            }
        });

    }

    /**
     * 按顺序逐个压缩上传文件，全部完成后按相同顺序回调键值
     *
     * @param ossDir    存储目录
     * @param filePaths 文件路径列表
     * @param listener  完成回调
     */
    public void upload(final Context context, final String ossDir, final List<String> filePaths, final UploadCompleteListener listener) {

        // Collects the key that each completion reports, one per file, whether that upload
        // succeeded or not; this is what the listener receives.
        final List<String> keys = new ArrayList<>();

        if (filePaths != null && filePaths.size() > 0) {

            // One-element array so the anonymous handler can advance the index, since captured
            // locals must be effectively final.
            final int[] index = {0};

            // Only the first file starts here. The same handler is passed again as this for each
            // next file, so uploads run strictly one at a time.
            upload(context, CommonMethods.getMD5Name(ossDir, filePaths.get(index[0])), filePaths.get(index[0]), new UpCompletionHandler() {

                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    keys.add(key);

                    // With three paths: after file 0 completes, 0 + 1 < 3, so index becomes 1 and
                    // file 1 starts. After file 2 completes, 2 + 1 >= 3 and the listener gets
                    // three keys.
                    if (index[0] + 1 >= filePaths.size()) {
                        listener.onCompleted(keys);
                    } else {
                        index[0] += 1;
                        upload(context, CommonMethods.getMD5Name(ossDir, filePaths.get(index[0])), filePaths.get(index[0]), this);
                    }
                }
            });


        } else {
            // A null or empty list completes at once with an empty key list.
            listener.onCompleted(keys);
        }

    }


    /**
     * A cache hit needs a non-empty token fetched less than PERIOD ago; a token fetched 56 minutes
     * earlier is past 55 and is fetched again. Calls that arrive while a fetch is pending find
     * token still empty, so each starts its own request.
     */
    private void getToken(OnTokenCreatedListener l) {
        if (!TextUtils.isEmpty(token) && (System.currentTimeMillis() - timeStamp) < PERIOD) {

            l.onTokenCreated(token);

        } else {
            APIService.createCommonService().getQiNiuToken()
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
                            // Stamped when the response arrives, so the 55-minute window starts
                            // here and not when the request was sent.
                            timeStamp = System.currentTimeMillis();
                            token = result.getData().get("token");
                            l.onTokenCreated(result.getData().get("token"));
                        }
                    });

        }
    }

    /**
     * Receives the keys of all files in input order, or an empty list when no paths were given.
     */
    public interface UploadCompleteListener {
        void onCompleted(List<String> results);
    }

    public interface OnTokenCreatedListener {
        void onTokenCreated(String token);
    }

}
