/*
 * Gson-mapped, read-only view of one collection. It has a cover image URL, a list of image URLs, a
 * title, a count and the location and category ids. There are no setters, so values come only from
 * parsing.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The latest collection of the home feed. Its name is also java.util.Collection's, so callers import it by name.
 */
public class Collection {

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("imageList")
    @Expose
    private List<String> imageList;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Boxed Integers let a missing JSON key read as null rather than 0.
     */
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    @SerializedName("collectionLocationId")
    @Expose
    private Integer collectionLocationId;
    @SerializedName("collectionCategoryId")
    @Expose
    private Integer collectionCategoryId;

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the parsed list itself, or null when the key is missing.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Integer getCollectionLocationId() {
        return collectionLocationId;
    }

    public Integer getCollectionCategoryId() {
        return collectionCategoryId;
    }
}
