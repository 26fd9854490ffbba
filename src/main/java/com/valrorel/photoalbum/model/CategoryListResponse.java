/*
 * Holds a list of categories, each a label and a data string, under the JSON keys the annotations
 * name.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Categories as CategoryListDeserializer builds them from a /dataapi answer.
 */
public class CategoryListResponse {

    @SerializedName("categoryList")
    @Expose
    private List<Category> categoryList;

    /**
     * Stores the given list itself, so the caller's later changes show here.
     */
    public void setCategoryList(List<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public static class Category {

        @SerializedName("label")
        @Expose
        private String label;
        @SerializedName("data")
        @Expose
        private String data;
    }
}
