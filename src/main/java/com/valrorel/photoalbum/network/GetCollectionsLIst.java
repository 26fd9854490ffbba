/*
 * Declares an asynchronous GET of collection profiles filtered by a location id and a category id,
 * both sent as query parameters; the callback receives a CollectionsProfilesList.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.CollectionsProfilesList;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetCollectionsLIst
{

    @GET("/get-collection-profiles-json")
    void getCollectionsList(@Query("collectionLocationId") String collectionLocationId,
                            @Query("collectionCategoryId") String collectionCategoryId,
                            Callback<CollectionsProfilesList> response);

}
