/*
 * Mirrors Quiz's schedule, prize, amount, video and flag fields as a plain bean with getters and
 * setters. It has no join, sequence or mode fields and no Parcelable support. Start and end times
 * are raw long values rather than Dates, and Quiz.fromTimestamp can turn such a value into a Date.
 * The two annotated fields map the JSON keys videoUrl and videoLength the same way Quiz does. The
 * video-length getters apply the same empty-to-"0" rewrite and store it back into the field.
 */
package com.belmevik.library.database.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so Java supplies a public no-argument one that leaves every field at
 * 0, false or null.
 */
public class QuizPush {

    private long id;
    private String name;
    /**
     * startTime and endTime are primitive longs, so an unset time reads 0 rather than null, and
     * the getters hand back plain values rather than a shared mutable object.
     */
    private long startTime;
    private long endTime;
    private long prizeMoney;
    private String quizTheme;
    private String quizType;
    private String imageUrl;
    private int noOfQuestions;
    @Expose
    @SerializedName("videoUrl")
    private String videoUrlOne;
    /**
     * Likewise for the JSON key videoLength, kept as a string.
     */
    @Expose
    @SerializedName("videoLength")
    private String videoLengthOne;
    /**
     * Slots two to four carry no annotations, so Gson, where it handles them, uses the field names
     * as keys.
     */
    private String videoUrlTwo;
    private String videoLengthTwo;
    private String videoUrlThree;
    private String videoLengthThree;
    private String videoUrlFour;
    private String videoLengthFour;
    private long noOfBonus;
    private long bonusAmount;
    private long entryAmount;
    /**
     * isCoinOnly and isActive keep the is prefix in the field name while their setters drop it, so
     * setCoinOnly writes isCoinOnly and setActive writes isActive.
     */
    private boolean isCoinOnly;
    private boolean isActive;
    private boolean deleted;
    private boolean alarm;
    private boolean forceAlarm;
    private long introCardId;
    private long ruleId;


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

    public long getPrizeMoney() {
        return prizeMoney;
    }

    public void setPrizeMoney(long prizeMoney) {
        this.prizeMoney = prizeMoney;
    }

    public String getQuizTheme() {
        return quizTheme;
    }

    public void setQuizTheme(String quizTheme) {
        this.quizTheme = quizTheme;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getNoOfQuestions() {
        return noOfQuestions;
    }

    public void setNoOfQuestions(int noOfQuestions) {
        this.noOfQuestions = noOfQuestions;
    }

    public String getVideoUrlOne() {
        return videoUrlOne;
    }

    public void setVideoUrlOne(String videoUrlOne) {
        this.videoUrlOne = videoUrlOne;
    }

    /**
     * An empty length becomes "0" and is written back to the field, so later reads return "0" too.
     * A null length throws NullPointerException because length() is called on it.
     */
    public String getVideoLengthOne() {
        if (videoLengthOne.length() == 0) videoLengthOne = "0";
        return videoLengthOne;
    }

    public void setVideoLengthOne(String videoLengthOne) {
        this.videoLengthOne = videoLengthOne;
    }

    public String getVideoUrlTwo() {
        return videoUrlTwo;
    }

    public void setVideoUrlTwo(String videoUrlTwo) {
        this.videoUrlTwo = videoUrlTwo;
    }

    /**
     * Same empty-to-"0" rewrite as slot one, stored back into the field.
     */
    public String getVideoLengthTwo() {
        if (videoLengthTwo.length() == 0) videoLengthTwo = "0";
        return videoLengthTwo;
    }

    public void setVideoLengthTwo(String videoLengthTwo) {
        this.videoLengthTwo = videoLengthTwo;
    }

    public String getVideoUrlThree() {
        return videoUrlThree;
    }

    public void setVideoUrlThree(String videoUrlThree) {
        this.videoUrlThree = videoUrlThree;
    }

    /**
     * Same empty-to-"0" rewrite, stored back into the field.
     */
    public String getVideoLengthThree() {
        if (videoLengthThree.length() == 0) videoLengthThree = "0";
        return videoLengthThree;
    }

    public void setVideoLengthThree(String videoLengthThree) {
        this.videoLengthThree = videoLengthThree;
    }

    public String getVideoUrlFour() {
        return videoUrlFour;
    }

    public void setVideoUrlFour(String videoUrlFour) {
        this.videoUrlFour = videoUrlFour;
    }

    /**
     * Same empty-to-"0" rewrite, stored back into the field.
     */
    public String getVideoLengthFour() {
        if (videoLengthFour.length() == 0) videoLengthFour = "0";
        return videoLengthFour;
    }

    public void setVideoLengthFour(String videoLengthFour) {
        this.videoLengthFour = videoLengthFour;
    }

    public long getNoOfBonus() {
        return noOfBonus;
    }

    public void setNoOfBonus(long noOfBonus) {
        this.noOfBonus = noOfBonus;
    }

    public long getBonusAmount() {
        return bonusAmount;
    }

    public void setBonusAmount(long bonusAmount) {
        this.bonusAmount = bonusAmount;
    }

    public long getEntryAmount() {
        return entryAmount;
    }

    public void setEntryAmount(long entryAmount) {
        this.entryAmount = entryAmount;
    }

    public boolean isCoinOnly() {
        return isCoinOnly;
    }

    public void setCoinOnly(boolean coinOnly) {
        isCoinOnly = coinOnly;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isForceAlarm() {
        return forceAlarm;
    }

    public void setForceAlarm(boolean forceAlarm) {
        this.forceAlarm = forceAlarm;
    }


    public long getIntroCardId() {
        return introCardId;
    }

    public void setIntroCardId(long introCardId) {
        this.introCardId = introCardId;
    }

    public long getRuleId() {
        return ruleId;
    }

    public void setRuleId(long ruleId) {
        this.ruleId = ruleId;
    }

    /**
     * Returns the raw long; passing it to Quiz.fromTimestamp gives the Date form that Quiz stores.
     */
    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
