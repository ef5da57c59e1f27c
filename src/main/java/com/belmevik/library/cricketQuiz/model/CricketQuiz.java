package com.belmevik.library.cricketQuiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * One cricket quiz from the quiz list: name, icon, entry fee, prize, play time and the window in
 * which it runs. Serializable so it can be passed in an Intent. userCount is filled in locally
 * from the joined-user counts.
 */
public class CricketQuiz implements Serializable {

    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * Coins needed to play when above 0. 0 is free, -1 means watch a rewarded video, -2 install an
     * app and -3 watch a rewarded interstitial.
     */
    @SerializedName("entry")
    @Expose
    private long entry;
    /**
     * Money prize; 0 when the quiz pays coins instead.
     */
    @SerializedName("prize")
    @Expose
    private long prize;
    /**
     * Coin prize, shown when there is no money prize.
     */
    @SerializedName("totalCoin")
    @Expose
    private long totalCoin;
    /**
     * Play time in seconds.
     */
    @SerializedName("timeOut")
    @Expose
    private long timeOut;
    @SerializedName("startTime")
    @Expose
    private Date startTime;
    @SerializedName("endTime")
    @Expose
    private Date endTime;
    @SerializedName("active")
    @Expose
    private boolean active;
    /**
     * Number of users who joined, copied from the user count response.
     */
    @SerializedName("userCount")
    @Expose
    private long userCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getEntry() {
        return entry;
    }

    public void setEntry(long entry) {
        this.entry = entry;
    }

    public long getPrize() {
        return prize;
    }

    public void setPrize(long prize) {
        this.prize = prize;
    }

    public long getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(long totalCoin) {
        this.totalCoin = totalCoin;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public long getUserCount() {
        return userCount;
    }

    public void setUserCount(long userCount) {
        this.userCount = userCount;
    }
}
