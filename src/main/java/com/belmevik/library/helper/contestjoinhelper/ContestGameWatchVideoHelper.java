/*
 * Drives the rewarded-video flow for a contest screen hosted in BelmevikDashboard.
 * initAdPreference must run first to build the RewardedVideoController and register this object as
 * its listener. onWatchVideoClick then compares the time since the last stored watch with the
 * configured gap and either requests a reward ad or shows a delay dialog with the remaining wait.
 * When a network reports the ad closed or completed, some callbacks credit the contest through the
 * API object, which the constructor builds and which shares the contest and game ids via
 * setContestId.
 */
package com.belmevik.library.helper.contestjoinhelper;

import android.app.Activity;
import android.content.Context;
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

@SuppressWarnings("ALL")
public class ContestGameWatchVideoHelper implements ContestGameVideoContract.AllBrainGameVideo, RewardedVideoController.RewardeVideosListener {

    private String TAG = ContestGameWatchVideoHelper.class.getSimpleName();
    private Context context;
    private AppPreferenceManager appPreferenceManager;
    private RewardedVideoController mRewardedVideoAd;
    private BelmevikDashboard belmevikDashboard;
    /**
     * Wrapper returned by RewardedVideoController.listener(this) and handed to every ad load call
     * here; null until initAdPreference runs.
     */
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;

    ContestGameWatchVideoApi allBrainGameWatchVideoApi;
    Integer ContestId;
    Long GameId;
    public ContestGameWatchVideoHelper(Context context) {

        this.context = context;
        // The context must be a BelmevikDashboard. Any other context throws ClassCastException here,
        // and checkRewardVideoConditions also casts it to Activity.
        belmevikDashboard = (BelmevikDashboard) context;
        appPreferenceManager = AppPreferenceManager.getManager();
        allBrainGameWatchVideoApi = new ContestGameWatchVideoApi(context);
        allBrainGameWatchVideoApi.setAllBrainGame(this);

    }

    public void setContestId(Integer id, Long GameId) {
        this.ContestId =  id;
        this.GameId  = GameId;

        if(allBrainGameWatchVideoApi!= null){
            allBrainGameWatchVideoApi.setContestId(id, GameId);
        }
    }

    @Override
    public void initAdPreference() {

        intializeAds();

    }

    private void intializeAds() {

        // mRewardedVideoAd stays null until this runs, so the show methods throw
        // NullPointerException if they are called before initAdPreference.
        mRewardedVideoAd = new RewardedVideoController( context, belmevikDashboard);
        listener = mRewardedVideoAd.listener(this);
        mRewardedVideoAd.initializer(context, belmevikDashboard);

    }

    /**
     * Treats the quiz's videoTimeDiff as seconds, so 30 gives 30000 ms. A missing master data,
     * quiz or value yields 0, which lets a video play as soon as any time has passed since the
     * last watch.
     */
    @Override
    public long getVideoDifferenceTimeInMills() {
        MasterDataHolder masterDataHolder = getMasterDataHolder();
        if (masterDataHolder != null) {
            Quiz quiz = masterDataHolder.getQuiz();
            if (quiz != null) {
                Integer videoTimeDiff = quiz.getVideoTimeDiff();
                if (videoTimeDiff != null) {
                    return videoTimeDiff * 1000;
                }
            }
        }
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
    public void onWatchVideoClick(String dashboardProductType) {
        sendFirebaseEvent();
        checkRewardVideoConditions(dashboardProductType);
    }

    @Override
    public void showRewardVideo(String dashboardProductType) {

        Logger.e(TAG, "showRewardVideo " + dashboardProductType);
        // Passing listener routes the outcome to this object's callbacks, such as adMobClosed.
        mRewardedVideoAd.InstallRewardAd("brainContestGameDetailSection", context, "ca-app-pub-0000000000000000/0000000000", listener, true);

    }


    @Override
    public void checkRewardVideoConditions(final String TAG_JoinContestWatchVideoEntry) {


        final long mLastVideoWatchTimeInMills = getLastWatchVideoTime();
        final long mCurrentTimeInMills = System.currentTimeMillis();
        final long mDifferenceTimeInMills = mCurrentTimeInMills - mLastVideoWatchTimeInMills;

        // 0 is the stored default, meaning no watch is recorded, so the video plays at once.
        if (mLastVideoWatchTimeInMills == 0) {
            showRewardVideo(TAG_JoinContestWatchVideoEntry);
        } else if (mDifferenceTimeInMills > getVideoDifferenceTimeInMills()) {
            showRewardVideo(TAG_JoinContestWatchVideoEntry);
        } else {
            // Remaining wait time until the next video is allowed
            long time = (mLastVideoWatchTimeInMills + getVideoDifferenceTimeInMills()) - mCurrentTimeInMills;
            DialogRewardVideoDelay dialog = new DialogRewardVideoDelay(context, time);

            // The dialog is skipped when the activity is finishing, since its window is going
            // away.
            if (context != null && !((Activity) context).isFinishing()) {
                dialog.show();
            }


        }

    }

    @Override
    public void saveWatchVideoTime() {
        
    }

    @Override
    public long getLastWatchVideoTime() {
        // The default of 0 means no recorded watch, which checkRewardVideoConditions treats as
        // free to play.
        return appPreferenceManager.getLong("lastVideoWatimeDashContest", 0);
    }

    @Override
    public void showFanReward(ArrayList<String> adPreference, String TAG_JoinContestWatchVideoEntry) {

        mRewardedVideoAd.loadFanRewardAd(context, "Dashboard_Section_Detail_Contest", listener, adPreference);

    }

    @Override
    public void showUnityReward(ArrayList<String> adPreference, String TAG_JoinContestWatchVideoEntry) {

        mRewardedVideoAd.InstallRewardUnityAd(context, "Dashboard_Section_Detail_Contest", listener, true, true, adPreference);

    }

    @Override
    public void showMobVistaReward(ArrayList<String> adPreference, String TAG_JoinContestWatchVideoEntry) {
        Logger.e(TAG,"----->>>>>>>>>><<<<<<" +TAG_JoinContestWatchVideoEntry);
        mRewardedVideoAd.loadMobVistaRewardAd(context, "brainGameVideoEntrySection", listener, adPreference);
    }

    @Override
    public void showRewardToast() {
        Toast.makeText(context, context.getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();

    }

    @Override
    public void openAppWall(String appWallUrl) {

        QuizAppWallHelper quizAppWallHelper = new QuizAppWallHelper(context);
        quizAppWallHelper.openAppWall(appWallUrl);
    }


    @Override
    public void sendFirebaseEvent() {

    }

    @Override
    public void showDialogDelay() {

    }


    @Override
    public void rewardData(RewardItem reward) {


    }

    @Override
    public void rewardunityData(String unityData) {

    }

    @Override
    public void showPokktReward(ArrayList<String> adPreference, String TAG_JoinContestWatchVideoEntry) {

    }

    @Override
    public void rewardinMobiData(Object o) {

    }

    @Override
    public void ironSourceClosed() {

    }

    @Override
    public void ironSourceComplete() {

    }

    /**
     * AdMob credits the contest when the ad closes, and Unity also credits on close. Fan, Vungle
     * and MobVista credit on completion. The remaining callbacks have empty bodies.
     */
    @Override
    public void adMobClosed() {

        allBrainGameWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adMobTutorialClose() {

    }

    @Override
    public void adinMobiClosed() {

    }

    @Override
    public void adFanClosed() {

    }

    @Override
    public void adFanCompleted() {
        Logger.e(TAG, "reward video adFanCompleted");
        allBrainGameWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adUnityClosed() {
        Logger.e(TAG, "reward video adUnityClosed");
        allBrainGameWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adVungleComplete() {
        Logger.e(TAG, "reward video adVungleComplete");
        allBrainGameWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adPokktCompleted() {

    }

    @Override
    public void adMobVistaCompleted() {
        Logger.e(TAG, "reward video adMobVistaCompleted");
        allBrainGameWatchVideoApi.addCoinToUserWallet();

    }
}
