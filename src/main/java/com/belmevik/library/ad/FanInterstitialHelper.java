/*
 * Drives a Facebook Audience Network interstitial that the caller supplies: it shows the ad once
 * loaded and, on error, can fall back to an AdMob interstitial through AdMobInterstitialHelper.
 * startFanInterstitialAd must run before any error arrives to set the backfill id, flag and
 * helper; until then showBackFill is false and errors end with logging only. loadFanAd shows an ad
 * that is already loaded, or starts a load with this object as listener so that onAdLoaded shows
 * it.
 */
package com.belmevik.library.ad;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.belmevik.library.utils.Logger;

public class FanInterstitialHelper implements InterstitialAdListener {
    private String TAG = "FanInterstitialHelper";

    private InterstitialAd interstitialAd;
    private Context context;
    private boolean showBackFill;
    /**
     * Defaults to empty until startFanInterstitialAd supplies the AdMob backfill unit id.
     */
    private String adMobBackFill = "";
    private AdMobInterstitialHelper adMobIntersititialHelper;

    public FanInterstitialHelper(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    /**
     * Only stores the backfill settings; it neither loads nor shows anything.
     */
    public void startFanInterstitialAd(String backfillAdId, boolean isBackFill, AdMobInterstitialHelper adMobIntersititialHelper) {
        this.showBackFill = isBackFill;
        this.adMobIntersititialHelper = adMobIntersititialHelper;
        this.adMobBackFill = backfillAdId;
    }

    public void setFanAdListener() {
        InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(this).build();
    }

    public void loadFanAd(String _aid) {
        // An ad loaded earlier is shown straight away and no new request is made.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {

            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build());
            setFanAdListener();
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Logger.e(TAG, "on Ad dissmiss ");

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.e(TAG, adError.getErrorMessage());
        Logger.e(TAG, "ERROR CODE" + adError.getErrorCode());
        // Without the backfill flag an error ends here, with only the message and code logged.
        if (showBackFill) {
            adMobIntersititialHelper.startInterstitialAd(adMobBackFill, false, null);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Every load callback shows the ad immediately.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
