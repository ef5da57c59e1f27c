package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sign-up details of a user carried over from the older app store: name, contact and device
 * details. Saved as JSON under "oldUserModelOb" and sent, encrypted, to the old-user sign-up API.
 */
public class AddVerifyUser {

    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("model")
    private String model;
    @Expose
    @SerializedName("manufacturer")
    private String manufacturer;
    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    @Expose
    @SerializedName("deviceid")
    private String deviceid;
    @Expose
    @SerializedName("serialno")
    private String serialno;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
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
}
