/*
 * Handles dine-in orders: submit, details, cancel, tracking, a paged list and payment signing
 * data. Apart from submit and cancel, the paths equal those in BookingService. Here the responses
 * parse into the orders OrderModel, so each caller must use the interface whose model fits.
 */
package com.drareza.bdt.api.serviceV2;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.OrderTraceInfo;
import com.drareza.bdt.model.delicacyV2.SubmitOrdersModel;
import com.drareza.bdt.model.orders.OrderModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface OrdersService {

    /**
     * 提交订单
     */
    @POST("/cate/eatinOrder")
    Observable<HttpResult<OrderModel>> submit(@Body SubmitOrdersModel body);

    /**
     * 获取订单信息
     */
    @GET("/cate/eatinOrder/{orderId}")
    Observable<HttpResult<OrderModel>> details(@Path("orderId") String orderId);

    /**
     * Posts to shopCancel with shjMethod set to PUT and reads only the generic result. The path
     * placeholder is named orderId while the Java parameter is id.
     */
    @POST("/cate/eatinOrder/{orderId}/shopCancel")
    @Headers("shjMethod:PUT")
    Observable<HttpResult> cancel(@Path("orderId") String id);

    /**
     * Tracking entries parse into OrderTraceInfo.Info, the same type BookingService uses for this
     * path.
     */
    @GET("/cate/eatinOrder/{orderId}/tracking")
    Observable<HttpResult<List<OrderTraceInfo.Info>>> tracking(@Path("orderId") String orderId);

    /**
     * 用户订单列表
     */
    @GET("/cate/eatinOrder")
    Observable<HttpResult<List<OrderModel>>> list(@Query("type") String type,
                                                  @Query("status") Constant.OrderStatusV2 status,
                                                  @Query("start") Integer start,
                                                  @Query("limit") Integer limit);

    @GET("/cate/pay/eatin")
    Observable<HttpResult<Map<String, String>>> paySign(@Query("payType") Constant.PayTypeV2 payType,
                                                        @Query("orderId") String orderId,
                                                        @Query("dpsBillingId") String dpsBillingId);
}
