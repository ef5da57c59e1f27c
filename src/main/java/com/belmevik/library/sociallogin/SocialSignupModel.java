/*
 * Plain data holder that Gson fills from, or writes to, a JSON user record, pairing each private
 * field with a getter and setter that read or assign it directly with no checks or conversion.
 * Each JSON key is bound by @SerializedName, so a Java name can differ from its key, as
 * profile_image does. Fields have no initial values: a key absent from the JSON leaves its field
 * null, and Gson omits null fields when writing unless built with serializeNulls. The fields hold
 * text, one Boolean, and many untyped Object values whose runtime class depends on the JSON
 * received.
 */
package com.belmevik.library.sociallogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocialSignupModel {

    /**
     * Object fields take whatever JSON shape arrives: Gson stores a string as String, any number
     * as Double, true or false as Boolean, an object as LinkedTreeMap and an array as ArrayList,
     * so callers must test the type before casting.
     */
    @SerializedName("active")
    @Expose
    private Object active;
    /**
     * Timestamps such as addedOn and lastUpdateOn stay as the raw JSON text; nothing here parses
     * or checks their format.
     */
    @SerializedName("addedOn")
    @Expose
    private String addedOn;
    @SerializedName("blocked")
    @Expose
    private Object blocked;
    @SerializedName("city")
    @Expose
    private Object city;
    @SerializedName("coinWallet")
    @Expose
    private Object coinWallet;
    @SerializedName("deviceid")
    @Expose
    private String deviceid;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("fcmid")
    @Expose
    private Object fcmid;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("flikkUserDate")
    @Expose
    private String flikkUserDate;
    @SerializedName("gaid")
    @Expose
    private String gaid;
    /**
     * String fields also accept JSON numbers and booleans, which Gson turns into their text, so a
     * numeric id of 42 arrives as "42".
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("imported")
    @Expose
    private Object imported;
    @SerializedName("info1")
    @Expose
    private String info1;
    @SerializedName("info2")
    @Expose
    private Object info2;
    @SerializedName("info3")
    @Expose
    private Object info3;
    @SerializedName("info4")
    @Expose
    private Object info4;
    @SerializedName("lang")
    @Expose
    private Object lang;
    /**
     * lastName is Object while firstName is String, so reading it as text needs a type check even
     * when the JSON holds a string.
     */
    @SerializedName("lastName")
    @Expose
    private Object lastName;
    @SerializedName("lastUpdateOn")
    @Expose
    private String lastUpdateOn;
    @SerializedName("manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * Boxed Boolean: null when the key is missing or null, so auto-unboxing the getter's result
     * into a boolean throws NullPointerException.
     */
    @SerializedName("notification")
    @Expose
    private Boolean notification;
    @SerializedName("oldId")
    @Expose
    private Object oldId;
    @SerializedName("pan")
    @Expose
    private Object pan;
    /**
     * The JSON key profile_image maps to the camel-case field profileImage; renaming the field
     * keeps the mapping, while changing the annotation value breaks it.
     */
    @SerializedName("profile_image")
    @Expose
    private String profileImage;
    @SerializedName("referenceCode")
    @Expose
    private Object referenceCode;
    @SerializedName("referralWallet")
    @Expose
    private Object referralWallet;
    @SerializedName("serialno")
    @Expose
    private String serialno;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("userTag")
    @Expose
    private Object userTag;
    @SerializedName("version")
    @Expose
    private Object version;
    @SerializedName("wallet")
    @Expose
    private Object wallet;

    public String getId() {
        return id;
    }

    /**
     * Setters assign without checks; passing null clears the field, which Gson then leaves out
     * when writing by default.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Object getters return the stored reference itself, so changing a returned map or list
     * changes this model too.
     */
    public Object getOldId() {
        return oldId;
    }

    public void setOldId(Object oldId) {
        this.oldId = oldId;
    }

    public Object getWallet() {
        return wallet;
    }

    public void setWallet(Object wallet) {
        this.wallet = wallet;
    }

    public Object getCoinWallet() {
        return coinWallet;
    }

    public void setCoinWallet(Object coinWallet) {
        this.coinWallet = coinWallet;
    }

    public Object getReferralWallet() {
        return referralWallet;
    }

    public void setReferralWallet(Object referralWallet) {
        this.referralWallet = referralWallet;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Object getLastName() {
        return lastName;
    }

    public void setLastName(Object lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getAddedOn() {
        return addedOn;
    }

    public void setAddedOn(String addedOn) {
        this.addedOn = addedOn;
    }

    public Object getImported() {
        return imported;
    }

    public void setImported(Object imported) {
        this.imported = imported;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getActive() {
        return active;
    }

    public void setActive(Object active) {
        this.active = active;
    }

    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public String getLastUpdateOn() {
        return lastUpdateOn;
    }

    public void setLastUpdateOn(String lastUpdateOn) {
        this.lastUpdateOn = lastUpdateOn;
    }

    public Object getFcmid() {
        return fcmid;
    }

    public void setFcmid(Object fcmid) {
        this.fcmid = fcmid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getGaid() {
        return gaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public Object getCity() {
        return city;
    }

    public void setCity(Object city) {
        this.city = city;
    }

    public Object getLang() {
        return lang;
    }

    public void setLang(Object lang) {
        this.lang = lang;
    }

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public Object getInfo2() {
        return info2;
    }

    public void setInfo2(Object info2) {
        this.info2 = info2;
    }

    public Object getInfo3() {
        return info3;
    }

    public void setInfo3(Object info3) {
        this.info3 = info3;
    }

    public Object getInfo4() {
        return info4;
    }

    public void setInfo4(Object info4) {
        this.info4 = info4;
    }

    public Object getReferenceCode() {
        return referenceCode;
    }

    public void setReferenceCode(Object referenceCode) {
        this.referenceCode = referenceCode;
    }

    /**
     * Returns null rather than false when the JSON lacked the key.
     */
    public Boolean getNotification() {
        return notification;
    }

    public void setNotification(Boolean notification) {
        this.notification = notification;
    }

    public String getSerialno() {
        return serialno;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public String getFlikkUserDate() {
        return flikkUserDate;
    }

    public void setFlikkUserDate(String flikkUserDate) {
        this.flikkUserDate = flikkUserDate;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Object getBlocked() {
        return blocked;
    }

    /**
     * Accepts any Object, so a later Gson write emits whatever type was set, such as JSON true for
     * Boolean.TRUE or a quoted string for a String.
     */
    public void setBlocked(Object blocked) {
        this.blocked = blocked;
    }

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    public Object getPan() {
        return pan;
    }

    public void setPan(Object pan) {
        this.pan = pan;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

}
