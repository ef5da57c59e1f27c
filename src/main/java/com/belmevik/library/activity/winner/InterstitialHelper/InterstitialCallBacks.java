package com.belmevik.library.activity.winner.InterstitialHelper;

/**
 * Callbacks of the winner screen's interstitials: InterstitialHelper reports the AdMob ad,
 * FanHelper the Facebook ad, and FanHelper asks for an AdMob ad when it has none ready.
 */
public interface InterstitialCallBacks {
    void onAdMobAdLoadSuccess();

    void onAdMobAdLoadFailure();

    void onAdMobAdClosed();

    void onFanAdLoadSuccess();

    void onFanAdLoadFailure();

    void onFanAdClosed();

    void loadAdMobInterstitial();

    void onAdClose();
}
