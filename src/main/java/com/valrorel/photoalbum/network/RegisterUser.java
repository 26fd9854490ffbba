/*
 * Declares two asynchronous form POSTs. One registers a consumer with email, mobile, name,
 * password, gcmId and device details and returns a String; the other sends an entered OTP together
 * with an OTP token.
 */
package com.valrorel.photoalbum.network;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RegisterUser {
    @FormUrlEncoded
    @POST("/registerConsumer")
    void registerUser(@Field("deviceId") String deviceId,
                      @Field("email") String email,
                      @Field("mobile") String mobile,
                      @Field("name") String name,
                      @Field("password") String password,
                      @Field("gcmId") String gcmId,
                      @Field("os") String os,
                      @Field("osVersion") String osVersion,
                      @Field("deviceMake") String deviceMake,
                      Callback<String> response);

    /**
     * The token and the entered code go as form fields, and the reply is converted to a Boolean.
     */
    @FormUrlEncoded
    @POST("/verifyotp")
    void verifyotp(@Field("otpToken") String lastOtpToken,
                   @Field("otp") String otpEntered,
                   Callback<Boolean> response);
}
