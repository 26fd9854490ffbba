/*
 * Declares the same /dataapi location query as GetLocation, but asynchronously: the call returns
 * at once and the LocationSearchResponse or the failure arrives at the callback.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.LocationSearchResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetLocationResultAsync {


    @GET("/dataapi")
    void getLocation(@Query("dataType") String dataType,
                     @Query("q") String queryString,
                     @Query("condense") int condence,
                     Callback<LocationSearchResponse> response);
}
