/*
 * Gson reads a title, a numeric id, a total count and the array under the key imageList into a
 * list of InspirationImageList.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * An inspiration category of the home feed.
 */
public class Inspirations {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("categoryId")
    @Expose
    private Integer categoryId;
    @SerializedName("totalCount")
    @Expose
    private Integer totalCount;
    @SerializedName("imageList")
    @Expose
    private List<InspirationImageList> inspirationImageList;

    public String getTitle() {
        return title;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public List<InspirationImageList> getInspirationImageList() {
        return inspirationImageList;
    }
}
