/*
 * Lifecycle observer that loads a Facebook Audience Network interstitial each time the observed
 * owner starts, shows it once it loads, and destroys it on stop. isAdShow stops new loads after
 * this instance has shown one ad. When a load fails and isBackFill is set, the work passes to
 * AdMobIntersitialRankBreakUpScreen with a unit id read from string resources. Nothing happens
 * until the instance is registered as an observer on a Lifecycle.
 */
package com.belmevik.library.ad;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.belmevik.library.R;
import com.belmevik.library.utils.Logger;

public class FanIntersitialRankBreakUpScreen implements LifecycleObserver, InterstitialAdListener {

    private String TAG = "FanIntersitialRankBreakUpScreen";

    private Context context;
    private InterstitialAd interstitialAd;
    String addId;
    /**
     * isAdShow turns true on the first loaded ad and is never reset, so later starts do not load
     * again.
     */
    boolean isBackFill,isAdShow;

    public FanIntersitialRankBreakUpScreen(Context context,
                                              String addID,boolean isBackFill) {
        this.context = context;
        isAdShow = false;
        this.addId = addID;
        this.isBackFill = isBackFill;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        Logger.e(TAG, "Rank Break up onCreate");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Logger.e(TAG, "onStart");
        // A new ad object is created on every start, even when isAdShow blocks the load; onStop
        // destroys whichever object is current.
        interstitialAd = new InterstitialAd(context, addId);
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(this).build();
        if(!isAdShow) {
            interstitialAd.loadAd(interstitialLoadAdConfig);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        Logger.e(TAG, "onStop");
        if (interstitialAd != null) {
            // Runs on every stop, so an ad that is still loading is discarded; the next start
            // loads again while isAdShow is still false.
            interstitialAd.destroy();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d("error", "error");
        if(isBackFill){
            // The same resource id is passed both to the constructor and to startInterstitialAd.
            String adId = context.getString(R.string.Q2_0_Backbutton_BG_Interstitial_admob);
            new AdMobIntersitialRankBreakUpScreen(context,adId).startInterstitialAd(adId);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        if(interstitialAd != null) {
            // The flag is set before show, so even a show that fails counts as shown for later
            // starts.
            isAdShow = true;
            interstitialAd.show();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

}
