package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model with the same two keys as PhotographerRatingsAndReviewsVO. overallRating is a Double
 * wrapper and stays null when its key is missing.
 */
public class RatingsAndReviewsVO {

    @SerializedName("photographerId")
    @Expose
    private String photographerId;
    @SerializedName("overallRating")
    @Expose
    private Double overallRating;

    /**
     * No args constructor for use in serialization
     */
    public RatingsAndReviewsVO() {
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
     * @param overallRating The overallRating
     */
    public void setOverallRating(Double overallRating) {
        this.overallRating = overallRating;
    }

}
