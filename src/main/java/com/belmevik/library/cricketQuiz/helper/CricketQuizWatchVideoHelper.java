/*
 * Drives a rewarded video for the cricket quiz info screen and records, per quiz, that the video
 * was watched. The context passed in must be a CricketQuizInfoActivity, because the constructor
 * casts it at once. initAd must run before any load or show call, since it creates the controller
 * and the weak listener those calls pass along. Completion or close callbacks from several ad
 * networks set a per-quiz flag in shared preferences and dismiss the activity's progress dialog.
 * Most other callbacks only log or do nothing.
 */
package com.belmevik.library.cricketQuiz.helper;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.belmevik.library.ad.listener.AdmobRewardListener;
import com.belmevik.library.cricketQuiz.CricketQuizInfoActivity;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.rewardedVideo.RewardedVideoGameJoinController;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CricketQuizWatchVideoHelper implements  RewardedVideoController.RewardeVideosListener , AdmobRewardListener{

    private String TAG = CricketQuizWatchVideoHelper.class.getSimpleName();
    private Context context;
    private RewardedVideoController mRewardedVideoAd;
    /**
     * Holds the wrapper returned when this helper registers with the controller in initAd. Every
     * load call passes it back, and it stays null until initAd has run.
     */
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    private CricketQuizInfoActivity hourlyQuizInfoActivity;
    /**
     * Its id forms the watched-video preference key, so it must be non-null by the time any
     * completion callback fires.
     */
    private CricketQuiz cricketQuiz;

    public CricketQuizWatchVideoHelper(Context ctx, CricketQuiz cricketQuiz){
        this.context = ctx;
        // Throws ClassCastException at construction if ctx is any other kind of Context.
        hourlyQuizInfoActivity = (CricketQuizInfoActivity) ctx;
        this.cricketQuiz = cricketQuiz;

    }

    /**
     * The controller is built first, then this helper is registered to get the listener wrapper,
     * and only then is the controller initialized. Every later load or show call reuses this
     * controller.
     */
    public void initAd() {
        mRewardedVideoAd = new RewardedVideoController(context,hourlyQuizInfoActivity);
        listener = mRewardedVideoAd.listener(this);
        mRewardedVideoAd.initializer(context,hourlyQuizInfoActivity);
    }

    /**
     * Each load variant forwards the preference list to one network's loader under a placement
     * name. The Pokkt variant uses a different name from the others.
     */
    public void loadMobvistaAd(ArrayList<String> adList) {
        mRewardedVideoAd.loadMobVistaRewardAd(context,"Watch_Video_Cricket_Quiz",listener,adList);
    }
    public void loadFanRewardeAd(ArrayList<String> adList){
        mRewardedVideoAd.loadFanRewardAd(context,"Watch_Video_Cricket_Quiz",listener,adList);
    }
    public void loadPokktAd(ArrayList<String> adList){
        mRewardedVideoAd.loadPokktRewardAd(context,"HourlyQuizInfoRewardVideo",listener,adList);
    }

    /**
     * Loads an AdMob rewarded ad for the given unit id through the same controller and listener.
     * The trailing false is passed straight through.
     */
    public void loadAdMobRewardedAd(String adId){
        mRewardedVideoAd.InstallRewardAd("Watch_Video_Cricket_Quiz",context,adId,listener,false);
    }

    /**
     * When remote configuration enables mediation, a fixed AdMob unit is requested under its own
     * placement name and the method returns early. Otherwise the controller's preference flow is
     * started with the hourly section key and no list.
     */
    public void showAd() {
        FirebaseConfiguarationHelper firebaseMobvistaConfiguaration =new FirebaseConfiguarationHelper(context);
        if(firebaseMobvistaConfiguaration.isShowAdMediation()){
            mRewardedVideoAd.InstallRewardAd("rewardMobvistaHourlySection",context,"ca-app-pub-0000000000000000/0000000000",listener,false);
            return;
        }
        mRewardedVideoAd.initAdPreference("hourlyQuizSectionWatchVideo",null);
    }

    @Override
    public void adFanCompleted() {
        // The key is the constant prefix joined to the quiz id, so quiz 42 gets prefix + "42" and
        // each quiz keeps its own watched flag. The cast repeats the constructor's assumption
        // about the context.
        SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.Cricket_WATCH_REWARD_Video_DONE+cricketQuiz.getId(), true);
        ((CricketQuizInfoActivity)context).dismissProgressDialog();
    }

    @Override
    public void adFanClosed() {

    }

    @Override
    public void adUnityClosed() {

    }

    @Override
    public void adinMobiClosed() {

    }

    @Override
    public void adVungleComplete() {

    }

    @Override
    public void ironSourceComplete() {

    }

    @Override
    public void ironSourceClosed() {

    }

    @Override
    public void adMobVistaCompleted() {
        // Same per-quiz flag and dialog dismissal as the Fan completion path.
        SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.Cricket_WATCH_REWARD_Video_DONE+cricketQuiz.getId(), true);
        ((CricketQuizInfoActivity)context).dismissProgressDialog();
    }

    @Override
    public void adPokktCompleted() {
        SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.Cricket_WATCH_REWARD_Video_DONE+cricketQuiz.getId(), true);
        ((CricketQuizInfoActivity)context).dismissProgressDialog();
    }

    @Override
    public void adMobTutorialClose() {

    }

    @Override
    public void adMobClosed() {
        // For AdMob the reward flag is written on close rather than in a completion callback,
        // using the same key as the other networks.
        SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.Cricket_WATCH_REWARD_Video_DONE+cricketQuiz.getId(), true);
        ((CricketQuizInfoActivity)context).dismissProgressDialog();
    }

    @Override
    public void rewardData(RewardItem reward) {

    }

    @Override
    public void rewardinMobiData(Object map) {

    }

    @Override
    public void rewardunityData(String map) {

    }

    @Override
    public void onAdLoaded() {
        Logger.d(TAG, " AdMob onAdLoaded");
    }

    @Override
    public void onAdLoadError() {
        Logger.d(TAG, "AdMob onAdLoadError");
    }

    @Override
    public void onAdEnd(WeakReference<RewardedVideoController.RewardeVideosListener> listener) {
        // This path only dismisses the dialog. No watched flag is written here.
        Logger.d(TAG, "AdMob onAdEnd");
        ((CricketQuizInfoActivity)context).dismissProgressDialog();
    }

    @Override
    public void onAdCloseClick(WeakReference<RewardedVideoController.RewardeVideosListener> listene) {

    }

    @Override
    public void onAdCloseClick() {
        Logger.d(TAG, "AdMob onAdCloseClick");
    }

    @Override
    public void loadBackFill(String adMediationWatchTutorialVideo, ArrayList<String> adsPreferenceList) {
        Logger.d(TAG, "AdMob loadBackFill");
    }

    @Override
    public void onGameJoinAdEnd(WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listener) {
        Logger.d(TAG, "AdMob onGameJoinAdEnd");
    }
}
