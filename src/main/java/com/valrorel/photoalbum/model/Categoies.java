/*
 * Gson holder for a JSON object whose "CATEGORIES" key lists EventCategoriesResponse entries.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Categoies {

    /**
     * Starts as an empty list, so an absent key reads back empty rather than null.
     */
    @SerializedName("CATEGORIES")
    @Expose
    private List<EventCategoriesResponse> CATEGORIES = new ArrayList<EventCategoriesResponse>();

    /**
     *
     * @return
     * The CATEGORIES
     */
    public List<EventCategoriesResponse> getCATEGORIES() {
        return CATEGORIES;
    }

    /**
     *
     * @param CATEGORIES
     * The CATEGORIES
     */
    public void setCATEGORIES(List<EventCategoriesResponse> CATEGORIES) {
        this.CATEGORIES = CATEGORIES;
    }

}
