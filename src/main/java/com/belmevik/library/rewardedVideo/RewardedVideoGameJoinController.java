/*
 * Loads an AdMob rewarded ad and shows it as soon as it loads. It reports each paid event's
 * revenue to Singular and AppsFlyer, and tells a caller-supplied listener, held through a weak
 * reference, when the ad round ends. It also drives Audience Network and Mintegral rewarded-video
 * helper classes, and keeps anonymous listener fields that turn their callbacks into calls on the
 * same listener interface. State shared across the asynchronous callbacks lives in fields: the
 * current RewardedAd, the showingAd flag and the listener references. The AdMob path shows on the
 * Activity field, so the controller is built with one of the constructors that take an Activity.
 */
package com.belmevik.library.rewardedVideo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.mintegral.msdk.out.MTGRewardVideoHandler;
import com.belmevik.library.R;
import com.belmevik.library.activity.earncoins.EarnCoinActivity;
import com.belmevik.library.ad.FanRewardVideo;
import com.belmevik.library.ad.MobVistaRewardVideo;
import com.belmevik.library.ad.PokktRewardedVideo;
import com.belmevik.library.ad.listener.FanRewardVideoListener;
import com.belmevik.library.ad.listener.MobvistaRewardVideoListener;
import com.belmevik.library.ad.listener.PokktRewardedVideoListener;
import com.belmevik.library.ad.listener.UnityListener;
import com.belmevik.library.ad.listener.VungleListener;
import com.belmevik.library.ad.mobvista.MobvistaAppWallHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

public class RewardedVideoGameJoinController {

    public FanRewardVideo fanRewardVideo;
    private MobVistaRewardVideo mobVistaRewardVideo;
    private RewardedAd mRewardedVideoAd;
    public static String TAG = "RewardedVideoGameJoinController";
    /**
     * Set only by listener(). The Mintegral onAdEnd and both Unity end callbacks notify this
     * reference instead of the one passed to them.
     */
    WeakReference<RewardeVideosListener> listenerWeakReference;
    WeakReference<RewardedVideoGameJoinController> listenerrWeakReference1;
    /**
     * The field is static but every constructor writes it, so the most recently built controller
     * decides the context that every instance uses, including the one loadAdMobRewardAd loads
     * with.
     */
    private static Context context;
    ViewGroup     viewGroup;
    private RotateAnimation rotate;
    boolean showUnityAd = false;
    private  PokktRewardedVideo pokktRewardedVideo;
    int count;
    boolean videoUnavailable = false;
    boolean videoUnavailableUnity = false;
    /**
     * Keeps the listener reference from the most recent InstallRewardAd call.
     */
    WeakReference<RewardeVideosListener> tempListener;
    ArrayList<String> adPreference = new ArrayList<>();
    Activity Activity;
    Fragment fragment;


    public RewardedVideoGameJoinController(Context context,Activity Activity){
        this.Activity= Activity;
        // Keeps the application context rather than the passed one, so an Activity is not retained
        // through this field; a null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }
    public RewardedVideoGameJoinController(Context context,Activity Activity, Fragment fragment){
        this.Activity= Activity;
        this.fragment = fragment;
        this.context = context == null ? null : context.getApplicationContext();
    }


    public RewardedVideoGameJoinController(Context context){
        this.context = context == null ? null : context.getApplicationContext();
    }

    public RewardedVideoGameJoinController() {

    }


    /**
     * Builds a second controller from the context and starts Mobile Ads initialization with an
     * empty completion callback. Because the new controller's constructor writes the static
     * context, this instance's context changes too.
     */
    public RewardedVideoGameJoinController initializer(Context context)
    {
        RewardedVideoGameJoinController controller = new RewardedVideoGameJoinController(context);
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        return controller;
    }

    /**
     * Wraps the listener weakly so the controller does not keep it alive. It returns the same
     * reference, which callers can pass on to InstallRewardAd.
     */
    public WeakReference<RewardeVideosListener> listener(RewardeVideosListener listener)
    {
        return this.listenerWeakReference =  new WeakReference<RewardeVideosListener>(listener);
    }
    /**
     * Starts a new round by clearing both show flags, so the next AdMob
     * onAdShowedFullScreenContent is handled again; count is overwritten rather than incremented.
     */
    public void counter(int count)
    {
        showingAd = false;
        showUnityAd = false;
        this.count = count;
    }

    /**
     * Records the listener, the unavailable flag and the preference list, increments count and
     * then starts an AdMob load. RewardedAd.load completes asynchronously, so the returned value
     * is the ad field as it stood before this load's onAdLoaded runs.
     */
    public RewardedAd InstallRewardAd(final Context context, final String AD_ID, final WeakReference<RewardeVideosListener> listener, final boolean videoUnavailable, final ArrayList<String> adPreference){

        // The try covers only the field updates; the load below runs even if one of them throws.
        try {
            Log.e("paid========","===========call InstallRewardAd");
            Log.d("paid========","===========call InstallRewardAd");
            tempListener  =  listener;
            this.videoUnavailable = videoUnavailable;
            this.adPreference = adPreference;
            count++;

        }catch (Exception e)
        {
            e.printStackTrace();

        }

        loadAdMobRewardAd(AD_ID, listener);

        return mRewardedVideoAd;
    }


    public void loadAdMobRewardAd(String adId, final WeakReference<RewardeVideosListener> listener)
    {
        // A one-element array lets the anonymous callbacks change a value captured as final. Each
        // load gets its own flag, so a reward earned in one round cannot mark the next one.
        final boolean[] rewardEarned = {false};
        final FullScreenContentCallback fullScreenContentCallback  = new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {

                // Called when ad is shown.
                com.belmevik.library.Belmevik.iscashavideo = false;
                // Both static flags on the library class are cleared once an ad is actually on
                // screen, not when it merely loads.
                com.belmevik.library.Belmevik.iscachaWatchvideo = false;

                try {
                    // showingAd keeps repeated show callbacks from being handled twice; it is
                    // cleared on dismissal, on a failed show and on load failure.
                    if (!showingAd) {
                        showingAd = true;
                        getActivityContext();

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                mRewardedVideoAd = null;
                // Set on dismissal only when the reward callback reported an earned reward.
                if (rewardEarned[0]) {
                    // The reward listener only sets rewardEarned, and the cache flag is applied
                    // here after the ad closes; this class does not clear it again.
                    com.belmevik.library.utils.TemporaryCache.watchedVideo = true;
                }
                try {
                    showingAd = false;
                    getActivityContext();
                    // Guards against both a missing reference and a listener that has already been
                    // garbage-collected.
                    if (listener != null && listener.get() != null) {
                        listener.get().adMobClosed();
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show; the round ends as on a dismissal, with no reward.

                super.onAdFailedToShowFullScreenContent(adError);
                // Clearing the ad makes getRewardedVideoAd return null after a failed show, the
                // same as after a dismissal.
                mRewardedVideoAd = null;
                showingAd = false;
                if (listener != null && listener.get() != null) {
                    listener.get().adMobClosed();
                }
            }
        };

        // Loads with the static application context; nothing is shown until onAdLoaded runs with
        // the network's response.
        RewardedAd.load(context, adId,
                new AdRequest.Builder().build(), new RewardedAdLoadCallback(){
                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        // Stored before showing so getRewardedVideoAd returns it while it is on
                        // screen.
                        mRewardedVideoAd = rewardedAd;
                        // The content callback is attached before show() so the shown, dismissed
                        // and failed-to-show events reach it.
                        mRewardedVideoAd.setFullScreenContentCallback(fullScreenContentCallback);

                        // Shows on the Activity field straight after loading. The reward callback
                        // only records that a reward was earned; the outcome is applied in
                        // onAdDismissedFullScreenContent.
                        mRewardedVideoAd.show(Activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                rewardEarned[0] = true;
                            }
                        });

                        // Called for each paid impression; the same value goes to Singular here
                        // and then to AppsFlyer.
                        mRewardedVideoAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(@NonNull AdValue adValue) {
                                // Micros are divided by 1,000,000.0 as a double, so a value of
                                // 1,250,000 micros in "USD" is reported as 1.25 USD.
                                SingularAdData singularAdData = new SingularAdData("AdMob",adValue.getCurrencyCode(),adValue.getValueMicros() / 1000000.0);
                                // The network name comes from the mediation adapter class in the
                                // ad's response info, so mediated impressions are credited to the
                                // adapter that served them.
                                singularAdData.withAdUnitId(rewardedAd.getAdUnitId())
                                        .withNetworkName(rewardedAd.getResponseInfo().getMediationAdapterClassName());

                                Singular.adRevenue(singularAdData);

                                callAppsFlyerAdrevenue(adValue,rewardedAd);


                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // On a load failure no ad is shown, so the listener gets the same
                        // adMobClosed call as on a dismissal and the caller can continue its flow.
                        super.onAdFailedToLoad(loadAdError);

                        try {
                            showingAd = false;
                            getActivityContext();
                            if (listener != null && listener.get() != null) {
                                listener.get().adMobClosed();
                            }
                        }catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Sends the paid value to AppsFlyer under the AdMob mediation network. The country parameter
     * is fixed to "IN" and the ad unit id comes from the loaded ad. Currency.getInstance throws
     * IllegalArgumentException for a code that is not a valid ISO 4217 currency.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue,RewardedAd rewardedAd) {

        Map<String, String> adRevenueParams = new HashMap<>();
         adRevenueParams.put("country", "IN");
        adRevenueParams.put("ad_unit", rewardedAd.getAdUnitId());
        AppsFlyerAdRevenue.logAdRevenue("AdMob",
                MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                adValue.getValueMicros() / 1000000.0,
                adRevenueParams);
    }


    private void getActivityContext() {
        if (Activity instanceof EarnCoinActivity) {

        }
    }

    /**
     * Shared by the AdMob show, dismiss, failed-show and load-failure callbacks.
     */
    private boolean showingAd;

    /**
     * Returns null before the first load finishes and again after the ad is dismissed or fails to
     * show.
     */
    public RewardedAd getRewardedVideoAd() {
        return mRewardedVideoAd;
    }

    /**
     * Alternates between two ad unit ids per screen by flipping a stored boolean. When the saved
     * flag is true it is cleared and the _2 string is returned; otherwise it is set and the _1
     * string is returned, so successive calls for one screen give _1, _2, _1 and so on.
     */
    public String getAdID(ADScreen adScreen, Context context) {
        switch (adScreen) {
            case APP_AdMOBREWARDED:
                // The preference key is the enum's adScreen string, not the constant's name; for
                // APP_AdMOBREWARDED that key is "APP_REWARDED".
                if (SharedPrefController.getSharedPreferencesController(context).getBooleanValue(ADScreen.APP_AdMOBREWARDED.adScreen)) {
                    SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.APP_AdMOBREWARDED.adScreen, false);
                    return context.getString(R.string.RW_EC_cricket_2);
                } else {
                    SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.APP_AdMOBREWARDED.adScreen, true);
                    return context.getString(R.string.RW_EC_cricket_1);
                }
            case APP_AdMOBJOINCRICKET:
                if (SharedPrefController.getSharedPreferencesController(context).getBooleanValue(ADScreen.APP_AdMOBJOINCRICKET.adScreen)) {
                    SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.APP_AdMOBJOINCRICKET.adScreen, false);
                    return context.getString(R.string.RW_Joining_Cricket_2);
                } else {
                    SharedPrefController.getSharedPreferencesController(context).setBoolean(ADScreen.APP_AdMOBJOINCRICKET.adScreen, true);
                    return context.getString(R.string.RW_Joining_Cricket_1);
                }
        }
        return null;

    }

    public void InstallRewardUnityAd(final Context context, final String REWARD_PLAYMENT_ID, final WeakReference<RewardedVideoController.RewardeVideosListener> listener, final boolean showingAd, final boolean videoUnavailable, final ArrayList<String> adPreference, final WeakReference<RewardeVideosListener> listenerr) {

    }

    /**
     * Builds an Audience Network wrapper around fanRewardVideoListener and the caller's listener.
     * With a context it resolves the ad id, creates the SDK's RewardedVideoAd, hands it to the
     * wrapper and asks it to show.
     */
    public void loadFanRewardAd(Context context, String FAN_REWARD_ID, WeakReference<RewardeVideosListener> listener, ArrayList<String> adPreference) {

        // The field is replaced on each call, and fanRewardVideoListener.onAdLoaded shows through
        // this field, so only the latest wrapper is shown from there.
        fanRewardVideo = new FanRewardVideo(new WeakReference<FanRewardVideoListener>(fanRewardVideoListener), listener, adPreference, "");

        if (context != null) {
            String fanId = fanRewardVideo.getAdId(context, FAN_REWARD_ID);
            Logger.e(TAG, "FanId Earn" + fanId);
            RewardedVideoAd mFanRewardVideo = new RewardedVideoAd(context, fanId);
            fanRewardVideo.initRewardVideoAd(mFanRewardVideo);
            fanRewardVideo.showFanRewardVideo();
        } else {
            dissmissProgress();

        }
    }

    /**
     * Mintegral path: it initializes the SDK on every call, resolves the ad id and shows straight
     * away.
     */
    public void loadMobVistaRewardAd(Context context, String MOBVISTA_REWARD_ID, WeakReference<RewardeVideosListener> listener, ArrayList<String> adPreference) {

        this.mobVistaRewardVideo = new MobVistaRewardVideo(new WeakReference<MobvistaRewardVideoListener>(mobvistaRewardVideoListener), listener, adPreference, "");
        MobvistaAppWallHelper.initMobvistaSdk();
        String adId = mobVistaRewardVideo.getAdId(context, MOBVISTA_REWARD_ID);
        // The context is cast to Activity, so passing an application context here throws
        // ClassCastException.
        MTGRewardVideoHandler mMobVistaRewardVideo = new MTGRewardVideoHandler((Activity) context, "RewadrdVideoGameJoinController", adId);
        mobVistaRewardVideo.initRewardVideoAd(mMobVistaRewardVideo);
        // The user id from AndroidUtils goes with the show request, together with the same ad id
        // the handler was created with.
        String userid = AndroidUtils.getUserId(context);
        mobVistaRewardVideo.showMobVistaRewardVideo(adId, userid);
    }

    public void loadPokktRewardAd(Context context, String POKKT_REWARDED_VIDEO_ID, WeakReference<RewardeVideosListener> listener, ArrayList<String> adPreference) {

    }

    /**
     * Every Mintegral callback logs and hides progress. Only onAdEnd notifies anyone, and it uses
     * the listener registered through listener().
     */
    private MobvistaRewardVideoListener mobvistaRewardVideoListener = new MobvistaRewardVideoListener() {

        @Override
        public void onAdLoaded() {
            Logger.e(TAG, "onAdLoaded Game Join");
            dissmissProgress();

        }

        @Override
        public void onAdLoadError() {
            Logger.e(TAG, "onAdLoadError Game Join");
            dissmissProgress();
        }

        @Override
        public void onAdEnd(WeakReference<RewardedVideoController.RewardeVideosListener> listener) {
            Logger.e(TAG, "onAdEnd Game Join");
            dissmissProgress();
            // Notifies the listener registered through listener() rather than the reference passed
            // to this callback.
            listenerWeakReference.get().mobVistaCompleted();



        }

        @Override
        public void onAdCloseClick() {
            Logger.e(TAG, "onAdCloseClick Game Join");
            dissmissProgress();

        }

        @Override
        public void loadBackFill(String advertisiategetFrom, ArrayList<String> adPreference) {
            Logger.e(TAG, "loadBackFill Game Join");
        }
    };

    /**
     * Pokkt callbacks: both end variants call adPokktCompleted on the reference they are given,
     * after checking it and its target, and a backfill request passes the preference list on.
     */
    private PokktRewardedVideoListener pokktRewardVideoListener = new PokktRewardedVideoListener() {

        @Override
        public void onAdLoaded() {
            dissmissProgress();
        }

        @Override
        public void onAdLoadError() {
            dissmissProgress();

        }

        @Override
        public void onAdEnd(WeakReference<RewardedVideoController.RewardeVideosListener> listener) {
            dissmissProgress();
            if (listener != null && listener.get() != null) {
                listener.get().adPokktCompleted();
            }

        }

        @Override
        public void onAdEndJoinController(WeakReference<RewardeVideosListener> listener) {
            dissmissProgress();
            if (listener != null && listener.get() != null) {
                listener.get().adPokktCompleted();
            }
        }

        @Override
        public void onAdCloseClick() {
            Logger.e(TAG, "onAdCloseClick Game Join");
            dissmissProgress();

        }

        @Override
        public void loadBackFill(String advertisiategetFrom, ArrayList<String> adPreference) {
            Logger.e(TAG, "loadBackFill Game Join");
            loadAdPreference(adPreference);
        }
    };

    /**
     * Audience Network callbacks: a load shows the current wrapper's ad, and the two end variants
     * report adFanCompleted to whichever listener type they receive.
     */
    private FanRewardVideoListener fanRewardVideoListener = new FanRewardVideoListener() {


        @Override
        public void onAdLoaded() {
            dissmissProgress();
            getActivityContext();
            // Shows only when the Activity field is set and the Activity is not finishing, so a
            // controller built without an Activity never shows from this callback.
            if (Activity != null && !Activity.isFinishing()) {
                fanRewardVideo.showFanRewardVideo();
            }

        }

        @Override
        public void onAdLoadError() {

            Logger.e(TAG, "onAdLoadError onAdLoadError");
        }

        @Override
        public void onAdEnd(WeakReference<RewardedVideoController.RewardeVideosListener> listener) {

            try {
                dissmissProgress();
                getActivityContext();
                // Only the reference is checked here; any exception from the call, including a
                // collected listener, is caught by the surrounding catch.
                if (listener != null) {
                    listener.get().adFanCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdCloseClick(WeakReference<RewardedVideoController.RewardeVideosListener> listener) {
            // The close is reported on the RewardedVideoController listener type that is passed
            // in, not on this class's interface.
            listener.get().adFanClosed();
        }

        @Override
        public void loadBackFill(String advertisiategetFrom, ArrayList<String> adPreference) {
            if (advertisiategetFrom.equals("cricketFanPredictionSection")) {

            }
            loadAdPreference(adPreference);

        }

        // The game-join variant gets this class's listener type and reports the same
        // adFanCompleted as onAdEnd.
        @Override
        public void onGameJoinAdEnd(WeakReference<RewardeVideosListener> listener) {
            try {
                dissmissProgress();
                getActivityContext();
                if (listener != null) {
                    listener.get().adFanCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Unity callbacks: both end variants notify the listener from listener() and ignore the
     * reference they are given; loads and backfills mirror the other networks.
     */
    private UnityListener unityListener = new UnityListener() {


        @Override
        public void onAdLoaded() {
            Logger.e(TAG, "Adloaded");
            dissmissProgress();

        }

        @Override
        public void onAdLoadError() {

            Logger.e(TAG, "onAdLoadError");
        }

        @Override
        public void onAdEnd(WeakReference<RewardedVideoController.RewardeVideosListener> listener) {
            if (listenerWeakReference != null) {
                // Empty reward data is delivered before the close, so a listener that handles both
                // sees the data first.
                listenerWeakReference.get().rewardunityData("");
                listenerWeakReference.get().adUnityClosed();
            }
        }

        @Override
        public void onAdCloseClick() {
            Logger.e(TAG, " onAdCloseClick");
        }

        @Override
        public void loadBackFill(String advertisiategetFrom, ArrayList<String> adPreference) {
            Logger.e(TAG, "loadBackFill");

            loadAdPreference(adPreference);

        }

        @Override
        public void onGameJoinAdEnd(WeakReference<RewardeVideosListener> listener) {
            if (listenerWeakReference != null) {

                // Unlike onAdEnd, the game-join end reports only the close and sends no reward
                // data.
                listenerWeakReference.get().adUnityClosed();
            }

        }
    };

    /**
     * Vungle callbacks: both end variants call adVungleComplete on the reference passed in, and
     * backfill requests pass the preference list on.
     */
    private VungleListener vungleListener = new VungleListener() {
        @Override
        public void onAdLoaded() {
            Logger.e(TAG, "Adloaded");
            dissmissProgress();

        }

        @Override
        public void onAdLoadError() {

            Logger.e(TAG, "onAdLoadError");
        }

        @Override
        public void onAdEnd(WeakReference<com.belmevik.library.rewardedVideo.RewardedVideoController.RewardeVideosListener> listener) {
            Logger.e(TAG, "onAdEnd");
            if (listener != null) {
                listener.get().adVungleComplete();
            }
        }

        @Override
        public void onGameJoinAdEnd(WeakReference<RewardeVideosListener> listener) {
            if (listener != null) {
                listener.get().adVungleComplete();
            }
        }

        @Override
        public void onAdCloseClick() {
            Logger.e(TAG, " onAdCloseClick");
        }

        @Override
        public void loadBackFill(String advertisiategetFrom, ArrayList<String> adPreference) {
            Logger.e(TAG, "loadBackFill");
            loadAdPreference(adPreference);

        }
    };

    private void dissmissProgress() {
    }

    private void loadAdPreference(ArrayList<String> adPreference) {
    }

    /**
     * Each constant carries the preference key under which getAdID remembers which of the screen's
     * two ad units it served last.
     */
    public enum ADScreen {

        APP_AdMOBREWARDED("APP_REWARDED"),
        APP_AdMOBJOINCRICKET("APP_AdMOBJOINCRICKET");

        public final String adScreen;

        ADScreen(String adScreen) {
            this.adScreen = adScreen;
        }
    }

    /**
     * Callback surface for the caller. Each network's completion or close in this class arrives as
     * one of these methods.
     */
    public interface RewardeVideosListener {

        void adVungleComplete();

        void ironSourceClosed();

        void ironSourceComplete();

        /**
         * Called on dismissal, on a failed show and on a load failure, so it ends an AdMob attempt
         * whether or not a reward was earned; an earned reward shows up in
         * TemporaryCache.watchedVideo.
         */
        void adMobClosed();

        void adUnityClosed();

        /**
         * The Unity end callback in this class always passes an empty string.
         */
        void rewardunityData(String adViewModel);

        void adFanCompleted();

        void adPokktCompleted();

        void mobVistaCompleted();

        void rewardData(RewardItem rewardItem);
    }

}
