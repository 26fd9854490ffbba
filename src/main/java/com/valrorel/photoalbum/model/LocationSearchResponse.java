/*
 * Wraps the JSON array under the key locations as a list of Location objects.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The answer to a /dataapi location search.
 */
public class LocationSearchResponse {

    @SerializedName("locations")
    @Expose
    private List<Location> locations;

    /**
     * Returns the list itself rather than a copy; it is null when the key is absent.
     */
    public List<Location> getLocations() {
        return locations;
    }
}
