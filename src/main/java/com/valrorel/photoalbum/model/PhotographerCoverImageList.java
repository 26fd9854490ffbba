/*
 * Describes one cover image of a photographer as Gson reads it from JSON: an id, its owner's id,
 * its type, several location strings, an active flag, its categories and a vertical position of
 * free shape. Gson builds it through the no-args constructor, so the list field starts empty and
 * keys absent from the JSON leave the other fields null. The accessors read and replace fields
 * with no checks or copying.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhotographerCoverImageList {

    /**
     * Boxed, so a missing key leaves it null, and unboxing it to int would then throw a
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
    /**
     * Boxed Boolean that is null when the key is absent, so test it before using it in a boolean
     * condition.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    /**
     * Starts empty, but an explicit JSON null or a null passed to the setter replaces it with
     * null.
     */
    @SerializedName("categories")
    @Expose
    private List<PhotographerDetailCategoty> categories = new ArrayList<PhotographerDetailCategoty>();
    /**
     * The three sized locations are read independently of contentLocation; nothing here derives
     * one from another.
     */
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
     * Typed Object, so Gson stores a JSON number here as Double, text as String and an object as a
     * map; callers must check the type before casting.
     */
    @SerializedName("positionY")
    @Expose
    private Object positionY;
    /**
     * No args constructor for use in serialization
     */
    public PhotographerCoverImageList() {
    }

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
    public List<PhotographerDetailCategoty> getCategories() {
        // Returns the list itself, so changes made through it change this object.
        return categories;
    }

    /**
     * 
     * @param categories
     *     The categories
     */
    public void setCategories(List<PhotographerDetailCategoty> categories) {
        // Stores the given reference, so later changes to that list show through here.
        this.categories = categories;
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

    /**
     *
     * @return
     *     The bigSizeContentLocation
     */
    public String getBigSizeContentLocation() {
        return bigSizeContentLocation;
    }

    /**
     *
     * @param bigSizeContentLocation
     *     The bigSizeContentLocation
     */
    public void setBigSizeContentLocation(String bigSizeContentLocation) {
        this.bigSizeContentLocation = bigSizeContentLocation;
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
        // Accepts any value, null included, without conversion.
        this.positionY = positionY;
    }

}
