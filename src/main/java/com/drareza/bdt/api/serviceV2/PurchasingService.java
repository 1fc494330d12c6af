/*
 * Declares the Retrofit endpoints for the mall: promotions, goods and shop browsing, search,
 * barcode and image lookup, cart checks, order submission and tracking, payment signing,
 * favourites, delivery times and fees, and pay types. Retrofit turns each method into one HTTP
 * request that runs when the returned Observable is subscribed. Every result except the image
 * lookup comes wrapped in HttpResult. Paths with a leading slash resolve against the host of
 * whatever base URL the Retrofit instance was built with. The methods share no state and impose no
 * order of calls.
 */
package com.drareza.bdt.api.serviceV2;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.SKUModel;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.commonV2.PayTypeModelV2;
import com.drareza.bdt.model.localpurchase.BusinessHours;
import com.drareza.bdt.model.localpurchase.OrderModel;
import com.drareza.bdt.model.purchasing.AreaModel;
import com.drareza.bdt.model.purchasing.CategoryModel;
import com.drareza.bdt.model.purchasing.CommentModel;
import com.drareza.bdt.model.purchasing.DeliveryFeeNzCnModel;
import com.drareza.bdt.model.purchasing.GoodsModel;
import com.drareza.bdt.model.purchasing.OperationCategoryModel;
import com.drareza.bdt.model.purchasing.OrderExpressModel;
import com.drareza.bdt.model.purchasing.OrderSubmittedModel;
import com.drareza.bdt.model.purchasing.PromotionModel;
import com.drareza.bdt.model.purchasing.RecognizeModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface PurchasingService {
    @GET("/common/area/cnAddressList")
    Observable<HttpResult<ArrayList<AreaModel>>> cnAddressList();

    /**
     * start and limit are boxed Integer, so a null value drops that query parameter from the URL.
     * promotionId fills the path and must not be null, or Retrofit rejects the call.
     */
    @GET("/mall/promotion/{promotionId}/goods")
    Observable<HttpResult<List<GoodsModel>>> promotionGoods(
            @Path("promotionId") String promotionId,
            @Query("start") Integer start,
            @Query("limit") Integer limit
    );

    @GET("/mall/promotion")
    Observable<HttpResult<PromotionModel>> promotions(
            @Query("shopId") String shopId,
            @Query("mallSaleChannelId") String mallSaleChannelId
    );

    /**
     * This nz_cn variant returns goods directly, while the nz_local one below returns shops that
     * hold their goods. sortBy is sent as given and left out when null.
     */
    @GET("/mall/goods/operateType/{operateTypeId}/nz_cn")
    Observable<HttpResult<List<GoodsModel>>> operateGoods(
            @Path("operateTypeId") String operateTypeId,
            @Query("sortBy") String sortBy,
            @Query("mallSaleChannelId") String mallSaleChannelId,
            @Query("start") Integer start,
            @Query("limit") Integer limit
    );

    @GET("/mall/goods/operateType/{operateTypeId}/nz_local")
    Observable<HttpResult<List<StoreModel>>> shopWithGoods(
            @Path("operateTypeId") String operateTypeId,
            @Query("mallSaleChannelId") String mallSaleChannelId,
            @Query("start") Integer start,
            @Query("limit") Integer limit
    );

    /**
     * start and limit are primitive int here, so they are always sent. For example, passing 0 and
     * 20 produces start=0&limit=20 alongside the keyword, sort and channel.
     */
    @GET("/mall/goods/searchAll/nz_cn")
    Observable<HttpResult<List<GoodsModel>>> searchAll(
            @Query("keyWords") String keyWords,
            @Query("sortBy") String sortBy,
            @Query("mallSaleChannelId") String mallSaleChannelId,
            @Query("start") int start,
            @Query("limit") int limit);

    /**
     * Takes no start or limit, so paging cannot be requested through this method.
     */
    @GET("/mall/goods/searchAll/nz_local")
    Observable<HttpResult<List<StoreModel>>> searchLocal(
            @Query("keyWords") String keyWords,
            @Query("mallSaleChannelId") String mallSaleChannelId,
            @Query("areaId") String areaId
    );

    @GET("/mall/goods/search")
    Observable<HttpResult<List<StoreModel>>> searchWithStore(
            @Query("shopId") String shopId,
            @Query("typeId") @Nullable String typeId,
            @NonNull @Query("keyWords") String keyWords,
            @Query("start") int start,
            @Query("limit") int limit
    );

    @GET("/mall/goods/search")
    Observable<HttpResult<List<GoodsModel>>> goodsSearch(
            @Query("shopId") String shopId,
            @Query("keyWords") String keyWords,
            @Query("mallSaleChannelId") String mallSaleChannelId,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /**
     * Paged shop list filtered by channel, area and a type string. Any null String argument is
     * dropped from the query, while start and limit are always present.
     */
    @GET("/common/mallShop")
    Observable<HttpResult<List<StoreModel>>> storeList(
            @Query("mallSaleChannelId") String mallSaleChannelId,
            @Query("areaId") String areaId,
            @Query("start") int start,
            @Query("limit") int limit,
            @Query("type") String type);

    @GET("/mall/operateType")
    Observable<HttpResult<List<OperationCategoryModel>>> operateTypes(
            @Query("mallSaleChannelId") String mallSaleChannelId
    );

    @GET("/common/mallShop/{id}")
    Observable<HttpResult<StoreModel>> shopDetails(@Path("id") String id);

    @GET("/mall/goodsType")
    Observable<HttpResult<List<CategoryModel>>> shopTypes(
            @Query("shopId") String shopId,
            @Query("mallSaleChannelId") String mallSaleChannelId
    );

    @GET("/mall/goods/goodsType/{goodsTypeId}")
    Observable<HttpResult<List<GoodsModel>>> goods(
            @Path("goodsTypeId") String goodsTypeId,
            @Query("mallSaleChannelId") String mallSaleChannelId
    );

    @GET("/mall/goods/{goodsId}")
    Observable<HttpResult<GoodsModel>> goodsDetails(
            @Path("goodsId") String goodsId,
            @Query("mallSaleChannelId") String mallSaleChannelId
    );

    @GET("/mall/comment")
    Observable<HttpResult<List<CommentModel>>> comments(
            @Query("shopId") String shopId,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /**
     * The body object is serialized by the converter configured on the Retrofit instance, so any
     * object that converter accepts can carry the barcode list.
     */
    @POST("/mall/goods/barcodeList")
    Observable<HttpResult<List<GoodsModel>>> barcodeList(@Body Object object);

    @GET("/mall/goods/barcode/{barcode}/search")
    Observable<HttpResult<List<GoodsModel>>> barCodeSearch(
            @Path("barcode") String barcode,
            @Query("mallSaleChannelId") String mallSaleChannelId,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /**
     * The absolute URL overrides the base URL, and the response is read straight into
     * RecognizeModel without the HttpResult wrapper. Each MultipartBody.Part carries its own name
     * and content headers, so the caller must build the image, token and id parts with the form
     * names the scanner expects.
     */
    @Multipart
    @POST("http://scanimage.shop.example/")
    Observable<RecognizeModel> findSimilar(
            @Part MultipartBody.Part image,
            @Part MultipartBody.Part token,
            @Part MultipartBody.Part id
    );

    /**
     * Same endpoint and body as submitOrderV2. The two calls differ only in the static source
     * header value, SOURCE_CART here versus SOURCE_DEFAULT there.
     */
    @POST("/mall/nzcnOrder")
    @Headers("source:SOURCE_CART")
    Observable<HttpResult<OrderSubmittedModel>> submitOrder(@Body Object object);

    @POST("/mall/nzcnOrder")
    @Headers("source:SOURCE_DEFAULT")
    Observable<HttpResult<OrderSubmittedModel>> submitOrderV2(@Body Object object);

    @POST("/mall/goods/check")
    Observable<HttpResult<List<SKUModel>>> shoppingCartCheck(@Body Object object);

    @POST("/mall/fastLunch")
    @Headers("source:SOURCE_DEFAULT")
    Observable<HttpResult<OrderModel>> fastLunchSubmitOrder(@Body Object object);

    /**
     * Same request as UserService.addressListV2. type is written in the enum's string form and
     * omitted when null.
     */
    @GET("/common/user/{id}/address")
    Observable<HttpResult<List<AddressModelV2>>> addressList(
            @Path("id") String id,
            @Query("type") Constant.AddressType type
    );

    /**
     * Uses the purchasing OrderModel rather than the localpurchase OrderModel imported above,
     * which is why the type is fully qualified.
     */
    @GET("/mall/nzcnOrder/{orderId}")
    Observable<HttpResult<com.drareza.bdt.model.purchasing.OrderModel>> nzcnOrderDetail(@Path("orderId") String orderId);

    @GET("/mall/nzcnOrder/4User")
    Observable<HttpResult<List<com.drareza.bdt.model.purchasing.OrderModel>>> nzcnOrderList(
            @Query("sortType") String sortType,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /**
     * Sent as a POST carrying a shjMethod header of PUT. The result is an untyped HttpResult, so
     * callers get no typed data back.
     */
    @POST("/mall/nzcnOrder/{orderId}/cancel")
    @Headers("shjMethod:PUT")
    Observable<HttpResult> nzcnOrderCancel(
            @Path("orderId") String orderId,
            @Body Object object
    );

    @POST("/mall/pay")
    Observable<HttpResult<Map<String, String>>> paySign(@Body Object object);

    @GET("/mall/nzcnOrder/{orderId}/express")
    Observable<HttpResult<OrderExpressModel>> nzcnOrderExpress(@Path("orderId") String orderId);

    @POST("/mall/nzcnOrder/{orderId}/complete")
    Observable<HttpResult> nzcnOrderComplete(
            @Path("orderId") String orderId,
            @Body Object object
    );

    @POST("/mall/collection/goods/{goodsId}")
    Observable<HttpResult> collectionGoods(@Body Object object, @Path("goodsId") String goodsId);

    @GET("/mall/collection/goods")
    Observable<HttpResult<List<GoodsModel>>> collectionGoodsList(
            @Query("mallSaleChannelId") String mallSaleChannelId,
            @Query("start") int start,
            @Query("limit") int limit
    );

    /**
     * Same URL and method as collectionGoods. Only the shjMethod PUT header distinguishes this
     * call from the add-to-favourites request.
     */
    @POST("/mall/collection/goods/{goodsId}")
    @Headers("shjMethod:PUT")
    Observable<HttpResult> cancelCollectionGoods(@Body Object object, @Path("goodsId") String goodsId);

    @GET("/mall/config/deliveryTime")
    Observable<HttpResult<List<BusinessHours>>> deliveryTime(
            @Query("shopId") String shopId,
            @Query("addressId") String addressId,
            @Query("addressVer") int addressVer
    );

    /**
     * Unlike deliveryTime, addressVer is a boxed Integer here, so passing null omits it instead of
     * forcing a number into the URL.
     */
    @GET("/mall/config/mallShopTypeTime")
    Observable<HttpResult<List<BusinessHours>>> deliveryTimeV2(
            @Query("shopId") String shopId,
            @Query("addressId") String addressId,
            @Query("addressVer") Integer addressVer
    );

    /**
     * The nz_cn fee call returns a list, while the nz_local call below returns a single
     * DeliveryFeeNzCnModel.
     */
    @POST("/mall/config/deliveryFee/nz_cn")
    Observable<HttpResult<List<DeliveryFeeNzCnModel>>> deliveryFeeNzCn(@Body Object object);

    @POST("/mall/config/deliveryFee/nz_local")
    Observable<HttpResult<DeliveryFeeNzCnModel>> localDeliveryFeeNzCn(@Body Object object);

    @POST("/mall/localOrder")
    @Headers("source:SOURCE_DEFAULT")
    Observable<HttpResult<OrderModel>> localSubmitOrder(@Body Object object);

    @GET("/mall/localOrder/{orderId}")
    Observable<HttpResult<OrderModel>> localOrderDetails(
            @Path("orderId") String orderId,
            @Query("shopId") String shopId
    );

    @POST("/common/mallShop/payType")
    Observable<HttpResult<List<PayTypeModelV2>>> payTypes(@Body Object object);
}
