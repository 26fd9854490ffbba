/*
 * Describes one content item as Gson maps it from JSON: ids, type, an active flag, several
 * location strings for differently sized versions, its categories and a vertical position. Gson
 * fills every annotated field by reflection. The accessors cover the id, photographer, type, the
 * main, web and mid-size locations, the active flag, the categories and the position; the other
 * annotated fields have no accessors in this class.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Commercial {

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
     * Boolean wrapper, so a missing or null key leaves null rather than false, and unboxing it
     * directly would throw.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("thumbContentLocation")
    @Expose
    private String thumbContentLocation;
    /**
     * Each location field holds one string per stored size of the same content, as named by its
     * JSON key; an absent key leaves null.
     */
    @SerializedName("oneHundredImageLocation")
    @Expose
    private String oneHundredImageLocation;
    @SerializedName("twoFiftyImageLocation")
    @Expose
    private String twoFiftyImageLocation;
    @SerializedName("fourHundredImageLocation")
    @Expose
    private String fourHundredImageLocation;
    @SerializedName("webContentLocation")
    @Expose
    private String webContentLocation;
    @SerializedName("midSizeContentLocation")
    @Expose
    private String midSizeContentLocation;
    @SerializedName("bigSizeContentLocation")
    @Expose
    private String bigSizeContentLocation;
    /**
     * Empty by default so callers can iterate when the key is absent; a JSON null still sets it to
     * null.
     */
    @SerializedName("categories")
    @Expose
    private List<ImageMapCategories> categories = new ArrayList<ImageMapCategories>();
    /**
     * Object because the JSON value's type is left open: Gson stores a number as Double, a string
     * as String and an object as a map.
     */
    @SerializedName("positionY")
    @Expose
    private Object positionY;
    @SerializedName("oneFiftyImageLocation")
    @Expose
    private String oneFiftyImageLocation;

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
     * Returns the live list, so edits through it change this object.
     */
    public List<ImageMapCategories> getCategories() {
        return categories;
    }

    public void setCategories(List<ImageMapCategories> categories) {
        this.categories = categories;
    }

    public Object getPositionY() {
        return positionY;
    }

    public void setPositionY(Object positionY) {
        this.positionY = positionY;
    }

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
