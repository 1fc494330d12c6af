/*
 * Pages news items and loads one item by id under /common/news. start and limit are primitive
 * ints, so both are always sent.
 */
package com.drareza.bdt.api.serviceV2;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.NewsModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface NewsService {

    /**
     * 新闻列表
     */
    @GET("/common/news")
    Observable<HttpResult<List<NewsModel>>> list(@Query("start") int start,
                                                 @Query("limit") int limit);

    /**
     * 新闻详情
     */
    @GET("/common/news/{id}")
    Observable<HttpResult<NewsModel>> details(@Path("id") String id);
}
