/*
 * Gson fills four String fields from the keys label, data, region and state. The getters return
 * them unchanged, and an absent key leaves null.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A place found by the /dataapi location search.
 */
public class Location {

    @SerializedName("label")
    @Expose
    private String label;
    /**
     * data is read as a single String; any structure inside it is left for the caller to parse.
     */
    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("region")
    @Expose
    private String region;
    @SerializedName("state")
    @Expose
    private String state;

    public String getLabel() {
        return label;
    }

    public String getData() {
        return data;
    }

    public String getRegion() {
        return region;
    }

    public String getState() {
        return state;
    }
}
