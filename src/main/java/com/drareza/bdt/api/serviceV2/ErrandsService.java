/*
 * Handles errand orders: per-area configuration, submitting, listing, loading and cancelling
 * orders, a fee quote, tracking, and payment signing data. cancel posts to the same order path
 * that details reads. It differs only in verb and in the shjMethod header set to PUT.
 */
package com.drareza.bdt.api.serviceV2;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.RoutePlanModelV2;
import com.drareza.bdt.model.errands.ConfigModel;
import com.drareza.bdt.model.errands.OrderModel;
import com.drareza.bdt.model.errands.OrderTrackModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ErrandsService {

    /**
     * A null areaId is dropped from the query string, so the config is then requested without an
     * area.
     */
    @GET("/errands/config")
    Observable<HttpResult<ConfigModel>> config(@Query("areaId") String areaId);

    /**
     * 提交订单
     */
    @POST("/errands/order")
    Observable<HttpResult<OrderModel>> submit(@Body OrderModel params);

    /**
     * 订单列表
     */
    @GET("/errands/order")
    Observable<HttpResult<List<OrderModel>>> orders(@Query("start") int start, @Query("limit") int limit);

    /**
     * 订单详情
     */
    @GET("/errands/order/{id}")
    Observable<HttpResult<OrderModel>> details(@Path("id") String id);

    /**
     * 取消订单
     */
    @Headers("shjMethod:PUT")
    @POST("/errands/order/{id}")
    Observable<HttpResult<OrderModel>> cancel(@Path("id") String id);

    /**
     * Posts the given body to the fee endpoint and parses the reply as a RoutePlanModelV2.
     */
    @POST("/errands/deliver/fee")
    Observable<HttpResult<RoutePlanModelV2>> distance(@Body Object params);

    /**
     * 订单跟踪
     */
    @GET("/errands/orderTracking")
    Observable<HttpResult<OrderTrackModel>> orderTracking(@Query("orderId") String id);

    /**
     * 获取订单付款渠道签名
     */
    @GET("/errands/pay")
    Observable<HttpResult<Map<String, String>>> sign(@Query("payType") Constant.PayTypeV2 payType,
                                                     @Query("orderId") String orderId,
                                                     @Query("dpsBillingId") String dpsBillingId);
}
