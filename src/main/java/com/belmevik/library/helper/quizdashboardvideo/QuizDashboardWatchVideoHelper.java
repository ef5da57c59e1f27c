/*
 * Runs the dashboard rewarded-video flow for a BelmevikDashboard activity. initAdPreference must
 * run first: it builds the RewardedVideoController and the weak listener back to this helper that
 * every show method passes on. A click calls sendFirebaseEvent and then checks the cooldown. If no
 * watch time is stored or the configured gap has passed, showRewardVideo either loads a fixed
 * AdMob unit, when the remote mediation flag is on, or lets the controller choose by preference.
 * Otherwise a dialog shows the remaining wait. Completion callbacks from several networks each ask
 * the Api object to credit coins.
 */
package com.belmevik.library.helper.quizdashboardvideo;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.dialog.DialogRewardVideoDelay;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.model.master.Quiz;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class QuizDashboardWatchVideoHelper implements QuizDashboardVideoContract.QuizDashboardVideo, RewardedVideoController.RewardeVideosListener {

    private String TAG = "QuizDashboardWatchVideoHelper";
    private Context context;
    private BelmevikDashboard belmevikDashboard;
    private RewardedVideoController mRewardedVideoAd;
    QuizDashboardWatchVideoApi quizDashboardWatchVideoApi;
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    private RewardedAd rewardedVideoAd;

    private AppPreferenceManager appPreferenceManager;


    public QuizDashboardWatchVideoHelper(Context context) {
        this.context = context;
        // The context must be a BelmevikDashboard, or the constructor throws ClassCastException.
        this.belmevikDashboard = (BelmevikDashboard) context;

        appPreferenceManager = AppPreferenceManager.getManager();
        quizDashboardWatchVideoApi = new QuizDashboardWatchVideoApi(context);
        // Registers this helper as the screen, so a successful credit can call showRewardToast
        // here.
        quizDashboardWatchVideoApi.setQuizDashboard(this);
    }

    @Override
    public void initAdPreference() {
        intializeAds();
    }

    private void intializeAds() {

        try {
            mRewardedVideoAd = new RewardedVideoController(context, belmevikDashboard);
            // The controller returns a weak reference to this helper, and every load call below
            // hands it back so the controller can call the reward callbacks.
            listener = mRewardedVideoAd.listener(this);

            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.initializer(context, belmevikDashboard);
            }
        } catch (NullPointerException e) {
            // Any failure during setup is printed and swallowed rather than passed to the
            // dashboard.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFanReward(ArrayList<String> adpreferance) {
        mRewardedVideoAd.loadFanRewardAd(context, "dashboardPatternQuiz", listener, adpreferance);
    }

    @Override
    public void showUnityReward(ArrayList<String> adpreferance) {
        {
            mRewardedVideoAd.InstallRewardUnityAd(context, "Q2_livequizdashboard_ticker", listener, true, true, adpreferance);
        }
    }

    @Override
    public void showAdMobAd(ArrayList<String> adpreferance) {
        {
            // Resolves the AdMob unit id from the ADScreen value and keeps the returned ad in
            // rewardedVideoAd.
            rewardedVideoAd = mRewardedVideoAd.InstallRewardAd("rewardAdMobSection", context, mRewardedVideoAd.getAdID(RewardedVideoController.ADScreen.Q2_0_livequizdashboard_ticker, context), listener, true, belmevikDashboard);
        }
    }

    @Override
    public void showMobVistaAd(ArrayList<String> adpreferance) {
        {
            mRewardedVideoAd.loadMobVistaRewardAd(context, "quizrewardMobvistaSection", listener, adpreferance);
        }
    }

    @Override
    public long getVideoDifferenceTimeInMills() {
        MasterDataHolder masterDataHolder = getMasterDataHolder();
        Integer videoTimeDiff = 0;
        if (masterDataHolder != null) {
            Quiz quiz = masterDataHolder.getQuiz();
            if (quiz != null) {
                videoTimeDiff = quiz.getVideoTimeDiff();
                if (videoTimeDiff != null) {
                    // Seconds from master data become milliseconds: 300 gives 300000. The product
                    // is an int, so values above 2147483 seconds overflow before widening to long.
                    return videoTimeDiff * 1000;
                }
            }
        }
        // Missing master data, quiz or gap all give 0, so any earlier watch counts as long enough
        // ago.
        return 0;
    }

    @Override
    public MasterDataHolder getMasterDataHolder() {
        // Returns whatever AndroidUtils gives, which may be null; callers null-check.
        MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(context);
        if (masterDataHolder != null) {
            return masterDataHolder;
        }
        return null;
    }

    @Override
    public void onWatchVideoClick() {
        sendFirebaseEvent();
        // Runs after the event call, so the event is sent even when the cooldown blocks the video.
        checkRewardVideoConditions();
    }

    @Override
    public void showRewardVideo() {

        // A new remote-config helper is read on each call. The flag on means the fixed OB unit
        // with an empty preference list; off means the controller picks a network for this
        // section.
        if (new FirebaseConfiguarationHelper(context).isShowAdMediation()){

            showAdMobAdOB(new ArrayList<>());
        }else {
            mRewardedVideoAd.initAdPreference("dashboardQuizPatternSection", "Quiz");

        }
    }

    public void showAdMobAdOB(ArrayList<String> adpreferance) {
        {
            // Same as showAdMobAd but with the OB screen's unit id.
            rewardedVideoAd = mRewardedVideoAd.InstallRewardAd("rewardAdMobSectionOB", context, mRewardedVideoAd.getAdID(RewardedVideoController.ADScreen.Q2_0_livequizdashboard_ticker_OB, context), listener, true, belmevikDashboard);
        }
    }


    @Override
    public void checkRewardVideoConditions() {
        long lastWatchVideoTime = getLastWatchVideoTime();
        long currentTimeMillis = System.currentTimeMillis();

        // Example: last watch 1,000,000, now 1,200,000 and gap 300,000 give a difference of
        // 200,000, which is not above the gap, so the dialog gets 300,000 + 1,000,000 - 1,200,000
        // = 100,000 ms left.
        long difference = currentTimeMillis - lastWatchVideoTime;
        long time = getVideoDifferenceTimeInMills();
        // Zero is the default for a missing stored time, so a first-time user sees a video at
        // once.
        if (lastWatchVideoTime==0){
            showRewardVideo();
        }else if (difference > getVideoDifferenceTimeInMills()) {
            showRewardVideo();
        } else {
            DialogRewardVideoDelay dialogRewardVideoDelay = new DialogRewardVideoDelay(context, time + lastWatchVideoTime - currentTimeMillis);
            // Casts to Activity; the dialog is built either way but only shown while the activity
            // is not finishing.
            if (context != null && !((Activity) context).isFinishing()) {
                dialogRewardVideoDelay.show();
            }

        }
    }

    @Override
    public void saveWatchVideoTime() {

    }

    @Override
    public long getLastWatchVideoTime() {
        // Reads the shared preference key for the last dashboard quiz watch, defaulting to 0.
        return appPreferenceManager.getLong("lastVideoWatimeDashQuiz", 0);
    }

    @Override
    public void showDialogDelay() {

    }

    @Override
    public void showRewardToast() {
        Toast.makeText(context, context.getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
    }

    @Override
    public void openAppWall(String openAppWall) {
        // A new app-wall helper is created per call, which also resets isMatchStarted.
        new QuizAppWallHelper(context).openAppWall(openAppWall);
    }

    @Override
    public void rewardinMobiData(Object o) {

    }

    @Override
    public void sendFirebaseEvent() {

    }

    @Override
    public void adinMobiClosed() {

    }

    /**
     * admob
     *
     * @param rewardItem
     */

    @Override
    public void rewardData(RewardItem rewardItem) {

    }

    @Override
    public void adMobClosed() {
        Logger.e(TAG, "rewardVideo_Admob");
        // AdMob credits coins on close; the rewardData callback above does nothing.
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    /**
     * unity
     *
     * @param map
     */
    @Override
    public void rewardunityData(String map) {
        // Unity credits coins from this reward callback as well as from adUnityClosed.
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adUnityClosed() {
        Logger.e(TAG, "reward video adUnityClosed");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adVungleComplete() {
        Logger.e(TAG, "reward video adVungleComplete");
        // Vungle, Fan and MobVista credit on their completion callbacks rather than on close.
        quizDashboardWatchVideoApi.addCoinToUserWallet();

    }

    @Override
    public void adFanClosed() {

    }

    @Override
    public void adFanCompleted() {
        Logger.e(TAG, "reward video");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adMobVistaCompleted() {
        Logger.e(TAG, "reward video");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adMobTutorialClose() {

    }

    @Override
    public void adPokktCompleted() {

    }

    @Override
    public void ironSourceClosed() {

    }

    @Override
    public void ironSourceComplete() {

    }
}
