/*
 * Drives the watch-a-video-for-coins flow for an image quiz screen. A click checks how long ago
 * the last rewarded video was watched, against a server-configured gap from master data. It then
 * either picks an ad path through Firebase configuration or shows a countdown dialog. Ad
 * completion callbacks arrive through RewardedVideoController and make QuizCricketWatchVideoApi
 * credit coins on the server; a successful credit stores a new watch time, which restarts the gap.
 * initAdPreference must run before any show method, since it creates the controller and the weak
 * listener they use.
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

public class GetFreeCoinWatchVideoHelperRv implements QuizCricketVideoContract.QuizCricketVideo,
        RewardedVideoController.RewardeVideosListener, QuizDashboardVideoContract.QuizDashboardVideo{

    private  String TAG = "GetFreeCoinWatchVideoHelperRv";
    private Context context;
    private WeakReference<RewardedVideoController.RewardeVideosListener>listener;
    private Activity belmevikDashboard;
    private AppPreferenceManager appPreferenceManager;
    private RewardedVideoController mRewardedVideoAd;
    private RewardedAd rewardedVideoAd;
    QuizCricketWatchVideoApi quizDashboardWatchVideoApi;

    public GetFreeCoinWatchVideoHelperRv(Context context) {
        this.context = context;
        // The context must be an Activity; otherwise this cast throws ClassCastException.
        this.belmevikDashboard = (Activity) context;
        appPreferenceManager = AppPreferenceManager.getManager();
        quizDashboardWatchVideoApi = new QuizCricketWatchVideoApi(context);
        // Registering this object lets the API show the reward toast after the server confirms the
        // coins.
        quizDashboardWatchVideoApi.setQuizDashboard(this);
    }

    @Override
    public void initAdPreference() {
      intializeAds();
    }

    private void intializeAds(){
        try {
            mRewardedVideoAd = new RewardedVideoController(context, belmevikDashboard);
            // The controller hands back a weak reference to this helper, which the ad loaders
            // below receive as their callback target.
            listener = mRewardedVideoAd.listener(this);
            if (mRewardedVideoAd != null)
                mRewardedVideoAd.initializer(context, belmevikDashboard);
        }catch (NullPointerException exception){
            exception.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public long getVideoDifferenceTimeInMills() {
        long videoDifferenceTimeInMills = 0;
        MasterDataHolder data = getMasterDataHolder();
        if (data != null) {
            Quiz quiz = data.getQuiz();
            if (quiz != null) {
                Integer rewardVideoWatchDifference = quiz.getVideoTimeDiff();
                if (rewardVideoWatchDifference != null) {
                    // Master data gives the gap in seconds, so 300 becomes 300,000 ms. Without
                    // master data, a quiz or a value, the gap is 0, so any earlier watch counts as
                    // old enough.
                    videoDifferenceTimeInMills = rewardVideoWatchDifference * 1000;
                }
            }
        }
        return videoDifferenceTimeInMills;
    }

    @Override
    public MasterDataHolder getMasterDataHolder() {
        MasterDataHolder data = AndroidUtils.getMasterData(context);
        if (data != null) {
            return data;
        }
        return null;
    }
    @Override
    public void saveWatchVideoTime() {
    }

    @Override
    public void onWatchVideoClick() {
        sendFirebaseEvent();
        checkRewardVideoConditions();
    }

    @Override
    public void showRewardVideo() {
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();

        Logger.e(TAG,"show Ad mediations firebase "+firebaseConfiguarationHelper.isShowAdMediation());

        // Firebase configuration chooses between the mediation ad, loaded with the image-quiz
        // rewarded ad unit string, and the controller's own preference-based flow.
        if (firebaseConfiguarationHelper.isShowAdMediation()){

            Logger.e(TAG,"show Ad mediations ");

            mRewardedVideoAd.InstallRewardCashaAd("Rewarded_Video_Image_Quiz", context,context.getResources().getString(R.string.Image_Quiz_Common_RV)
                    ,listener, false);
        }else {
            mRewardedVideoAd.initAdPreference("dashboardQuizPatternSection", "Celeb_Quiz_Dashboard_section");
        }


    }

    @Override
    public void checkRewardVideoConditions() {
        long lastWatchTime = getLastWatchVideoTime();
        long currentTime = System.currentTimeMillis();
        long timeDifference = currentTime - lastWatchTime;
        // A last watch time of 0 means no video has been credited yet, so the ad shows at once.
        if (lastWatchTime == 0) {
            showRewardVideo();
        } else {
            if (timeDifference > getVideoDifferenceTimeInMills()) {
                showRewardVideo();
            } else {
                // This is the remaining wait. For example, a last watch at 1,000,000 ms, a gap of
                // 300,000 ms and a current time of 1,200,000 ms give a 100,000 ms countdown for
                // the dialog.
                long delayTime = (lastWatchTime + getVideoDifferenceTimeInMills()) - currentTime;
                DialogRewardVideoDelay dialogRewardVideoDelay = new DialogRewardVideoDelay(context, delayTime);
                // The check keeps the dialog from being attached to an Activity window that is
                // going away.
                if (context != null && !((Activity) context).isFinishing()) {
                    dialogRewardVideoDelay.show();
                }
            }
        }
    }

    @Override
    public long getLastWatchVideoTime() {
        // UpdateUserCoinHelper writes this key after a successful coin update, so the gap counts
        // from the last credited video rather than the last click.
        return appPreferenceManager.getLong("lastVideoWatimeDashQuiz", 0);
    }

    @Override
    public void showDialogDelay() {
    }

    @Override
    public void showFanReward( ArrayList<String> adPreference) {
        mRewardedVideoAd.loadFanRewardAd(context, "dashboardCricketQuiz", listener,adPreference);
    }

    @Override
    public void showUnityReward(ArrayList<String> adPreference) {
        mRewardedVideoAd.InstallRewardUnityAd(context, "Q2_livequizdashboard_ticker",  listener, true,true,adPreference);
    }

    @Override
    public void showRewardToast() {
        // QuizCricketWatchVideoApi calls this once the server confirms the credit.
        Toast.makeText(context, context.getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
    }

    @Override
    public void openAppWall(String quizLabel) {
        QuizAppWallHelper quizAppWallHelper = new QuizAppWallHelper(context);
        // Each call builds a fresh QuizAppWallHelper for the given label.
        quizAppWallHelper.openAppWall(quizLabel);
    }

    @Override
    public void showMobVistaAd(ArrayList<String> adPreference) {
        mRewardedVideoAd.loadMobVistaRewardAd(context, "dashboardCricketQuiz", listener,adPreference);
    }

    @Override
    public void showAdMobAd( ArrayList<String> adPreference) {
        // AdMob uses the controller's ad unit for the CRICKET_QUIZ_ROOM screen, and the returned
        // RewardedAd is kept in a field.
        rewardedVideoAd = mRewardedVideoAd.InstallRewardAd("dashboardCricketQuiz", context,
                mRewardedVideoAd.getAdID(RewardedVideoController.ADScreen.CRICKET_QUIZ_ROOM, context),listener, true);
    }

    /**
     * Unity reward data and the Unity, Fan, MobVista, Vungle and AdMob close or completion
     * callbacks each request one coin credit. The RewardItem, inMobi, IronSource, Pokkt and
     * Fan-closed callbacks do nothing.
     */
    @Override
    public void rewardunityData(String map) {
         quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void rewardinMobiData(Object map) {

    }
    @Override
    public void rewardData(RewardItem rewardItem) {
    }

    @Override
    public void adUnityClosed() {
        Logger.e(TAG,"reward video adUnityClosed");
        quizDashboardWatchVideoApi.addCoinToUserWallet();

    }

    @Override
    public void adFanCompleted() {
        Logger.e(TAG,"reward video");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adMobVistaCompleted() {
        Logger.e(TAG,"reward video");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adFanClosed() {

    }

    @Override
    public void adVungleComplete() {
        Logger.e(TAG,"reward video adVungleComplete");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adMobClosed() {
        Logger.e(TAG,"rewardVideo_Admob");
        quizDashboardWatchVideoApi.addCoinToUserWallet();
    }

    @Override
    public void adMobTutorialClose() {

    }

    @Override
    public void ironSourceClosed() {

    }

    @Override
    public void ironSourceComplete() {

    }

    @Override
    public void adinMobiClosed() {

    }

    @Override
    public void adPokktCompleted() {

    }

    @Override
    public void sendFirebaseEvent() {

    }
}
