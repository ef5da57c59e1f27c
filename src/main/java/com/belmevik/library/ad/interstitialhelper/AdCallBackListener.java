package com.belmevik.library.ad.interstitialhelper;

import com.belmevik.library.admob.AdMobController;

/**
 * What a screen hears from an interstitial request: the ad showing, the progress view to raise
 * and drop around the load, and the end of the round (true when no ad could be loaded).
 */
public interface AdCallBackListener {
    void onAdShow();

    void onAdProgressStart(int viewId);

    void onAdEndProgress(int viewId);

    void onAdEnd(AdMobController.ADScreen adScreen, boolean onError);
}
