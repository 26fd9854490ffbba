/*
 * Holds one content record that Gson decodes from JSON, matching each annotated field to the key
 * named in its @SerializedName. Gson builds it through the no-args constructor and then sets
 * fields by reflection. Field initializers therefore run first, and keys missing from the JSON
 * keep those defaults. The getters and setters only read or replace a field; none validates,
 * copies or derives a value.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SpecialOccasion {

    /**
     * Boxed, so a missing key leaves it null rather than 0, and unboxing getContentId() for a
     * comparison or arithmetic then throws NullPointerException.
     */
    @SerializedName("contentId")
    @Expose
    private Integer contentId;
    @SerializedName("photographerId")
    @Expose
    private String photographerId;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("contentLocation")
    @Expose
    private String contentLocation;
    /**
     * Null when the JSON has no active key, so if (getActive()) throws NullPointerException;
     * Boolean.TRUE.equals(getActive()) treats null as false.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    /**
     * Starts empty, so a record without a categories key still yields a list rather than null.
     */
    @SerializedName("categories")
    @Expose
    private List<ImageMapCategories> categories = new ArrayList<>();
    @SerializedName("oneHundredImageLocation")
    @Expose
    private String oneHundredImageLocation;
    @SerializedName("twoFiftyImageLocation")
    @Expose
    private String twoFiftyImageLocation;
    @SerializedName("oneFiftyImageLocation")
    @Expose
    private String oneFiftyImageLocation;
    @SerializedName("fourHundredImageLocation")
    @Expose
    private String fourHundredImageLocation;
    /**
     * Typed as Object, so Gson stores whatever the JSON holds here: a Double for a number, or a
     * String, Boolean, List or Map. Callers must check the type before casting.
     */
    @SerializedName("positionY")
    @Expose
    private Object positionY;
    @SerializedName("midSizeContentLocation")
    @Expose
    private String midSizeContentLocation;
    @SerializedName("bigSizeContentLocation")
    @Expose
    private String bigSizeContentLocation;
    @SerializedName("webContentLocation")
    @Expose
    private String webContentLocation;
    @SerializedName("thumbContentLocation")
    @Expose
    private String thumbContentLocation;


    /**
     * No args constructor for use in serialization
     *
     */
    public SpecialOccasion() {
    }

    public Integer getContentId() {
        return contentId;
    }

    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    public String getPhotographerId() {
        return photographerId;
    }

    public void setPhotographerId(String photographerId) {
        this.photographerId = photographerId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentLocation() {
        return contentLocation;
    }

    public void setContentLocation(String contentLocation) {
        this.contentLocation = contentLocation;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object.
     */
    public List<ImageMapCategories> getCategories() {
        return categories;
    }

    /**
     * Stores the caller's list as given, null included; later changes to that list show through
     * getCategories.
     */
    public void setCategories(List<ImageMapCategories> categories) {
        this.categories = categories;
    }

    public Object getPositionY() {
        return positionY;
    }

    public void setPositionY(Object positionY) {
        this.positionY = positionY;
    }

    public String getMidSizeContentLocation() {
        return midSizeContentLocation;
    }

    public void setMidSizeContentLocation(String midSizeContentLocation) {
        this.midSizeContentLocation = midSizeContentLocation;
    }

    public String getWebContentLocation() {
        return webContentLocation;
    }

    public void setWebContentLocation(String webContentLocation) {
        this.webContentLocation = webContentLocation;
    }
}
