/*
 * Drives the brain-game dashboard rewarded-video flow. A watch click passes through a cooldown
 * check that either launches a rewarded ad or shows a dialog with the remaining wait. Ad-network
 * completion or close callbacks call addCoinToUserWallet on the API object. The server reply then
 * saves the balance and last watch time that the next cooldown check reads. initAdPreference must
 * run before showRewardVideo or any show*Reward method, since those use mRewardedVideoAd and
 * listener. The context must be a BelmevikDashboard activity because the constructor casts it.
 */
package com.belmevik.library.helper.allgamevideoappwall;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.dialog.DialogRewardVideoDelay;
import com.belmevik.library.helper.quizdashboardvideo.QuizAppWallHelper;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.model.master.Quiz;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This helper class works for Brain Game Dashboard video + AppWall section
 */
public class AllBrainGameWatchVideoHelper implements AllBrainGameVideoContract.AllBrainGameVideo, RewardedVideoController.RewardeVideosListener {

    private String TAG = "AllBrainGameWatchVideoHelper";
    private Context context;
    private BelmevikDashboard belmevikDashboard;
    AllBrainGameWatchVideoApi allBrainGameWatchVideoApi;
    private AppPreferenceManager appPreferenceManager;
    /**
     * Weak reference returned by the controller's listener(this), passed to every ad load call.
     */
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    private RewardedVideoController mRewardedVideoAd;

    //Constructor
    public AllBrainGameWatchVideoHelper(Context context) {
        this.context = context;
        // Throws ClassCastException if the context is not a BelmevikDashboard.
        belmevikDashboard = (BelmevikDashboard) context;
        appPreferenceManager = AppPreferenceManager.getManager();
        allBrainGameWatchVideoApi = new AllBrainGameWatchVideoApi(context);
        // Registers this helper so coinAddedToUser can show the reward toast.
        allBrainGameWatchVideoApi.setAllBrainGame(this);
    }


    @Override
    public void onWatchVideoClick(String from) {
        // sendFirebaseEvent is empty, so only the cooldown check has an effect.
        sendFirebaseEvent();
        checkRewardVideoConditions(from);
    }


    @Override
    public void initAdPreference() {
        intializeAds();
    }

    private void intializeAds() {
        mRewardedVideoAd = new RewardedVideoController(context, belmevikDashboard);
        listener = mRewardedVideoAd.listener(this);
        mRewardedVideoAd.initializer(context, (BelmevikDashboard) context);
    }

    @Override
    public void showRewardVideo(String from) {
        // The from argument is not used; the placement and ad unit id are fixed here.
        mRewardedVideoAd.InstallRewardAd("brainGameDetailSection", context, "YOUR_ADMOB_REWARDED_AD_UNIT_ID", listener, true, (Activity) context);
    }

    @Override
    public long getVideoDifferenceTimeInMills() {
        MasterDataHolder masterDataHolder = getMasterDataHolder();
        if (masterDataHolder != null) {
            Quiz quiz = masterDataHolder.getQuiz();
            if (quiz != null) {
                Integer videoTimeDiff = quiz.getVideoTimeDiff();
                if (videoTimeDiff != null) {
                    // Seconds to milliseconds, for example 30 becomes 30000. The product is
                    // computed in int before widening to long.
                    return videoTimeDiff * 1000;
                }
            }
        }
        // Returning 0 when the config is missing means any positive elapsed time passes the check,
        // so there is no cooldown.
        return 0;
    }

    @Override
    public MasterDataHolder getMasterDataHolder() {
        MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(context);
        if (masterDataHolder != null) {
            return masterDataHolder;
        } else {
            return null;
        }
    }

    @Override
    public void showDialogDelay() {

    }

    @Override
    public void checkRewardVideoConditions(String from) {
        long lastVideoDashTime = getLastWatchVideoTime();
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - lastVideoDashTime;

        // 0 is the preference default, meaning no reward has been recorded yet.
        if (lastVideoDashTime == 0) {
            showRewardVideo(from);
        } else if (diff > getVideoDifferenceTimeInMills()) {
            showRewardVideo(from);
        } else {
            // Example: last = 1,000,000, cooldown = 30,000 and now = 1,020,000. The elapsed 20,000
            // is not above 30,000, so the remaining wait is 1,000,000 + 30,000 − 1,020,000 =
            // 10,000 ms.
            Long remainingDuration = (lastVideoDashTime + getVideoDifferenceTimeInMills() - currentTime);
            DialogRewardVideoDelay dialogRewardVideoDelay = new DialogRewardVideoDelay(context, remainingDuration);
            // The dialog is built regardless, but it is shown only while the activity is not
            // finishing.
            if (context != null && !((Activity) context).isFinishing()) {
                dialogRewardVideoDelay.show();
            }
        }
    }

    @Override
    public long getLastWatchVideoTime() {
        // Written by AllBrainGameUpdateUserCoinHelper after a successful coin update, not by
        // saveWatchVideoTime.
        return appPreferenceManager.getLong("lastVideoWatimeDashAllGame", 0);
    }

    @Override
    public void saveWatchVideoTime() {
    }


    @Override
    public void sendFirebaseEvent() {

    }


    @Override
    public void showFanReward(ArrayList<String> adPreference, String dashboardType) {
        String placementId = null;

        // A null dashboardType throws here. Any other value leaves placementId null.
        if (dashboardType.equals("BrainGame")) {
            placementId = "tutorialPatternSection";
        } else if (dashboardType.equals("BrainGame_details")) {
            placementId = "Dashboard_Section_Detail_GAME";
        }
        mRewardedVideoAd.loadFanRewardAd(context, placementId, listener, adPreference);
    }

    @Override
    public void showUnityReward(ArrayList<String> adPreference, String dashboard) {
        String placementID = null;
        if (dashboard.equals("BrainGame")) {
            placementID = "Q2_After_1braingame_Video";
        } else if (dashboard.equals("BrainGame_details")) {
            placementID = "Dashboard_Section_Detail_GAME";
        }

        mRewardedVideoAd.InstallRewardUnityAd(context, placementID, listener, true, true, adPreference);
    }

    @Override
    public void showMobVistaReward(ArrayList<String> adPreference, String dashboard) {
        Logger.e(TAG, "showMobVistaReward");
        // Dashboards other than "BrainGame" pass an empty placement id.
        String placementId = "";

        if (dashboard.equals("BrainGame")) {
            placementId = "brainGameDashRewardSection";
        }

        mRewardedVideoAd.loadMobVistaRewardAd(context, placementId, listener, adPreference);
    }

    @Override
    public void showPokktReward(ArrayList<String> adPreference, String dashboard) {
        Logger.e(TAG, "showPokktReward");
        String placementId = "";

        if (dashboard.equals("BrainGame")) {
            placementId = "Braingame_Dash_Strip_video";
        }

        mRewardedVideoAd.loadPokktRewardAd(context, placementId, listener, adPreference);
    }


    @Override
    public void adMobClosed() {
        // For AdMob, coins are requested when the ad closes; rewardData does nothing.
        allBrainGameWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void rewardData(RewardItem rewardItem) {

    }

    @Override
    public void adMobTutorialClose() {

    }

    @Override
    public void showRewardToast() {
        Toast.makeText(context, context.getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
    }

    @Override
    public void adPokktCompleted() {
        Log.d(TAG, "reward video adPokktCompleted - AllGames Brain Dash Strip");
        allBrainGameWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adMobVistaCompleted() {
        Logger.e(TAG, "Reward Video adMobVistaCompleted");
        allBrainGameWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void openAppWall(String category) {
        // A new app-wall helper is created on every call.
        QuizAppWallHelper quizAppWallHelper = new QuizAppWallHelper(context);
        quizAppWallHelper.openAppWall(category);
    }

    /**
     * The IronSource callbacks are empty, so those ads award no coins.
     */
    @Override
    public void ironSourceComplete() {

    }

    @Override
    public void ironSourceClosed() {

    }

    @Override
    public void adFanCompleted() {
        Logger.e(TAG, "reward video adFanCompleted");
        allBrainGameWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adFanClosed() {

    }

    @Override
    public void adUnityClosed() {
        Logger.e(TAG, "reward video adUnityClosed");
        // Unlike the other networks, Unity awards coins on close rather than on completion.
        allBrainGameWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void rewardunityData(String reward) {

    }

    @Override
    public void adinMobiClosed() {

    }

    @Override
    public void rewardinMobiData(Object rewardItem) {

    }

    @Override
    public void adVungleComplete() {
        Logger.e(TAG, "reward video adVungleComplete");
        // Vungle awards on completion, the same way Pokkt, MobVista and FAN do.
        allBrainGameWatchVideoApi.addCoinToUserWallet();
    }


}
