/*
 * Loads AdMob rewarded ads for a caller-given unit id and, depending on the global
 * Belmevik.iscashavideo flag, either shows each ad on arrival or keeps it in rewardedAd. The two
 * load methods differ in the flag test: loadAdMobRewardAd shows the ad when the flag is true, and
 * loadAdMobRewardAdCache shows it when the flag is false. Both clear that flag and
 * iscachaWatchvideo once an ad is on screen. Outcomes go to AdmobRewardListener: onAdLoaded,
 * onAdEnd when a reward is earned, onAdCloseClick on a close without reward or a show failure, and
 * loadBackFill with the stored parent and preference list when loading fails. Paid events are
 * reported to Singular and AppsFlyer.
 */
package com.belmevik.library.rewardedvideocasha;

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

public class AdmobRewardVideoCashaHelper {


/**
 * Holds the latest loaded ad for either load method; it is set to null on dismissal or show
 * failure.
 */
private RewardedAd rewardedAd;
private String TAG = "AdmobRewardVideoHelper";
private Context context ;
Activity activity;

/**
 * The weak listener is stored only if it still refers to a live object now; otherwise the field
 * stays null, and that null is what onAdEnd and onAdCloseClick receive.
 */
public AdmobRewardVideoCashaHelper(Context context, final ArrayList<String> adPreference, WeakReference<RewardedVideoController.RewardeVideosListener> rewardeVideosListener, AdmobRewardListener admobRewardListener, String adParent) {
        this.context = context;
        this.admobRewardListener = admobRewardListener;
        if (rewardeVideosListener != null && rewardeVideosListener.get() != null) {
        this.rewardeVideosListener = rewardeVideosListener;
        }
        this.AdParent = adParent;
        this.adPreference = adPreference;
        rewardVideoCompleted = false;



        }
private WeakReference<RewardedVideoController.RewardeVideosListener> rewardeVideosListener;
private AdmobRewardListener admobRewardListener;
private String AdParent;
private ArrayList<String> adPreference;
/**
 * Set by the reward callback and read on dismissal, so a rewarded close calls onAdEnd but not
 * onAdCloseClick.
 */
boolean rewardVideoCompleted;



        /**
         * Shows the ad on load only if Belmevik.iscashavideo is true at that moment; otherwise the
         * ad stays in rewardedAd.
         */
        public void loadAdMobRewardAd(String id, Activity activity) {

        Log.d("TestingID",id);
// Built before the load starts so the same callback object can be attached once the ad arrives.
final FullScreenContentCallback fullScreenContentCallback =  new FullScreenContentCallback() {
@Override
public void onAdShowedFullScreenContent() {

        // Clearing both flags as soon as an ad appears means a later ad loaded this way is not
        // shown on arrival until something sets iscashavideo again.
        Belmevik.iscashavideo=false;
        Belmevik.iscachaWatchvideo = false;


        }

@Override
public void onAdDismissedFullScreenContent() {
        // Dropped so a dismissed ad is never shown twice.
        rewardedAd = null;
        if (!rewardVideoCompleted) {
        admobRewardListener.onAdCloseClick(rewardeVideosListener);
        }
        // Reset for the next ad. Dismissal runs after any reward callback, so the check above has
        // already used the flag.
        rewardVideoCompleted = false;

        }

@Override
public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // A show failure is reported the same way as a close without reward.
        rewardedAd = null;
        if (admobRewardListener != null) {
        admobRewardListener.onAdCloseClick(rewardeVideosListener);
        }
        }
        };

        RewardedAd.load(context, id, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
@Override
public void onAdLoaded(RewardedAd ad) {
        rewardedAd = ad;
        if(admobRewardListener!=null){
        admobRewardListener.onAdLoaded();
        Logger.e(TAG, "on Ad loaded");
        Logger.d(TAG, "onRewardedVideoAdClosedJordanCasha");
        }
        // Callbacks and the revenue listener are attached before the possible show below, so no
        // event from this ad is missed.
        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
        ad.setOnPaidEventListener(revenueListener(ad));
        // The flag is read when the load finishes, not when loadAdMobRewardAd was called. If it is
        // false, the ad is only stored.
        if (Belmevik.iscashavideo == true) {
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
@Override
public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        // Set before onAdEnd is called, so the later dismissal skips onAdCloseClick.
        rewardVideoCompleted = true;
        if(admobRewardListener!=null){
        admobRewardListener.onAdEnd(rewardeVideosListener);
        }
        }
        });
        }

        }

@Override
public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (admobRewardListener != null) {
        Logger.e(TAG, "onAdFailedToLoad_CallingBackFill");
        // A load failure is not retried here; the parent and preference list from the constructor
        // are handed back for a backfill.
        admobRewardListener.loadBackFill(AdParent,adPreference);
        }
        }
        });
        }
        //Caching
        public void loadAdMobRewardAdCache(String id, Activity activity) {

        // Same flow as loadAdMobRewardAd, but the show condition is reversed. Here the revenue
        // listener is attached after the show call, not before it.
        Log.d("TestingID",id);
final FullScreenContentCallback fullScreenContentCallback =  new FullScreenContentCallback() {
@Override
public void onAdShowedFullScreenContent() {

        Belmevik.iscashavideo=false;
        Belmevik.iscachaWatchvideo = false;


        }

@Override
public void onAdDismissedFullScreenContent() {
        rewardedAd = null;
        if (!rewardVideoCompleted) {
        admobRewardListener.onAdCloseClick(rewardeVideosListener);
        }
        rewardVideoCompleted = false;

        }

@Override
public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        rewardedAd = null;
        if (admobRewardListener != null) {
        admobRewardListener.onAdCloseClick(rewardeVideosListener);
        }
        }
        };

        RewardedAd.load(context, id, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
@Override
public void onAdLoaded(RewardedAd ad) {
        // Writes the unit id to standard output each time an ad loads.
        System.out.println("====ad id===="+id);
        rewardedAd = ad;
        if(admobRewardListener!=null){
        admobRewardListener.onAdLoaded();
        Logger.e(TAG, "on Ad loaded");
        Logger.d(TAG, "onRewardedVideoAdClosedJordanCasha");
        }
        rewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
        // The ad is shown when iscashavideo is false at load time, the reverse of
        // loadAdMobRewardAd.
        if (Belmevik.iscashavideo == false) {
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
@Override
public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        rewardVideoCompleted = true;
        if(admobRewardListener!=null){
        admobRewardListener.onAdEnd(rewardeVideosListener);
        }
        }
        });

        }
        rewardedAd.setOnPaidEventListener(revenueListener(ad));

        }

@Override
public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        if (admobRewardListener != null) {
        Logger.e(TAG, "onAdFailedToLoad_CallingBackFill");
        admobRewardListener.loadBackFill(AdParent,adPreference);
        }
        }
        });
        }

        /**
         * Has an empty body; calling it changes nothing.
         */
        public void setAdMobAdRewardListener(){

        }

        /**
         * Binds the listener to this ad so the reported unit id and adapter name belong to the ad
         * that earned the revenue.
         */
        private OnPaidEventListener revenueListener(final RewardedAd ad) {
        return new OnPaidEventListener() {
@Override
public void onPaidEvent(@NonNull AdValue adValue) {
        // Converts micros to currency units, for example 1200000 micros becomes 1.2.
        SingularAdData singularAdData = new SingularAdData("AdMob",adValue.getCurrencyCode(), (adValue.getValueMicros()) / 1000000.0);
        singularAdData.withAdUnitId(ad.getAdUnitId())
        .withNetworkName(ad.getResponseInfo().getMediationAdapterClassName());
        Singular.adRevenue(singularAdData);

        callAppsFlyerAdrevenue(adValue,ad);
        }
        };
        }


/**
 * Sends the event with a fixed country of "IN". Currency.getInstance throws
 * IllegalArgumentException if the currency code is not a valid ISO 4217 code.
 */
private void callAppsFlyerAdrevenue(AdValue adValue, RewardedAd rewardedAd) {
        Map<String, String> additionalParameters = new HashMap<>();
        additionalParameters.put("country", "IN");
        additionalParameters.put("ad_unit", rewardedAd.getAdUnitId());
        AppsFlyerAdRevenue.logAdRevenue("AdMob",
        MediationNetwork.googleadmob,
        Currency.getInstance(adValue.getCurrencyCode()),
        (adValue.getValueMicros()/ 1000000.0),
        additionalParameters
        );


        }

}
