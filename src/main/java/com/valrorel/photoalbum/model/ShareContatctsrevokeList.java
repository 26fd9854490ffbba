/*
 * Holds one contact entry read by Gson: an email, a type, a name and a mobile number.
 */
package com.valrorel.photoalbum.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareContatctsrevokeList {
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * The Java names differ from the JSON keys: type maps to mInviteType and name maps to
     * InviteName, so renaming these fields leaves the JSON keys unchanged.
     */
    @SerializedName("type")
    @Expose
    private String mInviteType;
    @SerializedName("name")
    @Expose
    private String InviteName;
    @Expose
    @SerializedName("mobile")
    private String mobile;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getmInviteType() {
        return mInviteType;
    }

    public void setmInviteType(String mInviteType) {
        this.mInviteType = mInviteType;
    }

    public String getInviteName() {
        return InviteName;
    }

    public void setInviteName(String inviteName) {
        // No this prefix is needed because the parameter's lower-case name differs from the
        // field's name.
        InviteName = inviteName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
