/*
 * Holds one cover image as Gson maps it from JSON: a content id, the photographer id and four
 * location strings for the same image at different sizes. Getters and setters read and replace
 * each field directly, with no checks or defaults.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoverImageList {

    /**
     * Long rather than Integer as in the other content models, so ids beyond 2147483647 still fit;
     * a missing key leaves null.
     */
    @SerializedName("contentId")
    @Expose
    private Long contentId;
    @SerializedName("photographerId")
    @Expose
    private String photographerId;
    /**
     * Each location is kept as the raw string from JSON; this class neither builds nor checks
     * URLs.
     */
    @SerializedName("contentLocation")
    @Expose
    private String contentLocation;
    @SerializedName("midSizeContentLocation")
    @Expose
    private String midSizeContentLocation;
    @SerializedName("webContentLocation")
    @Expose
    private String webContentLocation;
    @SerializedName("bigSizeContentLocation")
    @Expose
    private String bigSizeContentLocation;

    public Long getContentId() {
        return contentId;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
    }

    public String getPhotographerId() {
        return photographerId;
    }

    public void setPhotographerId(String photographerId) {
        this.photographerId = photographerId;
    }

    public String getContentLocation() {
        return contentLocation;
    }

    public void setContentLocation(String contentLocation) {
        this.contentLocation = contentLocation;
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

}
