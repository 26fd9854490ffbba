/*
 * Declares an asynchronous POST with no parameters that returns a list of PhotobookPinMapping, the
 * same type that myPhotobooks returns.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.PhotobookPinMapping;

import java.util.List;

import retrofit.Callback;
import retrofit.http.POST;

public interface StyleBook {
    @POST("/styleBooks")
    void getStyleBook(Callback<List<PhotobookPinMapping>> myPbList);

}
