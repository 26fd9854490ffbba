/*
 * Holds one content item as Gson maps it from JSON: its id, the owning photographer id, the type,
 * an active flag, the main location plus web, mid-size and big-size locations, and a vertical
 * position. Each field has a getter and a setter that read and replace the value directly, with no
 * checks. Unlike Commercial and Corporate, it has no categories list and no fixed-size location
 * fields.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContentList {

    /**
     * Integer wrapper that is null when the key is missing. Check for null before unboxing, and
     * compare with equals, since == on two Integer objects compares identity outside the cached
     * range -128 to 127.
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
     * Left as Object; Gson puts a JSON number here as Double, so callers cast or convert it before
     * using it as a coordinate.
     */
    @SerializedName("positionY")
    @Expose
    private Object positionY;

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

    public String getBigSizeContentLocation() {
        return bigSizeContentLocation;
    }

    public void setBigSizeContentLocation(String bigSizeContentLocation) {
        this.bigSizeContentLocation = bigSizeContentLocation;
    }

    public Object getPositionY() {
        return positionY;
    }

    public void setPositionY(Object positionY) {
        this.positionY = positionY;
    }

}
