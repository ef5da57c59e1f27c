/*
 * Loads one rewarded interstitial, shows it as soon as it arrives, and reports the outcome to a
 * caller listener and the ad revenue to Singular and AppsFlyer. A caller maps a screen key to an
 * ad unit with getAdsId and passes that unit to loadRewardedInterstitial. That method stores the
 * context, unit and listener on the one shared instance and resets the reward flag. The load
 * callback attaches full-screen callbacks, shows the ad and attaches a paid-event listener; the
 * reward callback sets the flag that the dismiss callback later reports. All of this state lives
 * on one instance, so a second load before the first ad closes replaces the listener and flag that
 * the first ad's callbacks read.
 */
package com.belmevik.library.rewardedinterstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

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
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

/**
 * Every caller shares one instance from getInstance, so the fields below hold only the most recent
 * load's values.
 */
public class RewardedInterstitialHelper {
    /**
     * Created on the first getInstance call and kept in this static field from then on.
     */
    private static RewardedInterstitialHelper rewardedInterstitialHelper;
    /**
     * These keys are the inputs getAdsId recognises; matching is exact and case-sensitive.
     */
    public static final String SECOND_QUESTION_END_RI = "Second_question_end_ri";

    public static final String HOURLY_QUIZ = "hourly_quiz";
    public static final String CRICKET_QUIZ = "cricket_quiz";
    public static final String IMAGE_QUIZ = "Rewarded_int_entry_image";
    public static final String BRAIN_GAME = "Rewarded_int_entry_brain";
    public static final String CRICKET_PREDICTION = "cricket_prediction";
    public static final String EXAM_PREP = "exam_prep";

    /**
     * The callbacks read this field, not the method argument, so the listener they call is
     * whichever one the latest load stored.
     */
    private RewardedInterstitialListener rewardedinterstitialListener;

    Context context;
    String adsId;
    /**
     * Failure codes passed to onAdsFail: 404 when the ad fails to load, 405 when a loaded ad fails
     * to show.
     */
    public static final int Ads_Not_Loaded = 404;
    public static final int Ads_Loaded_But_Not_Display = 405;
    /**
     * Reported to onAdsLoad when the ad is dismissed; set back to false at the start of each load
     * and on show failure.
     */
    boolean isUserEarnedReward = false;

    public static RewardedInterstitialHelper getInstance(){
        if(rewardedInterstitialHelper == null){
            rewardedInterstitialHelper = new RewardedInterstitialHelper();
        }
        return rewardedInterstitialHelper;
    }

    /**
     * Compares id against each key with equals, so a null id throws NullPointerException. Any key
     * not listed, such as "quiz", falls through to the final unit.
     */
    public String getAdsId(String id) {
        if (id.equals(HOURLY_QUIZ)) {
            return "YOUR_HOURLY_QUIZ_AD_UNIT_ID";
        } else if (id.equals(CRICKET_QUIZ)) {
            return "YOUR_CRICKET_QUIZ_AD_UNIT_ID";
        } else if (id.equals(IMAGE_QUIZ)) {
            return "YOUR_IMAGE_QUIZ_AD_UNIT_ID";
        } else if (id.equals(BRAIN_GAME)) {
            return "YOUR_BRAIN_GAME_AD_UNIT_ID";
        } else if (id.equals(CRICKET_PREDICTION)){
            return "YOUR_CRICKET_PREDICTION_AD_UNIT_ID";
        } else if (id.equals(EXAM_PREP)) {
            return "YOUR_EXAM_PREP_AD_UNIT_ID";
        } else if (id.equals(SECOND_QUESTION_END_RI)) {
            return "YOUR_SECOND_QUESTION_END_RI_AD_UNIT_ID";
        }

        return "ca-app-pub-3940256099942544/5354046379";//id for testing
    }

    /**
     * The ad is shown inside the load callback, so there is no separate show step. context must be
     * an Activity, because show casts it.
     */
    public void loadRewardedInterstitial(Context context, String adsId,RewardedInterstitialListener rewardedInterstitialListener) {
        this.context = context;
        this.adsId = adsId;
        this.rewardedinterstitialListener = rewardedInterstitialListener;
        // Cleared here so a reward earned on an earlier ad is not reported when this ad is
        // dismissed.
        isUserEarnedReward = false;
        RewardedInterstitialAd.load(context, adsId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Loading is not retried; the caller only gets code 404.
                rewardedinterstitialListener.onAdsFail(Ads_Not_Loaded);
                Log.d("LoadAdError", String.valueOf(loadAdError.getResponseInfo()));

            }

            @Override
            public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                super.onAdLoaded(rewardedInterstitialAd);
                Log.d("RewardedInterstitialAd", "onAdLoaded");
                // Registered before show so that the dismiss and show-failure events for this ad
                // reach the listener.
                rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        Log.d("onAdDismissedFull", "onAdDismissedFullScreenContent");
                        // Passes true only if onUserEarnedReward ran before dismissal; closing
                        // early reports false.
                        rewardedinterstitialListener.onAdsLoad(isUserEarnedReward);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        rewardedinterstitialListener.onAdsFail(Ads_Loaded_But_Not_Display);
                        Log.d("onAdFailed", "onAdFailedToShowFullScreen");
                        // Reset after reporting 405 so a failed show never carries a reward flag
                        // into a later dismissal.
                        isUserEarnedReward = false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        Log.d("onAdShowedFull", "onAdShowedFull");
                    }
                });
                // Throws ClassCastException if the stored context is not an Activity.
                rewardedInterstitialAd.show((Activity) context, new OnUserEarnedRewardListener() {
                    @Override
                    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                        Log.d("onUserEarnedReward", "onAdShowedFull");
                        isUserEarnedReward = true;
                    }
                });
                rewardedInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(@NonNull AdValue adValue) {
                        // Converts micros to currency units, for example 2500 micros becomes
                        // 0.0025.
                        SingularAdData singularAdData = new SingularAdData("AdMob", adValue.getCurrencyCode(), (adValue.getValueMicros() / 1000000.0));
                        singularAdData.withAdUnitId((rewardedInterstitialAd).getAdUnitId())
                                .withNetworkName((rewardedInterstitialAd).getResponseInfo().getMediationAdapterClassName());
                        Singular.adRevenue(singularAdData);
                        // The same paid event is reported to AppsFlyer as well, so each
                        // impression's revenue goes to both services.
                        callAppsFlyerAdrevenue(adValue, rewardedInterstitialAd);
                    }
                });

            }
        });

    }

    /**
     * Sends the event with a fixed country of "IN" and the ad's unit id. Currency.getInstance
     * throws IllegalArgumentException if the currency code is not a valid ISO 4217 code.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue, RewardedInterstitialAd rewardedInterstitialAd) {
        Map<String, String> additionalParameters = new HashMap<>();
        additionalParameters.put("country", "IN");
        additionalParameters.put("ad_unit", rewardedInterstitialAd.getAdUnitId());
        AppsFlyerAdRevenue.logAdRevenue("AdMob",
                MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                (adValue.getValueMicros() / 1000000.0),
                additionalParameters
        );
    }
}
