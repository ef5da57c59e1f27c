// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.AdListener
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

/** Load events of an AdLoader; every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
