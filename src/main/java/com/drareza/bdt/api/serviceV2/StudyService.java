/*
 * Declares the Retrofit endpoints for the study-abroad section: sending a code, listing and
 * showing schools, submitting an application or a visit request for a school, and loading major
 * types. Each method yields an Observable that performs its request on subscription.
 */
package com.drareza.bdt.api.serviceV2;

import com.base.library.model.HttpResult;
import com.drareza.bdt.model.studyabroad.MajorTypeModel;
import com.drareza.bdt.model.studyabroad.SchoolModel;
import com.drareza.bdt.model.studyabroad.StudyApplyModel;
import com.drareza.bdt.model.studyabroad.VisitInfoModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface StudyService {
    @POST("/study/school/sendCode")
    Observable<HttpResult> sendCode(@Body Object object);

    @GET("/study/school")
    Observable<HttpResult<List<SchoolModel>>> schoolList(@Query("shopId") String shopId);

    @GET("/study/school/{id}")
    Observable<HttpResult<SchoolModel>> schoolDetail(@Path("id") String id);

    /**
     * schoolId fills the path and the body carries the form data. A null schoolId makes Retrofit
     * reject the call before any request is sent.
     */
    @POST("/study/school/{schoolId}/studyApply")
    Observable<HttpResult<StudyApplyModel>> studyApply(
            @Path("schoolId") String schoolId,
            @Body Object object
    );

    @POST("/study/school/{schoolId}/visitInfo")
    Observable<HttpResult<VisitInfoModel>> visitInfo(
            @Path("schoolId") String schoolId,
            @Body Object object
    );

    @GET("/study/majorType")
    Observable<HttpResult<MajorTypeModel>> majorType();
}
