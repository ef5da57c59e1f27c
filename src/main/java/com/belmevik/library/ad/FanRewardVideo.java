/*
 * Wraps an Audience Network rewarded video and relays its events to a FanRewardVideoListener. A
 * caller builds it with one of two controller listeners, supplies the ad through initRewardVideoAd
 * and calls showFanRewardVideo, which shows a loaded ad or starts a load with this object as the
 * ad listener. Completion, close, load and error events go to the FanRewardVideoListener along
 * with the controller listener given. On error it also asks for a backfill using the type last
 * passed to getAdId. getAdId maps a screen type to a placement id, rotating some types through
 * counters kept in preferences.
 */
package com.belmevik.library.ad;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.belmevik.library.ad.listener.FanRewardVideoListener;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.rewardedVideo.RewardedVideoGameJoinController;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FanRewardVideo implements RewardedVideoAdListener {

    private String TAG = "FanRewardVideo";
    /**
     * Set by getAdId and passed to loadBackFill on error; stays empty if getAdId was never called
     * on this object.
     */
    private String Type = "";
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    private WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> gameJoinListener;
    private WeakReference<FanRewardVideoListener> videoListenerWeakReference;
    private com.facebook.ads.RewardedVideoAd rewardedVideoAd;
    /**
     * Strong reference taken from the weak reference at construction; every callback calls it
     * without a null check.
     */
    private FanRewardVideoListener fanRewardVideoListener;
    /**
     * Passed unchanged to loadBackFill when the ad fails.
     */
    private ArrayList<String> adPreference;

    /**
     * Sets only gameJoinListener, so listener stays null and onRewardedVideoClosed sends nothing for
     * objects built this way.
     */
    public FanRewardVideo(WeakReference<FanRewardVideoListener> videoListenerWeakReference, final WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> gameJoinListener, ArrayList<String> adPreference, String demo) {
        this.videoListenerWeakReference = videoListenerWeakReference;
        this.fanRewardVideoListener = videoListenerWeakReference.get();
        this.gameJoinListener = gameJoinListener;
        this.adPreference = adPreference;
    }

    /**
     * Sets only listener, so gameJoinListener stays null.
     */
    public FanRewardVideo(WeakReference<FanRewardVideoListener> videoListenerWeakReference, final WeakReference<RewardedVideoController.RewardeVideosListener> listener, ArrayList<String> adPreference) {
        this.videoListenerWeakReference = videoListenerWeakReference;
        this.fanRewardVideoListener = videoListenerWeakReference.get();
        this.listener = listener;
        this.adPreference = adPreference;
    }

    /**
     * Must run before showFanRewardVideo; the caller supplies the ad object.
     */
    public void initRewardVideoAd(com.facebook.ads.RewardedVideoAd rewardedVideoAd) {
        this.rewardedVideoAd = rewardedVideoAd;
    }


    public void showFanRewardVideo() {
        // A loaded ad is shown at once; otherwise only a load starts, and onAdLoaded reports
        // readiness without showing, so the caller must call this again to show.
        try {
            if (rewardedVideoAd.isAdLoaded()) {
                rewardedVideoAd.show();
            } else {
                rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(this).build());
                setListernerRewardListener();
            }
        } catch (Exception e) {
        }
    }

    public void setListernerRewardListener() {
        rewardedVideoAd.buildLoadAdConfig().withAdListener(this).build();
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Both calls always run; one of the two controller references is null depending on which
        // constructor built this object.
        fanRewardVideoListener.onAdEnd(listener);
        fanRewardVideoListener.onGameJoinAdEnd(gameJoinListener);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Logger.e(TAG, "FanRewardVideo Error" + adError.getErrorMessage() + adError.getErrorCode());
        // Reports the failure first, then requests a backfill with the saved type and preference
        // list; exceptions from the backfill are printed, not rethrown.
        fanRewardVideoListener.onAdLoadError();
        try {
            fanRewardVideoListener.loadBackFill(Type, adPreference);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        fanRewardVideoListener.onAdLoaded();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onRewardedVideoClosed() {
        if (listener != null) {
            fanRewardVideoListener.onAdCloseClick(listener);
        }
    }

    /**
     * Saves type for a later backfill, then returns a placement id. Branches are checked in order;
     * most use equals, but several use endsWith, so any type ending in, for example,
     * HourlyQuizSection matches. A null type fails every check and lands in the final else.
     */
    public String getAdId(Context addContext, String type) {
        Type = type;
        AppPreferenceManager manager = AppPreferenceManager.get(addContext);
        // Read on every call, though only the dashboardPatternSection branch uses it.
        int dashboardFanId = AppPreferenceManager.get(addContext).getInt("lastFanIdUsedDASHBOARD");
        if (type != null && type.equals("Watch_Video_Hourly_Quiz_Backfill")) {
            return "YOUR_FAN_PLACEMENT_ID_1";
        } else if (type != null && type.equals("CricketQuizSectionQuiz")) {
            return "YOUR_FAN_PLACEMENT_ID_2";
        } else if (type != null && type.equals("Brin_Game_Level_Up_RW_Fan")) {
            return "YOUR_FAN_PLACEMENT_ID_3";
        } else if (type != null && type.equals("BattelSection")) {
            return "YOUR_FAN_PLACEMENT_ID_4";
        } else if (type != null && type.equals("VideoSection")) {
            return "YOUR_FAN_PLACEMENT_ID_5";
        } else if (type != null && type.equals("BatteldeshboardSection")) {
            return "YOUR_FAN_PLACEMENT_ID_6";
        } else if (type != null && type.equals("watchvideoentryearncoin")) {
            return "YOUR_FAN_PLACEMENT_ID_7";
        } else if (type != null && type.equals("watchvideoentry")) {
            return "YOUR_FAN_PLACEMENT_ID_8";
        } else if (type != null && type.equals("watchvideoentry")) {
            return "YOUR_FAN_PLACEMENT_ID_9";
        } else if (type != null && type.equals("Current_Affair_Dashboard_Entry_Fan")) {
            return "YOUR_FAN_PLACEMENT_ID_10";
        } else if (type != null && type.equals("Watch_Video_Cricket_Quiz")) {
            return "YOUR_FAN_PLACEMENT_ID_11";
        } else if (type != null && type.equals("Watch_Video_Current_Affair")) {
            return "YOUR_FAN_PLACEMENT_ID_12";
        } else if (type != null && type.equals("Exam_Prep_Unclock_Set_Fan_Questions")) {
            return "YOUR_FAN_PLACEMENT_ID_13";
        } else if (type != null && type.equals("Watch_Video_CP")) {
            return "YOUR_FAN_PLACEMENT_ID_14";
        } else if (type != null && type.equals("dashboardCricketQuiz")) {
            return "YOUR_FAN_PLACEMENT_ID_15";
        } else if (type != null && type.equals("dashboardCricketQuiz")) {
            return "YOUR_FAN_PLACEMENT_ID_16";
        } else if (type != null && type.equals("dashboardpredictionstrip")) {
            return "YOUR_FAN_PLACEMENT_ID_17";
        } else if (type != null && type.equals("dashboardvsBattle")) {
            // dashboardvsBattle returns the same id as BattelSection.
            return "YOUR_FAN_PLACEMENT_ID_4";
        } else if (type != null && type.equals("Earn_Coin_CP")) {
            return "YOUR_FAN_PLACEMENT_ID_18";
        } else if (type != null && type.equals("tutorialPatternSection")) {
            return "YOUR_FAN_PLACEMENT_ID_19";
        } else if (type != null && type.equals("dashboardPatternSection")) {
            // Cycles three ids through the stored counter: 0 returns the id ending 20 and stores
            // 1, 1 returns the id ending 19 and stores 2, 2 returns the id ending 18 and stores 3,
            // and the next call resets 3 to 0. A negative stored value matches no branch and falls
            // through to return null.
            if (dashboardFanId > 2)
                dashboardFanId = 0;

            if (dashboardFanId == 0) {
                AppPreferenceManager.get(addContext).putInt("lastFanIdUsedDASHBOARD", dashboardFanId + 1);
                Logger.e(TAG, "YOUR_FAN_PLACEMENT_ID_20");
                return "YOUR_FAN_PLACEMENT_ID_20";
            } else if (dashboardFanId == 1) {
                AppPreferenceManager.get(addContext).putInt("lastFanIdUsedDASHBOARD", dashboardFanId + 1);
                return "YOUR_FAN_PLACEMENT_ID_19";
            } else if (dashboardFanId == 2) {
                AppPreferenceManager.get(addContext).putInt("lastFanIdUsedDASHBOARD", dashboardFanId + 1);
                return "YOUR_FAN_PLACEMENT_ID_18";
            }
        } else if (type != null && type.equals("rewardFanSection")) {
            SharedPrefController sharedPrefController = SharedPrefController.getSharedPreferencesController(addContext);
            int lastFanIdUsedReward = sharedPrefController.getInt("lastFanIdUsedReward");
            // The counter is advanced before choosing. Trace: stored 0 becomes 1 and returns the
            // id ending 22; then 2 gives the id ending 19, 3 the id ending 23, and 4 the id ending
            // 24 while storing -1; -1 becomes 0, returning the id ending 21 and storing 0. A
            // stored value of 4 or more reaches no branch, stores nothing and returns null.
            lastFanIdUsedReward += 1;
            if (lastFanIdUsedReward <= 0) {
                sharedPrefController.setInt("lastFanIdUsedReward", lastFanIdUsedReward);
                return "YOUR_FAN_PLACEMENT_ID_21";
            } else if (lastFanIdUsedReward == 1) {
                sharedPrefController.setInt("lastFanIdUsedReward", lastFanIdUsedReward);
                return "YOUR_FAN_PLACEMENT_ID_22";
            } else if (lastFanIdUsedReward == 2) {
                sharedPrefController.setInt("lastFanIdUsedReward", lastFanIdUsedReward);
                return "YOUR_FAN_PLACEMENT_ID_19";
            } else if (lastFanIdUsedReward == 3) {
                sharedPrefController.setInt("lastFanIdUsedReward", lastFanIdUsedReward);
                return "YOUR_FAN_PLACEMENT_ID_23";
            } else if (lastFanIdUsedReward == 4) {
                sharedPrefController.setInt("lastFanIdUsedReward", -1);
                return "YOUR_FAN_PLACEMENT_ID_24";
            }


        } else if (type != null && type.equals("miniQuizFanSection")) {
            return "YOUR_FAN_PLACEMENT_ID_25";
        } else if (type != null && type.equals("dashboardPatternQuiz")) {
            // Two-way toggle: 0 returns the id ending 26 and stores 1; any other value returns the
            // id ending 24 and stores 0.
            int toggle = manager.getInt("dashboardFanId");
            if (toggle == 0) {
                manager.putInt("dashboardFanId", 1);
                return "YOUR_FAN_PLACEMENT_ID_26";
            } else {
                manager.putInt("dashboardFanId", 0);
                return "YOUR_FAN_PLACEMENT_ID_24";
            }
        } else if (type != null && type.equals("dashboardPatternGame")) {
            // Same two-way toggle with its own key, alternating between the ids ending 19 and 25.
            int toggle = manager.getInt("dashboardFanIdBrain");
            if (toggle == 0) {
                manager.putInt("dashboardFanIdBrain", 1);
                return "YOUR_FAN_PLACEMENT_ID_19";
            } else {
                manager.putInt("dashboardFanIdBrain", 0);
                return "YOUR_FAN_PLACEMENT_ID_25";
            }
        } else if (type != null && type.endsWith("Dashboard_Section_Detail_GAME")) {
            return "YOUR_FAN_PLACEMENT_ID_27";
        } else if (type != null && type.endsWith("Dashboard_Section_Detail_Contest")) {
            return "YOUR_FAN_PLACEMENT_ID_27";
        } else if (type != null && type.endsWith("All_Brain_PatternQuiz")) {
            // Shares the dashboardFanIdBrainDetail key with the final else, so the two alternate
            // together: a call here right after one there gets the other id.
            int toggle = manager.getInt("dashboardFanIdBrainDetail");
            if (toggle == 0) {
                manager.putInt("dashboardFanIdBrainDetail", 1);
                return "YOUR_FAN_PLACEMENT_ID_28";
            } else {
                manager.putInt("dashboardFanIdBrainDetail", 0);
                return "YOUR_FAN_PLACEMENT_ID_29";
            }
        } else if (type != null && type.endsWith("BrainGameSection")) {
            return "YOUR_FAN_PLACEMENT_ID_29";
        } else if (type != null && type.endsWith("Q2_0_AftermainQuiz_Rewarded_Section")) {
            return "YOUR_FAN_PLACEMENT_ID_30";
        } else if (type != null && type.endsWith("HourlyQuizSection")) {
            return "YOUR_FAN_PLACEMENT_ID_31";
        } else if (type != null && type.endsWith("Watch_Video_Hourly_Quiz")) {
            return "YOUR_FAN_PLACEMENT_ID_32";
        } else if (type != null && type.equals("Watch_Video_BrainGames")) {
            // This type returns null directly, so callers get no placement id for it.
            return null;
        } else if (type != null && type.equals("Watch_Video_WordPower")) {
            return "YOUR_FAN_PLACEMENT_ID_33";
        } else if (type != null && type.equals("Word_Power_Unlock_NextSet")) {
            return "YOUR_FAN_PLACEMENT_ID_34";
        } else if (type != null && type.equals("Word_Power_Unlock_Section")) {
            return "YOUR_FAN_PLACEMENT_ID_33";
        } else if (type != null && type.equals("Exam_Prep_Video_Entry_Fan")) {
            return "YOUR_FAN_PLACEMENT_ID_35";
        } else if (type != null && type.equals("Exam_Prep_Dashboard_Entry_Fan")) {
            return "YOUR_FAN_PLACEMENT_ID_36";
        } else if (type != null && type.equals("Exam_Prep_New_Not_Enough_Coins_Fan")) {
            return "YOUR_FAN_PLACEMENT_ID_37";
        } else if (type != null && type.equals("Current_Affair_Not_Enough_Coins_Fan")) {
            return "YOUR_FAN_PLACEMENT_ID_38";
        } else {
            // Any other type alternates between two placements
            int toggle = manager.getInt("dashboardFanIdBrainDetail");
            if (toggle == 0) {
                manager.putInt("dashboardFanIdBrainDetail", 1);
                return "YOUR_FAN_PLACEMENT_ID_28";
            } else {
                manager.putInt("dashboardFanIdBrainDetail", 0);
                return "YOUR_FAN_PLACEMENT_ID_29";
            }
        }
        // Reached only when a rotating branch finds its counter outside the values it handles.
        return null;
    }
}
