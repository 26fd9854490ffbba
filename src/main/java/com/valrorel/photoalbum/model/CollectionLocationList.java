/*
 * Holds one location entry as Gson maps it from JSON: a numeric id, a display name, a URI and an
 * active flag, each with a plain getter and setter. Serializable lets the whole entry pass through
 * Java serialization.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CollectionLocationList implements Serializable {

    @SerializedName("locationId")
    @Expose
    private Integer locationId;
    @SerializedName("location")
    @Expose
    private String location;
    /**
     * Typed as Object so Gson accepts any JSON value here: a boolean stays Boolean, a number
     * becomes Double, a string stays String, and null stays null.
     */
    @SerializedName("isActive")
    @Expose
    private Object isActive;

    public String getLocationUri() {
        return locationUri;
    }

    public void setLocationUri(String locationUri) {
        this.locationUri = locationUri;
    }

    @SerializedName("locationUri")
    @Expose
    private String locationUri;

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Object getIsActive() {
        return isActive;
    }

    public void setIsActive(Object isActive) {
        this.isActive = isActive;
    }

}
