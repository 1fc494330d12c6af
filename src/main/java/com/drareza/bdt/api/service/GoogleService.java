/*
 * Wraps four Google Places web endpoints. The URLs are absolute, so Retrofit sends them to the
 * Google host instead of the client's base URL. Every call passes the key as a query parameter.
 */
package com.drareza.bdt.api.service;

import com.drareza.bdt.model.GooglePlaceDetailsModel;
import com.drareza.bdt.model.GooglePlaceModel;
import com.drareza.bdt.model.GooglePlaceResult;
import com.drareza.bdt.model.GooglePlaceResults;
import com.drareza.bdt.model.GooglePredictionModel;
import com.drareza.bdt.model.GooglePredictionResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GoogleService {

    /**
     * Returns GooglePredictionModel entries rather than places. location and radius center the
     * search around a point, and language selects the result language.
     */
    @GET("https://maps.googleapis.com/maps/api/place/queryautocomplete/json")
    Observable<GooglePredictionResult<List<GooglePredictionModel>>> predictionSearch(
            @Query("input") String input,
            @Query("key") String key,
            @Query("location") String location,
            @Query("radius") int radius,
            @Query("language") String language);

    /**
     * Sends no language parameter, unlike predictionSearch and textSearch, and takes a keyword in
     * place of a query.
     */
    @GET("https://maps.googleapis.com/maps/api/place/nearbysearch/json")
    Observable<GooglePlaceResults<List<GooglePlaceModel>>> getNearByAddress(
            @Query("key") String key,
            @Query("location") String location,
            @Query("radius") int radius,
            @Query("keyword") String keyword);

    @GET("https://maps.googleapis.com/maps/api/place/textsearch/json")
    Observable<GooglePlaceResults<List<GooglePlaceModel>>> textSearch(
            @Query("query") String query,
            @Query("key") String key,
            @Query("location") String location,
            @Query("radius") int radius,
            @Query("language") String language);

    /**
     * The query key is spelled placeid, and the response is a single-result wrapper rather than a
     * list.
     */
    @GET("https://maps.googleapis.com/maps/api/place/details/json")
    Observable<GooglePlaceResult<GooglePlaceDetailsModel>> getPlaceDetails(
            @Query("placeid") String placeid,
            @Query("key") String key);
}
