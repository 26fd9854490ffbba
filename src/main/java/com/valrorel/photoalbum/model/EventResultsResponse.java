/*
 * Wraps the categories array of a JSON response as a list of EventsResults; the list starts empty
 * and stays so when the key is absent.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventResultsResponse {

    @SerializedName("categories")
    @Expose
    private List<EventsResults> categories = new ArrayList<EventsResults>();

    public List<EventsResults> getCategories() {
        return categories;
    }

    public void setCategories(List<EventsResults> categories) {
        this.categories = categories;
    }

}
