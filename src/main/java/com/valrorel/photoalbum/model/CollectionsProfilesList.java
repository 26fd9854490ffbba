/*
 * Wraps a response that pairs a description string with a list of CollectionsListResponse
 * profiles, both filled by Gson from the annotated keys.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CollectionsProfilesList {

    /**
     * Starts empty so a response without this key still yields a list; a JSON null or
     * setCollectionProfiles(null) replaces it with null.
     */
    @SerializedName("collectionProfiles")
    @Expose
    private List<CollectionsListResponse> collectionProfiles = new ArrayList<CollectionsListResponse>();

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @SerializedName("description")
    @Expose
    private String description;


    public List<CollectionsListResponse> getCollectionProfiles() {
        return collectionProfiles;
    }

    public void setCollectionProfiles(List<CollectionsListResponse> collectionProfiles) {
        this.collectionProfiles = collectionProfiles;
    }

}
