/*
 * Declares an asynchronous GET of the /json path with no parameters, parsed into a CurrentLocation
 * for the callback.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.CurrentLocation;

import retrofit.Callback;
import retrofit.http.GET;

public interface GetCurrentLocation {
    @GET("/json")
    void getCurrentLocation(Callback<CurrentLocation> response);
}
