/*
 * Declares an asynchronous GET of the feed with a single ver query parameter, parsed into a
 * FeedListResponse.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.FeedListResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetFeed {

    @GET("/feedjson")
    void getFeed(@Query("ver")String ver, Callback<FeedListResponse> response);
}
