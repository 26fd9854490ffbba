/*
 * Declares an asynchronous GET of the photobook image list for one key, passed as the key query
 * parameter and delivered to the callback.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface GetAlbumList {
    @GET("/pburl")
    void getAlbumList(@Query("key") String key, Callback<GetPhotobookImageListResponse> response);
}
