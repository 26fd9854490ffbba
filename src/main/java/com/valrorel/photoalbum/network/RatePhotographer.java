/*
 * Declares one asynchronous form POST that submits a photographer review: category, service date,
 * five separate ratings, a yesOrNo value, the comment and the reviewer's name, email and mobile.
 */
package com.valrorel.photoalbum.network;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RatePhotographer {

    /**
     * Every rating is passed as a String, so callers format the values before the call, and the
     * reply is converted to a generic Number.
     */
    @FormUrlEncoded
    @POST("/ajax/ppgl")
    void ratePhotographer(
            @Field("reviewCategory")String category,
            @Field("dateOfService")String serviceDate,
            @Field("expertiseRating")String expRating,
            @Field("profRating")String professionalRating,
            @Field("qualityRating")String qualityRating,
            @Field("creativityRating")String creativityRating,
            @Field("valueRating")String valueRating,
            @Field("yesOrNo")String yesOrNo,
            @Field("reviewComment")String comments,
            @Field("reviewerName")String reviewerName,
            @Field("reviewerEmail")String reviewerEmail,
            @Field("reviewerMobile")String reviewerMobile,
            @Field("photographerId")String photographerId,
            Callback<Number> response
    );

}
