/*
 * Gson fills six String fields from the JSON keys of the same names, and the getters return them
 * unchanged. None of the values is checked, so a missing key gives null.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A photographer's image in an inspiration category.
 */
public class InspirationProfile {

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * Kept separate from imageUrl. This class treats the two as independent strings and never
     * chooses between them, so a caller that wants one image must pick the field itself and fall
     * back if it is null.
     */
    @SerializedName("webImageLocation")
    @Expose
    private String webImageLocation;
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("companyUrl")
    @Expose
    private String companyUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebImageLocation() {
        return webImageLocation;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getCompany() {
        return company;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyUrl() {
        return companyUrl;
    }
}
