/*
 * Wraps the single collectionCategoryList array of a response in a list that Gson fills. The list
 * is empty until the key is read or the setter replaces it, and the getter returns the stored list
 * itself.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FilteredCollectionsResponse {

    @SerializedName("collectionCategoryList")
    @Expose
    private List<CollectionCategoryList> collectionCategoryList = new ArrayList<CollectionCategoryList>();

    /**
     * 
     * @return
     *     The collectionCategoryList
     */
    public List<CollectionCategoryList> getCollectionCategoryList() {
        return collectionCategoryList;
    }

    /**
     * 
     * @param collectionCategoryList
     *     The collectionCategoryList
     */
    public void setCollectionCategoryList(List<CollectionCategoryList> collectionCategoryList) {
        this.collectionCategoryList = collectionCategoryList;
    }

}
