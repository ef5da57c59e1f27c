package com.belmevik.library.activity.wallet.recharge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Redemption master data: the recharge options for the first, the second and all later
 * redemptions. A list is null when its key is absent.
 */
public class RechargeMasterData {

    @SerializedName("first")
    @Expose
    private List<First> first = null;
    @SerializedName("second")
    @Expose
    private List<Second> second = null;
    @SerializedName("other")
    @Expose
    private List<Other> other = null;

    public List<First> getFirst() {
        return first;
    }

    public void setFirst(List<First> first) {
        this.first = first;
    }

    public List<Second> getSecond() {
        return second;
    }

    public void setSecond(List<Second> second) {
        this.second = second;
    }

    public List<Other> getOther() {
        return other;
    }

    public void setOther(List<Other> other) {
        this.other = other;
    }

}
