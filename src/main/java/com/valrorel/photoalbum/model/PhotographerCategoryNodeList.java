/*
 * Represents one category node of a photographer, with its child nodes and a budget, read from
 * JSON under the keys given in @SerializedName.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhotographerCategoryNodeList {

    @SerializedName("node")
    @Expose
    private Node node;
    /**
     * The key is spelled "chlidNodes"; changing the annotation changes which JSON key fills this
     * list. The list starts empty when the key is absent.
     */
    @SerializedName("chlidNodes")
    @Expose
    private List<PhotographerChildNode> chlidNodes = new ArrayList<PhotographerChildNode>();
    /**
     * minBudget is a boxed Integer that stays null when its key is absent. formattedBudget is
     * stored separately, so setting one does not update the other.
     */
    @SerializedName("minBudget")
    @Expose
    private Integer minBudget;
    @SerializedName("formattedBudget")
    @Expose
    private String formattedBudget;

    /**
     * @return The node
     */
    public Node getNode() {
        return node;
    }

    /**
     * @param node
     *            The node
     */
    public void setNode(Node node) {
        this.node = node;
    }

    /**
     * @return The minBudget
     */
    public Integer getMinBudget() {
        return minBudget;
    }

    /**
     * @param minBudget The minBudget
     */
    public void setMinBudget(Integer minBudget) {
        this.minBudget = minBudget;
    }

    /**
     * @return The chlidNodes
     */
    public List<PhotographerChildNode> getChlidNodes() {
        return chlidNodes;
    }

    /**
     * @param chlidNodes
     *            The chlidNodes
     */
    public void setChlidNodes(List<PhotographerChildNode> chlidNodes) {
        this.chlidNodes = chlidNodes;
    }

    /**
     * @return The formattedBudget
     */
    public String getFormattedBudget() {
        return formattedBudget;
    }

    /**
     * @param formattedBudget
     *            The formattedBudget
     */
    public void setFormattedBudget(String formattedBudget) {
        this.formattedBudget = formattedBudget;
    }

}
