/*
 * Gson data holder for one content entry: ids, a type, an active flag, its categories, a position
 * value and several location strings. @SerializedName ties each field to the JSON key of the same
 * spelling. @Expose marks a field for Gson instances built to require that annotation. The
 * accessors only read or replace fields, with no checks or copies.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BabiesKid {

    /**
     * Boxed Integer, so a missing key leaves null rather than 0.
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
    /**
     * contentLocation and the other location fields are plain strings copied from the response,
     * with no parsing or checks.
     */
    @SerializedName("contentLocation")
    @Expose
    private String contentLocation;
    @SerializedName("active")
    @Expose
    private Boolean active;
    /**
     * Starts empty, so a response that omits the key still gives a non-null list; a JSON null or
     * setCategories(null) replaces it with null.
     */
    @SerializedName("categories")
    @Expose
    private List<ImageMapCategories> categories = new ArrayList<ImageMapCategories>();
    /**
     * Typed Object, so Gson keeps whatever JSON arrives: a number becomes a Double, text a String,
     * an object a map.
     */
    @SerializedName("positionY")
    @Expose
    private Object positionY;
    @SerializedName("midSizeContentLocation")
    @Expose
    private String midSizeContentLocation;
    @SerializedName("webContentLocation")
    @Expose
    private String webContentLocation;
    @SerializedName("oneFiftyImageLocation")
    @Expose
    private String oneFiftyImageLocation;
    @SerializedName("twoFiftyImageLocation")
    @Expose
    private String twoFiftyImageLocation;
    @SerializedName("fourHundredImageLocation")
    @Expose
    private String fourHundredImageLocation;
    @SerializedName("oneHundredImageLocation")
    @Expose
    private String oneHundredImageLocation;
    @SerializedName("thumbContentLocation")
    @Expose
    private String thumbContentLocation;
    @SerializedName("bigSizeContentLocation")
    @Expose
    private String bigSizeContentLocation;
    /**
     *
     * @return
     * The contentId
     */
    public Integer getContentId() {
        return contentId;
    }

    /**
     *
     * @param contentId
     * The contentId
     */
    public void setContentId(Integer contentId) {
        this.contentId = contentId;
    }

    /**
     *
     * @return
     * The photographerId
     */
    public String getPhotographerId() {
        return photographerId;
    }

    /**
     *
     * @param photographerId
     * The photographerId
     */
    public void setPhotographerId(String photographerId) {
        this.photographerId = photographerId;
    }

    /**
     *
     * @return
     * The contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     *
     * @param contentType
     * The contentType
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     *
     * @return
     * The contentLocation
     */
    public String getContentLocation() {
        return contentLocation;
    }

    /**
     *
     * @param contentLocation
     * The contentLocation
     */
    public void setContentLocation(String contentLocation) {
        this.contentLocation = contentLocation;
    }

    /**
     *
     * @return
     * The active
     */
    public Boolean getActive() {
        // Returns null rather than false when the response had no "active" key, so unboxing it
        // into a boolean would throw.
        return active;
    }

    /**
     *
     * @param active
     * The active
     */
    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     *
     * @return
     * The categories
     */
    public List<ImageMapCategories> getCategories() {
        // Returns the list itself, so a caller's changes alter this object.
        return categories;
    }

    /**
     *
     * @param categories
     * The categories
     */
    public void setCategories(List<ImageMapCategories> categories) {
        // Stores the given reference as is; later changes to that list show through getCategories.
        this.categories = categories;
    }

    /**
     *
     * @return
     * The positionY
     */
    public Object getPositionY() {
        // Callers must check the runtime type before casting, since that type depends on the JSON.
        return positionY;
    }

    /**
     *
     * @param positionY
     * The positionY
     */
    public void setPositionY(Object positionY) {
        this.positionY = positionY;
    }

    /**
     *
     * @return
     * The midSizeContentLocation
     */
    public String getMidSizeContentLocation() {
        return midSizeContentLocation;
    }

    /**
     *
     * @param midSizeContentLocation
     * The midSizeContentLocation
     */
    public void setMidSizeContentLocation(String midSizeContentLocation) {
        this.midSizeContentLocation = midSizeContentLocation;
    }

    /**
     *
     * @return
     * The webContentLocation
     */
    public String getWebContentLocation() {
        return webContentLocation;
    }

    /**
     *
     * @param webContentLocation
     * The webContentLocation
     */
    public void setWebContentLocation(String webContentLocation) {
        this.webContentLocation = webContentLocation;
    }

}
