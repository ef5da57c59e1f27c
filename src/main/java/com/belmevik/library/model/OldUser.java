package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user as the old-user sign-up endpoint returns it. Its details are copied into a User; the
 * profile update reply is also read as an OldUser to pick up a returned pan.
 */
public class OldUser {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("displayName")
    private String displayName;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * The JSON key is "profile_image", as in the server's user payload that SocialSignupModel
     * mirrors.
     */
    @Expose
    @SerializedName("profile_image")
    private String profileImage;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds; null when absent.
     */
    @Expose
    @SerializedName("userTag")
    private Object userTag;
    @Expose
    @SerializedName("gaid")
    private String gaid;
    @Expose
    @SerializedName("fcmid")
    private String fcmid;
    @Expose
    @SerializedName("deviceid")
    private String deviceid;
    @Expose
    @SerializedName("lang")
    private String lang;
    @Expose
    @SerializedName("version")
    private String version;
    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds; null when absent.
     */
    @Expose
    @SerializedName("pan")
    private Object pan;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public Object getUserTag() {
        return userTag;
    }

    public String getGaid() {
        return gaid;
    }

    public String getFcmid() {
        return fcmid;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getLang() {
        return lang;
    }

    public String getVersion() {
        return version;
    }

    public Object getPan() {
        return pan;
    }
}
