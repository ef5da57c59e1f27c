package com.belmevik.library.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's wallet balances: coins, game wallet money and referral money. Saved as JSON under
 * "userWallet".
 */
public class UserWallet {

    @Expose
    @SerializedName("coinBalance")
    private long coinBalance;
    @Expose
    @SerializedName("walletBalance")
    private double walletBalance;
    @Expose
    @SerializedName("referralBalance")
    private double referralBalance;

    public long getCoinBalance() {
        return coinBalance;
    }

    public void setCoinBalance(long coinBalance) {
        this.coinBalance = coinBalance;
    }

    public double getWalletBalanec() {
        return walletBalance;
    }

    public double getReferralBalance() {
        return referralBalance;
    }
}
