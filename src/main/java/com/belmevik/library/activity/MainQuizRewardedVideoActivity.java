/*
 * Runs the screen that offers a rewarded video for coins after a quiz, and also shows banner and
 * native ads on it. A tap on the wallet icon or the watch text detaches both click listeners,
 * shows a blocking progress dialog and asks the rewarded controller for a network order. loadAd
 * then starts the first network in that list and keeps the rest as fallbacks. Completion callbacks
 * record the watch in preferences and call UpdateCoin, whose success sets admobShown so that the
 * close callbacks can toast before finishing. Each onResume compares the device clock with the
 * server clock and exits the app when they are more than two minutes apart.
 */
package com.belmevik.library.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.UserProgressCallback;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.dialog.DialogIncorrectTime;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogSocialLogin;
import com.belmevik.library.dialog.DialogVideoUnavailable;
import com.belmevik.library.model.TimeData;
import com.belmevik.library.model.User;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.ShimmerLayout;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.widget.circleindicator.WhorlView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MainQuizRewardedVideoActivity extends BelmevikActivity implements
        View.OnClickListener, RewardedVideoController.RewardeVideosListener , FanNativeBannerListener,
        AdMobAdListener {

    private WhorlView progressBar;
    private RewardedVideoController mRewardedVideoAd;
    /**
     * Read from the "QuizID" extra; stays 0 when the intent has no such extra.
     */
    private long quizId;
    private RewardedAd rewardedVideoAd;
    /**
     * Incremented once per watch tap and never reset, so it counts the taps made during this
     * activity's lifetime.
     */
    int count = 0;
    /**
     * Set true only after the server accepts a coin update, and reset by onError or by a close
     * callback; the close callbacks use it to decide whether to show the coins-added toast before
     * finishing.
     */
    boolean admobShown = false;
    /**
     * Holds the last non-empty progress list loaded for quizId; an empty or null result leaves the
     * earlier contents in place.
     */
    private List<UserProgress> userProgresses = new ArrayList<>();
    private DialogProgress dialogProgress;
    private String TAG = MainQuizRewardedVideoActivity.class.getSimpleName();
    Context context;
    /**
     * Weak reference returned by the controller; it is passed to every network loader so the
     * controller does not keep this activity alive.
     */
    WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    LinearLayout native_ad_container;
    RelativeLayout relativeAd;
    /**
     * Ordered backfill list for the banner helpers; initAdPreference fills it with "FANAD" then
     * "ADMOB".
     */
    private ArrayList<String> adList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_quiz_rewarded_video);
        context = this;
        // quizId must be set before loadUserPerformance below, because that query is keyed on it.
        if (getIntent() != null) {
            quizId = getIntent().getLongExtra("QuizID", 0);
        }
        findViewById(R.id.ivWalletIcon).setOnClickListener(this);
        findViewById(R.id.tvWatchVideo).setOnClickListener(this);
        findViewById(R.id.layoutSkip).setOnClickListener(this);
        progressBar = findViewById(R.id.progressbar);
        native_ad_container = findViewById(R.id.native_ad_container);
        relativeAd = findViewById(R.id.relativeAd);
        loadUserPerformance();
        // The controller must exist before any click can arrive, since onClick calls
        // mRewardedVideoAd without a null check.
        intializeAds();
        shimmerEffect();
        LifeCycleHelper activityLifecycle = new LifeCycleHelper(this);
        activityLifecycle.registerGameReciever();

        initAd();
        showSocialLoginForGuest();
    }

    private void showSocialLoginForGuest(){
        User user = AndroidUtils.getUser(this);
        // Checks info1 against a fixed marker value, and skips the check while the activity is
        // finishing so no new activity is started from a closing screen.
        if(user != null && user.getInfo1() != null && user.getInfo1().toString().equals("guestmovieflix") && !isFinishing()){
            showDialogSocialLogin();
        }
    }

    private void showDialogSocialLogin(){
        Intent intent = new Intent(this, DialogSocialLogin.class);
        startActivity(intent);
    }

    private void initAd() {

        initAdPreference();
        loadAdMobOB();

    }

    public void initAdPreference() {

        // Each call appends another pair, so calling this twice leaves duplicate entries in the
        // backfill order.
        adList.add("FANAD");
        adList.add("ADMOB");
    }


    private void loadFanAd() {
        // Uses the same screen ad id constant as the AdMob banner and the open-bidding native ad.
        String adID = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.LIVE_QUIZ_TIP_SCREEN, context);
        Logger.e(TAG, "fan ad id " + adID);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context , adID);
        // adList is handed over as the backfill order, so the helper can fall back to later
        // entries if this network fails.
        fanBannerAdHelper.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container) , adList);
        fanBannerAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError Fan "+adList.size());
    }

    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
        Logger.e(TAG, "error fan");
        // On an error the RelativeLayout slot for the other banner is revealed and the native
        // container is hidden, so the empty native area takes no space.
        relativeAd.setVisibility(View.VISIBLE);
        native_ad_container.setVisibility(View.GONE);
    }

    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void adFanClosed() {

    }
    private void shimmerEffect() {
        ShimmerLayout sl_vidMiniQuiz = findViewById(R.id.sl_vidMiniQuiz);

        sl_vidMiniQuiz.setShimmerColor(getResources().getColor(R.color.sdk_pale_yellow));
        sl_vidMiniQuiz.startShimmerAnimation();

        ShimmerLayout sl_miniQuiz = findViewById(R.id.sl_miniQuiz);
        sl_miniQuiz.setShimmerColor(getResources().getColor(R.color.sdk_pale_yellow));
        sl_miniQuiz.startShimmerAnimation();

    }

    private void loadUserPerformance() {
        // The progress list arrives through the callback; only onUserProgressList acts, and
        // onError leaves userProgresses unchanged.
        LocalCacheManager.getInstance().getUserProgressListByQuizId(quizId, new UserProgressCallback() {
            @Override
            public void onDisposable(Disposable disposable) {
            }

            @Override
            public void onError() {

            }

            @Override
            public void onUserProgressList(List<UserProgress> userProgresslist) {
                // Replacing the list only for a non-empty result keeps earlier data if a later
                // query returns nothing.
                if (userProgresslist != null && userProgresslist.size() > 0) {
                    userProgresses.clear();
                    userProgresses.addAll(userProgresslist);
                }

                showPopup();
            }

            @Override
            public void onUserProgress(UserProgress userProgress) {

            }

            @Override
            public void onUserProgressInserted() {

            }
        });
    }


    public void showPopup() {
        for (UserProgress userProgress : userProgresses) {
            userProgress.isUserAnswerCorrect();
        }

    }

    @Override
    public void onClick(View view) {
        // Every other registered view (wallet icon or watch text) starts the rewarded flow.
        if (view.getId() == R.id.layoutSkip) {
            finish();
        } else {
            // Detaching both listeners blocks repeated taps while an ad loads; dismissProgress
            // puts them back.
            findViewById(R.id.ivWalletIcon).setOnClickListener(null);
            findViewById(R.id.tvWatchVideo).setOnClickListener(null);
            showProgress();
            count++;
            // The section name selects the controller's preference set; a null second argument is
            // passed through unchanged.
            mRewardedVideoAd.initAdPreference("afterQuizRewardVideoSection", null);
        }
    }

    private void intializeAds() {

        mRewardedVideoAd = new RewardedVideoController(this, this);
        // Must run before any loader call, because the loaders read the listener field.
        listener = mRewardedVideoAd.listener(this);
        mRewardedVideoAd.initializer(MainQuizRewardedVideoActivity.this,this);
    }


    /**
     * Consumes the list in place: the head is removed and the remainder becomes the fallback list
     * for the chosen network. For ["Fan", "AdMob"], "Fan" is loaded with ["AdMob"] left as its
     * backfill, and "AdMob" would be tried next from that list.
     */
    public void loadAd(ArrayList<String> fbAdsArrayList) {
        Logger.e(TAG, "load ad main activity");
        if (fbAdsArrayList != null && fbAdsArrayList.size() > 0) {
            String network = fbAdsArrayList.get(0);
            fbAdsArrayList.remove(0);
            for (String nextNetwork : fbAdsArrayList) {
                Logger.i(TAG, nextNetwork);
            }

            // A name that matches no case loads nothing, and the progress dialog stays open with
            // the listeners still detached.
            switch (network) {
                case "Fan":
                    loadFanRewardAd(fbAdsArrayList);
                    break;
                case "AdMob":
                    // Unlike the other branches, this passes no remaining list, so the fallback
                    // order is not handed on here.
                    callAdMob();
                    break;
                case "IronSource":
                    loadIronSource(fbAdsArrayList);
                    break;
                case "Mobvista":
                    loadMobVistaAd(fbAdsArrayList);
                    break;

            }
        } else {
            // Null or empty list means no network is left: restore the UI and tell the user that
            // no video is available.
            dismissProgress();
            // The dialog is shown only while the window is alive, because showing one on a
            // finishing activity can fail with a bad window token.
            if (!isFinishing()) {
                DialogVideoUnavailable dialogVideoUnavailable = new DialogVideoUnavailable(this);
                dialogVideoUnavailable.show();
            }

        }

    }



    private void loadIronSource(ArrayList<String> fbAdsArrayList){
        mRewardedVideoAd.loadIronSource("rewardIronSourceSection",fbAdsArrayList,listener);
    }

    private void callUnity(ArrayList<String> fbAdsArrayList) {

        // The two true flags and the remaining list are forwarded as is to the controller.
        mRewardedVideoAd.InstallRewardUnityAd(this,"miniQuizSection",
                listener,
                true,
                true,
                fbAdsArrayList);
    }

    private void callAdMob(){

        // The returned RewardedAd is kept in rewardedVideoAd; the ad id comes from the
        // controller's mini-quiz AdMob rewarded slot.
        rewardedVideoAd =mRewardedVideoAd
                .InstallRewardAd("miniQuizAdMobSection",this,
                mRewardedVideoAd.getAdID(RewardedVideoController.ADScreen.APP_AdMOBREWARDED_MINIQUIZ,this),
                listener,true,this);

    }

    public void loadMobVistaAd(ArrayList<String> fbAdsArrayList) {
        Logger.e(TAG, "loadMobVistaAd");
        mRewardedVideoAd.loadMobVistaRewardAd(this,"Q2_0_AftermainQuiz_Rewarded",listener, fbAdsArrayList);
    }

    private void loadFanRewardAd(ArrayList<String> fbAdsArrayList) {
        Logger.e(TAG, "loadFanRewardAd");
        mRewardedVideoAd.loadFanRewardAd(this, "Q2_0_AftermainQuiz_Rewarded_Section",listener, fbAdsArrayList);
    }



    @Override
    public void rewardData(RewardItem reward) {
        dismissProgress();
        // Without a connection the coin request is never sent, so the reward is lost instead of
        // queued.
        if (AndroidUtils.isInternetOn(this)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);

        } else {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }

    }
    @Override
    public void adinMobiClosed() {

    }

    @Override
    public void rewardinMobiData(Object s) {
        dismissProgress();
        if (AndroidUtils.isInternetOn(this)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);

        } else {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void rewardunityData(String s) {
        dismissProgress();

        if (AndroidUtils.isInternetOn(this)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void ironSourceClosed() {
        dismissProgress();
        // The toast appears only if UpdateCoin already succeeded; the screen finishes either way.
        if (!isFinishing() && admobShown) {
            admobShown = false;
            Toast.makeText(this, getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
        }
        finish();
    }

    @Override
    public void adMobClosed() {
        dismissProgress();
        if (!isFinishing() && admobShown) {
            admobShown = false;
            Toast.makeText(this, getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
        }
        finish();

    }

    @Override
    public void adFanCompleted() {


        dismissProgress();
        Logger.e(TAG,"adFanCompleted");
        // "MaxVideos" counts completed videos across sessions; getInt supplies the starting value
        // when the key has never been set.
        int adCounter = SharedPrefController.getSharedPreferencesController(this).getInt("MaxVideos");
        adCounter += 1;
        SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", adCounter);


        // Stores an absolute wall-clock deadline: with getVideoTime returning 30, the timer
        // becomes now plus 1,800,000 ms.
        long mMills = System.currentTimeMillis() + (TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        SharedPrefController.getSharedPreferencesController(this).setLongValue("AdWatchtimer", mMills);
        if (AndroidUtils.isInternetOn(this)) {
            Logger.e(TAG,"Updating Coins");
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void adPokktCompleted() {

    }
    @Override
    public void adUnityClosed() {
        dismissProgress();
        if (!isFinishing() && admobShown) {
            admobShown = false;
            Toast.makeText(this, getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
        }
        finish();

    }


    @Override
    public void adVungleComplete() {
        dismissProgress();

        // Same watch bookkeeping as adFanCompleted, but the deadline is written before the
        // counter.
        long mMills = System.currentTimeMillis() + (TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        SharedPrefController.getSharedPreferencesController(this).setLongValue("AdWatchtimer", mMills);
        int adCounter = SharedPrefController.getSharedPreferencesController(this).getInt("MaxVideos");
        adCounter += 1;
        SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", adCounter);

        if (AndroidUtils.isInternetOn(this)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void ironSourceComplete() {
        // Records the watch and credits coins like the other completion callbacks, but does not
        // call dismissProgress.
        long mMills = System.currentTimeMillis() + (TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        SharedPrefController.getSharedPreferencesController(this).setLongValue("AdWatchtimer", mMills);
        int adCounter = SharedPrefController.getSharedPreferencesController(this).getInt("MaxVideos");
        adCounter += 1;
        SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", adCounter);

        if (AndroidUtils.isInternetOn(this)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void adMobVistaCompleted() {
        dismissProgress();
        Logger.e(TAG,"adMobVistaCompleted");

        long mMills = System.currentTimeMillis() + (TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        SharedPrefController.getSharedPreferencesController(this).setLongValue("AdWatchtimer", mMills);
        int adCounter = SharedPrefController.getSharedPreferencesController(this).getInt("MaxVideos");
        adCounter += 1;
        SharedPrefController.getSharedPreferencesController(this).setInt("MaxVideos", adCounter);

        if (AndroidUtils.isInternetOn(this)) {
            Logger.e(TAG,"Updating Coins");
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }


    public void showProgress() {
        // The dialog is created once and reused, so repeated calls never stack dialogs.
        if (dialogProgress == null) {
            dialogProgress = new DialogProgress(this, true);
        }
        if (!isFinishing()) {
            // Non-cancelable so back presses cannot dismiss it while an ad is loading.
            dialogProgress.setCancelable(false);
            if (!dialogProgress.isShowing()) {
                dialogProgress.show();
            }
        }

    }

    public void dismissProgress() {
        // Listeners are restored even when no dialog was ever created, so this is safe to call
        // from any callback.
        if (dialogProgress != null) {
            dialogProgress.dismiss();
        }
        findViewById(R.id.ivWalletIcon).setOnClickListener(this);
        findViewById(R.id.tvWatchVideo).setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a clock changed while the app was in the
        // background is caught.
        checkTime();
    }

    public void checkTime(){
        // The flag is cleared first so a failed or non-200 request leaves it false rather than
        // keeping an old result.
        TemporaryCache.getInstance().isIncorrectTime = false ;
        // Captured before the request, so round-trip delay adds to the positive side of the
        // measured difference.
        final long systemTime = System.currentTimeMillis();
        StringBuilder key=new StringBuilder();
        key.append("coolboots:").append(getPackageName());
        // The header key is the AppConstant.md5 hash of "coolboots:" joined to the package name.
        String hasKey= AppConstant.md5(key.toString());
        ApiClient.get(Belmevik.getInstance().USER_SCORE_HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class).getCurrentTime(hasKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<TimeData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<TimeData> response) {
                        try{
                            if (response.code() == 200) {
                                TimeData timeData = response.body();
                                // device clock more than two minutes off the server time
                                if(timeData.getCurrentDateTime().getTime()-systemTime>2*60*1000){
                                    TemporaryCache.getInstance().isIncorrectTime=true;
                                }else{
                                    // Catches the opposite case, where the device is ahead: server
                                    // 1,000,000,000 ms and device 1,000,150,000 ms give -150,000,
                                    // which is below -120,000.
                                    TemporaryCache.getInstance().isIncorrectTime=timeData.getCurrentDateTime().getTime()-systemTime<-2*60*1000;
                                }
                                if(TemporaryCache.getInstance().isIncorrectTime){
                                    checkForIncorrectTime();
                                }
                            }
                        }catch (Exception e){

                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    void checkForIncorrectTime(){
        if(TemporaryCache.getInstance().isIncorrectTime){
            DialogIncorrectTime incorrectTimeDialog=new DialogIncorrectTime(this,"Warning: System time is incorrect :)");
            incorrectTimeDialog.setCancelable(false);
            // The dialog cannot be cancelled, and its only way out is dismissal, which exits the
            // whole app.
            incorrectTimeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppExit();
                }
            });
            if (!isFinishing()) {
                incorrectTimeDialog.show();
            }
        }
    }
    public void AppExit() {
        finish();
        // The home intent moves the user to the launcher before System.exit ends the process.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);
    }

    /**
     * Sends the user id, the coin count as a string, the fixed label "Rewarded Videos-1" and the
     * app service name to the server. A 200 response is read as the new total.
     */
    public void UpdateCoin(int coins) {

        String userId= AndroidUtils.getUserId(this);


        ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
        String appName = this.getString(R.string.sdk_app_name_service);
        apiInterface.UpdateCoinOnServer(userId, String.valueOf(coins), "Rewarded Videos-1",appName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            if (response.code() == 200) {
                                // The toast and admobShown are set before the body is parsed, so
                                // they take effect even if the body turns out not to be a number.
                                Toast.makeText(MainQuizRewardedVideoActivity.this,getResources().getString(R.string.sdk_added_coin),Toast.LENGTH_LONG).show();
                                admobShown = true;
                                // The body is trimmed before parsing: " 250 " becomes "250", which
                                // is saved as 250 and shown in coins_added_tv.
                                String responseBodyString = response.body().string().trim();
                                // Negative totals are not saved; a non-numeric body throws
                                // NumberFormatException, which the catch below logs.
                                if (responseBodyString != null && Integer.parseInt(responseBodyString) >= 0) {

                                    SharedPrefController controller=SharedPrefController.getSharedPreferencesController(MainQuizRewardedVideoActivity.this);
                                    controller.setLongValue("com.belmevik.library.Coins", Long.parseLong(responseBodyString.trim()));
                                    TextView coinTextView = findViewById(R.id.coins_added_tv);
                                    coinTextView.setText(responseBodyString);

                                }
                            }
                        }catch (Exception e){
                            Logger.e(TAG, "coin update response not handled: " + e.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request clears the flag so the close callbacks finish without
                        // the coins-added toast.
                        admobShown = false;

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void loadAdMobAd() {
        // Shares the LIVE_QUIZ_TIP_SCREEN ad id with the other banner helper.
        String adID = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.LIVE_QUIZ_TIP_SCREEN, context);
        Logger.e(TAG, "admob ad id " + adID);
        AdMobBannerHelper admMobBannerHelper = new AdMobBannerHelper(context, adID);
        admMobBannerHelper.setAdMobAdListener(this);
        // Loads into relativeAd with the same backfill order; the true flag is passed through to
        // the helper.
        admMobBannerHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), adList,true);
        Logger.e(TAG, "onAdError Admob"+adList.size());
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void adMobTutorialClose() {

    }

    @Override
    public void onAdError(ArrayList<String> backFillList) {

    }

    /**
     *
     * AdMob Open Bidding SmallNative
     */

    private void  loadAdMobOB(){
        // Requests a small native ad through open bidding and places it in the OBSmaillmainLayout
        // container.
        AdMobController adMobController = new AdMobController(context);
        String adID = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.LIVE_QUIZ_TIP_SCREEN , context);

        adMobController.displaySmallNativeAdForOpenBidding(context,(LinearLayout) findViewById(R.id.OBSmaillmainLayout),adID);
    }

}
