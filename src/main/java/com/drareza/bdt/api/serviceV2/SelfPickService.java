/*
 * Declares the Retrofit endpoints for pickup orders: pickup time for a shop, submission, paged
 * listing, details, tracking, cancellation and payment signing. Each call runs when its Observable
 * is subscribed and shares no state with the others.
 */
package com.drareza.bdt.api.serviceV2;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.OrderTraceInfo;
import com.drareza.bdt.model.selfpick.BusinessHours;
import com.drareza.bdt.model.selfpick.OrderModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface SelfPickService {

    @GET("/cate/config/pickupTime/{shopId}")
    Observable<HttpResult<BusinessHours>> time(@Path("shopId") String shopId);

    @POST("/cate/pickupOrder")
    Observable<HttpResult<OrderModel>> submit(@Body Object object);

    @GET("/cate/pickupOrder/byUser")
    Observable<HttpResult<List<OrderModel>>> list(
            @Query("start") int start,
            @Query("limit") int limit,
            @Query("sortType") Constant.SortType sortType,
            @Query("status") String status
    );

    @GET("/cate/pickupOrder/{orderId}")
    Observable<HttpResult<OrderModel>> details(
            @Path("orderId") String orderId,
            @Query("shopId") String shopId
    );

    @GET("/cate/pickupOrder/{orderId}/tracking")
    Observable<HttpResult<List<OrderTraceInfo.Info>>> trace(@Path("orderId") String orderId);

    /**
     * Cancellation is a POST marked with a shjMethod PUT header. Unlike the purchasing cancel, it
     * yields a map of loosely typed values.
     */
    @POST("/cate/pickupOrder/{orderId}/cancel")
    @Headers("shjMethod:PUT")
    Observable<HttpResult<Map<String, Object>>> cancel(
            @Path("orderId") String orderId,
            @Body Object object
    );

    /**
     * Payment signing here is a GET with query parameters rather than a body. A null dpsBillingId
     * is omitted from the URL.
     */
    @GET("/cate/pay/pickup")
    Observable<HttpResult<Map<String, String>>> paySign(
            @Query("payType") Constant.PayTypeV2 payType,
            @Query("orderId") String orderId,
            @Query("dpsBillingId") String dpsBillingId
    );
}
