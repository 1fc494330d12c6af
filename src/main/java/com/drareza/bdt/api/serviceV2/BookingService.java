/*
 * Covers table bookings under /cate: submitting a booking, loading, cancelling and tracking it,
 * listing bookable dates for a shop, paging a user's bookings, and fetching payment signing data.
 * The details, list, tracking and paySign paths match those in OrdersService. Here, however,
 * responses parse into the reservations OrderModel.
 */
package com.drareza.bdt.api.serviceV2;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.OrderTraceInfo;
import com.drareza.bdt.model.delicacyV2.BookingSelectDate;
import com.drareza.bdt.model.delicacyV2.SubmitBookingModel;
import com.drareza.bdt.model.reservations.OrderModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface BookingService {

    /**
     * 提交预约单
     */
    @POST("/cate/bookOrder")
    Observable<HttpResult<OrderModel>> submit(@Body SubmitBookingModel body);

    /**
     * 获取预约单信息
     */
    @GET("/cate/eatinOrder/{orderId}")
    Observable<HttpResult<OrderModel>> details(@Path("orderId") String orderId);

    /**
     * Goes out as a POST with shjMethod set to PUT. The path ends in cancel, while OrdersService
     * posts to shopCancel.
     */
    @POST("/cate/eatinOrder/{id}/cancel")
    @Headers("shjMethod:PUT")
    Observable<HttpResult> cancel(@Path("id") String id);

    @GET("/cate/eatinOrder/{orderId}/tracking")
    Observable<HttpResult<List<OrderTraceInfo.Info>>> tracking(@Path("orderId") String orderId);

    /**
     * 用户可预约日期
     */
    @GET("/cate/config/bookTime/{shopId}")
    Observable<HttpResult<List<BookingSelectDate.MonthModel>>> bookTime(@Path("shopId") String shopId);

    /**
     * 用户预约单列表
     */
    @GET("/cate/eatinOrder")
    Observable<HttpResult<List<OrderModel>>> list(@Query("type") String type,
                                                  @Query("status") Constant.OrderStatusV2 status,
                                                  @Query("start") Integer start,
                                                  @Query("limit") Integer limit);

    /**
     * All three values travel in the query string. A null orderId or dpsBillingId is dropped from
     * the URL rather than sent empty, and payType is sent through its toString.
     */
    @GET("/cate/pay/eatin")
    Observable<HttpResult<Map<String, String>>> paySign(@Query("payType") Constant.PayTypeV2 payType,
                                                        @Query("orderId") String orderId,
                                                        @Query("dpsBillingId") String dpsBillingId);
}
