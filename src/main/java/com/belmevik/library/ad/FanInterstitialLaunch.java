/*
 * Loads an Audience Network interstitial for a given placement id and shows it as soon as it
 * finishes loading. Each showAdIntersitital call destroys the previous ad object and builds a new
 * one with this class as its listener, so every callback lands here. On a load error it can fall
 * back to an AdMob interstitial. On dismissal it reports the end to the optional callback
 * listener.
 */
package com.belmevik.library.ad;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.belmevik.library.R;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

public class FanInterstitialLaunch implements com.facebook.ads.InterstitialAdListener {

    private InterstitialAd interstitialAd;
    /**
     * Set only by showAdIntersitital and read by onError for the fallback, so onError relies on a
     * show call having run first.
     */
    private Context context;
    private String TAG = "FanInterstitialLaunch";
     /**
      * Null with the no-argument constructor, in which case dismissal reports nothing.
      */
     AdCallBackListener adCallBackListener;

    public FanInterstitialLaunch() {
    }

    public FanInterstitialLaunch(AdCallBackListener adCallBackListener) {
        this.adCallBackListener = adCallBackListener;
    }

    public void showAdIntersitital(Context context, String addId) {
        this.context = context;
        // Destroying the old ad before replacing it keeps at most one live ad per instance.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(context, addId);
        // Set listeners for the Interstitial Ad
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(this).build();
        if (!interstitialAd.isAdLoaded()) {
            interstitialAd.loadAd(loadAdConfig);
        }
    }

    public void onDestroyIntersititial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

        Logger.i("onInterstitialDisplayed", "fan_displayed");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (adCallBackListener != null) {
            adCallBackListener.onAdEnd(AdMobController.ADScreen.ANSWER_SUBMITTED_SCREEN,false);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // The fallback runs only when the stored "Interstitial" flag is true, and it passes the
        // same callback listener on to the AdMob launcher.
        if (AppPreferenceManager.getManager().getBoolean("Interstitial")) {
            Logger.e(TAG, "admob ad ");
            String adUnitId = context.getString(R.string.Exit_int_1);
            new AdmobIntersitialLaunch(context,adCallBackListener).startInterstitialAd(adUnitId);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows as soon as loading finishes; nothing is kept for a later show call.
        if (interstitialAd != null) interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
