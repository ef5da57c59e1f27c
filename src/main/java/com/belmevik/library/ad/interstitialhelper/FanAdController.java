/*
 * Loads one Audience Network interstitial using the model's Fan unit id and shows it as soon as it
 * loads. Load errors report onAdFailure, a successful load reports onAdLoad after show(), and
 * dismissal reports onAdEnd to the AdInterstitialListener, which is normally AdCallBackHelper.
 */
package com.belmevik.library.ad.interstitialhelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.belmevik.library.utils.Logger;

/**
 * This Class is for fb Interstitial Ad
 */
public class FanAdController implements InterstitialAdListener {

    public static String TESTINGDEVICEID = "aef29f98-5e9a-4a0a-bc05-81d9db3a08e2";
    private String TAG = FanAdController.class.getSimpleName();
    /**
     * Created anew by each initAd call. onDestroy needs initAd to have run first, or this field is
     * still null.
     */
    private InterstitialAd interstitialAd;
    private AdInterstitialHelperModel adInterstitialHelperModel;
    private AdInterstitialListener adInterstitialListener;

    /**
     * Init Fb Ad Save Data
     *
     * @param adInterstitialHelperModel
     * @param adInterstitialListener
     */
    public FanAdController(AdInterstitialHelperModel adInterstitialHelperModel, AdInterstitialListener adInterstitialListener) {
        this.adInterstitialHelperModel = adInterstitialHelperModel;
        this.adInterstitialListener = adInterstitialListener;
    }

    public void initAd() {
        interstitialAd = new InterstitialAd(adInterstitialHelperModel.getContext(), adInterstitialHelperModel.getFanAdId());
        // The listener goes in the load config passed to loadAd, so loadAd reports back through
        // this class's callbacks.
        interstitialAd.loadAd(interstitialAd
                .buildLoadAdConfig()
                .withAdListener(this)
                .build());
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {


    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        adInterstitialListener.onAdEnd(adInterstitialHelperModel);

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.e(TAG, "ad error");
        // The helper moves on to the next network in the model's list, or ends the round with true
        // if the list is empty.
        adInterstitialListener.onAdFailure(adInterstitialHelperModel);
    }


    @Override
    public void onAdLoaded(Ad ad) {
        // Shows before reporting onAdLoad, so the helper marks the round settled and cancels its
        // timeout only after show() has been called.
        interstitialAd.show();
        adInterstitialListener.onAdLoad(adInterstitialHelperModel);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    public void onDestroy() {
        interstitialAd.destroy();
    }

}
