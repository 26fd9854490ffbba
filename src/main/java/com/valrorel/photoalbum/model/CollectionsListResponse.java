/*
 * Holds one photographer entry of a collection list as Gson reads it from JSON. Each annotated
 * field takes the key of the same name, and the getters return the values unchanged. Every value
 * arrives as a String, the rating and budget included, so a caller that needs a number must parse
 * it and must handle null for any key the JSON lacks. The one local flag is changed only through
 * its setter.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A photographer in a collection.
 */
public class CollectionsListResponse {

    @SerializedName("photographerId")
    @Expose
    private String photographerId;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("companyUrl")
    @Expose
    private String companyUrl;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("aboutContent")
    @Expose
    private String aboutContent;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("category")
    @Expose
    private String category;
    /**
     * The rating is text, not a number, so comparing or sorting ratings needs parsing first, and
     * that parse throws on null or non-numeric text.
     */
    @SerializedName("overAllRating")
    @Expose
    private String overAllRating;
    @SerializedName("budget")
    @Expose
    private String budget;
    @SerializedName("videoSourceType")
    @Expose
    private String videoSourceType;
    @SerializedName("videoId")
    @Expose
    private String videoId;
    private boolean isBookmarkChanged;

    public String getPhotographerId() {
        return photographerId;
    }

    public String getCompany() {
        return company;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getAboutContent() {
        return aboutContent;
    }

    public String getLocation() {
        return location;
    }

    public String getCategory() {
        return category;
    }

    public String getOverAllRating() {
        return overAllRating;
    }

    public String getBudget() {
        return budget;
    }

    public String getVideoSourceType() {
        return videoSourceType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setIsBookmarkChanged(boolean isBookmarkChanged) {
        this.isBookmarkChanged = isBookmarkChanged;
    }
}
