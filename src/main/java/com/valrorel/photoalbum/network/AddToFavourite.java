/*
 * Declares an asynchronous Retrofit call that posts typeId, consumerId and type as form fields and
 * hands the parsed FavouriteResult to the callback.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.FavouriteResult;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface AddToFavourite {

    @FormUrlEncoded
    @POST("/setPhotographerAsFavourite")
    void addToFavourite(@Field("typeId") String typeId, @Field("consumerId") String consumerId, @Field("type")String type,Callback<FavouriteResult> response);
}
