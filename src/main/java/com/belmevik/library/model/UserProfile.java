package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Profile details sent, as encrypted JSON, to the profile update endpoint. Saved as JSON under
 * "userProfile", so a later update can fall back to the stored pan.
 */
public class UserProfile {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("pan")
    private String pan;
    @Expose
    @SerializedName("fcmid")
    private String fcmid;
    @Expose
    @SerializedName("lang")
    private String lang;
    @Expose
    @SerializedName("version")
    private String version;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setFcmid(String fcmid) {
        this.fcmid = fcmid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
