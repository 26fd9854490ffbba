/*
 * Wraps one category node with its minimum budget, a preformatted budget string and a list of
 * child nodes, as Gson reads them.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EventCategoriesResponse {

    @SerializedName("node")
    @Expose
    private EventCategoiesList node;
    /**
     * Numeric budget; formattedBudget is a separate string and is not derived from it here.
     */
    @SerializedName("minBudget")
    @Expose
    private Integer minBudget;
    @SerializedName("formattedBudget")
    @Expose
    private String formattedBudget;
    /**
     * The key is matched exactly as written. Elements are typed Object, so Gson turns each child
     * into a map or other plain value rather than an EventCategoriesResponse.
     */
    @SerializedName("chlidNodes")
    @Expose
    private List<Object> chlidNodes = new ArrayList<Object>();

    public EventCategoiesList getNode() {
        return node;
    }

    public void setNode(EventCategoiesList node) {
        this.node = node;
    }

    public Integer getMinBudget() {
        return minBudget;
    }

    public void setMinBudget(Integer minBudget) {
        this.minBudget = minBudget;
    }

    public List<Object> getChlidNodes() {
        return chlidNodes;
    }

    public void setChlidNodes(List<Object> chlidNodes) {
        this.chlidNodes = chlidNodes;
    }

    public String getFormattedBudget() {
        return formattedBudget;
    }

    public void setFormattedBudget(String formattedBudget) {
        this.formattedBudget = formattedBudget;
    }

}
