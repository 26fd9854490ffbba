/*
 * Carries the details of a contact request to a photographer as plain strings, from the
 * photographer and company to the event's name, date, message and location, each with a getter and
 * setter. No field is annotated, so Gson by default maps them by their field names. Nothing is
 * validated or parsed: dates and times stay text in whatever format the caller supplies, and every
 * field is null until set.
 */
package com.valrorel.photoalbum.model;

public class ContactPhotographerModel {

    private String photographerId;
    private String companyURL;
    private String companyLogo;
    private String detailsFrom;
    private String photographerName;
    private String photographerDetailType;
    private String eventName;
    /**
     * Text only, with no format enforced, so readers must agree with writers on how the date is
     * written.
     */
    private String eventDate;
    private String eventMessage;
    private String eventLocation;
    /**
     * Kept as a free string; this class defines no set of allowed values.
     */
    private String contactMsgCallType;
    /**
     * Also text; comparing two save times as strings orders them correctly only if the writer uses
     * a sortable format.
     */
    private String contactSaveTime;

    public String getPhotographerId() {
        return photographerId;
    }

    public void setPhotographerId(String photographerId) {
        this.photographerId = photographerId;
    }

    public String getCompanyURL() {
        return companyURL;
    }

    public void setCompanyURL(String companyURL) {
        this.companyURL = companyURL;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getDetailsFrom() {
        return detailsFrom;
    }

    public void setDetailsFrom(String detailsFrom) {
        this.detailsFrom = detailsFrom;
    }

    public String getPhotographerName() {
        return photographerName;
    }

    public void setPhotographerName(String photographerName) {
        this.photographerName = photographerName;
    }

    public String getPhotographerDetailType() {
        return photographerDetailType;
    }

    public void setPhotographerDetailType(String photographerDetailType) {
        this.photographerDetailType = photographerDetailType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public String getEventMessage() {
        return eventMessage;
    }

    public void setEventMessage(String eventMessage) {
        this.eventMessage = eventMessage;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public String getContactMsgCallType() {
        return contactMsgCallType;
    }

    public void setContactMsgCallType(String contactMsgCallType) {
        this.contactMsgCallType = contactMsgCallType;
    }

    public String getContactSaveTime() {
        return contactSaveTime;
    }

    public void setContactSaveTime(String contactSaveTime) {
        this.contactSaveTime = contactSaveTime;
    }
}
