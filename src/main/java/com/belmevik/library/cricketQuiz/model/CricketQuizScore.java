/*
 * Carries one score submission for a cricket quiz: callers fill it through the setters, and Gson
 * writes each field under the JSON key named in its @SerializedName. Renaming a Java field
 * therefore leaves the payload unchanged, while editing a key string changes what the server
 * receives.
 */
package com.belmevik.library.cricketQuiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Score submission for a cricket quiz, sent as JSON: the quiz (JSON key "movieId", as in the
 * other cricket quiz requests), the user, the score text and the user's name and picture.
 */
public class CricketQuizScore {

    @SerializedName("movieId")
    @Expose
    private long cricketId;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * The score travels as text, so whatever string is set is sent as it is; nothing here checks
     * that it holds a number.
     */
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("profileUrl")
    @Expose
    private String profileUrl;
    @SerializedName("userName")
    @Expose
    private String userName;

    public long getCricketId() {
        return cricketId;
    }

    public void setCricketId(long cricketId) {
        this.cricketId = cricketId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Labels cricketId as movieId, the JSON key it is sent under, so a logged object reads
        // like its payload; a null string prints as 'null' inside the quotes.
        return "CricketQuizScore{" +
                "movieId=" + cricketId +
                ", userId='" + userId + '\'' +
                ", score='" + score + '\'' +
                ", profileUrl='" + profileUrl + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
