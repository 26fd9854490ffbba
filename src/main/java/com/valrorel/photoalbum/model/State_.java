/*
 * Gson reads the single key regionName into a String that the getter returns, or null when the key
 * is absent.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The state of a business address.
 */
public class State_ {

    @SerializedName("regionName")
    @Expose
    private String regionName;

    public String getRegionName() {
        return regionName;
    }
}
