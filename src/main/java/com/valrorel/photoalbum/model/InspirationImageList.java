/*
 * Gson maps three String keys into fields that the getters return. Serializable lets the object,
 * or a list of them, be put in an Intent or a Bundle as a whole.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One image of an inspiration category.
 */
public class InspirationImageList implements Serializable {

    /**
     * Null when the JSON lacks the key; nothing here supplies a default.
     */
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("logoUrl")
    @Expose
    private String logoUrl;
    @SerializedName("studioName")
    @Expose
    private String studioName;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getStudioName() {
        return studioName;
    }
}
