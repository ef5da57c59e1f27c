/*
 * Plain holder of the join request's fields: callers fill it through the setters, and Gson writes
 * each annotated field under its SerializedName key.
 */
package com.belmevik.library.activity.quizRoom.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body sent to join a live quiz. Built from the signed-in user and the quiz, and sent as
 * JSON.
 */
public class QuizJoin {

    @Expose
    @SerializedName("userId")
    private String userId;
    @Expose
    @SerializedName("quizId")
    private long quizId;
    /**
     * Coins the user pays to enter.
     */
    @Expose
    @SerializedName("entryCoins")
    private long entryCoins;
    /**
     * Boxed, so the field stays null until set; with Gson's default settings a null field is left
     * out of the JSON instead of being sent as 0.
     */
    @Expose
    @SerializedName("active")
    private Long active;
    /**
     * 0 for a free (MINI) quiz, 1 for any other type.
     */
    @Expose
    @SerializedName("paid")
    private Long paid;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("profileImage")
    private String profileImage;
    /**
     * Text field with no default; if left null, Gson's default settings omit it from the request.
     */
    @Expose
    @SerializedName("appVersion")
    private String appVersion;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public long getEntryCoins() {
        return entryCoins;
    }

    public void setEntryCoins(long entryCoins) {
        this.entryCoins = entryCoins;
    }

    public Long getActive() {
        return active;
    }

    public void setActive(Long active) {
        this.active = active;
    }

    public Long getPaid() {
        return paid;
    }

    public void setPaid(Long paid) {
        this.paid = paid;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
