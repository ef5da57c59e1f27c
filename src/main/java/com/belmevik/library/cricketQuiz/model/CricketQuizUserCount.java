/*
 * Gson model for how many users have joined one quiz, read from the JSON keys quizId and
 * userJoinedCount; the count is a boxed Integer that is null when its key is absent, while the id
 * defaults to 0.
 */
package com.belmevik.library.cricketQuiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CricketQuizUserCount {

    @SerializedName("quizId")
    @Expose
    private long cricketId;
    @SerializedName("userJoinedCount")
    @Expose
    private Integer userJoinedCount;

    public long getCricketId() {
        return cricketId;
    }

    public void setCricketId(long cricketId) {
        this.cricketId = cricketId;
    }

    public Integer getUserJoinedCount() {
        return userJoinedCount;
    }

    public void setUserJoinedCount(Integer userJoinedCount) {
        this.userJoinedCount = userJoinedCount;
    }
}
