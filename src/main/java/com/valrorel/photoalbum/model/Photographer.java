/*
 * Models a photographer profile read from JSON: company, address, ratings, budget figures,
 * category nodes, cover images, a logo and content items. Gson maps fields through their
 * @SerializedName keys. The list fields start empty, and each list getter returns the stored list
 * itself, so a caller adding to it changes the profile. isBookmarkChanged is local state with no
 * JSON key; it is set by setIsBookmarkChanged and read by getBookmarkChanged.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Photographer {

    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("businessAddress")
    @Expose
    private BusinessAddress businessAddress;
    @SerializedName("ratingsAndReviewsVO")
    @Expose
    private RatingsAndReviewsVO ratingsAndReviewsVO;
    @SerializedName("photographerId")
    @Expose
    private String photographerId;
    /**
     * averageBudget and formattedBudget are separate strings; nothing here derives one from the
     * other, so setting one leaves the other as it was.
     */
    @SerializedName("averageBudget")
    @Expose
    private String averageBudget;
    @SerializedName("formattedBudget")
    @Expose
    private String formattedBudget;
    @SerializedName("companyUrl")
    @Expose
    private String companyUrl;
    /**
     * These lists start empty, so a response lacking their keys gives empty lists; passing null to
     * a setter replaces a list, after which its getter returns null.
     */
    @SerializedName("categoryNodeList")
    @Expose
    private List<CategoryNodeList> categoryNodeList = new ArrayList<CategoryNodeList>();
    @SerializedName("coverImageList")
    @Expose
    private List<CoverImageList> coverImageList = new ArrayList<CoverImageList>();
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("contentList")
    @Expose
    private List<ContentList> contentList = new ArrayList<ContentList>();
    private boolean isBookmarkChanged = false;
    @SerializedName("featured")
    private Boolean featured;

    /**
     * Returns false until setIsBookmarkChanged(true) is called; no other member here changes the
     * flag.
     */
    public boolean getBookmarkChanged() {
        return isBookmarkChanged;
    }

    public void setIsBookmarkChanged(boolean isBookmarkChanged) {
        this.isBookmarkChanged = isBookmarkChanged;
    }

    public List<ContentList> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentList> contentList) {
        this.contentList = contentList;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public List<CoverImageList> getCoverImageList() {
        return coverImageList;
    }

    public void setCoverImageList(List<CoverImageList> coverImageList) {
        this.coverImageList = coverImageList;
    }

    public List<CategoryNodeList> getCategoryNodeList() {
        return categoryNodeList;
    }

    public void setCategoryNodeList(List<CategoryNodeList> categoryNodeList) {
        this.categoryNodeList = categoryNodeList;
    }

    /**
     * @return The companyUrl
     */
    public String getCompanyUrl() {
        return companyUrl;
    }

    /**
     * @param companyUrl The companyUrl
     */
    public void setCompanyUrl(String companyUrl) {
        this.companyUrl = companyUrl;
    }

    /**
     * @return The company
     */
    public String getCompany() {
        return company;
    }

    /**
     * @param company The company
     */
    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * @return The businessAddress
     */
    public BusinessAddress getBusinessAddress() {
        return businessAddress;
    }

    /**
     * @param businessAddress The businessAddress
     */
    public void setBusinessAddress(BusinessAddress businessAddress) {
        this.businessAddress = businessAddress;
    }

    /**
     * @return The ratingsAndReviewsVO
     */
    public RatingsAndReviewsVO getRatingsAndReviewsVO() {
        return ratingsAndReviewsVO;
    }

    /**
     * @param ratingsAndReviewsVO The ratingsAndReviewsVO
     */
    public void setRatingsAndReviewsVO(RatingsAndReviewsVO ratingsAndReviewsVO) {
        this.ratingsAndReviewsVO = ratingsAndReviewsVO;
    }

    /**
     * @return The photographerId
     */
    public String getPhotographerId() {
        return photographerId;
    }

    /**
     * @param photographerId The photographerId
     */
    public void setPhotographerId(String photographerId) {
        this.photographerId = photographerId;
    }

    /**
     * @return The averageBudget
     */
    public String getAverageBudget() {
        return averageBudget;
    }

    /**
     * @param averageBudget The averageBudget
     */
    public void setAverageBudget(String averageBudget) {
        this.averageBudget = averageBudget;
    }


    /**
     * @return The featured
     */
    public Boolean getFeatured() {
        return featured;
    }

    /**
     * @param featured The featured
     */
    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    /**
     * @return The formattedBudget
     */
    public String getFormattedBudget() {
        return formattedBudget;
    }

    /**
     * @param formattedBudget The formattedBudget
     */
    public void setFormattedBudget(String formattedBudget) {
        this.formattedBudget = formattedBudget;
    }

}
