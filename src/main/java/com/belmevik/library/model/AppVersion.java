package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app version in the server's supported-version list, with whether it is still supported and
 * whether it is the latest. A version that is neither forces an update.
 */
public class AppVersion {

    @Expose
    @SerializedName("appVersion")
    private String appVersion;
    @Expose
    @SerializedName("isSupported")
    private boolean isSupported;
    @Expose
    @SerializedName("isLatest")
    private boolean isLatest;

    public String getAppVersion() {
        return appVersion;
    }

    public boolean getIsSupported() {
        return isSupported;
    }

    public boolean getIsLatest() {
        return isLatest;
    }
}
