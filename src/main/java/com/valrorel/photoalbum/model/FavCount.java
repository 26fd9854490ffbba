/*
 * Gson reads the total count and this user's flag, and the setters let the app change both
 * locally. Serializable lets the object travel in an Intent or a Bundle.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * How many users liked an item, and whether this user did.
 */
public class FavCount implements Serializable {

    /**
     * Boxed, so the getter returns null when the JSON omits the key. The setter takes a primitive
     * int and therefore never stores null.
     */
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    @SerializedName("status")
    @Expose
    private Boolean status;

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
