/*
 * Declares an asynchronous GET of inspiration profiles for one category id, sent as a query
 * parameter and parsed into an InspirationsProfileList.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.InspirationsProfileList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetInspirationsList
{

    @GET("/get-inspiration-profiles-json")
    void getInspirationList(@Query("categoryId") String categoryId,
                            Callback<InspirationsProfileList> response);

}
