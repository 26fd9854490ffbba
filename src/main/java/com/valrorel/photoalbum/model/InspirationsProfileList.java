/*
 * Holds a JSON response that pairs a list of InspirationProfile entries with one text string. Gson
 * fills each field from the key named in its @SerializedName.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InspirationsProfileList {

    /**
     * The list starts empty, so a response without the inspirationProfiles key gives an empty list
     * rather than null, provided Gson builds the object through its no-argument constructor.
     */
    @SerializedName("inspirationProfiles")
    @Expose
    private List<InspirationProfile> inspirationProfiles = new ArrayList<InspirationProfile>();
    @SerializedName("inspirationText")
    @Expose
    private String inspirationText;

    public List<InspirationProfile> getInspirationProfiles() {
        return inspirationProfiles;
    }

    public void setInspirationProfiles(List<InspirationProfile> inspirationProfiles) {
        this.inspirationProfiles = inspirationProfiles;
    }

    public String getInspirationText() {
        return inspirationText;
    }

    public void setInspirationText(String inspirationText) {
        this.inspirationText = inspirationText;
    }
}
