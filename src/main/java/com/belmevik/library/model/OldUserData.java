package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Links a user's mobile number on the old server to this app's user id. Sent as JSON, encrypted,
 * to the old-user add endpoint.
 */
public class OldUserData {

    @Expose
    @SerializedName("mobileNumber")
    private String mobileNumber;
    @Expose
    @SerializedName("newAppUserId")
    private String newAppUserId;

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setNewAppUserId(String newAppUserId) {
        this.newAppUserId = newAppUserId;
    }
}
