// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.InterstitialAdListener
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

/** Events of an Audience Network interstitial. */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
