/*
 * Holds one budget node as Gson reads it from JSON: a numeric minimum budget, its display text and
 * a list of nested nodes of any shape. Gson fills the fields through the no-args constructor and
 * the annotated keys, and the accessors only read and replace fields.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhotographerChildNode {

    @SerializedName("minBudget")
    @Expose
    private Integer minBudget;
    /**
     * The JSON key must match this exact spelling. Elements are typed Object, so Gson turns each
     * into a map, list, String, Double or Boolean according to its JSON form.
     */
    @SerializedName("chlidNodes")
    @Expose
    private List<Object> chlidNodes = new ArrayList<Object>();
    @SerializedName("formattedBudget")
    @Expose
    private String formattedBudget;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PhotographerChildNode() {
    }

    /**
     * 
     * @return
     *     The minBudget
     */
    public Integer getMinBudget() {
        return minBudget;
    }

    /**
     * 
     * @param minBudget
     *     The minBudget
     */
    public void setMinBudget(Integer minBudget) {
        this.minBudget = minBudget;
    }

    /**
     * 
     * @return
     *     The chlidNodes
     */
    public List<Object> getChlidNodes() {
        // Returns the live list, so a caller that adds to it changes this node.
        return chlidNodes;
    }

    /**
     * 
     * @param chlidNodes
     *     The chlidNodes
     */
    public void setChlidNodes(List<Object> chlidNodes) {
        this.chlidNodes = chlidNodes;
    }

    /**
     * 
     * @return
     *     The formattedBudget
     */
    public String getFormattedBudget() {
        return formattedBudget;
    }

    /**
     * 
     * @param formattedBudget
     *     The formattedBudget
     */
    public void setFormattedBudget(String formattedBudget) {
        this.formattedBudget = formattedBudget;
    }

}
