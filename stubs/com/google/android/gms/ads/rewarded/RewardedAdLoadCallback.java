// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Outcome of RewardedAd.load. */
public abstract class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
