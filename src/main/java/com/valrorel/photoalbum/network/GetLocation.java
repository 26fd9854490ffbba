/*
 * Declares a synchronous /dataapi location lookup: with no Callback, Retrofit runs the request on
 * the calling thread, returns the parsed LocationSearchResponse and throws a RetrofitError on
 * failure.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.LocationSearchResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface GetLocation {
    @GET("/dataapi")
    LocationSearchResponse getLocation(@Query("dataType") String dataType,
                                       @Query("q") String queryString,
                                       @Query("condense") int condence);
}
