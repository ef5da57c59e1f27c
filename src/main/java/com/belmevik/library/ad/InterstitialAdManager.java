/*
 * Loads an AdMob interstitial through one shared instance and shows it as soon as it loads.
 * Results go to the nested listener interface: load failure, click, dismissal and show failure.
 * The isAdClicked flag is set by a click and cleared on dismissal. It keeps a dismissal that
 * follows a click from being reported as a completed show.
 */
package com.belmevik.library.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdManager {
    /**
     * Created lazily by getInstance with no locking, so every caller shares the same manager and
     * its ad field.
     */
    private static InterstitialAdManager instance;
    private InterstitialAd mInterstitialAd;
    
    AdRequest adRequest;
    private String LOG_TAG = "InterstitialAdManager";
    boolean isAdClicked = false;


    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    /**
     * Inside this class the listener type is the nested interface below, not the top-level
     * OnShowAdCompleteListener of this package, because a member type shadows it. The context must
     * be an Activity, since it is cast when the loaded ad is shown.
     */
    public void loadInterstitialAds(Context context, String adUnitId, OnShowAdCompleteListener listener) {
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.i("====onAdFailed====",loadAdError.getMessage());
                // Dropping the reference keeps a failed load from leaving an earlier ad in place.
                mInterstitialAd = null;
                listener.onAdFailed();
            }

            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // Showing happens inside this load callback, so for the caller loading and showing
                // are a single step.
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                        isAdClicked =true;
                        listener.onAdClick();
                        Log.d(LOG_TAG, "Ad was clicked.====$isAdClicked");
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        mInterstitialAd = null;
                        // A dismissal after a click is not reported as completion, because the
                        // click already reached the listener through onAdClick.
                        if(!isAdClicked){
                            listener.onShowAdComplete();
                        }
                        // Cleared on every dismissal so the next ad starts unclicked.
                        isAdClicked =false;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        Log.e(LOG_TAG, "Ad failed to show fullscreen content.");
                        mInterstitialAd = null;
                        // A failed show is still reported as completion, so the caller can go on
                        // without the ad.
                        listener.onShowAdComplete();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }
                });
                mInterstitialAd.show((Activity) context);
            }
        });
    }

    interface OnShowAdCompleteListener {
        void onShowAdComplete();

        void onAdNotAvailable();

        void onAdFailed();

        void onAdClick();

    }
}
