/*
 * Declares one asynchronous Retrofit GET to /getprofilejson that sends uri and consumerId as query
 * parameters and delivers the parsed PhotographerDetailResponse through the callback.
 */
package com.valrorel.photoalbum.model;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetPhotographerDetail {
    @GET("/getprofilejson")
    void getPhotographerDetail(@Query("uri") String uri, @Query("consumerId") String consumerId,Callback<PhotographerDetailResponse> callback);

}
