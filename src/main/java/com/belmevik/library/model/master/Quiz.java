package com.belmevik.library.model.master;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * Quiz section of the master data: prize texts for the live and mega quizzes, coin rewards, the
 * rewarded-video limits and the stats video urls. Boxed fields stay null when the key is absent,
 * which callers check before unboxing.
 */
public class Quiz {

    /**
     * Prize of the daily live quiz, kept as the text sent.
     */
    @SerializedName("liveQuizAmount")
    @Expose
    private String liveQuizAmount;

    /**
     * Prize of the mega quiz, kept as the text sent.
     */
    @SerializedName("megaQuizAmount")
    @Expose
    private String megaQuizAmount;

    @SerializedName("megaQuizDate")
    @Expose
    private Date megaQuizDate;

    /**
     * Rows of the mega quiz dialog, in the order of the JSON array.
     */
    @SerializedName("megaQuizArray")
    @Expose
    private List<String> megaQuizArray = null;

    /**
     * Coins given for an app-wall install.
     */
    @SerializedName("mobvistaAppWallAmount")
    @Expose
    private Long mobvistaAppWallAmount;

    /**
     * Coins given for verifying the email address.
     */
    @SerializedName("emailVerificationAmount")
    @Expose
    private Long emailVerificationAmount;

    /**
     * Most rewarded videos a user may watch; 0 when absent.
     */
    @SerializedName("maxVideos")
    @Expose
    private int maxVideos;

    /**
     * Wait between two rewarded videos, in seconds.
     */
    @SerializedName("videoTimeDiff")
    @Expose
    private Integer videoTimeDiff;

    /**
     * Video shown when most players got a question right.
     */
    @SerializedName("nobrainerUrl")
    @Expose
    private String nobrainerUrl;

    /**
     * Video shown when most players got a question wrong.
     */
    @SerializedName("brutalUrl")
    @Expose
    private String brutalUrl;

    /**
     * Video shown before the final result of a quiz.
     */
    @SerializedName("finalVideoUrl")
    @Expose
    private String finalVideoUrl;

    public String getLiveQuizAmount() {
        return liveQuizAmount;
    }

    public void setLiveQuizAmount(String liveQuizAmount) {
        this.liveQuizAmount = liveQuizAmount;
    }

    public String getMegaQuizAmount() {
        return megaQuizAmount;
    }

    public void setMegaQuizAmount(String megaQuizAmount) {
        this.megaQuizAmount = megaQuizAmount;
    }

    public Date getMegaQuizDate() {
        return megaQuizDate;
    }

    public void setMegaQuizDate(Date megaQuizDate) {
        this.megaQuizDate = megaQuizDate;
    }

    public List<String> getMegaQuizArray() {
        return megaQuizArray;
    }

    public void setMegaQuizArray(List<String> megaQuizArray) {
        this.megaQuizArray = megaQuizArray;
    }

    public Long getMobvistaAppWallAmount() {
        return mobvistaAppWallAmount;
    }

    public void setMobvistaAppWallAmount(Long mobvistaAppWallAmount) {
        this.mobvistaAppWallAmount = mobvistaAppWallAmount;
    }

    public Long getEmailVerificationAmount() {
        return emailVerificationAmount;
    }

    public void setEmailVerificationAmount(Long emailVerificationAmount) {
        this.emailVerificationAmount = emailVerificationAmount;
    }

    public int getMaxVideos() {
        return maxVideos;
    }

    public void setMaxVideos(int maxVideos) {
        this.maxVideos = maxVideos;
    }

    public Integer getVideoTimeDiff() {
        return videoTimeDiff;
    }

    public void setVideoTimeDiff(Integer videoTimeDiff) {
        this.videoTimeDiff = videoTimeDiff;
    }

    public String getNobrainerUrl() {
        return nobrainerUrl;
    }

    public void setNobrainerUrl(String nobrainerUrl) {
        this.nobrainerUrl = nobrainerUrl;
    }

    public String getBrutalUrl() {
        return brutalUrl;
    }

    public void setBrutalUrl(String brutalUrl) {
        this.brutalUrl = brutalUrl;
    }

    public String getFinalVideoUrl() {
        return finalVideoUrl;
    }

    public void setFinalVideoUrl(String finalVideoUrl) {
        this.finalVideoUrl = finalVideoUrl;
    }
}
