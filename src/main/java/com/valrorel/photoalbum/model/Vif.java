/*
 * Holds an item that Gson decodes from JSON: image, title, location, company link, video details,
 * rating, logo and description. Every field has both @SerializedName and @Expose, so a Gson built
 * with excludeFieldsWithoutExposeAnnotation still includes all of them. Every field is null until
 * decoded or set, and the accessors only read or replace fields.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vif {

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("imageTarget")
    @Expose
    private String imageTarget;
    /**
     * A single String, not a list. A JSON array under this key makes Gson reject the whole record
     * with JsonSyntaxException.
     */
    @SerializedName("categories")
    @Expose
    private String categories;
    @SerializedName("companyUrl")
    @Expose
    private String companyUrl;
    /**
     * Gson matches keys exactly, so only a key spelled videolinkId fills this; videoLinkId with a
     * capital L is ignored.
     */
    @SerializedName("videolinkId")
    @Expose
    private String videolinkId;

    @SerializedName("studioName")
    @Expose
    private String studioName;

    @SerializedName("videoSourceType")
    @Expose
    private String videoSourceType;

    /**
     * Boxed Double: null when the key is missing, so unboxing it for arithmetic or comparison
     * throws NullPointerException.
     */
    @SerializedName("cumulativeRating")
    @Expose
    private Double cumulativeRating;

    @SerializedName("videoTitle")
    @Expose
    private String videoTitle;

    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;

    @SerializedName("videoDescription")
    @Expose
    private String videoDescription;


    /**
     * Gson calls this and then sets fields by reflection.
     */
    public Vif() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getImageTarget() {
        return imageTarget;
    }

    public void setImageTarget(String imageTarget) {
        this.imageTarget = imageTarget;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    public String getVideolinkId() {
        return videolinkId;
    }

    public void setVideolinkId(String videolinkId) {
        this.videolinkId = videolinkId;
    }

    public String getStudioName() {
        return studioName;
    }

    public void setStudioName(String studioName) {
        this.studioName = studioName;
    }

    public String getVideoSourceType() {
        return videoSourceType;
    }

    public void setVideoSourceType(String videoSourceType) {
        this.videoSourceType = videoSourceType;
    }

    /**
     * Returns null rather than 0 when no rating was decoded or set.
     */
    public Double getCumulativeRating() {
        return cumulativeRating;
    }

    public void setCumulativeRating(Double cumulativeRating) {
        this.cumulativeRating = cumulativeRating;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getVideoDescription() {
        return videoDescription;
    }

    /**
     * Stores the value as given; no trimming or null check.
     */
    public void setVideoDescription(String videoDescription) {
        this.videoDescription = videoDescription;
    }
}
