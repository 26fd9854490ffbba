/*
 * Holds a content record that Gson decodes from the JSON keys given in @SerializedName. @Expose
 * only has effect when the Gson instance is built with excludeFieldsWithoutExposeAnnotation, which
 * then skips fields lacking it; every field here carries it. Setters store the given value as is,
 * null included. Unlike SpecialOccasion and Wedding, this class also gives thumbContentLocation a
 * getter and setter.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Travel {

    /**
     * Boxed Integer: null, not 0, when the key is missing, so unboxing it throws
     * NullPointerException.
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
    @SerializedName("active")
    @Expose
    private Boolean active;
    /**
     * Initialized empty, so a record without a categories key still yields a list. An explicit
     * JSON null or setCategories(null) replaces it with null.
     */
    @SerializedName("categories")
    @Expose
    private List<ImageMapCategories> categories = new ArrayList<>();
    /**
     * This field, the next three, and bigSizeContentLocation are private with no getter or setter
     * here, so other code reaches them only through reflection such as Gson's.
     */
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
     * Object-typed: Gson fills it with a Double, String, Boolean, List or Map depending on the
     * JSON value, so check the type before casting.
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
     * Gson calls this when decoding, so the empty categories list exists before JSON values are
     * applied.
     */
    public Travel() {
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
     * Returns the live list; edits through it change this record.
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

    /**
     * Null when the JSON had no thumbContentLocation key.
     */
    public String getThumbContentLocation() {
        return thumbContentLocation;
    }

    public void setThumbContentLocation(String thumbContentLocation) {
        this.thumbContentLocation = thumbContentLocation;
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
