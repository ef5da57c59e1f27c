/*
 * Collects sign-up values through setters, then Gson turns it into JSON by reading the fields
 * directly, so each JSON key comes from the field's @SerializedName and not from a setter's name.
 * Only the mobile number can be read back in Java; every other value is write-only from the
 * outside.
 */
package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-up details sent, as encrypted JSON, to the register and guest login endpoints: name,
 * contact, device and app details. info1 and info3 tag the sign-up route and the app.
 */
public class SignUpModel {

    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * Sent under "mobileNo", while User reads the number from "mobileno"; JSON keys match case by
     * case, so JSON written from this object does not fill that User field.
     */
    @Expose
    @SerializedName("mobileNo")
    private String mobileNo;
    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    @Expose
    @SerializedName("deviceid")
    private String deviceid;
    @Expose
    @SerializedName("serialno")
    private String serialno;
    @Expose
    @SerializedName("manufacturer")
    private String manufacturer;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("lang")
    private String lang;
    @Expose
    @SerializedName("gaid")
    private String gaid;
    @Expose
    @SerializedName("smsHash")
    private String smsHash;
    @Expose
    @SerializedName("info1")
    private String info1;
    @Expose
    @SerializedName("info3")
    private String info3;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setSerialno(String serialno) {
        this.serialno = serialno;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setSmsHash(String smsHash) {
        this.smsHash = smsHash;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public void setInfo3(String info3) {
        this.info3 = info3;
    }
}
