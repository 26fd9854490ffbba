package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model with no declared constructor; Java's implicit no-args constructor serves Gson. Every
 * field is an object type, so any missing key leaves null.
 */
public class Pif {

    /**
     * imageUrl and companyUrl are stored as given; nothing here checks their format.
     */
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
     * Double wrapper: null when absent, so it needs a null check before unboxing.
     */
    @SerializedName("cumulativeRating")
    @Expose
    private Double cumulativeRating;
    /**
     * A single String here, not a list as in other models; nothing in this class splits it.
     */
    @SerializedName("categories")
    @Expose
    private String categories;
    @SerializedName("companyUrl")
    @Expose
    private String companyUrl;

    /**
     * @return
     * The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @param imageUrl
     * The imageUrl
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return
     * The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title
     * The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return
     * The location
     */
    public String getLocation() {
        return location;
    }

    /**
     * @param location
     * The location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return
     * The imageTarget
     */
    public String getImageTarget() {
        return imageTarget;
    }

    /**
     * @param imageTarget
     * The imageTarget
     */
    public void setImageTarget(String imageTarget) {
        this.imageTarget = imageTarget;
    }

    /**
     * @return
     * The cumulativeRating
     */
    public Double getCumulativeRating() {
        return cumulativeRating;
    }

    /**
     * @param cumulativeRating
     * The cumulativeRating
     */
    public void setCumulativeRating(Double cumulativeRating) {
        this.cumulativeRating = cumulativeRating;
    }

    /**
     * @return
     * The categories
     */
    public String getCategories() {
        return categories;
    }

    /**
     * @param categories
     * The categories
     */
    public void setCategories(String categories) {
        this.categories = categories;
    }

    /**
     * @return
     * The companyUrl
     */
    public String getCompanyUrl() {
        return companyUrl;
    }

    /**
     * @param companyUrl
     * The companyUrl
     */
    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

}
