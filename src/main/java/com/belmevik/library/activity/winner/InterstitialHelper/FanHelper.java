/*
 * Wraps a com.facebook.ads InterstitialAd and acts as its listener, turning its load, error and
 * dismissal events into calls on an InterstitialCallBacks. Callers create it with an ad, set the
 * callbacks, then call loadFanAd. showFanAd shows the ad if it has loaded, and otherwise asks the
 * callbacks to load an AdMob interstitial as backfill. destroyFanAd releases the ad and clears the
 * field, so it must be the last call.
 */
package com.belmevik.library.activity.winner.InterstitialHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.belmevik.library.utils.Logger;

public class FanHelper implements InterstitialAdListener {

    private String TAG = "FanHelper";
    private InterstitialAd interstitialAd;
    private InterstitialCallBacks interstitialCallBacks;

    public FanHelper(InterstitialAd fanInterstitialAd) {
        this.interstitialAd = fanInterstitialAd;
    }

    public void setInterstitialCallBacks(InterstitialCallBacks interstitialCallBacks){
        interstitialAd.buildLoadAdConfig().withAdListener(this).build();
        this.interstitialCallBacks= interstitialCallBacks;
    }

    public void loadFanAd() {
        // Builds a fresh load config with this object as the listener, so the outcome of this load
        // arrives in onAdLoaded or onError below.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
    }

    public void showFanAd() {

        if (interstitialAd.isAdLoaded()) {
            Logger.e(TAG, "Fan .show() method called");
            interstitialAd.show();
        } else {
            Logger.e(TAG, "Load backfill Here");
            // No ad is ready yet, so the callbacks take over and load an AdMob interstitial in its
            // place.
            interstitialCallBacks.loadAdMobInterstitial();
        }
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Logger.e(TAG, "onInterstitialDisplayed");
    }
    @Override
    public void onInterstitialDismissed(Ad ad) {
        Logger.e(TAG, "onInterstitialDismissed");
        // A dismissal is reported twice, first as the FAN-specific close and then as the generic
        // close.
        interstitialCallBacks.onFanAdClosed();
        interstitialCallBacks.onAdClose();
    }
    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.e(TAG, "onError");
        // Every error from the ad is reported as a load failure; the callbacks decide what to do
        // next.
        interstitialCallBacks.onFanAdLoadFailure();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Logger.e(TAG, "onAdLoaded");
        interstitialCallBacks.onFanAdLoadSuccess();
    }
    @Override
    public void onAdClicked(Ad ad) {
        Logger.e(TAG, "onAdClicked");
    }
    @Override
    public void onLoggingImpression(Ad ad) {
        Logger.e(TAG, "onLoggingImpression");
    }

    public void destroyFanAd() {
        // The null check makes a second destroy call do nothing.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }
}
