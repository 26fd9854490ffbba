/*
 * Gson maps six keys into String fields, and every field also has a setter. Three fields start
 * with defaults, which Gson leaves in place when the JSON omits their key.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A comment on a photobook page.
 */
public class PageComments {

    @SerializedName("commentId")
    @Expose
    private String commentId;
    @SerializedName("consumerId")
    @Expose
    private String consumerId;
    /**
     * Starts as "", so a comment whose JSON lacks a name gives empty text rather than null; an
     * explicit JSON null still replaces it.
     */
    @SerializedName("commenterName")
    @Expose
    private String commenterName = "";
    @SerializedName("comment")
    @Expose
    private String comment = "";
    /**
     * A String that starts as "0", so a comment without the key counts as page 0. Comparing it
     * with an int page index needs Integer.parseInt first.
     */
    @SerializedName("pageNumber")
    @Expose
    private String pageNumber = "0";
    /**
     * Has no default, so it stays null when the key is absent.
     */
    @SerializedName("creationTime")
    @Expose
    private String creationTime;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }
}
