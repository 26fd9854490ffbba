/*
 * Declares an asynchronous GET of collection categories for one location, identified by
 * locationUri and sent with a consumerId; the callback receives a FilteredCollectionsResponse.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.FilteredCollectionsResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetFilteredCollections
{
    @GET("/get-collectioncategory-json-by-location")
    void getFilteredCollections(@Query("locationUri") String locationUri,
                                @Query("consumerId") String consumerId,
                            Callback<FilteredCollectionsResponse> response);

}
