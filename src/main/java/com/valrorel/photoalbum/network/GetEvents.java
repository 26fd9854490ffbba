/*
 * Declares an asynchronous GET on /dataapi that sends dataType, the query text and an int condense
 * value, which as a primitive is always present, returning an EventResultsResponse.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.EventResultsResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetEvents {

    @GET("/dataapi")
    void getEvents(@Query("dataType")String dataType,
                   @Query("q")String queryString,
                   @Query("condense")int condense,
                   Callback<EventResultsResponse> response);
}
