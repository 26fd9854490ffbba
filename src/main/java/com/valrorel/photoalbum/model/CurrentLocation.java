/*
 * Gson maps the city, the two region names and the coordinates from JSON into fields that the
 * getters return unchanged.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The device's location as ip-api.com answers it.
 */
public class CurrentLocation {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("regionName")
    @Expose
    private String regionName;
    @SerializedName("region")
    @Expose
    private String region;
    /**
     * lat and lon are boxed Doubles, so a missing key leaves null, and unboxing that null into a
     * double throws NullPointerException.
     */
    @SerializedName("lat")
    @Expose
    private Double lat;
    @SerializedName("lon")
    @Expose
    private Double lon;

    public String getCity() {
        return city;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegion() {
        return region;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }
}
