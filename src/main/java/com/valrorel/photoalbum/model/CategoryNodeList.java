package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category of a photographer; its node carries the category name.
 */
public class CategoryNodeList {

    @SerializedName("node")
    @Expose
    private Node node;

    public Node getNode() {
        return node;
    }
}
