/*
 * Gson model for one row of a quiz's prize table, holding a quiz and contest id, coin amount,
 * money pool, rank text and two active flags. It implements Serializable, so every field type must
 * stay serializable.
 */
package com.belmevik.library.cricketQuiz.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CricketQuizMatrice implements Serializable {


    /**
     * Two Boolean fields come from separate JSON keys, active and isActive; getActive and
     * setActive work on isActive, while this field is read only by toString.
     */
    @SerializedName("active")
    @Expose
    private Boolean active;
    /**
     * Boxed Long and Boolean fields stay null when their key is missing from the JSON, whereas the
     * primitive ids fall back to 0.
     */
    @SerializedName("coin")
    @Expose
    private Long coin;
    @SerializedName("contestId")
    @Expose
    private long contestId;
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("isActive")
    @Expose
    private Boolean isActive;
    @SerializedName("moneyPool")
    @Expose
    private Long moneyPool;
    @SerializedName("hQuizId")
    @Expose
    private long hQuizId;
    @SerializedName("rank")
    @Expose
    private String rank;

    /**
     * Prints both active flags, so it is the only place here where the value from the active key
     * shows up.
     */
    @Override
    public String toString() {
        return "CricketQuizMatrice{" +
                "id=" + id +
                ", hQuizId=" + hQuizId +
                ", contestId=" + contestId +
                ", moneyPool=" + moneyPool +
                ", isActive=" + isActive +
                ", coin=" + coin +
                ", active=" + active +
                ", rank='" + rank + '\'' +
                '}';
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long gethQuizId() {
        return hQuizId;
    }

    public void sethQuizId(long hQuizId) {
        this.hQuizId = hQuizId;
    }

    public long getContestId() {
        return contestId;
    }

    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    public Long getMoneyPool() {
        return moneyPool;
    }

    public void setMoneyPool(Long moneyPool) {
        this.moneyPool = moneyPool;
    }

    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public Long getCoin() {
        return coin;
    }

    public void setCoin(Long coin) {
        this.coin = coin;
    }
}
