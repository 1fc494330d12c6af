/*
 * Reads and edits posts under /life: config, categories, a filtered and paged post feed,
 * publishing, details, deleting, editing, status changes and a per-user post list. The delete and
 * edit calls are all POSTs. They are told apart by the shjMethod header and, for status, by an
 * extra path segment.
 */
package com.drareza.bdt.api.serviceV2;

import android.support.annotation.Nullable;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.life.LifeConfigModel;
import com.drareza.bdt.model.life.LifeMenuModel;
import com.drareza.bdt.model.life.LifePostsModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * posts() marks areaId, categoryId and type as nullable. Retrofit omits a null query value, so
 * passing null drops that filter instead of sending it empty.
 */
public interface LifeService {

    @GET("/life/config")
    Observable<HttpResult<LifeConfigModel>> config();

    /**
     * 分类列表
     */
    @GET("/life/category")
    Observable<HttpResult<List<LifeMenuModel>>> category();

    /**
     * 信息列表
     */
    @GET("/life/post")
    Observable<HttpResult<List<LifePostsModel>>> posts(@Query("areaId") @Nullable String areaId,
                                                       @Query("categoryId") @Nullable String categoryId,
                                                       @Query("type") @Nullable Constant.PostType type,
                                                       @Query("start") int start,
                                                       @Query("limit") int limit);

    /**
     * 发布信息
     */
    @POST("/life/post")
    Observable<HttpResult<LifePostsModel>> post(@Body LifePostsModel body);

    /**
     * 信息详情
     */
    @GET("/life/post/{id}")
    Observable<HttpResult<LifePostsModel>> details(@Path("id") String id);

    /**
     * Uses shjMethod DELETE on the same URL that details reads with GET and editPost changes with
     * PUT.
     */
    @Headers("shjMethod:DELETE")
    @POST("/life/post/{id}")
    Observable<HttpResult> deletePost(@Path("id") String id);

    @Headers("shjMethod:PUT")
    @POST("/life/post/{id}")
    Observable<HttpResult> editPost(@Path("id") String id, @Body Object params);

    /**
     * Status changes go to their own status path, so editPost and editPostStatus send their bodies
     * to different URLs.
     */
    @Headers("shjMethod:PUT")
    @POST("/life/post/{id}/status")
    Observable<HttpResult> editPostStatus(@Path("id") String id, @Body Object params);

    /**
     * 用户发布的信息列表
     */
    @GET("/life/user/{id}/post")
    Observable<HttpResult<List<LifePostsModel>>> postList(@Path("id") String id,
                                                          @Query("start") int start,
                                                          @Query("limit") int limit);
}
