/*
 * Builds the first-generation API services from one Retrofit instance. That instance is based at
 * BuildConfig.ENVIRONMENT and sends every call through OkHttpManager's shared client, so the
 * account token, the cookies and the bdt.server rewrite all apply. The same lazily made Gson
 * parses response bodies and is handed out through getGson. Both fields are created on first use
 * under the APIService class lock.
 */
package com.drareza.bdt.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drareza.bdt.BuildConfig;
import com.drareza.bdt.api.service.AuthService;
import com.drareza.bdt.api.service.CommentService;
import com.drareza.bdt.api.service.CommonService;
import com.drareza.bdt.api.service.LifeService;
import com.drareza.bdt.api.service.MineService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Factory of the first-generation services (api/service), served from BuildConfig.ENVIRONMENT
 * through the shared OkHttp client.
 */
public class APIService {
    private static Retrofit retrofit;
    private static Gson gson;

    /**
     * A plain Gson (no custom adapters), also used to read and write JSON handed to web pages.
     */
    public static synchronized Gson getGson() {
        // The lock is the APIService class, the same one retrofit() holds, so the nested call from
        // retrofit() re-enters it without blocking. In the date pattern, Z reads and writes a
        // numeric zone offset such as +0000.
        if (gson == null) {
            gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                    .create();
        }
        return gson;
    }

    private static synchronized Retrofit retrofit() {
        // The first call fixes the base URL, client and converter for the rest of the process;
        // later calls get the same instance.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BuildConfig.ENVIRONMENT)
                    .client(OkHttpManager.getInstance())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(getGson()))
                    .build();
        }
        return retrofit;
    }

    public static AuthService creteAuthService() {
        // Every create call asks Retrofit for a fresh proxy of the interface; all of them share
        // the Retrofit and client behind it.
        return retrofit().create(AuthService.class);
    }

    public static CommonService createCommonService() {
        return retrofit().create(CommonService.class);
    }

    public static CommentService createCommentService() {
        return retrofit().create(CommentService.class);
    }

    public static LifeService createPublishService() {
        return retrofit().create(LifeService.class);
    }

    public static MineService createMineService() {
        return retrofit().create(MineService.class);
    }
}
