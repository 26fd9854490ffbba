/*
 * Holds a content record that Gson decodes from JSON, extended with a header title, a section
 * number, a video id and a source type. Annotated fields take the key named in @SerializedName.
 * headerTitle and section carry no annotations, so Gson uses the field names as keys. The getters
 * and setters read or replace fields directly.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoMapModel {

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
     * Starts empty, so a missing categories key yields an empty list; a JSON null or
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
     * Object-typed: Gson fills it with a Double, String, Boolean, List or Map depending on the
     * JSON value.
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
    private String headerTitle;
    /**
     * Primitive, so it stays 0 when the key is absent, and Gson leaves it unchanged for a JSON
     * null.
     */
    private int section;

    /**
     * The Java name differs from the key: JSON videoLinkId fills videoId, and Gson writes it back
     * under videoLinkId. Keys match exactly, so other casings are ignored.
     */
    @SerializedName("videoLinkId")
    private String videoId;

    @SerializedName("videoSourceType")
    private String videoSourceType;


    /**
     * Gson uses this constructor, so the categories initializer runs before JSON values are set.
     */
    public VideoMapModel() {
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

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getVideoSourceType() {
        return videoSourceType;
    }

    public void setVideoSourceType(String videoSourceType) {
        this.videoSourceType = videoSourceType;
    }

    /**
     * Holds the value read from the videoLinkId key.
     */
    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
