/*
 * Builds the Google Places service once and caches it. Its own OkHttp client has 15-second connect
 * and read timeouts and only the bdt.server rewrite, with neither the cookie jar nor the auth
 * interceptor of the shared client.
 */
package com.drareza.bdt.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Factory of the Google Places service. It has its own client (no account token goes to Google),
 * with the server rewrite of OkHttpManager.
 */
public class GoogleService {
    private static final String BASE_URL = "https://maps.googleapis.com/";
    /**
     * Fully qualified because this class has the same simple name as the interface it creates.
     */
    private static com.drareza.bdt.api.service.GoogleService service;

    public static synchronized com.drareza.bdt.api.service.GoogleService createGoogleService() {
        if (service == null) {
            // GsonConverterFactory.create() uses a default Gson, not APIService's one with its
            // date pattern.
            service = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(15, TimeUnit.SECONDS)
                            .addInterceptor(OkHttpManager.serverInterceptor())
                            .build())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(com.drareza.bdt.api.service.GoogleService.class);
        }
        return service;
    }
}
