package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to adding or removing a favourite: the new count.
 */
public class FavouriteResult {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;

    public Integer getTotalCount() {
        return totalCount;
    }
}
