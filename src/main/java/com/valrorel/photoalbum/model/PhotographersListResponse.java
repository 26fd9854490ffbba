/*
 * Wraps a list of photographers and a residing count as Gson reads them from one JSON response.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhotographersListResponse {
    /**
     * Primitive int, so a missing key leaves it 0 rather than null.
     */
    @SerializedName("residingCount")
    @Expose
    private int residingCount;

    /**
     * Starts empty; an explicit JSON null or a null passed to the setter makes it null.
     */
    @SerializedName("photographers")
    @Expose
    private List<Photographer> photographers = new ArrayList<Photographer>();

    /**
     * @return
     * The photographers
     */
    public List<Photographer> getPhotographers() {
        // Returns the live list, so sorting it, for example with PhotographerComparator, reorders
        // the list held by this response.
        return photographers;
    }

    /**
     * @param photographers
     * The photographers
     */
    public void setPhotographers(List<Photographer> photographers) {
        this.photographers = photographers;
    }

    /**
     * @return
     * The residingCount
     */
    public int getResidingCount() {
        return residingCount;
    }

    /**
     * @param residingCount
     * The residingCount
     */
    public void setResidingCount(int residingCount) {
        this.residingCount = residingCount;
    }

}
