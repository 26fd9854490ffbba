/*
 * Holds comments as a list of lists of PageComments; the getter and setter pass the outer list by
 * reference.
 */
package com.valrorel.photoalbum.model;

import java.util.List;

public class CommentList {

    private List<List<PageComments>> pageWiseComments;

    public List<List<PageComments>> getPageWiseComments() {
        return pageWiseComments;
    }

    public void setPageWiseComments(List<List<PageComments>> pageWiseComments) {
        this.pageWiseComments = pageWiseComments;
    }
}
