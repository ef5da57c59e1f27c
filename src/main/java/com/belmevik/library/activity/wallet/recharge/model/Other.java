package com.belmevik.library.activity.wallet.recharge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One recharge option of the redemption master data for the third and later redemptions: the recharge
 * amount and the number of games that must be played to unlock it. Both stay null when absent.
 */
public class Other {

    @SerializedName("gameCount")
    @Expose
    private Long gameCount;
    @SerializedName("denomination")
    @Expose
    private Integer denomination;

    public Long getGameCount() {
        return gameCount;
    }

    public void setGameCount(Long gameCount) {
        this.gameCount = gameCount;
    }

    public Integer getDenomination() {
        return denomination;
    }

    public void setDenomination(Integer denomination) {
        this.denomination = denomination;
    }
}
