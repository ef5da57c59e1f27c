/*
 * Holds the signed-in user. Gson fills it from a login reply, the setters adjust it afterwards,
 * and Gson writes the whole object back as JSON. By their accessors the fields fall into three
 * groups: fields both read and written, fields only read (status, info1), and device fields only
 * written (gaid, fcmid, deviceid, lang, appVersion).
 */
package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the login endpoints return it. Saved as JSON under "Sdk_user" and read
 * back through AndroidUtils.getUser.
 */
public class User {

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
    /**
     * The key is "mobileno" in lower case, unlike "mobileNo" in SignUpModel and "mobile" in
     * OldUser, so JSON written by one of those types does not fill this field.
     */
    @Expose
    @SerializedName("mobileno")
    private String mobileno;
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
     * FRESH_USER or OLD_USER.
     */
    @Expose
    @SerializedName("userTag")
    private String userTag;
    /**
     * FRESH_USER, NEW_USER or OLD_USER in the guest login reply.
     */
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Sign-up route tag sent as SignUpModel info1, e.g. "guestmovieflix" for a guest.
     */
    @Expose
    @SerializedName("info1")
    private String info1;
    /**
     * These five fields have setters but no getters, so Java code cannot read them back. They only
     * leave the object when Gson turns it into JSON, as when it is saved.
     */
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
    /**
     * Keyed "appVersion", as in SignUpModel, while OldUser carries its version under "version".
     */
    @Expose
    @SerializedName("appVersion")
    private String appVersion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    /**
     * status and info1 have no setters, so they change only when Gson parses a new reply into a
     * User.
     */
    public String getStatus() {
        return status;
    }

    public String getInfo1() {
        return info1;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setFcmid(String fcmid) {
        this.fcmid = fcmid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
