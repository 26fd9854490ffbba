/*
 * Gson fills six String fields from keys of the same names, and the getters read them back
 * unchanged.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An assignment the user posted, with how many photographers applied.
 */
public class MyAssignmentListModel {

    @SerializedName("jobId")
    @Expose
    private String jobId;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * date is plain text in whatever format the server sends, and nothing here parses it.
     */
    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("budget")
    @Expose
    private String budget;
    /**
     * The applicant count arrives as a String. Showing it needs no conversion, but arithmetic
     * needs Integer.parseInt, which throws on null or non-numeric text.
     */
    @SerializedName("noOfPhotographerApplied")
    @Expose
    private String noOfPhotographerApplied;

    public String getJobId() {
        return jobId;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getLocation() {
        return location;
    }

    public String getBudget() {
        return budget;
    }

    public String getNoOfPhotographerApplied() {
        return noOfPhotographerApplied;
    }
}
