/*
 * Gson model for a finished quiz in a recent-winners list: prize money, winner count, quiz id,
 * type, question count, start time and a URL list. Values arrive through the SerializedName keys
 * and are read back through plain accessors, except getQuestions, which substitutes a default.
 */
package com.belmevik.library.cricketQuiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CricketQuizRecentWinners implements Serializable{

    @SerializedName("prizeMoney")
    @Expose
    private long prizeMoney;
    @SerializedName("winners")
    @Expose
    private long winners;
    /**
     * The JSON key is quizId, but the value lands in cricketId, and toString prints it under the
     * label movieId.
     */
    @SerializedName("quizId")
    @Expose
    private long cricketId;
    @SerializedName("quizType")
    @Expose
    private String quizType;
    @SerializedName("questions")
    @Expose
    private long questions;
    @SerializedName("startTime")
    @Expose
    private Date startTime;
    /**
     * Starts as an empty list, so when Gson builds the object through the implicit no-arg
     * constructor, a response without urls leaves it empty rather than null; an explicit JSON null
     * or setUrls(null) still makes it null.
     */
    @SerializedName("urls")
    @Expose
    private List<String> urls = new ArrayList<String>();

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

    public long getCricketId() {
        return cricketId;
    }

    public void setCricketId(long cricketId) {
        this.cricketId = cricketId;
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

    /**
     * A stored 0, which is also what a missing questions key gives this primitive, is reported as
     * 3; any other value, negatives included, is returned unchanged. toString prints the raw
     * field, so it can show 0 where this getter returns 3.
     */
    public long getQuestions() {
        if (questions==0){
            return 3;
        }else {
            return questions;
        }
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

    @Override
    public String toString() {
        return "CricketQuizRecentWinners{" +
                "prizeMoney=" + prizeMoney +
                ", winners=" + winners +
                ", movieId=" + cricketId +
                ", questions=" + questions +
                ", startTime=" + startTime +
                ", quizType='" + quizType + '\'' +
                ", urls=" + urls +
                '}';
    }
}
