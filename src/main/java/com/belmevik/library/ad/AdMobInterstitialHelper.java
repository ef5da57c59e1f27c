/*
 * Loads one AdMob interstitial for a given ad unit and shows it as soon as it loads, optionally
 * handing off to a FanInterstitialHelper when the load fails. startInterstitialAd sets up
 * AdMobController and the Mobile Ads SDK, registers the test device ids, then requests the ad. The
 * result lands in mInterstitialAd, which is cleared once the ad is shown or the load fails.
 */
package com.belmevik.library.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.belmevik.library.admob.AdMobController;

import java.util.Arrays;
import java.util.List;

public class AdMobInterstitialHelper {
    private Context context;
    /**
     * May be set by the constructor, but each successful load in startInterstitialAd replaces it.
     */
    private InterstitialAd mInterstitialAd;


    public AdMobInterstitialHelper(InterstitialAd mInterstitialAd, Context context) {
        this.mInterstitialAd = mInterstitialAd;
        this.context = context;

    }

    public void startInterstitialAd(String adId, boolean isBackFill, FanInterstitialHelper fanInterstitialHelper) {

        // Initialization repeats on every call, and the completion listener is empty, so the
        // request below goes out without waiting for it.
        AdMobController.initializer(context);
        Log.i("===onAdLoaded===", "Ad id helper---------- " + adId);

        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // The test device configuration is set before the request is made, so it applies to this
        // load.
        List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        InterstitialAd.load(context, adId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                       mInterstitialAd = interstitialAd;

                       Log.i("===onAdLoaded===", "AdId_load_helper---------- " + adId);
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

                        Log.i("===onAdLoaded===", "onAdLoaded");
                        // The context must be an Activity or this cast throws ClassCastException.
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
                        mInterstitialAd = null;
                        // With isBackFill set, a failed AdMob load falls through to loadFanAd, so
                        // fanInterstitialHelper must then be non-null.
                        if (isBackFill) {
                            fanInterstitialHelper.loadFanAd("admob kutta hai");
                        }
                    }
                });

    }

    /**
     * Shows the held ad, or tells the user with a short toast that none has loaded.
     */
    private void showInterstitial() {

        Activity activity = (Activity) this.context;

        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Toast.makeText(context, "Ad did not load", Toast.LENGTH_SHORT).show();
        }
    }
}
