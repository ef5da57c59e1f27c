/*
 * Loads an AdMob rewarded ad through one shared instance and shows it as soon as it loads,
 * reporting to an OnShowAdCompleteListener. Load and show failures go to onShowAdError and
 * dismissal goes to onShowAdDismiss. Click, impression and shown events all go to onAdShowing, so
 * one ad can produce several onAdShowing calls. Each paid event reports the ad's revenue to both
 * Singular and AppsFlyer, converted from micros to whole currency units.
 */
package com.belmevik.library.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class RewardedVideoAd {

  private static final String TAG = "RewardedVideoAd";
  /**
   * Created lazily by getInstance without locking; every load shares the rewardedAd field.
   */
  private static RewardedVideoAd instance;
  private RewardedAd rewardedAd;

  public static RewardedVideoAd getInstance() {
    if (instance == null) {
      instance = new RewardedVideoAd();
    }
    return instance;
  }


    /**
     * The context must be an Activity, since it is cast when the loaded ad is shown. Each call
     * builds a new ad request.
     */
    public void loadRewardedAd(Context context, String adUnitId,
        OnShowAdCompleteListener onShowAdCompleteListener) {
        RewardedAd.load(context, adUnitId,
            new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    Log.d(TAG, "Ad was Failed.");
                    Log.d(TAG, loadAdError.toString());
                    onShowAdCompleteListener.onShowAdError();
                    // Cleared so a failed load leaves no earlier ad in place.
                    rewardedAd = null;
                }

                @Override
                public void onAdLoaded(RewardedAd ad) {
                    rewardedAd = ad;
                    Log.d(TAG, "Ad was loaded.");
                    rewardedAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d(TAG, "Ad was clicked.");
                                // A click is reported as onAdShowing, not as a separate click
                                // event.
                                onShowAdCompleteListener.onAdShowing();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d(TAG, "Ad dismissed fullscreen content.");
                                onShowAdCompleteListener.onShowAdDismiss();
                                // The listener is notified before the reference is cleared.
                                rewardedAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e(TAG, "Ad failed to show fullscreen content.");
                                onShowAdCompleteListener.onShowAdError();
                                rewardedAd = null;
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                onShowAdCompleteListener.onAdShowing();
                                Log.d(TAG, "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                onShowAdCompleteListener.onAdShowing();
                                Log.d(TAG, "Ad showed fullscreen content.");
                            }
                        });
                    if (rewardedAd != null) {
                        // Shown straight from the load callback. The reward callback reads the
                        // amount and type but does not pass them on, and the listener has no
                        // reward callback.
                        rewardedAd.show((Activity) context, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log.d(TAG, "The user earned the reward.");
                                rewardItem.getAmount();
                                rewardItem.getType();
                            }
                        });
                    } else {
                        Log.d(TAG, "The rewarded ad wasn't ready yet.");
                    }
                    // Revenue reads the loaded ad from the callback parameter, not the shared
                    // field, because a dismissal may already have set the field to null.
                    rewardedAd.setOnPaidEventListener(
                        new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {

                                // Micros divided by one million give currency units: 2,500,000
                                // micros becomes 2.5.
                                SingularAdData adData = new SingularAdData(
                                    "AdMob",
                                    adValue.getCurrencyCode(),
                                    (double) adValue.getValueMicros() / 1000000);
                                // The network name is the class name of the mediation adapter that
                                // served the ad.
                                adData.withAdUnitId(ad.getAdUnitId())
                                    .withNetworkName(ad.
                                                         getResponseInfo().getMediationAdapterClassName());
                                Singular.adRevenue(adData);

                                callAppsFlyerAdrevenue(adValue, ad);

                            }
                        });

                }
            });
    }
    /**
     * Logs the same revenue to AppsFlyer, with the ad unit id and a fixed country code as extra
     * parameters. Currency.getInstance throws IllegalArgumentException if the ad's currency code
     * is not a known ISO 4217 code.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue, RewardedAd mRewardedVideoAd) {

        Map<String, String> extra_params = new HashMap<>();
        extra_params.put("country", "IN");
        extra_params.put("ad_unit", mRewardedVideoAd.getAdUnitId());


        AppsFlyerAdRevenue.logAdRevenue("AdMob",
            MediationNetwork.googleadmob,
            Currency.getInstance(adValue.getCurrencyCode()),
            ((double) adValue.getValueMicros() / 1000000),
            extra_params);

    }

}
