/*
 * Holds three lists from one response, each filled by Gson from the key in its @SerializedName.
 * Each starts empty, so a missing key yields an empty list rather than null. The class implements
 * Serializable, but Java serialization succeeds only when every element in the lists is itself
 * serializable. The getters return the stored lists and the setters keep the given references.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetInspiredResponseList implements Serializable {

    /**
     * Java serialization writes these lists element by element. One element whose class is not
     * Serializable makes writeObject throw NotSerializableException for the whole object.
     */
    @SerializedName("collectionLocationList")
    @Expose
    private List<CollectionLocationList> collectionLocationList = new ArrayList<CollectionLocationList>();

    @SerializedName("collectionCategoryList")
    @Expose
    private List<CollectionCategoryList> collectionCategoryList = new ArrayList<CollectionCategoryList>();
    @SerializedName("inspirationCategoryList")
    @Expose
    private List<InspirationCategoryList> inspirationCategoryList = new ArrayList<InspirationCategoryList>();

    /**
     * @return The collectionCategoryList
     */
    public List<CollectionCategoryList> getCollectionCategoryList() {
        return collectionCategoryList;
    }

    /**
     * @param collectionCategoryList The collectionCategoryList
     */
    public void setCollectionCategoryList(List<CollectionCategoryList> collectionCategoryList) {
        this.collectionCategoryList = collectionCategoryList;
    }

    /**
     * @return The inspirationCategoryList
     */
    public List<InspirationCategoryList> getInspirationCategoryList() {
        return inspirationCategoryList;
    }

    /**
     * @param inspirationCategoryList The inspirationCategoryList
     */
    public void setInspirationCategoryList(List<InspirationCategoryList> inspirationCategoryList) {
        this.inspirationCategoryList = inspirationCategoryList;
    }

    public List<CollectionLocationList> getCollectionLocationList() {
        return collectionLocationList;
    }

    public void setCollectionLocationList(List<CollectionLocationList> collectionLocationList) {
        this.collectionLocationList = collectionLocationList;
    }
}
