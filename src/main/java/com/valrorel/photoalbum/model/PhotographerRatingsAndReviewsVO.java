package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a photographer's rating summary. Its wrapper fields stay null when their key is
 * missing.
 */
public class PhotographerRatingsAndReviewsVO {

    @SerializedName("photographerId")
    @Expose
    private String photographerId;
    /**
     * This class has no setter for it; Gson fills it through reflection.
     */
    @SerializedName("overallRating")
    @Expose
    private Double overallRating;
    @Expose
    private Integer numRatings;
    @SerializedName("numReviews")
    @Expose
    private Integer numReviews;
    @SerializedName("numRecos")
    @Expose
    private Integer numRecos;
    /**
     * Declared Object, so its runtime type follows the JSON; a number arrives as a Double.
     */
    @SerializedName("percentRecommended")
    @Expose
    private Object percentRecommended;

    /**
     * No args constructor for use in serialization
     */
    public PhotographerRatingsAndReviewsVO() {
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
     * @return The overallRating
     */
    public Double getOverallRating() {
        return overallRating;
    }

    /**
     * @return The numRatings
     */
    public Integer getNumRatings() {
        return numRatings;
    }

    /**
     * @param numRatings The numRatings
     */
    public void setNumRatings(Integer numRatings) {
        this.numRatings = numRatings;
    }

    /**
     * @return The numReviews
     */
    public Integer getNumReviews() {
        return numReviews;
    }

    /**
     * @param numReviews The numReviews
     */
    public void setNumReviews(Integer numReviews) {
        this.numReviews = numReviews;
    }

    /**
     * @return The numRecos
     */
    public Integer getNumRecos() {
        return numRecos;
    }

    /**
     * @param numRecos The numRecos
     */
    public void setNumRecos(Integer numRecos) {
        this.numRecos = numRecos;
    }

    /**
     * @return The percentRecommended
     */
    public Object getPercentRecommended() {
        return percentRecommended;
    }

    /**
     * @param percentRecommended The percentRecommended
     */
    public void setPercentRecommended(Object percentRecommended) {
        this.percentRecommended = percentRecommended;
    }

}
