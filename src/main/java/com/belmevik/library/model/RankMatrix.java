package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a match's prize matrix: the rank and its reward, either coins or a money pool.
 */
public class RankMatrix {

    /**
     * Kept as text, since it is only shown. Gson also reads a JSON number into a String field.
     */
    @Expose
    @SerializedName("rank")
    private String rank;
    /**
     * Null when the row has no coin reward.
     */
    @Expose
    @SerializedName("coins")
    private Long coins;
    /**
     * Kept as text, since it is only shown. Gson also reads a JSON number into a String field.
     */
    @Expose
    @SerializedName("moneyPool")
    private String moneyPool;

    public String getRank() {
        return rank;
    }

    public Long getCoins() {
        return coins;
    }

    public String getMoneyPool() {
        return moneyPool;
    }
}
