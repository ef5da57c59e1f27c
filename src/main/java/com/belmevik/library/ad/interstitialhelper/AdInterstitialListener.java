package com.belmevik.library.ad.interstitialhelper;

/**
 * Reports of one network's interstitial controller (AdMob or Fan) back to the waterfall in
 * AdCallBackHelper: loaded, failed (try the next network) or ended (dismissed).
 */
public interface AdInterstitialListener {
    void onAdLoad(AdInterstitialHelperModel adInterstitialHelperModel);

    void onAdFailure(AdInterstitialHelperModel adInterstitialHelperModel);

    void onAdEnd(AdInterstitialHelperModel adInterstitialHelperModel);
}
