package com.belmevik.library.activity.winner.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A recently finished live quiz in the winners list: type, prize, winner count, question count,
 * start time and the pictures of its top winners. A blank instance (quizId 0) marks an ad row.
 */
public class FinishedQuiz {

    @SerializedName("quizId")
    @Expose
    private long quizId;
    @SerializedName("quizType")
    @Expose
    private String quizType;
    @SerializedName("prizeMoney")
    @Expose
    private long prizeMoney;
    @SerializedName("winners")
    @Expose
    private long winners;
    @SerializedName("questions")
    @Expose
    private long questions;
    @SerializedName("startTime")
    @Expose
    private Date startTime;
    /**
     * Profile pictures of the top winners; starts empty, so a response without "urls" gives an
     * empty list.
     */
    @SerializedName("urls")
    @Expose
    private List<String> urls = new ArrayList<String>();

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

    public long getQuestions() {
        return questions;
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

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
