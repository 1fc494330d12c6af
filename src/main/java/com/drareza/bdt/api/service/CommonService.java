/*
 * Groups shared calls of the older API: ID scanning and recording, an upload token returned as a
 * string map, attachment types, and feedback. The feedback path lies outside the nzbdt prefix that
 * every other path here uses.
 */
package com.drareza.bdt.api.service;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.IDInfoModel;
import com.drareza.bdt.model.itemTypeModel;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface CommonService {

    @POST("/nzbdt/api/v1/common/id/scan")
    Observable<HttpResult<IDInfoModel>> scan(@Body IdImage idImage);

    @POST("/nzbdt/api/v1/common/id/record")
    Observable<HttpResult> idRecord(@Body Object params);

    @GET("/nzbdt/api/v1/common/qiniu/token")
    Observable<HttpResult<Map<String, String>>> getQiNiuToken();

    @GET("/nzbdt/api/v1/common/attachment/type")
    Observable<HttpResult<List<itemTypeModel>>> type();

    @POST("/ibaseData/common/feedback")
    Observable<HttpResult> feedback(@Body Object params);

    /**
     * Request body for scan. oper is preset, so every instance sends it unless a caller overwrites
     * it, and imgFace and imgBack stay null until set.
     */
    class IdImage {
        public String oper = "SCAN";
        public String imgFace;
        public String imgBack;
    }
}
