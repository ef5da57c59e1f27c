/*
 * Loads one AdMob rewarded ad and shows it on the supplied activity as soon as it loads. Each
 * outcome is reported to an AdmobRewardListener, and the weakly held RewardeVideosListener is
 * passed through. Earning the reward calls onAdEnd and sets rewardVideoCompleted, so the dismissal
 * that follows does not also call onAdCloseClick; a failed show calls onAdCloseClick. A failed
 * load asks the listener for a backfill when adPreference has more than one entry. Paid events go
 * to Singular and AppsFlyer.
 */
package com.belmevik.library.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.belmevik.library.Belmevik;
import com.belmevik.library.ad.listener.AdmobRewardListener;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.utils.Logger;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class AdmobRewardVideoHelper {
    private String TAG = "AdmobRewardVideoHelper";
    private Context context;
    private AdmobRewardListener admobRewardListener;
    /**
     * Only the size of this list is read here (more than one entry triggers a backfill), and the
     * whole list is handed back to the listener.
     */
    private ArrayList<String> adPreference;
    /**
     * Passed back unchanged to loadBackFill so the listener can tell which caller requested the
     * backfill.
     */
    private String AdParent;
    private RewardedAd mRewardedVideoAd;
    /**
     * Kept only if the reference still pointed to a listener at construction; otherwise it stays
     * null and every listener callback receives null.
     */
    private WeakReference<RewardedVideoController.RewardeVideosListener> rewardeVideosListener;

    String adId = "";

    boolean rewardVideoCompleted;

    public AdmobRewardVideoHelper(Context context, ArrayList<String> adPreference,
                                  WeakReference<RewardedVideoController.RewardeVideosListener> weakReference,
                                  AdmobRewardListener admobRewardListener,
                                  String parent) {
        this.context = context;
        this.admobRewardListener = admobRewardListener;
        if (weakReference != null && weakReference.get() != null) {
            rewardeVideosListener = weakReference;
        }
        AdParent=parent;
        this.adPreference = adPreference;
        // onAdCloseClick fires only on the first dismissal seen by this instance, and only when no
        // reward was earned. The flag is never reset.
        rewardVideoCompleted = false;
    }

    public void loadAdMobRewardAd(String adId, final Activity activity) {
        // Built before the request so it can be attached to the ad the moment it loads.
        FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                Log.e("paid======","======ADRVH=====onAdShowedFullScreenContent====");
                // Both Belmevik flags are cleared as soon as the rewarded ad is on screen.
                Belmevik.iscashavideo=false;
                Belmevik.iscachaWatchvideo=false;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                mRewardedVideoAd=null;
                Logger.d(TAG, "onRewardedVideoAdClosedAbhishek");
                Log.e("paid======","======ADRVH=====onAdDismissedFullScreenContent====");
                if(!rewardVideoCompleted)
                admobRewardListener.onAdCloseClick(rewardeVideosListener);
                // Set so that any later dismissal seen by this instance skips onAdCloseClick.
                rewardVideoCompleted = true;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Log.e("paid======","======ADRVH=====onAdFailedToShowFullScreenContent====");
                // A show failure calls onAdCloseClick whatever the state of rewardVideoCompleted.
                mRewardedVideoAd=null;
                if (admobRewardListener != null)
                admobRewardListener.onAdCloseClick(rewardeVideosListener);
            }
        };
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, adId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(final RewardedAd rewardedAd) {
                        // Ad loaded.

                        if (admobRewardListener != null) {
                            // The listener hears onAdLoaded before the ad is put on screen.
                            admobRewardListener.onAdLoaded();
                            Logger.e(TAG, "on Ad loaded");
                            Log.e("paid======","======ADRVH=====onAdLoaded====");
                        }
                        mRewardedVideoAd =rewardedAd;
                        // Attached before show so the showed, dismissed and failed callbacks reach
                        // this instance.
                        mRewardedVideoAd.setFullScreenContentCallback(fullScreenContentCallback);
                        mRewardedVideoAd.show(activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                Log.e("paid======","======ADRVH=====onUserEarnedReward====");
                                // Set before onAdEnd so a dismissal after the reward never also
                                // reports a close.
                                rewardVideoCompleted = true;
                                if (admobRewardListener != null){
                                    admobRewardListener.onAdEnd(rewardeVideosListener);
                                    Log.e("paid======","======ADRVH=====onUserEarnedReward===andar=");
                                }
                            }
                        });
                        // The listener captures rewardedAd rather than the field, because the
                        // field is cleared on dismissal.
                        mRewardedVideoAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(final AdValue adValue) {
                                double priceValue = adValue.getValueMicros()/1000000.0;
                                SingularAdData adData = new SingularAdData("AdMob", adValue.getCurrencyCode(), priceValue);
                                adData.withAdUnitId(rewardedAd.getAdUnitId())
                                        .withNetworkName(rewardedAd.getResponseInfo().getMediationAdapterClassName());
                                Singular.adRevenue(adData);
                                callAppsFlyerAdrevenue(adValue,rewardedAd);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Ad failed to load.
                        super.onAdFailedToLoad(loadAdError);
                        try {
                            // For example, a preference list of two entries triggers loadBackFill,
                            // while a list of one entry ends the flow with no callback. Any
                            // exception here, including a null list, is swallowed.
                            if (admobRewardListener != null && adPreference.size() > 1) {
                                admobRewardListener.loadBackFill(AdParent,adPreference);
                            }
                        } catch (Exception ex) {
                        }
                    }
                });
    }
    /**
     * AppsFlyer revenue entry with the country fixed to "IN" and the rewarded ad's unit id as
     * ad_unit.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue, RewardedAd rewardedAd) {

        Map<String, String> eventValue = new HashMap<String, String>();
        eventValue.put("country", "IN");
        eventValue.put("ad_unit", rewardedAd.getAdUnitId());
        double priceValue = adValue.getValueMicros()/1000000.0;
        AppsFlyerAdRevenue.logAdRevenue("AdMob", MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                priceValue, eventValue);
    }
}
