/*
 * Describes one piece of photographer content read from JSON: its id, owner, type, category list
 * and several storage locations for different renderings. Gson fills fields by their
 * @SerializedName keys, and the accessors read and write those fields directly with no conversion.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Nature {

    /**
     * The category list starts empty, so a response without categories gives an empty list.
     * setCategories replaces the reference, and getCategories hands back the live list, so a
     * caller's changes to it change this object.
     */
    @SerializedName("categories")
    @Expose
    private List<ImageMapCategories> categories = new ArrayList<ImageMapCategories>();
    /**
     * Boxed Integer and Boolean fields stay null when their key is absent. Unboxing getContentId()
     * or getActive() into a primitive or an if condition then throws NullPointerException.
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
     * positionY is typed Object; under Gson's default settings a numeric value arrives as a Double
     * and a string as a String, so callers must check its runtime type.
     */
    @SerializedName("positionY")
    @Expose
    private Object positionY;
    @SerializedName("active")
    @Expose
    private Boolean active;
    @SerializedName("thumbContentLocation")
    @Expose
    private String thumbContentLocation;
    @SerializedName("midSizeContentLocation")
    @Expose
    private String midSizeContentLocation;
    @SerializedName("bigSizeContentLocation")
    @Expose
    private String bigSizeContentLocation;
    @SerializedName("webContentLocation")
    @Expose
    private String webContentLocation;

    @SerializedName("oneHundredImageLocation")
    @Expose
    private String oneHundredImageLocation;

    @SerializedName("twoFiftyImageLocation")
    @Expose
    private String twoFiftyImageLocation;

    @SerializedName("fourHundredImageLocation")
    @Expose
    private String fourHundredImageLocation;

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

    /**
     * webContentLocation and midSizeContentLocation are separate values from contentLocation;
     * setting one does not update the others.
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
