package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One entry of the user's game or referral wallet history: an amount credited (mode "Cr") or
 * debited (mode "Dr"), with the reason, a description of the activity and the time of the entry.
 */
public class GameEarnning {

    @Expose
    @SerializedName("amount")
    private double amount;
    @Expose
    @SerializedName("activityDetails")
    private String activityDetails;
    @Expose
    @SerializedName("date")
    private Date date;
    @Expose
    @SerializedName("mode")
    private String mode;
    @Expose
    @SerializedName("reason")
    private String reason;

    public double getAmount() {
        return amount;
    }

    public String getActivityDetails() {
        return activityDetails;
    }

    public Date getDate() {
        return date;
    }

    public String getMode() {
        return mode;
    }

    public String getReason() {
        return reason;
    }
}
