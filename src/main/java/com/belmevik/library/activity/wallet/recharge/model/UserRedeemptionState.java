package com.belmevik.library.activity.wallet.recharge.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's redemption state from the server: whether the user or redemption is blocked, how
 * many redemptions were made and how many games were played. All fields are boxed, so a missing
 * key stays null; callers treat a null flag as blocked.
 */
public class UserRedeemptionState {

    @SerializedName("blocked")
    @Expose
    private Boolean blocked;
    @SerializedName("redemptionBlocked")
    @Expose
    private Boolean redemptionBlocked;
    @SerializedName("totalRedemptions")
    @Expose
    private Long totalRedemptions;
    @SerializedName("gameCount")
    @Expose
    private Long gameCount;

    public Boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public Boolean getRedemptionBlocked() {
        return redemptionBlocked;
    }

    public void setRedemptionBlocked(Boolean redemptionBlocked) {
        this.redemptionBlocked = redemptionBlocked;
    }

    public Long getTotalRedemptions() {
        return totalRedemptions;
    }

    public void setTotalRedemptions(Long totalRedemptions) {
        this.totalRedemptions = totalRedemptions;
    }

    public Long getGameCount() {
        return gameCount;
    }

    public void setGameCount(Long gameCount) {
        this.gameCount = gameCount;
    }
}
