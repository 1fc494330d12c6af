/*
 * Declares the Retrofit endpoints for takeout dining. These cover nearby and area store lists,
 * dish search, menus and SKUs, and comments. They also cover order submission, listing, details,
 * tracking and cancellation, reordering, delivery fee, delivery times and payment signing. Each
 * method maps to one HTTP request issued when its Observable is subscribed. The interface holds no
 * state.
 */
package com.drareza.bdt.api.serviceV2;

import android.support.annotation.Nullable;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.OrderTraceInfo;
import com.drareza.bdt.model.commonV2.RoutePlanModelV2;
import com.drareza.bdt.model.delicacyV2.CategoryModel;
import com.drareza.bdt.model.delicacyV2.CommentModel;
import com.drareza.bdt.model.delicacyV2.OrderModel;
import com.drareza.bdt.model.delicacyV2.StoreModel;
import com.drareza.bdt.model.takeout.FoodModel;
import com.drareza.bdt.model.takeout.TakeOutTimeModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TakeOutServiceV2 {

    /**
     * All four arguments are boxed, so any of them can be null and is then left out of the query.
     */
    @GET("/common/nearby")
    Observable<HttpResult<List<StoreModel>>> nearby(
            @Query("start") Integer start,
            @Query("limit") Integer limit,
            @Query("lat") Double lat,
            @Query("lng") Double lng);

    @GET("/cate/dishes/searchDishes")
    Observable<HttpResult<List<StoreModel>>> searchDish(
            @Query("keyWord") String keyWord,
            @Query("start") Integer start,
            @Query("limit") Integer limit,
            @Query("areaId") String areaId);

    @GET("/common/shop/area/{areaId}")
    Observable<HttpResult<List<StoreModel>>> storeList(
            @Path("areaId") String areaId,
            @Nullable @Query("lat") Double lat,
            @Nullable @Query("lng") Double lng,
            @Query("services") Constant.ServiceTypeV2[] services,
            @Query("start") int start,
            @Query("limit") int limit,
            @Nullable @Query("cuisineId") String cuisineId,
            @Nullable @Query("name") String keyword);

    @GET("/common/shop/{shopId}")
    Observable<HttpResult<StoreModel>> storeDetails(@Path("shopId") String shopId);

    @GET("/cate/dishes/shop/{shopId}")
    Observable<HttpResult<List<CategoryModel>>> dishes(@Path("shopId") String shopId);

    @GET("/cate/dishes/{id}/sku")
    Observable<HttpResult<FoodModel>> sku(@Path("id") String id);

    @GET("/common/shop/{shopId}/comment")
    Observable<HttpResult<List<CommentModel>>> comments(
            @Path("shopId") String shopId,
            @Query("type") Constant.CommentType type,
            @Query("start") int start,
            @Query("limit") int limit);

    @POST("/common/shop/{shopId}/comment")
    Observable<HttpResult> comment(@Path("shopId") String shopId, @Body Object object);

    @POST("/cate/takeOutOrder")
    Observable<HttpResult<OrderModel>> submit(@Body Object object);

    @GET("/cate/takeOutOrder/byUser")
    Observable<HttpResult<List<OrderModel>>> orderList(
            @Query("start") int start,
            @Query("limit") int limit,
            @Query("sortType") Constant.SortType sortType);

    @GET("/cate/takeOutOrder/{id}")
    Observable<HttpResult<OrderModel>> orderDetails(@Path("id") String id);

    @GET("/cate/takeOutOrder/{id}/tracking")
    Observable<HttpResult<OrderTraceInfo>> trace(@Path("id") String id);

    /**
     * Cancellation is sent as a POST carrying a shjMethod header of PUT, with an untyped
     * HttpResult in return.
     */
    @POST("/cate/takeOutOrder/{id}/cancel")
    @Headers("shjMethod:PUT")
    Observable<HttpResult> cancelOrder(@Path("id") String id, @Body Object object);

    @POST("/cate/dishes/getIgnoreStateByIds")
    Observable<HttpResult<List<FoodModel>>> update(@Body Object object);

    @GET("/cate/dishes/oneceMore")
    Observable<HttpResult<List<FoodModel>>> onceMore(
            @Query("id") String id,
            @Query("type") String type);

    @POST("/cate/config/takeOutDeliveryFee")
    Observable<HttpResult<RoutePlanModelV2>> freight(@Body Object object);

    /**
     * addressVer is primitive int, so it is always sent. There is no way to omit it, unlike the
     * boxed variant in PurchasingService.deliveryTimeV2.
     */
    @GET("/cate/config/takeOutTime")
    Observable<HttpResult<List<TakeOutTimeModel>>> time(
            @Query("areaId") String areaId,
            @Query("addressId") String addressId,
            @Query("addressVer") int addressVer,
            @Query("shopId") String shopId);

    /**
     * payType is written in the enum's string form. Only dpsBillingId is marked nullable, and when
     * null it is omitted from the query.
     */
    @GET("/cate/pay")
    Observable<HttpResult<Map<String, String>>> paySign(
            @Query("payType") Constant.PayTypeV2 payType,
            @Query("orderId") String orderId,
            @Nullable @Query("dpsBillingId") String dpsBillingId
    );
}
