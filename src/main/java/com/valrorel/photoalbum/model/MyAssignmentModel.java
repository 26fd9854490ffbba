/*
 * Models one assignment read from JSON: title, date, location and budget as strings, plus a list
 * of entries describing each photographer attached to it. Gson maps each field through its
 * @SerializedName key, and the @Expose marks only matter when the Gson instance is built to
 * exclude unexposed fields. The entry type is a non-static inner class, so every entry is tied to
 * an enclosing MyAssignmentModel, and Java serialization of an entry writes that enclosing object
 * as well.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyAssignmentModel implements Serializable {

    /**
     * jobId is typed Object, so it keeps whatever JSON type arrives; with Gson's default settings
     * a number such as 42 lands as the Double 42.0, so callers comparing ids must allow for that.
     */
    @SerializedName("jobId")
    @Expose
    private Object jobId;
    /**
     * The string fields start as "", so a key missing from the JSON leaves an empty string rather
     * than null.
     */
    @SerializedName("title")
    @Expose
    private String title="";
    @SerializedName("date")
    @Expose
    private String date="";
    @SerializedName("location")
    @Expose
    private String location="";
    @SerializedName("budget")
    @Expose
    private String budget="";
    /**
     * Although typed Object, this starts as the empty string; a JSON number replaces it with a
     * Double under Gson's defaults, so callers have to check the runtime type before formatting
     * it.
     */
    @SerializedName("noOfPhotographerApplied")
    @Expose
    private Object noOfPhotographerApplied="";
    @SerializedName("photographerDetail")
    @Expose
    private List<MyAssignmenContacttModel> photographerDetail = new ArrayList<MyAssignmenContacttModel>();



    public Object getJobId() {
        return jobId;
    }

    public void setJobId(Object jobId) {
        this.jobId = jobId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getBudget() {
        return budget;
    }

    public void setBudget(String budget) {
        this.budget = budget;
    }

    public Object getNoOfPhotographerApplied() {
        return noOfPhotographerApplied;
    }

    public void setNoOfPhotographerApplied(Object noOfPhotographerApplied) {
        this.noOfPhotographerApplied = noOfPhotographerApplied;
    }

    public List<MyAssignmenContacttModel> getPhotographerDetail() {
        return photographerDetail;
    }

    public void setPhotographerDetail(List<MyAssignmenContacttModel> photographerDetail) {
        this.photographerDetail = photographerDetail;
    }

    /**
     * Non-static inner class: creating one directly needs an outer instance, as in model.new
     * MyAssignmenContacttModel().
     */
    public class MyAssignmenContacttModel implements Serializable {

        @SerializedName("photographerId")
        @Expose
        private Object photographerId;
        @SerializedName("companyName")
        @Expose
        private String companyName;

        public double getRating() {
            return rating;
        }

        public void setRating(double rating) {
            this.rating = rating;
        }

        /**
         * Primitive, so a response without a rating reads back as 0.0, which cannot be told apart
         * from a real zero rating.
         */
        @SerializedName("rating")
        @Expose
        private double rating;

        public Object getPhotographerId() {
            return photographerId;
        }

        public void setPhotographerId(Object photographerId) {
            this.photographerId = photographerId;
        }

        public String getCompanyUrl() {
            return companyUrl;
        }

        public void setCompanyUrl(String companyUrl) {
            this.companyUrl = companyUrl;
        }

        @SerializedName("companyUrl")
        @Expose
        private String companyUrl;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        @SerializedName("mobileNo")
        @Expose
        private String mobileNo;
        @SerializedName("timeSinceApplied")
        @Expose
        private String timeSinceApplied;
        /**
         * Primitive as well, so a missing noOfViews key reads as 0.
         */
        @SerializedName("noOfViews")
        @Expose
        private int noOfViews;

        public String getMobileNo() {
            return mobileNo;
        }

        public void setMobileNo(String mobileNo) {
            this.mobileNo = mobileNo;
        }

        public int getNoOfViews() {
            return noOfViews;
        }

        public void setNoOfViews(int noOfViews) {
            this.noOfViews = noOfViews;
        }

        public String getTimeSinceApplied() {
            return timeSinceApplied;
        }

        public void setTimeSinceApplied(String timeSinceApplied) {
            this.timeSinceApplied = timeSinceApplied;
        }

    }
}
