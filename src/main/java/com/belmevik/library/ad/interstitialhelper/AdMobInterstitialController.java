/*
 * Loads one AdMob interstitial using the model's unit id and shows it at once if the round is
 * still open. A successful load goes to the AdInterstitialListener as onAdLoad and a load failure
 * as onAdFailure; dismissal or a failed show go as onAdEnd. Each paid event is reported to
 * Singular and to AppsFlyer, with revenue converted from micros. The static
 * AdCallBackHelper.isCallActivity flag is read and set here, so an ad that loads after the
 * helper's timeout is kept but not shown.
 */
package com.belmevik.library.ad.interstitialhelper;

import android.app.Activity;
import android.util.Log;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.belmevik.library.admob.AdMobController;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdMobInterstitialController {

    private String TAG = AdMobInterstitialController.class.getSimpleName();
    /**
     * Null until onAdLoaded runs. It is set back to null after dismissal, a failed show, a load
     * failure or destroyAdMob.
     */
    private InterstitialAd mInterstitialAd;
    private AdInterstitialHelperModel adInterstitialHelperModel;
    private AdInterstitialListener adInterstitialListener;

    /**
     * Init AdmobAd Save Data
     * @param adInterstitialHelperModel
     * @param adInterstitialListener
     */
    public AdMobInterstitialController(AdInterstitialHelperModel adInterstitialHelperModel, AdInterstitialListener adInterstitialListener) {
        this.adInterstitialHelperModel = adInterstitialHelperModel;
        this.adInterstitialListener = adInterstitialListener;
    }
    public void initAd(){
        // Initialization runs asynchronously and its completion callback only logs. The load below
        // is issued without waiting for it.
        MobileAds.initialize(adInterstitialHelperModel.getContext(), new OnInitializationCompleteListener () {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "onInitializationComplete: " + initializationStatus);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(adInterstitialHelperModel.getContext(),adInterstitialHelperModel.getAdMObAdId(), adRequest , new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded (InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;

                Log.i("===onAdLoaded===","gggg"+interstitialAd);
                Log.d("===onAdLoaded===","gggggggg "+interstitialAd);
                // Only a load that arrives while the round is open shows the ad. Setting the flag
                // here also stops the helper's pending timeout from ending the round.
                if(AdCallBackHelper.isCallActivity==false) {
                    AdCallBackHelper.isCallActivity=true;
                    if(interstitialAd!=null)
                    {
                        showInterstitial();
                    }
                }

                // Called whether or not the ad was shown. The helper then sets the flag and
                // cancels its pending timeout.
                adInterstitialListener.onAdLoad(adInterstitialHelperModel);
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        Log.d("TAG", "The ad was dismissed.");
                        // Dismissal and a failed show are the paths here that report an end, which
                        // the helper passes on with false.
                        adInterstitialListener.onAdEnd(adInterstitialHelperModel);
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                        adInterstitialListener.onAdEnd(adInterstitialHelperModel);
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }
                });

                Log.i("===onAdLoaded===","onAdLoaded");
                Log.i("===onAdLoaded===","gggg"+String.valueOf(mInterstitialAd));
                Log.d("===onAdLoaded===","ggggggggg "+String.valueOf(mInterstitialAd));

                Activity activityContext = (Activity) adInterstitialHelperModel.getContext();
                if (mInterstitialAd == null) {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
                mInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                @Override
                public void onPaidEvent(AdValue adValue) {
                    // Revenue arrives in micros, so dividing by 1000000d gives currency units:
                    // 985000 micros becomes 0.985.
                    SingularAdData adRevenueData = new SingularAdData(
                            "AdMob"//Mediation network name e.g AdMob,Max
                            ,adValue.getCurrencyCode() // Currency code
                            , adValue.getValueMicros()/ 1000000d // Ad revenue e.g 0.98672
                    );

                      // Uses the ad passed to this callback rather than the field, so the ad data
                      // still resolves after the field has been cleared.
                      adRevenueData.withAdUnitId(interstitialAd.getAdUnitId())//optional
                            .withNetworkName(interstitialAd.getResponseInfo().getMediationAdapterClassName());//optional
                    Singular.adRevenue(adRevenueData);
                    callAppsFlyerAdrevenue(adValue,interstitialAd);


                }
            });
            }
            @Override
            public void onAdFailedToLoad (LoadAdError loadAdError){
                // Handle the error
                Log.i("====onAdFailed====",loadAdError.getMessage());
                // The helper decides what comes next: the next network with a new timeout, or an
                // end with true once the list is empty.
                adInterstitialListener.onAdFailure(adInterstitialHelperModel);
                mInterstitialAd = null;
            }
        });
        // Runs right after the load request is issued, and only while no ad has settled the round.
        if (!AdCallBackHelper.isCallActivity) {
            List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }

    }





    /**
     * Sends AppsFlyer the same micros-to-units value, with the ad unit id as an extra parameter.
     * Currency.getInstance throws IllegalArgumentException for a currency code it does not
     * recognise.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue, InterstitialAd mInterstitialAd) {
        Map<String, String> additionalParameters = new HashMap<>();
        additionalParameters.put("country","IN");
        additionalParameters.put("ad_unit",mInterstitialAd.getAdUnitId());

        AppsFlyerAdRevenue.logAdRevenue("AdMob",
                MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                adValue.getValueMicros()/ 1000000d,
                additionalParameters
                );

    }

    /**
     * Releases the loaded AdMob interstitial
     */
    public void destroyAdMob() {
        // Only drops the reference, which makes showInterstitial do nothing until a later load
        // sets the field again.
        if (mInterstitialAd != null) {
            mInterstitialAd=null;
        }
    }
    /**
     * Casts the model's context to Activity because show needs one. If no ad is held, nothing is
     * shown.
     */
    private void showInterstitial() {
        Activity activityContext = (Activity) adInterstitialHelperModel.getContext();
        if (mInterstitialAd != null) {
            mInterstitialAd.show(activityContext);
        }
    }

}
