/*
 * Carries one shortlisted photographer's display data: ids, names, image and company URLs,
 * category, rating, budget and the date it was shortlisted. All of these are kept as strings
 * except the featured flag. The fields carry no serialization annotations, and each accessor only
 * reads or writes its own field, with no conversion or validation.
 */
package com.valrorel.photoalbum.model;

public class MyShortLists {

    private String photographerId;

    public String getPhotographerId() {
        return photographerId;
    }

    public void setPhotographerId(String photographerId) {
        this.photographerId = photographerId;
    }

    public String getCoverImageURL() {
        return coverImageURL;
    }

    public void setCoverImageURL(String coverImageURL) {
        this.coverImageURL = coverImageURL;
    }

    private String coverImageURL;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    private String companyName;

    public String getLogoURL() {
        return logoURL;
    }

    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }

    private String logoURL;

    public String getCategoryTag() {
        return categoryTag;
    }

    public void setCategoryTag(String categoryTag) {
        this.categoryTag = categoryTag;
    }

    private String categoryTag;

    public String getCompanyURL() {
         return companyURL;
     }

    public void setCompanyURL(String comapnyURL) {
          this.companyURL = comapnyURL;
     }

     private String companyURL;

    public String getCategoryName() {
         return categoryName;
     }

    public void setCategoryName(String categoryName) {
         this.categoryName = categoryName;
     }

     private String categoryName;

     public String getPhotographerRatings() {
         return photographerRatings;
     }

    public void setPhotographerRatings(String photographerRatings) {
         this.photographerRatings = photographerRatings;
     }

     /**
      * Ratings and budget are held as text, so any arithmetic or ordering on them needs parsing by
      * the caller; compared as strings, "10" sorts before "9".
      */
     private String photographerRatings;

     public String getPhotographerBudget() {
         return photographerBudget;
     }

    public void setPhotographerBudget(String photographerBudget) {
         this.photographerBudget = photographerBudget;
     }

     private String photographerBudget;

     public int getFeatured() {
         return featured;
     }

    public void setFeatured(int featured) {
         this.featured = featured;
     }

     /**
      * featured is an int with no declared range; it is 0 until setFeatured is called.
      */
     private int featured;

     public String getShortlistedOnDate() {
         return shortlistedOnDate;
    }

     public void setShortlistedOnDate(String shortlistedOnDate) {
         this.shortlistedOnDate = shortlistedOnDate;
     }

     /**
      * shortlistedOnDate is free-form text; no date format is enforced here.
      */
     private String shortlistedOnDate;
 }
