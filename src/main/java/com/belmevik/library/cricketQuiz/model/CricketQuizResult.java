package com.belmevik.library.cricketQuiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's score and current rank in one cricket quiz. The score is kept as the text sent; the
 * rank is 0 when absent.
 */
public class CricketQuizResult {

    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("userRank")
    @Expose
    private int userRank;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getUserRank() {
        return userRank;
    }

    public void setUserRank(int userRank) {
        this.userRank = userRank;
    }
}
