// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.interstitial.InterstitialAd
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import standin.FullScreenAd;
import standin.StandIn;

/** An interstitial: loads later on the main thread and shows the plain placeholder screen. */
public class InterstitialAd extends FullScreenAd {
    InterstitialAd(String adUnitId) {
        super(adUnitId, "AdMob interstitial (stand-in)");
    }

    public static void load(Context context, final String adUnitId, AdRequest adRequest, final InterstitialAdLoadCallback callback) {
        StandIn.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(LoadAdError.invalidAdUnit());
            } else {
                callback.onAdLoaded(new InterstitialAd(adUnitId));
            }
        });
    }

    public void show(Activity activity) {
        present(activity, null);
    }
}
