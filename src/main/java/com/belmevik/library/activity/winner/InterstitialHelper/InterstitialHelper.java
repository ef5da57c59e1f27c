/*
 * Loads an AdMob interstitial through the Google Mobile Ads SDK, shows it as soon as it arrives,
 * and reports load success, load failure and close to an InterstitialCallBacks. The constructor
 * starts SDK initialization and the AdMobController. cacheAdmobInterstitialAd sets the test device
 * ids and requests the ad. Its load callback stores the ad, attaches a full-screen callback and
 * calls showInterstitial. Callbacks must be set with setInterstitialCallBacks before a load
 * completes, because both load outcomes call them. The context must be an Activity, because
 * showInterstitial casts it to one.
 */
package com.belmevik.library.activity.winner.InterstitialHelper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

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
import com.belmevik.library.utils.Logger;

import java.util.Arrays;
import java.util.List;

public class InterstitialHelper {
    private String TAG = "InterstitialHelper";
    private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;
    private Context context;

    private InterstitialCallBacks interstitialCallBacks;
    private AdMobController adMobController;

    public InterstitialHelper(Context composerContext) {
        context = composerContext;
        // Initialization runs asynchronously; its completion is only logged, and nothing waits for
        // it before a load is requested.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "onInitializationComplete: "+ initializationStatus);
            }
        });
        adMobController = AdMobController.initializer(context);
    }

    public void cacheAdmobInterstitialAd(String interstitialAdId) {
        try {
            // Any exception while reading AdMobController.TESTINGDEVICEID or applying the
            // configuration is printed and ignored, so the ad request below still goes out.
            List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().build();

        com.google.android.gms.ads.interstitial.InterstitialAd.load(context, interstitialAdId, adRequest, new InterstitialAdLoadCallback(){

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The ad is stored before anything else, so the showInterstitial call at the end
                // of this callback finds it non-null.
                mInterstitialAd = interstitialAd;
                interstitialCallBacks.onAdMobAdLoadSuccess();
                Log.i("===onAdLoaded===", "aaaaaaa---------- "+ mInterstitialAd);
                Log.d("===onAdLoaded===", "aaaaaaaaaa---------- "+ mInterstitialAd);
                // The full-screen callback is attached before the ad is shown, so a dismissal or a
                // failure to show still reaches the callbacks.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialCallBacks.onAdMobAdClosed();
                        interstitialCallBacks.onAdClose();
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when ad fails to show; the screen goes on as after a close.
                        Log.d("TAG", "The ad failed to show.");
                        // A failure to show is reported the same way as a dismissal, with an AdMob
                        // close followed by the generic close.
                        interstitialCallBacks.onAdMobAdClosed();
                        interstitialCallBacks.onAdClose();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown; the ad can only be shown once.
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });


                Log.i("===onAdLoaded===", "onAdLoaded");
                Log.i("===onAdLoaded===", "aaaaaaa 11---------- "+ interstitialAdId);
                Log.d("===onAdLoaded===", "aaaaaaaaaa-11--------- "+ interstitialAdId);
                // Shows the ad straight away, so a successful load leads directly to display.
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i("====onAdFailed====", loadAdError.getMessage());
                // Clearing the field means a later showInterstitial only logs and never shows an
                // ad from an earlier load.
                mInterstitialAd = null;
                interstitialCallBacks.onAdMobAdLoadFailure();
            }
        });
    }

    public com.google.android.gms.ads.interstitial.InterstitialAd getInterstitialAd() {
        return mInterstitialAd;
    }

    public void setInterstitialAd(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        mInterstitialAd = interstitialAd;
    }


    public void showInterstitial() {
        Logger.e(TAG, "showInterstitial");
        // This cast throws ClassCastException if the constructor was given a non-Activity context.
        Activity activity = (Activity)context;
        // The field is null before any load, after a failed load, and once an ad has been shown.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activity);
        } else {
            Logger.e(TAG, "Not loaded from Helper And Show Interstitial Method");
        }
    }

    public InterstitialCallBacks getInterstitialCallBacks() {
        return interstitialCallBacks;
    }

    public void setInterstitialCallBacks(InterstitialCallBacks interstitialCallBacks) {
        this.interstitialCallBacks = interstitialCallBacks;
    }
}
