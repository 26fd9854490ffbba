/*
 * Declares the remove counterpart of AddToFavourite, with the same typeId, consumerId and type
 * form fields and a FavouriteResult reply.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.FavouriteResult;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RemoveFavorite {
    @FormUrlEncoded
    @POST("/removePhotographerAsFavourite")
    void removeFavourite(@Field("typeId") String typeId, @Field("consumerId") String consumerId, @Field("type")String type,Callback<FavouriteResult> response);
}
