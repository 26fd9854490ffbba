/*
 * Declares one asynchronous form POST that sends a contact request to a photographer, with the
 * requester's name, email and mobile plus the event date, location, name and message as form
 * fields.
 */
package com.valrorel.photoalbum.network;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PostContactRequest {

    /**
     * mobile is a primitive boolean, so that field is always present; delivering a JSONObject to
     * the callback depends on the configured converter being able to build one.
     */
    @FormUrlEncoded
    @POST("/ajax/contact")
    void contactPhotographer(@Field("contact-photographer-id")String photographerId,
                             @Field("contact-name")String contactName,
                             @Field("contact-email")String contactEmail,
                             @Field("contact-mobile") String contactMobile,
                             @Field("contact-event-date") String eventDate,
                             @Field("contact-event-location") String eventLocation,
                             @Field("contact-event-name") String eventName,
                             @Field("contact-message") String contactMessage,
                             @Field("mobile") boolean mobile,
                             Callback<JSONObject> response);

}
