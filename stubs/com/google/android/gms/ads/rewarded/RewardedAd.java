// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.rewarded.RewardedAd
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

import standin.FullScreenAd;
import standin.StandIn;

/**
 * A rewarded ad: loads later on the main thread, shows the plain placeholder screen and grants the
 * reward when the user closes it.
 */
public class RewardedAd extends FullScreenAd {
    RewardedAd(String adUnitId) {
        super(adUnitId, "AdMob rewarded ad (stand-in)");
    }

    public static void load(Context context, final String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback callback) {
        StandIn.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(LoadAdError.invalidAdUnit());
            } else {
                callback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    public void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener) {
        present(activity, onUserEarnedRewardListener);
    }
}
