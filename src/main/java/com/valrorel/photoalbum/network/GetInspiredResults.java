/*
 * Declares an asynchronous GET of the inspired results for one consumer, sent as consumerId and
 * parsed into a GetInspiredResponseList for the callback.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.GetInspiredResponseList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetInspiredResults
{

    @GET("/get-inspired-json")
    void getInspiredResultList(@Query("consumerId")String consumerId,
                               Callback<GetInspiredResponseList> response);

}
