/*
 * Declares the V2 account calls: login, SMS code request, registration, the vendor and bind
 * endpoints, and password reset. Every call except the reset parses an AccountModel from the
 * response.
 */
package com.drareza.bdt.api.serviceV2;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.AccountModel;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthService {

    @POST("/common/auth/login")
    Observable<HttpResult<AccountModel>> login(@Body Object params);

    @POST("/common/smsCode")
    Observable<HttpResult<AccountModel>> sendSMSCode(@Body Object params);

    @POST("/common/auth/register")
    Observable<HttpResult<AccountModel>> register(@Body Object params);

    @POST("/common/auth/vendor")
    Observable<HttpResult<AccountModel>> vendor(@Body Object params);

    @POST("/common/auth/bind")
    Observable<HttpResult<AccountModel>> bindThirdParty(@Body Object params);

    /**
     * Sent as a POST carrying shjMethod set to PUT, so the header and the verb must change
     * together.
     */
    @POST("/common/auth/password")
    @Headers("shjMethod:PUT")
    Observable<HttpResult> resetPassword(@Body Object params);
}
