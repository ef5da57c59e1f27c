/*
 * Runs the same rewarded-video flow as the dashboard helper in this package. initAdPreference must
 * run first, because it creates the RewardedVideoController and the weak listener that the show
 * methods pass on. A watch click checks the time since the last stored watch against the quiz's
 * gap in seconds. It then either requests an ad, choosing the mediation or section path from a
 * Firebase flag, or opens a dialog counting down the remaining milliseconds. Completion callbacks
 * from several ad networks each call addCoinToUserWallet on a QuizCricketWatchVideoApi that has
 * this helper registered.
 */
package com.belmevik.library.imagequizwatchvideo;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.belmevik.library.R;
import com.belmevik.library.dialog.DialogRewardVideoDelay;
import com.belmevik.library.helper.quizdashboardvideo.QuizAppWallHelper;
import com.belmevik.library.helper.quizdashboardvideo.QuizDashboardVideoContract;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.model.master.Quiz;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class QuizCricketWatchVideoHelperRv implements QuizCricketVideoContract.QuizCricketVideo ,  QuizDashboardVideoContract.QuizDashboardVideo ,  RewardedVideoController.RewardeVideosListener {


    private AppPreferenceManager appPreferenceManager;
    private Context context;
    /**
     * Holds the constructor's context cast to Activity, for the ad controller.
     */
    private Activity belmevikDashboard;
    QuizCricketWatchVideoApi quizDashboardWatchVideoApi;
    /**
     * Assigned in intializeAds and null before it; each network load call gets this reference.
     */
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    private RewardedVideoController mRewardedVideoAd;
    /**
     * Stores the ad that showAdMobAd gets back from InstallRewardAd.
     */
    private RewardedAd rewardedVideoAd;
    private String TAG = QuizCricketWatchVideoHelperRv.class.getSimpleName();




    /**
     * Passing a non-Activity context throws at the cast. The API is pointed at this helper so its
     * wallet flow can call back.
     */
    public QuizCricketWatchVideoHelperRv(Context context) {
        this.context = context;
        belmevikDashboard = (Activity) context;
        appPreferenceManager = AppPreferenceManager.getManager();
        quizDashboardWatchVideoApi = new QuizCricketWatchVideoApi(context);
        quizDashboardWatchVideoApi.setQuizDashboard(this);

    }

    @Override
    public void initAdPreference() {
        intializeAds();
    }

    @Override
    public void sendFirebaseEvent() {

    }


    @Override
    public void showDialogDelay() {

    }

    @Override
    public long getVideoDifferenceTimeInMills() {

        MasterDataHolder holder = getMasterDataHolder();
        if(holder != null) {
            Quiz quiz = holder.getQuiz();
            if (quiz != null) {
                Integer i = quiz.getVideoTimeDiff();
                if (i != null) {
                    return i * 1000;
                }
            }
        }
        return 0;
    }

    @Override
    public MasterDataHolder getMasterDataHolder() {
        // The result can be null; the caller above handles that.
        MasterDataHolder holder = AndroidUtils.getMasterData(context);
        if(holder != null)
            return holder;

        return null;
    }

    @Override
    public void onWatchVideoClick() {
        // The event method has no body here, so only the cooldown check has an effect.
        sendFirebaseEvent();
        checkRewardVideoConditions();
    }

    @Override
    public void showRewardVideo() {

        // A new configuration helper is initialized on every call, so the flag reflects the
        // settings at request time.
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        Logger.e(TAG, "show Ad mediations firebase " + firebaseConfiguarationHelper.isShowAdMediation());
        if (firebaseConfiguarationHelper.isShowAdMediation()) {
            Logger.e(TAG, "show Ad mediations ");
            // The mediation branch uses the shared image quiz ad unit string with false.
            mRewardedVideoAd.InstallRewardCashaAd("Rewarded_Video_Image_Quiz", context, context.getResources().getString(R.string.Image_Quiz_Common_RV), listener, false);
        } else {
            // The non-mediation branch hands the controller two section keys.
            mRewardedVideoAd.initAdPreference("dashboardQuizPatternSection", "Celeb_Quiz_Dashboard_section");
        }
    }


    @Override
    public void checkRewardVideoConditions() {
        long lastWatchVideoTime = getLastWatchVideoTime();
        long currentTime = System.currentTimeMillis();
        long differenceTime = currentTime - lastWatchVideoTime;

        // A stored 0 is the default for no recorded watch, so the ad shows immediately.
        if(lastWatchVideoTime == 0){
            showRewardVideo();
        }else {
            // Only strictly more elapsed time than the gap passes; an equal amount reaches the
            // dialog with a delay of 0.
            if (differenceTime > getVideoDifferenceTimeInMills()) {
                showRewardVideo();
            } else {
                // The wait is measured from the configured gap after the last watch. For example,
                // with a gap of 120,000 ms, a last watch at 500,000 ms with the time now
                // at 560,000 ms gives a delay of 60,000 ms.
                long nextVideoAllowedTime = lastWatchVideoTime + getVideoDifferenceTimeInMills();
                long vidDelay = nextVideoAllowedTime - currentTime;
                DialogRewardVideoDelay dialogRewardVideoDelay = new DialogRewardVideoDelay(context, vidDelay);
                // Showing is skipped when the Activity is finishing, since the dialog could not
                // attach to its window.
                if (context != null && !((Activity) context).isFinishing())
                    dialogRewardVideoDelay.show();
            }
        }
    }

    @Override
    public void saveWatchVideoTime() {

    }

    @Override
    public long getLastWatchVideoTime() {
        // Uses the same preference key as the dashboard helper, and this class never writes it
        // because saveWatchVideoTime is empty.
        return appPreferenceManager.getLong("lastVideoWatimeDashQuiz", 0);
    }


    @Override
    public void showFanReward(ArrayList<String> data) {
        // Forwards the data list unchanged with the cricket quiz placement name.
        mRewardedVideoAd.loadFanRewardAd(context, "dashboardCricketQuiz", listener, data);
    }

    @Override
    public void showUnityReward(ArrayList<String> data) {
        mRewardedVideoAd.InstallRewardUnityAd(context, "Q2_livequizdashboard_ticker", listener, true, true, data);
    }

    @Override
    public void showRewardToast() {
        Toast.makeText(context, context.getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
    }

    @Override
    public void openAppWall(String appWall) {
        QuizAppWallHelper quizAppWallHelper  = new QuizAppWallHelper(context);
        quizAppWallHelper.openAppWall(appWall);
    }

    @Override
    public void showMobVistaAd(ArrayList<String> data) {
        mRewardedVideoAd.loadMobVistaRewardAd(context, "dashboardCricketQuiz", listener, data);
    }

    @Override
    public void showAdMobAd(ArrayList<String> data) {
        // The ad unit id comes from the controller for the CRICKET_QUIZ_ROOM screen.
        rewardedVideoAd = mRewardedVideoAd.InstallRewardAd("dashboardCricketQuiz", context, mRewardedVideoAd.getAdID(RewardedVideoController.ADScreen.CRICKET_QUIZ_ROOM, context), listener, true);
    }

    @Override
    public void rewardunityData(String s) {
        // The argument is unused; the Unity reward signal alone credits the wallet.
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adinMobiClosed() {

    }

    @Override
    public void adMobClosed() {
        // Credits on close; the RewardItem callback below does nothing.
        Logger.e(TAG, "rewardVideo_Admob");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adFanCompleted() {
        Logger.e(TAG, "reward video");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adUnityClosed() {
        Logger.e(TAG, "reward video adUnityClosed");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    /**
     * Fan credits only on completion, not on close.
     */
    @Override
    public void adFanClosed() {

    }

    @Override
    public void rewardData(RewardItem rewardItem) {

    }

    @Override
    public void adVungleComplete() {
        Logger.e(TAG, "reward video adVungleComplete");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void rewardinMobiData(Object o) {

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

    private void intializeAds() {
        // Any exception is printed and dropped, leaving the controller null or uninitialized for
        // later calls.
        try {
            mRewardedVideoAd = new RewardedVideoController(context, belmevikDashboard);
            listener = mRewardedVideoAd.listener(this);
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.initializer(context, belmevikDashboard);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
