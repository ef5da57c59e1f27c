/*
 * Loads one AdMob interstitial, shows it as soon as it arrives, and reports the revenue of each
 * paid event to Singular and to AppsFlyer. startInterstitialAd drives the whole flow; the loaded
 * ad sits in mInterstitialAd until it is shown, and a failed load also leaves the field null. The
 * class is also a LifecycleObserver and an AdListener, but those callbacks only log or call super.
 * The context is cast to Activity to show the ad, so it must be one.
 */
package com.belmevik.library.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.belmevik.library.utils.Logger;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class AdMobIntersitialRankBreakUpScreen extends AdListener implements LifecycleObserver {

    /**
     * Used both to load the ad and, cast to Activity, to show it.
     */
    private Context context;
    private InterstitialAd mInterstitialAd;
    String addId;
    private String TAG = "AdMobIntersitialRankBreakUpScreen";

    public AdMobIntersitialRankBreakUpScreen(Context context, String addId) {
        this.context = context;
        this.addId = addId;
    }


    /**
     * Each call issues a fresh request and replaces mInterstitialAd when it loads; there is no
     * separate show step, since the ad appears on load.
     */
    public void startInterstitialAd(String addId) {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(context, addId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        // Clearing the field once the ad is shown means this object never shows
                        // the same ad twice.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                        // Each paid event is converted from micros to currency units, so 2,500,000
                        // micros become 2.5, and the amount is sent to both Singular and
                        // AppsFlyer.
                        mInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                // The field is cleared once the ad is shown, so use the loaded ad.
                                SingularAdData adData = new SingularAdData("AdMob",
                                        adValue.getCurrencyCode(),
                                        adValue.getValueMicros() / 1000000.0);
                                // The network name comes from the mediation adapter that served
                                // this ad.
                                adData.withAdUnitId(interstitialAd.getAdUnitId())
                                        .withNetworkName(interstitialAd.getResponseInfo().getMediationAdapterClassName());

                                Singular.adRevenue(adData);

                                callAppsFlyerAdrevenue(adValue, interstitialAd);

                            }
                        });

                        Log.i("===onAdLoaded===", "onAdLoaded");
                        // Throws ClassCastException if the context is not an Activity.
                        Activity activity = (Activity) context;
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(activity);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("====onAdFailed====", loadAdError.getMessage());
                        // No retry: after a failure nothing is shown until startInterstitialAd is
                        // called again.
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Sends the same amount as the Singular report, tagged with a fixed country and the ad unit
     * id; Currency.getInstance throws IllegalArgumentException for a currency code it does not
     * know.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue, InterstitialAd mInterstitialAd) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("country", "IN");
        parameters.put("ad_unit", mInterstitialAd.getAdUnitId());

        AppsFlyerAdRevenue.logAdRevenue(
                "AdMob",                                           // monetizationNetwork,
                MediationNetwork.googleadmob,            // mediationNetwork,
                Currency.getInstance(adValue.getCurrencyCode()),            // currencyIso4217Code,
                (adValue.getValueMicros() / 1000000.0),                      // amount,
                parameters
        );

    }
    /**
     * Of the lifecycle events, only ON_CREATE does anything, and that is a log line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Logger.e(TAG, "Rank Break up onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
    }

    /**
     * Loads here go through InterstitialAdLoadCallback, so these AdListener overrides do no work
     * beyond super.
     */
    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }

    @Override
    public void onAdClosed() {
    }

    /**
     * Shows the held ad only on API 17 or later; any exception, including a failed Activity cast,
     * is printed and swallowed.
     */
    private void showInterstitial() {

        try {

            Activity activity = (Activity) context;

            if (mInterstitialAd != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mInterstitialAd.show(activity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
