/*
 * Reads and writes posts of the ilife service. It covers categories filtered by module, paged post
 * lists per category or for the current account, creating and updating a post, and fetching one
 * post by category and post id.
 */
package com.drareza.bdt.api.service;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.service.ServiceCategory;
import com.drareza.bdt.model.service.ServiceContentModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface LifeService {

    @GET("/ilife/service/categories")
    Observable<HttpResult<List<ServiceCategory>>> categories(@Query("module") String module);

    /**
     * start and limit page the list. Both are primitive ints, so they are always sent and cannot
     * be left out of the URL.
     */
    @GET("/ilife/service/categories/{categoryID}/posts")
    Observable<HttpResult<List<ServiceContentModel>>> list(@Path("categoryID") String id,
                                                           @Query("start") int start,
                                                           @Query("limit") int limit);

    @POST("/ilife/service/categories/{categoryID}/posts")
    Observable<HttpResult<ServiceContentModel>> posts(@Path("categoryID") String id,
                                                      @Body Object params);

    @GET("/ilife/account/mine/posts")
    Observable<HttpResult<List<ServiceContentModel>>> postslist(@Query("start") int start,
                                                                @Query("limit") int limit);

    /**
     * Uses a real HTTP PUT, whereas the V2 services reach their update endpoints through POST with
     * a shjMethod header.
     */
    @PUT("/ilife/account/mine/posts/{postsID}")
    Observable<HttpResult<ServiceContentModel>> update(@Path("postsID") String id,
                                                       @Body Object params);

    /**
     * Both ids are required path segments, and Retrofit rejects a null path value when it builds
     * the request.
     */
    @GET("/ilife/service/categories/{categoriesID}/posts/{postsID}")
    Observable<HttpResult<ServiceContentModel>> details(@Path("categoriesID") String categoriesID,
                                                        @Path("postsID") String postsID);
}
