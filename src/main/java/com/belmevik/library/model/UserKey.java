package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's push token and language, sent as JSON, encrypted, to the profile update endpoint.
 */
public class UserKey {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("fcmid")
    private String fcmid;
    @Expose
    @SerializedName("lang")
    private String lang;

    public void setId(String id) {
        this.id = id;
    }

    public void setFcmid(String fcmid) {
        this.fcmid = fcmid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}
