/*
 * Gson model for one quiz result: prize money, coins, winner count, quiz id, end time, quiz name
 * and URLs. A fixed serialVersionUID governs Java serialization of instances.
 */
package com.belmevik.library.cricketQuiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CricketQuizResultPojo implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private final static long serialVersionUID = -2765132935762292902L;
    /**
     * All numbers are boxed Integers, so each getter returns null when its key was absent, and
     * callers that unbox must check first.
     */
    @SerializedName("prizeMoney")
    @Expose
    private Integer prizeMoney;
    @SerializedName("coins")
    @Expose
    private Integer coins;

    @SerializedName("winners")
    @Expose
    private Integer winners;
    /**
     * Read from the JSON key movieId, unlike the quizId key that CricketQuizRecentWinners and
     * CricketQuizUserCount map to their cricketId.
     */
    @SerializedName("movieId")
    @Expose
    private Integer cricketId;
    @SerializedName("endTime")
    @Expose
    private Date endTime;
    @SerializedName("quizName")
    @Expose
    private String quizName;
    /**
     * Defaults to null, so getUrls returns null, not an empty list, when the response has no urls.
     */
    @SerializedName("urls")
    @Expose
    private List<String> urls = null;

    public Integer getPrizeMoney() {
        return prizeMoney;
    }

    public void setPrizeMoney(Integer prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }


    public Integer getWinners() {
        return winners;
    }

    public void setWinners(Integer winners) {
        this.winners = winners;
    }

    public Integer getCricketId() {
        return cricketId;
    }

    public void setCricketId(Integer cricketId) {
        this.cricketId = cricketId;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public String getQuizName() {
        return quizName;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }


    /**
     * Wraps endTime in quotes even though it is a Date, so the text inside is Date.toString
     * output.
     */
    @Override
    public String toString() {
        return "CricketQuizResultPojo{" +
                "prizeMoney=" + prizeMoney +
                ", coins=" + coins +
                ", winners=" + winners +
                ", movieId=" + cricketId +
                ", endTime='" + endTime + '\'' +
                ", quizName='" + quizName + '\'' +
                ", urls=" + urls +
                '}';
    }
}
