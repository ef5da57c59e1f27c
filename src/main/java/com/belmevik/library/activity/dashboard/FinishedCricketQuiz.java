/*
 * Data model for one finished quiz, filled from JSON by Gson through the field annotations and
 * read back through the getters. The JSON key movieId lands in cricketId, and getQuestions
 * substitutes a default when the count is zero.
 */
package com.belmevik.library.activity.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FinishedCricketQuiz {

    /**
     * When Gson is built with excludeFieldsWithoutExposeAnnotation, only these annotated fields
     * are read or written.
     */
    @Expose
    @SerializedName("prizeMoney")
    private long prizeMoney;

    @Expose
    @SerializedName("quizType")
    private String quizType;

    @Expose
    @SerializedName("winners")
    private long winners;

    @Expose
    @SerializedName("movieId")
    private long cricketId;

    @Expose
    @SerializedName("quizId")
    private long quizId;

    /**
     * Starts as an empty list, so a response without a urls key leaves it empty rather than null.
     * A JSON null or a call to setUrls(null) still makes it null.
     */
    @Expose
    @SerializedName("urls")
    private List<String> urls = new ArrayList<>();

    @Expose
    @SerializedName("questions")
    private long questions ;

    @Expose
    @SerializedName("startTime")
    private Date startTime;

    public long getCricketId() {
        return cricketId;
    }

    public void setCricketId(long cricketId) {
        this.cricketId = cricketId;
    }

    public long getPrizeMoney() {
        return prizeMoney;
    }

    public void setPrizeMoney(long prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public long getWinners() {
        return winners;
    }

    public void setWinners(long winners) {
        this.winners = winners;
    }

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    // falls back to 3 questions when none were set
    public long getQuestions() {
        // A zero from a missing key and an explicit setQuestions(0) cannot be told apart, so both
        // read back as 3.
        return questions == 0 ? 3 : questions;
    }

    public void setQuestions(long questions) {
        this.questions = questions;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }
}
