/*
 * A mutable holder with one setter and one getter per field and no JSON annotations, so the app
 * fills it by hand through the setters and reads it back through the getters.
 */
package com.valrorel.photoalbum.model;


/**
 * A photographer profile the user viewed, kept in the local database.
 */
public class MyViewedInfo {

    private String photographerId;
    private String companyName;
    private String companyURL;
    private String logoURL;
    /**
     * Stored as text, so ordering viewed items by this value matches date order only when the
     * stored format sorts the same way the dates do, as year-first formats do.
     */
    private String viewedOnDate;

    public String getPhotographerId() {
        return photographerId;
    }

    public void setPhotographerId(String photographerId) {
        this.photographerId = photographerId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyURL() {
        return companyURL;
    }

    public void setCompanyURL(String companyURL) {
        this.companyURL = companyURL;
    }

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    public String getViewedOnDate() {
        return viewedOnDate;
    }

    public void setViewedOnDate(String viewedOnDate) {
        this.viewedOnDate = viewedOnDate;
    }
}
