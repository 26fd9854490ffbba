/*
 * Holds a content record that Gson decodes from the JSON keys named in @SerializedName. Gson
 * builds it through the no-args constructor and then sets fields by reflection. The accessors only
 * read or replace fields. The four sized image locations, bigSizeContentLocation and
 * thumbContentLocation are private with no getter or setter here, so other code reaches them only
 * by reflection.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Wedding {

    /**
     * Boxed, so a missing key leaves it null and unboxing then throws NullPointerException.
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
     * Null when absent; Boolean.TRUE.equals(getActive()) treats that as false, while if
     * (getActive()) throws.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    /**
     * Starts empty, so a record without a categories key still yields a list; a JSON null or
     * setCategories(null) stores null.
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
     * Object-typed: Gson fills it with a Double, String, Boolean, List or Map according to the
     * JSON value.
     */
    @SerializedName("positionY")
    @Expose
    private Object positionY;
    @SerializedName("webContentLocation")
    @Expose
    private String webContentLocation;
    @SerializedName("midSizeContentLocation")
    @Expose
    private String midSizeContentLocation;
    @SerializedName("bigSizeContentLocation")
    @Expose
    private String bigSizeContentLocation;
    @SerializedName("thumbContentLocation")
    @Expose
    private String thumbContentLocation;



    /**
     * No args constructor for use in serialization
     *
     */
    public Wedding() {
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
     * Returns the stored list itself, so changes through it alter this record.
     */
    public List<ImageMapCategories> getCategories() {
        return categories;
    }

    /**
     * Keeps the caller's list as given, null included.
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

    /**
     * Null when the JSON had no webContentLocation key; no other location field is used in its
     * place.
     */
    public String getWebContentLocation() {
        return webContentLocation;
    }

    public void setWebContentLocation(String webContentLocation) {
        this.webContentLocation = webContentLocation;
    }

    public String getMidSizeContentLocation() {
        return midSizeContentLocation;
    }

    public void setMidSizeContentLocation(String midSizeContentLocation) {
        this.midSizeContentLocation = midSizeContentLocation;
    }

}
