/*
 * Declares an asynchronous GET on the /dataapi path, which the event and location lookups also
 * use, sending dataType and q as query parameters and parsing a CategoryListResponse.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.CategoryListResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetCategory {
    @GET("/dataapi")
    void getCategory(@Query("dataType") String dataType,
                    @Query("q") String category,
                    Callback<CategoryListResponse> response);
}
