/*
 * Declares the login and account-binding calls of the older API. Each pair first requests a code
 * and then submits it. Only the verify and bind steps parse an AccountModel from the response.
 */
package com.drareza.bdt.api.service;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.AccountModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthService {

    @POST("/nzbdt/api/v1/auth/login/sendCode")
    Observable<HttpResult> sendCode(@Body Object params);

    @POST("/nzbdt/api/v1/auth/login/verifyCode")
    Observable<HttpResult<AccountModel>> verifyCode(@Body Object params);

    @POST("/nzbdt/api/v1/auth/bind/sendCode")
    Observable<HttpResult> bindCode(@Body Object params);

    @POST("/nzbdt/api/v1/auth/bind")
    Observable<HttpResult<AccountModel>> bind(@Body Object params);
}
