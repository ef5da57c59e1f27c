/*
 * Carries one lifeline record read from JSON by Gson, each field tied to the key of the same name,
 * with getters and setters that only pass values through.
 */
package com.belmevik.library.model.master;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GlobalDataLifeLine {
    /**
     * Every field here is a wrapper type or a String, so any key missing from the JSON leaves null
     * rather than 0 or false.
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("rewardedCoins")
    @Expose
    private Integer rewardedCoins;
    @SerializedName("preDashboardCoins")
    @Expose
    private Integer preDashboardCoins;
    @SerializedName("appName")
    @Expose
    private String appName;
    @SerializedName("lifeLine")
    @Expose
    private String lifeLine;
    @SerializedName("active")
    @Expose
    private Boolean active;
    public Integer getId() {
        return id;
    }
    public void setId(Integer id) {
        this.id = id;
    }
    public Integer getRewardedCoins() {
        return rewardedCoins;
    }
    public void setRewardedCoins(Integer rewardedCoins) {
        this.rewardedCoins = rewardedCoins;
    }
    public Integer getPreDashboardCoins() {
        return preDashboardCoins;
    }
    public void setPreDashboardCoins(Integer preDashboardCoins) {
        this.preDashboardCoins = preDashboardCoins;
    }
    public String getAppName() {
        return appName;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public String getLifeLine() {
        return lifeLine;
    }
    public void setLifeLine(String lifeLine) {
        this.lifeLine = lifeLine;
    }
    /**
     * Returns a Boolean that can be null; using it directly in an if unboxes it and throws
     * NullPointerException when the key was absent, so compare it with Boolean.TRUE instead.
     */
    public Boolean getActive() {
        return active;
    }
    public void setActive(Boolean active) {
        this.active = active;
    }
}
