/*
 * Gson reads the single key categoryName into a String that the getter returns, or null when the
 * key is absent.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category node of a photographer.
 */
public class Node {

    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }
}
