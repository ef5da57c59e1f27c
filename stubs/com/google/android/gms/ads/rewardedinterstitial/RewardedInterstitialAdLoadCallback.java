// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.rewardedinterstitial;

import com.google.android.gms.ads.LoadAdError;

/** Outcome of RewardedInterstitialAd.load. */
public abstract class RewardedInterstitialAdLoadCallback {
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
