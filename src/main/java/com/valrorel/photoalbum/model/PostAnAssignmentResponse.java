/*
 * Gson reads the new id and a success flag.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to posting an assignment.
 */
public class PostAnAssignmentResponse {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * A primitive boolean, so a missing key reads as false rather than null. The boxed id, by
     * contrast, can be null.
     */
    @SerializedName("success")
    @Expose
    private boolean success;

    public Integer getId() {
        return id;
    }

    public boolean isSuccess() {
        return success;
    }
}
