/*
 * Pages the current account's messages. The three methods share one endpoint and differ only in
 * the model each parses the message payload into.
 */
package com.drareza.bdt.api.service;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.ActivityModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.MessageModel;
import com.drareza.bdt.model.NewsModel;
import com.drareza.bdt.model.OrderModel;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MineService {

    /**
     * The type value is converted with String.valueOf, so the enum's toString decides what is
     * sent. The response is parsed as NewsModel whatever type is passed, so callers must pair each
     * method with the matching type.
     */
    @GET("/nzbdt/api/v1/account/mine/message/list")
    Observable<HttpResult<List<MessageModel<NewsModel>>>> getNewsMsg(@Query("start") int start, @Query("limit") int limit, @Query("type") Constant.MessageType type);

    @GET("/nzbdt/api/v1/account/mine/message/list")
    Observable<HttpResult<List<MessageModel<ActivityModel>>>> getActivityMsg(@Query("start") int start, @Query("limit") int limit, @Query("type") Constant.MessageType type);

    @GET("/nzbdt/api/v1/account/mine/message/list")
    Observable<HttpResult<List<MessageModel<OrderModel>>>> getOrderMsg(@Query("start") int start, @Query("limit") int limit, @Query("type") Constant.MessageType type);
}
