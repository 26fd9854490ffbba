/*
 * Links a photobook id to its pin, a shareable pin and an invite type, all read from JSON keys.
 * None of the fields carry @Expose, so a Gson instance that excludes unexposed fields would leave
 * them all null.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PhotobookPinMapping implements Serializable {
    @SerializedName("photobookId")
    private String photobookId;
    /**
     * The JSON key "pin" fills photobookPin and "shareablePin" fills shareAblePin, so renaming
     * these fields does not change which keys they read.
     */
    @SerializedName("pin")
    private String photobookPin;

    @SerializedName("shareablePin")
    private String shareAblePin;
    @SerializedName("inviteType")
    private String inviteType;

    public String getPhotobookPin() {
        return photobookPin;
    }

    public void setPhotobookPin(String photobookPin) {
        this.photobookPin = photobookPin;
    }

    public String getPhotobookId() {
        return photobookId;
    }

    public void setPhotobookId(String photobookId) {
        this.photobookId = photobookId;
    }

    public String getShareAblePin() {
        return shareAblePin;
    }

    public void setShareAblePin(String shareAblePin) {
        this.shareAblePin = shareAblePin;
    }

    public String getInviteType() {
        return inviteType;
    }

    public void setInviteType(String inviteType) {
        this.inviteType = inviteType;
    }
}
