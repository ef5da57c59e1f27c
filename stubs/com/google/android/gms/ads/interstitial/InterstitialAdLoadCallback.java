// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Outcome of InterstitialAd.load. */
public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
