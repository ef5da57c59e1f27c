package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the rewarded-quiz validation endpoint. A statusCode of 200 means the reward is
 * granted.
 */
public class RewardedQuizModel {

    @Expose
    @SerializedName("statusCode")
    private int statusCode;
    @Expose
    @SerializedName("status")
    private String status;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }
}
