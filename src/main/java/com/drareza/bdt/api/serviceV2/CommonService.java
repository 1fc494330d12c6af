/*
 * Gathers shared V2 calls: an upload token, areas, image similarity search, per-area banner and
 * service configuration, recommended and card-linked shops, ID scanning, version checks, payment
 * result reporting, shop comments, area config, discount code checks and dictionary lookup. Most
 * responses arrive wrapped in HttpResult, but findSimilar parses RecognizeModel directly. The
 * nested classes define the ID scan body and the service response shape.
 */
package com.drareza.bdt.api.serviceV2;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.ApkVersionModel;
import com.drareza.bdt.model.BannerModel;
import com.drareza.bdt.model.ConfigModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.DictModel;
import com.drareza.bdt.model.IDInfoModel;
import com.drareza.bdt.model.common.BannerTemplateModel;
import com.drareza.bdt.model.common.DiscountCodeModel;
import com.drareza.bdt.model.common.RecommendStoreModel;
import com.drareza.bdt.model.common.v2.AreaModel;
import com.drareza.bdt.model.delicacyV2.CommentModel;
import com.drareza.bdt.model.purchasing.RecognizeModel;
import com.drareza.bdt.model.purchasing.StoreModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Each method returns an RxJava 1 Observable, so nothing is sent until a subscription, and each
 * new subscription sends the request again. findSimilar posts multipart to the root path and skips
 * any null part, so it can send fewer than three images.
 */
public interface CommonService {

    /**
     * 获取七牛token
     */
    @GET("/cate/qiniu?deleteAfterDays=1")
    Observable<HttpResult<Map<String, String>>> getQiniuToken();

    /**
     * 区域列表
     */
    @GET("/shop/area")
    Observable<HttpResult<List<AreaModel>>> areas();

    /**
     * 搜索
     */
    @Multipart
    @POST("/")
    Observable<RecognizeModel> findSimilar(@Part MultipartBody.Part image1,
                                           @Part MultipartBody.Part image2,
                                           @Part MultipartBody.Part image3);

    /**
     * 获取活动卡片配置
     */
    @GET("/common/bannerTemplate")
    Observable<HttpResult<BannerTemplateModel>> bannerTemplate(@Query("areaId") String areaId);

    /**
     * A null areaId is left out of the URL, and the enum's toString supplies the module text.
     * service below sends the same enum under the key type instead.
     */
    @GET("/common/banner/getBannerInfo")
    Observable<HttpResult<List<BannerModel>>> banners(@Query("areaId") String areaId, @Query("module") Constant.Module module);

    /**
     * 余额服务及通用服务
     */
    @GET("/common/common/business")
    Observable<HttpResult<ServiceContainer>> service(@Query("areaId") String areaId, @Query("type") Constant.Module module);

    /**
     * start and limit are primitive ints and always appear in the URL, unlike the boxed paging
     * values in the order lists. The two card shop lists below share one URL and differ only in
     * the StoreModel type they parse into.
     */
    @GET("/common/recommend")
    Observable<HttpResult<List<RecommendStoreModel>>> getRecommendStores(@Query("areaId") String areaId, @Query("start") int start, @Query("limit") int limit);

    /**
     * 获取活动卡片精品商家列表
     */
    @GET("/common/bannerTemplate/banner/{id}/shop")
    Observable<HttpResult<List<StoreModel>>> getLocalShopList(@Path("id") String id, @Query("areaId") String areaID, @Query("start") int start, @Query("limit") int limit);

    /**
     * 获取活动卡片外卖卖商家列表
     */
    @GET("/common/bannerTemplate/banner/{id}/shop")
    Observable<HttpResult<List<com.drareza.bdt.model.delicacyV2.StoreModel>>> getTakeawayShopList(@Path("id") String id, @Query("areaId") String areaID, @Query("start") int start, @Query("limit") int limit);

    /**
     * 身份证扫描
     */
    @POST("/common/scan/card")
    Observable<HttpResult<IDInfoModel>> scan(@Body IdImage idImage);


    /**
     * 版本检测
     */
    @GET("/common/version/checkVersion")
    Observable<HttpResult<ApkVersionModel>> version(@Query("platform") String platform,
                                                    @Query("ver") String ver,
                                                    @Query("channelNo") String chanelNo);

    /**
     * The map is serialized as the body exactly as given, so the caller supplies every field.
     */
    @POST("/pay/notify/alipay/manually")
    Observable<HttpResult> aliCallback(@Body Map<String, Object> body);

    /**
     * 获取商家评论
     */
    @GET("/common/shop/{shopId}/comment")
    Observable<HttpResult<List<CommentModel>>> comments(@Path("shopId") String shopId, @Query("type") Constant.CommentType type, @Query("start") int start, @Query("limit") int limit);

    /**
     * 获取时间戳
     */
    @GET("/common/area/config")
    Observable<HttpResult<ConfigModel>> config();

    /**
     * 验证抵用券
     */
    @GET("/common/discountCode/checkCode")
    Observable<HttpResult<DiscountCodeModel>> getDiscount(@Query("storeType") Constant.StoreType storeType, @Query("code") String code, @Query("areaId") String areaId, @Query("shopId") String shopId);

    /**
     * The lookup keys travel in the POST body, not in the query like the other reads here.
     */
    @POST("/common/dic/list/byKey")
    Observable<HttpResult<List<DictModel>>> getDict(@Body Object object);

    /**
     * Same shape as the older CommonService.IdImage. oper is preset, so each scan body carries it
     * unless it is overwritten.
     */
    class IdImage {
        public String oper = "SCAN";
        public String imgFace;
        public String imgBack;
    }

    /**
     * Payload of service(): a language string plus the services list.
     */
    class ServiceContainer {

        public String language;
        public List<Service> services;
    }

    /**
     * One entry of ServiceContainer.services, keyed by a Constant.ServiceType code alongside its
     * id, name and logo.
     */
    class Service {

        public Constant.ServiceType code;
        public String id;
        public String name;
        public String logo;
    }
}
