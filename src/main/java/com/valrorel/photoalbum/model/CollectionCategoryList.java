/*
 * Gson-mapped collection entry for one category and location, with a favourites count object. It
 * implements Serializable so it can be passed whole between screens, for example as an Intent
 * extra.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A collection of photographers for one category and location.
 */
public class CollectionCategoryList implements Serializable {

    @SerializedName("locationId")
    @Expose
    private Integer locationId;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * The JSON key favouriteCountVO fills the field named favCount.
     */
    @SerializedName("favouriteCountVO")
    @Expose
    private FavCount favCount;
    /**
     * Has no SerializedName or Expose annotation, unlike the other fields. It starts false and is
     * changed only through setFavStatus. This class gives no getter for it.
     */
    private boolean favStatus;

    public Integer getLocationId() {
        return locationId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public FavCount getFavCount() {
        return favCount;
    }

    public void setFavStatus(boolean favStatus) {
        this.favStatus = favStatus;
    }
}
