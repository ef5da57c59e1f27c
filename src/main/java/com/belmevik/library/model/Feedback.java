/*
 * Carries a user id and feedback text that Gson writes under the keys userId and feedback; it has
 * setters only.
 */
package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Feedback posted to "saveFeedback".
 */
public class Feedback {

    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("feedback")
    private String feedback;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
