/*
 * Submits a merchant comment as a free-form POST body and reads back only the generic HttpResult.
 */
package com.drareza.bdt.api.service;

import com.base.library.model.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface CommentService {

    /**
     * 评价
     */
    @POST("/nzbdt/api/v1/comment/merchant/submit")
    Observable<HttpResult> submit(@Body Object params);
}
