/*
 * Declares an asynchronous POST that sends the version name and code as URL query parameters, with
 * no body, and passes the unconverted Response back.
 */
package com.valrorel.photoalbum.network;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.POST;
import retrofit.http.Query;

public interface AppUpdateStatus {

    @POST("/getVersionText")
    void checkUpdate(@Query("versionName")String versionName, @Query("versionCode") String versionCode,
                             Callback<Response> response);
}
