/*
 * Loads an AdMob interstitial by unit id, shows it as soon as it arrives, reports its revenue to
 * Singular and AppsFlyer, and tells an optional AdCallBackListener when the flow ends. The context
 * is cast to Activity and, inside showInterstitial, to SplashActivity, so it must be an activity.
 * The two-argument constructor also initializes MobileAds and stores the listener. With the
 * one-argument constructor the listener stays null, and dismissal is then routed through the
 * "Interstitial" preference. mInterstitialAd is the shared state: it is set on load and cleared
 * when the ad is shown, when a load fails, or by destroyAd.
 */
package com.belmevik.library.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.belmevik.library.activity.LeavingBelmevikActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.SplashActivity;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class AdmobIntersitialLaunch {
    private Context context;
    private String TAG = "AdmobIntersitialLaunch";
    /**
     * Holds the loaded ad until it is shown; null before the first load and after show, failure or
     * destroyAd.
     */
    private InterstitialAd mInterstitialAd;
    AdCallBackListener adCallBackListener;

    public AdmobIntersitialLaunch(Context context) {
        this.context = context;
    }

    public AdmobIntersitialLaunch(Context context, AdCallBackListener listener) {
        this.context = context;
        adCallBackListener = listener;

        // Completion is only logged; startInterstitialAd does not wait for it.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.d(TAG, "onInitializationComplete: " + initializationStatus);
            }
        });
    }

    /**
     * Each call sends a new request, and each successful load overwrites mInterstitialAd.
     */
    public void startInterstitialAd(final String addId) {

        Log.i("===onAdLoaded===", "AdId----" + addId);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, addId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.d("===onAdLoaded===", "Load_AdID " + addId);
                // First of two show attempts. This one succeeds only when the context is a live
                // SplashActivity, because for any other activity the cast throws and is caught.
                // The check further down shows the ad only when the context is not a
                // SplashActivity, so each context type takes exactly one of the two paths.
                showInterstitial();
                // The full-screen callback is attached after the first show attempt.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        Log.d("TAG", "The ad was dismissed.");

                        // With no listener, dismissal opens LeavingBelmevikActivity and finishes the
                        // screen only if the "Interstitial" preference is set. That path requires
                        // the context to be a BelmevikDashboard.
                        if (adCallBackListener == null) {
                            if (AppPreferenceManager.getManager().getBoolean("Interstitial")) {
                                AndroidUtils.startActivity(context, LeavingBelmevikActivity.class);
                                ((BelmevikDashboard) context).finish();

                            } else {
                                if (adCallBackListener != null) {
                                    adCallBackListener.onAdEnd(AdMobController.ADScreen.ANSWER_SUBMITTED_SCREEN, false);
                                }
                            }
                        } else {
                            if (adCallBackListener != null) {
                                adCallBackListener.onAdEnd(AdMobController.ADScreen.ANSWER_SUBMITTED_SCREEN, false);
                            }
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        Log.d("TAG", "The ad failed to show.");
                        if (adCallBackListener != null) {
                            // A show failure ends the flow with the error flag true, while a
                            // dismissal passes false.
                            adCallBackListener.onAdEnd(AdMobController.ADScreen.ANSWER_SUBMITTED_SCREEN, true);
                        }
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        mInterstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                        Log.i("===onAdLoaded===", "FillS_AdId" + addId);

                    }
                });

                Log.i("===onAdLoaded===", "adid------------ " + addId);
                Activity activity = (Activity) context;
                // Non-splash activities are shown here; a SplashActivity context falls to the log
                // line because showInterstitial has already handled it.
                if (mInterstitialAd != null && !(context instanceof SplashActivity)) {
                    mInterstitialAd.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
                // Revenue for the shown ad is sent to both Singular and AppsFlyer from this
                // listener.
                mInterstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(final AdValue adValue) {
                        // mInterstitialAd is cleared once the ad is shown, so use the loaded ad
                        double priceValue = adValue.getValueMicros() / 1000000.0;
                        SingularAdData adData = new SingularAdData("AdMob", adValue.getCurrencyCode(), priceValue);
                        adData.withAdUnitId(interstitialAd.getAdUnitId())
                                .withNetworkName(interstitialAd.getResponseInfo().getMediationAdapterClassName());
                        Singular.adRevenue(adData);
                        callAppsFlyerAdrevenue(adValue, interstitialAd);
                    }
                });
            }


            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i("====onAdFailed====", loadAdError.getMessage());
                // A load failure reports onAdEnd with the error flag true; the preference below
                // only picks which log line is written.
                if (adCallBackListener != null) {
                    adCallBackListener.onAdEnd(AdMobController.ADScreen.ANSWER_SUBMITTED_SCREEN, true);
                }
                if (AppPreferenceManager.getManager().getBoolean("Interstitial")) {
                    Logger.e(TAG, "SHOW_INTERSTITIAL");
                } else {
                    Logger.e(TAG, "error  ");
                }
                mInterstitialAd = null;
            }
        });


    }

    /**
     * AppsFlyer revenue entry with the country fixed to "IN" and the loaded ad's own unit id as
     * ad_unit.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue, InterstitialAd interstitialAd) {

        Map<String, String> eventValue = new HashMap<String, String>();
        eventValue.put("country", "IN");
        eventValue.put("ad_unit", interstitialAd.getAdUnitId());
        double priceValue = adValue.getValueMicros() / 1000000.0;
        AppsFlyerAdRevenue.logAdRevenue("AdMob", MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                priceValue, eventValue);
    }

    /**
     * Only drops the reference; an ad that is already on screen is not closed.
     */
    public void destroyAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }

    }

    private void showInterstitial() {
        //Condition for showing interstitial ad
        try {
            // Show the ad only if it's ready and the splash activity is still alive.
            if (context != null && !((SplashActivity) context).isDestroyed() && mInterstitialAd != null) {
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so the inner
                // check is guarded by the SDK level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((SplashActivity) context).isDestroyed()) {
                        mInterstitialAd.show((Activity) context);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
