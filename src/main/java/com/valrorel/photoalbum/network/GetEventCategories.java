/*
 * Declares an asynchronous GET that sends a photographer URL, category, city, state and region as
 * query parameters to the auto-suggest path and parses the reply into Categoies for the callback.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.Categoies;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetEventCategories {

    @GET("/ajax/getautosuggestdata")
    void getEventCategories(@Query("photographer_url")String photographerUrl,
                    @Query("category")String category,
                    @Query("city")String city,
                    @Query("state")String state,
                    @Query("region")String region,
                    Callback<Categoies> response);
}
