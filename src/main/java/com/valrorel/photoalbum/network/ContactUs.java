/*
 * Declares an asynchronous POST that submits a name, mobile, email, app version and query text as
 * URL query parameters; the callback receives the body converted to a Boolean.
 */
package com.valrorel.photoalbum.network;

import retrofit.Callback;
import retrofit.http.POST;
import retrofit.http.Query;

public interface ContactUs {

    @POST("/sendQuery")
    void postQuery(@Query("name")String name,
                   @Query("mobile") String contactNumber,
                   @Query("email") String emailId,
                   @Query("appVersion") String appVersion,
                   @Query("query") String query,
                   Callback<Boolean> response);
}
