/*
 * Declares the Retrofit endpoints for the user account: profile update and lookup, logout, saved
 * DPS billing entries, the address book, and batch user lookup by ids. Each call is issued when
 * its Observable is subscribed. Updates go out as POST with a shjMethod PUT header, while
 * deletions use a real DELETE.
 */
package com.drareza.bdt.api.serviceV2;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.AccountModel;
import com.drareza.bdt.model.Constant;
import com.drareza.bdt.model.commonV2.AddressModelV2;
import com.drareza.bdt.model.mine.DPSBillingModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface UserService {
    @POST("/common/user")
    @Headers("shjMethod:PUT")
    Observable<HttpResult> update(@Body Object object);

    @GET("/common/user/{userId}")
    Observable<HttpResult<AccountModel>> info(@Path("userId") String userId);

    @POST("/common/user/{userId}/logout")
    Observable<HttpResult> logout(@Path("userId") String userId);

    @GET("/common/user/{userId}/dpsBillingId")
    Observable<HttpResult<List<DPSBillingModel>>> getDPSBillings(@Path("userId") String userId);

    /**
     * Deleting a billing entry returns a billing list, typed the same way as getDPSBillings.
     */
    @DELETE("/common/user/{userId}/dpsBillingId/{id}")
    Observable<HttpResult<List<DPSBillingModel>>> deleteDPSBilling(@Path("userId") String userId,
                                                                    @Path("id") String id);

    /**
     * addressList and addressListV2 hit the same path, and V2 only adds the type filter. Retrofit
     * omits that filter when it is null, so addressListV2 with a null type sends exactly the same
     * request as this method.
     */
    @GET("/common/user/{id}/address")
    Observable<HttpResult<List<AddressModelV2>>> addressList(@Path("id") String id);

    @GET("/common/user/{id}/address")
    Observable<HttpResult<List<AddressModelV2>>> addressListV2(@Path("id") String id, @Query("type") Constant.AddressType type);

    /**
     * The AddressModelV2 body is serialized by the configured converter. The path segment holds
     * the user id, even though the placeholder is named id.
     */
    @POST("/common/user/{id}/address")
    Observable<HttpResult<AddressModelV2>> createAddress(
            @Path("id") String userId,
            @Body AddressModelV2 model);

    /**
     * Updates an existing address as a POST carrying a shjMethod PUT header. Both userId and id
     * fill the path, and a null in either makes Retrofit reject the call.
     */
    @POST("/common/user/{userId}/address/{id}")
    @Headers("shjMethod:PUT")
    Observable<HttpResult<AddressModelV2>> updateAddress(
            @Path("userId") String userId,
            @Path("id") String id,
            @Body AddressModelV2 model);

    @DELETE("/common/user/{userId}/address/{id}")
    Observable<HttpResult> deleteAddr(
            @Path("userId") String userId,
            @Path("id") String id
    );

    @POST("/common/user/ids")
    Observable<HttpResult<List<AccountModel>>> users(@Body Object object);
}
