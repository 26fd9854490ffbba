/*
 * Declares three asynchronous POSTs for assignments. One saves a job from a request body, and the
 * other two list assignments by mobile and email or fetch details by guid, passing everything as
 * query parameters.
 */
package com.valrorel.photoalbum.network;

import com.valrorel.photoalbum.model.MyAssignmentListModel;
import com.valrorel.photoalbum.model.MyAssignmentModel;
import com.valrorel.photoalbum.model.PostAnAssignmentAPI;
import com.valrorel.photoalbum.model.PostAnAssignmentResponse;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Query;

public interface PostAnAssignment {
    /**
     * The caller supplies the Content-Type header on each call, the configured converter
     * serializes the body, and app travels in the query string.
     */
    @POST("/savejob")
    void sendPostAnAssignment(@Header("Content-Type") String content_type,@Body PostAnAssignmentAPI body, @Query("app") boolean app, Callback<PostAnAssignmentResponse> response);

    @POST("/my-assignment")
    void myAssignmentList(@Query("mobileNo") String mobileNo, @Query("emailId") String emailId,Callback<List<MyAssignmentListModel>> response);

    @POST("/my-assignment-details")
    void myAssignmentDetails(@Query("guid") String guid,Callback<List<MyAssignmentModel>> response);

}
