/*
 * Plain holder for one contact record: a photographer id, a contact time and a contact type, all
 * kept as strings with no Gson annotations.
 */
package com.valrorel.photoalbum.model;

public class PhotographerContactHistory {

    private String photograpgerId;
    /**
     * Kept as text; nothing here parses or checks the time format.
     */
    private String contactTime;
    private String contacyType;

    public String getPhotograpgerId() {
        return photograpgerId;
    }

    public void setPhotograpgerId(String photograpgerId) {
        this.photograpgerId = photograpgerId;
    }

    public String getContactTime() {
        return contactTime;
    }

    public void setContactTime(String contactTime) {
        this.contactTime = contactTime;
    }

    public String getContacyType() {
        return contacyType;
    }

    public void setContacyType(String contacyType) {
        this.contacyType = contacyType;
    }

}
