/*
 * Holds one portfolio content item as read from JSON by Gson, with each field filled from the key
 * in its @SerializedName. The accessors only read or replace the stored values and do no checks.
 * The fields are an id, type and status values, an untyped position value, a list of category
 * entries and several String fields whose keys name a location. Nothing here decides which of the
 * location fields is filled, so that depends entirely on the JSON that produced the object.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FashionPortfolio {

    /**
     * contentId is an Integer rather than an int, so it reads null when the key is absent or null
     * in the JSON. Unboxing it into an int at that point throws NullPointerException.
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
     * active is a boxed Boolean, so an expression such as if (getActive()) throws
     * NullPointerException when the JSON has no "active" key. Compare it with
     * Boolean.TRUE.equals(...) when the key may be missing.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    /**
     * The list starts empty, so getCategories returns a non-null list for a new object and when
     * the JSON lacks the key. An explicit JSON null, or a call to setCategories(null), stores null
     * instead.
     */
    @SerializedName("categories")
    @Expose
    private List<ImageMapCategories> categories = new ArrayList<ImageMapCategories>();
    /**
     * positionY is typed Object, so Gson picks the runtime type from the JSON token. A number
     * becomes a Double (12 arrives as 12.0), text becomes a String and an object becomes a map.
     * Check the type before casting.
     */
    @SerializedName("positionY")
    @Expose
    private Object positionY;
    @SerializedName("oneFiftyImageLocation")
    @Expose
    private String oneFiftyImageLocation;
    @SerializedName("thumbContentLocation")
    @Expose
    private String thumbContentLocation;
    @SerializedName("oneHundredImageLocation")
    @Expose
    private String oneHundredImageLocation;
    @SerializedName("twoFiftyImageLocation")
    @Expose
    private String twoFiftyImageLocation;
    @SerializedName("fourHundredImageLocation")
    @Expose
    private String fourHundredImageLocation;
    @SerializedName("midSizeContentLocation")
    @Expose
    private String midSizeContentLocation;
    @SerializedName("webContentLocation")
    @Expose
    private String webContentLocation;
    @SerializedName("bigSizeContentLocation")
    @Expose
    private String bigSizeContentLocation;

    /**
     * 
     * @return
     *     The contentId
     */
    public Integer getContentId() {
        return contentId;
    }

    /**
     * 
     * @param contentId
     *     The contentId
     */
    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    /**
     * 
     * @return
     *     The photographerId
     */
    public String getPhotographerId() {
        return photographerId;
    }

    /**
     * 
     * @param photographerId
     *     The photographerId
     */
    public void setPhotographerId(String photographerId) {
        this.photographerId = photographerId;
    }

    /**
     * 
     * @return
     *     The contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * 
     * @param contentType
     *     The contentType
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * 
     * @return
     *     The contentLocation
     */
    public String getContentLocation() {
        return contentLocation;
    }

    /**
     * 
     * @param contentLocation
     *     The contentLocation
     */
    public void setContentLocation(String contentLocation) {
        this.contentLocation = contentLocation;
    }

    /**
     * 
     * @return
     *     The active
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * 
     * @param active
     *     The active
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * 
     * @return
     *     The categories
     */
    public List<ImageMapCategories> getCategories() {
        // Returns the stored list itself, not a copy, so adding or removing entries through the
        // result changes this object.
        return categories;
    }

    /**
     * 
     * @param categories
     *     The categories
     */
    public void setCategories(List<ImageMapCategories> categories) {
        // Keeps the caller's list by reference, so later changes to that list show through
        // getCategories.
        this.categories = categories;
    }

    /**
     * 
     * @return
     *     The positionY
     */
    public Object getPositionY() {
        return positionY;
    }

    /**
     * 
     * @param positionY
     *     The positionY
     */
    public void setPositionY(Object positionY) {
        this.positionY = positionY;
    }

    /**
     * 
     * @return
     *     The oneFiftyImageLocation
     */
    public String getOneFiftyImageLocation() {
        return oneFiftyImageLocation;
    }

    /**
     * 
     * @param oneFiftyImageLocation
     *     The oneFiftyImageLocation
     */
    public void setOneFiftyImageLocation(String oneFiftyImageLocation) {
        this.oneFiftyImageLocation = oneFiftyImageLocation;
    }

    /**
     * 
     * @return
     *     The thumbContentLocation
     */
    public String getThumbContentLocation() {
        return thumbContentLocation;
    }

    /**
     * 
     * @param thumbContentLocation
     *     The thumbContentLocation
     */
    public void setThumbContentLocation(String thumbContentLocation) {
        this.thumbContentLocation = thumbContentLocation;
    }

    /**
     * 
     * @return
     *     The midSizeContentLocation
     */
    public String getMidSizeContentLocation() {
        return midSizeContentLocation;
    }

    /**
     * 
     * @param midSizeContentLocation
     *     The midSizeContentLocation
     */
    public void setMidSizeContentLocation(String midSizeContentLocation) {
        this.midSizeContentLocation = midSizeContentLocation;
    }

    /**
     * 
     * @return
     *     The webContentLocation
     */
    public String getWebContentLocation() {
        return webContentLocation;
    }

    /**
     * 
     * @param webContentLocation
     *     The webContentLocation
     */
    public void setWebContentLocation(String webContentLocation) {
        this.webContentLocation = webContentLocation;
    }

}
