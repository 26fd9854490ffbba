/*
 * Gson fills three String fields from the keys label, value and parent. Nothing converts or checks
 * them, so any of them may be null.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An event type found by the /dataapi category search.
 */
public class EventsResults {

    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("parent")
    @Expose
    private String parent;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getParent() {
        return parent;
    }
}
