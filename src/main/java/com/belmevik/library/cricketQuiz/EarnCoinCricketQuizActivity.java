/*
 * Runs the screen a user reaches when they lack coins for a cricket quiz, where watching a
 * rewarded video earns coins and then joins the quiz. A tap starts a rewarded ad through
 * RewardedVideoController. Each completion callback calls UpdateCoin, which credits the server,
 * stores the returned balance and compares the wallet with the entry amount read in onCreate. If
 * the balance is enough, CricketQuizJoinHelper reports back through onUpdateCoin (deduct, then
 * start), onSuccessResult (start) or onError 208 (quiz over). If not, a snackbar shows and the
 * dashboard opens after four seconds. The spinner blocks repeat taps on the watch button, and a
 * 60-second timer clears it if no callback arrives.
 */
package com.belmevik.library.cricketQuiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.snackbar.Snackbar;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.helper.CricketQuizJoinListener;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.dialog.DialogVideoUnavailable;
import com.belmevik.library.helper.CricketQuizJoinHelper;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.rewardedVideo.RewardedVideoGameJoinController;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.views.KanitRegularTextView;
import com.belmevik.library.widget.circleindicator.WhorlView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Acts as the listener for the rewarded-video controllers, both banner helpers and the quiz join
 * helper, so every ad and join outcome comes back to this one instance.
 */
public class EarnCoinCricketQuizActivity extends AppCompatActivity implements View.OnClickListener, RewardedVideoGameJoinController.RewardeVideosListener, RewardedVideoController.RewardeVideosListener, FanNativeBannerListener, AdMobAdListener, CricketQuizJoinListener {


    private KanitRegularTextView tvCoindesc;
    /**
     * Created in intializeAds; every rewarded ad load and the ad preference request go through
     * this controller.
     */
    private RewardedVideoController mRewardedVideoAd;
    private WhorlView progressBar;
    int count = 0;
    Context context;
    /**
     * Holds the UpdateCoin request so that onStop can cancel it.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    LinearLayout native_ad_container;
    /**
     * Weak reference returned by the controller and passed to each ad load call as the callback
     * target.
     */
    WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    private RewardedAd rewardedVideoAd;
    RelativeLayout rl_watchVideoEarnCoins;
    /**
     * Network names passed to both banner helpers; initAdPreference fills it.
     */
    private  ArrayList<String> adList = new ArrayList<>();
    RelativeLayout relativeAd;
    RelativeLayout customToast;
    private CricketQuiz cricketQuiz;
    UserWallet userWallet;
    /**
     * Read from the launching intent; stays 0 when the extra is absent, because Bundle.getLong
     * defaults to 0.
     */
    long coinsRequired=0;
    /**
     * entryAmmount comes from shared preferences and is the balance UpdateCoin needs before it
     * joins the quiz.
     */
    long entryAmmount=0,neededCoins=0;
    ArrayList<String> adPreference;
    /**
     * Only one timer runs at a time, because progressCountDownTimer cancels the previous one
     * first.
     */
    private CountDownTimer progressTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initUi must run before initAd, because loadAdMobAd uses relativeAd and
        // native_ad_container, which initUi looks up.
        setContentView(R.layout.activity_earn_coin_hourly_quiz);
        context = this;
        initUi();
        initAd();
        entryAmmount = SharedPrefController.getSharedPreferencesController(this).getLongValue("EntryAmmount");
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // The quiz object is needed later for its id and start time by the join, deduction and
            // navigation steps.
            cricketQuiz = (CricketQuiz) bundle.get(getString(R.string.ARG_CRIC_QUIZ_EXTRA));
        }


    }

    private void initAd() {
        // The list must be filled before loadAdMobAd hands it to the banner helper.
        initAdPreference();
        loadAdMobAd();
    }

    /**
     * Appends on each call, so a second call would put duplicate names in the list; initAd calls
     * it once, giving two entries.
     */
    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    private void loadFanAd() {
        String AdId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.CRICKET_QUIZ_EARN_COIN_NATIVE, context);
        FanBannerAdHelper fanAdHelper = new FanBannerAdHelper(context, AdId);
        // Loads a native banner into native_ad_container and sets this activity as the listener
        // once the load call has been made.
        fanAdHelper.loadBannerAd((LinearLayout)findViewById(R.id.native_ad_container), adList);
        fanAdHelper.setFanAdListener(this);
    }

    private void initUi() {
        native_ad_container = (LinearLayout) findViewById(R.id.native_ad_container);
        relativeAd = (RelativeLayout) findViewById(R.id.relativeAd);
        customToast = (RelativeLayout) findViewById(R.id.customToast);
        findViewById(R.id.btn_watchVideo).setOnClickListener(this);
        findViewById(R.id.iv_videoCircular).setOnClickListener(this);
        progressBar = findViewById(R.id.progressbar);
        rl_watchVideoEarnCoins =(RelativeLayout) findViewById(R.id.rl_watchVideoEarnCoins);
        rl_watchVideoEarnCoins.setBackgroundResource(R.color.gnt_black);
        intializeAds();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                // The required-coin count comes from the intent extras, while entryAmmount comes
                // from preferences; the two are read separately.
                coinsRequired = b.getLong(CricketQuizInfoActivity.TAG_COIN_REQUIRED);
            }
        }
        tvCoindesc = (KanitRegularTextView) findViewById(R.id.tvCoindesc);
        KanitRegularTextView tv  = (KanitRegularTextView) findViewById(R.id.tvCoindesc);
        // Fills in the description with the coins earned per video, AppConstant.COIN_MULTIPLE,
        // passed as a string.
        tv.setText(getString(R.string.sdk_coins_by_watching_videos, ""+AppConstant.COIN_MULTIPLE));
    }

    private void intializeAds() {
        // Wires the rewarded-video controller to this activity as both context and listener before
        // any ad is requested.
        mRewardedVideoAd = new RewardedVideoController(this, this);
        listener = mRewardedVideoAd.listener(this);
        mRewardedVideoAd.initializer(this, this);
    }

    /**
     * Safety net for the spinner: after 60 seconds with a tick each second, onFinish hides the
     * progress and re-enables the button even if no ad callback ever arrives.
     */
    public void progressCountDownTimer(){
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Any timer already running is cancelled above, so taps never stack several timers.
        progressTimer = new CountDownTimer(60000,1000) {
            @Override
            public void onTick(long milliSec) {
                Logger.d("dff", milliSec+"");
            }
            @Override
            public void onFinish() {
                dismissProgress();
            }
        }.start();
    }
    @Override
    public void onClick(View v) {
        System.out.println("============rewarde click ram =====");
            showProgress();
            // Asks the controller to choose and load a rewarded ad for the section
            // "CricketQuizSection"; the chosen network's completion arrives through one of the
            // callbacks below.
            mRewardedVideoAd.initAdPreference("CricketQuizSection",null);
        progressCountDownTimer();
    }





    /**
     * The completion callbacks for each ad network share one pattern: credit COIN_MULTIPLE coins
     * through UpdateCoin when online, otherwise show a connectivity toast. Callbacks that do not
     * dismiss progress here rely on UpdateCoin's response to do it.
     */
    @Override
    public void adMobVistaCompleted() {
        if(AndroidUtils.isInternetOn(context)){
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        }else {
            Toast.makeText(context,"Please check your internet connection.",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void rewardData(RewardItem rewardItem) {
        System.out.println("==========ram reward data=====");
        // Hides the spinner before the network call; UpdateCoin dismisses it again when its
        // response arrives.
        dismissProgress();
        if(AndroidUtils.isInternetOn(context)){
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        }else {
            Toast.makeText(context,"Please check your internet connection.",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void rewardunityData(String UnityData) {

        dismissProgress();
        if(AndroidUtils.isInternetOn(context)){
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        }else {
            Toast.makeText(context,"Please check your internet connection.",Toast.LENGTH_LONG).show();
        }

    }

    /**
     * A closed AdMob ad also credits coins, in the same way as a reward callback.
     */
    @Override
    public void adMobClosed() {
        dismissProgress();
        if(AndroidUtils.isInternetOn(context)){
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        }else {
            Toast.makeText(context,"Please check your internet connection.",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void adVungleComplete() {
        if(AndroidUtils.isInternetOn(context)){
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        }else {
            Toast.makeText(context,"Please check your internet connection.",Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void adFanCompleted() {
        if(AndroidUtils.isInternetOn(context)){
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        }else {
            Toast.makeText(context,"Please check your internet connection.",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void mobVistaCompleted() {
        if(AndroidUtils.isInternetOn(context)){
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        }else {
            Toast.makeText(context,"Please check your internet connection.",Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void adPokktCompleted() {
        if(AndroidUtils.isInternetOn(context)){
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        }else {
            Toast.makeText(context,"Please check your internet connection.",Toast.LENGTH_LONG).show();
        }

    }


    // Takes the first network off the preference list and loads its rewarded ad with the rest as fallback.
    public void loadAd(ArrayList<String> adPreference){
        // A list that is null or empty falls through to the "video unavailable" dialog instead.
        if(adPreference!=null && adPreference.size()>0){
            String Adname=adPreference.get(0);
            // Removes the chosen network from the caller's list, so the list passed on holds only
            // the fallbacks. For example, ["AdMob","Fan"] loads AdMob with ["Fan"] left over.
            adPreference.remove(0);
            for(String adName : adPreference){

            }
            // Names must match exactly and are case-sensitive; a name not listed here loads
            // nothing and leaves the spinner to the 60-second timer.
            switch (Adname){

                case "AdMob":
                    loadAdMobRewardedAd(adPreference);
                    break;
                case "Fan":
                    callFanSd(adPreference);
                    break;
                case "Mobvista":
                    callMobVistaAd(adPreference);
                    break;
            }
        }else {
            try {
                dismissProgress();
                // The cast holds because context is this activity; the dialog is skipped while the
                // activity is finishing, so it is not shown on a closing window.
                if (context != null && !(((Activity) context).isFinishing())) {
                    DialogVideoUnavailable alertDialog = new DialogVideoUnavailable(context, false);
                    alertDialog.show();
                }
            }catch (Exception e){

                e.printStackTrace();
            }
        }
    }
    private void callUnity(ArrayList<String> adPreference) {
        showProgress();
        // Shows progress and asks the controller for a Unity rewarded ad with this placement name,
        // forwarding the remaining fallback networks.
        mRewardedVideoAd.InstallRewardUnityAd(this, "Q2_Earncoinscreen_Braingames"
                , listener, true, true,adPreference);
    }


    public void loadAdMobRewardedAd(ArrayList<String> adPreference) {

        // Uses the ad unit for the earn-coin cricket screen; the fallback list is not forwarded to
        // this call.
        rewardedVideoAd = mRewardedVideoAd.InstallRewardAd("earnCoinCricketQuiz", context, mRewardedVideoAd.getAdID(RewardedVideoController.ADScreen.EARN_COIN_CRICKET_ID, context), listener, false);

    }

    private void callFanSd(ArrayList<String> adPreference) {
        showProgress();
        // Loads a FAN rewarded ad and forwards the remaining networks in adPreference as
        // fallbacks.
        mRewardedVideoAd.loadFanRewardAd(this, "CricketQuizSectionQuiz", listener,adPreference );
    }

    private void callMobVistaAd(ArrayList<String> adPreference) {
        showProgress();
        // Loads a Mobvista rewarded ad and forwards the remaining networks as fallbacks.
        mRewardedVideoAd.loadMobVistaRewardAd(this, "dashboardCricketQuiz", listener,adPreference );
    }

    private void callPokktAd(ArrayList<String> adPreference) {
        showProgress();
        // Loads a Pokkt rewarded ad and forwards the remaining networks as fallbacks.
        mRewardedVideoAd.loadPokktRewardAd(this, "Braingame_Not_enough_coin_video", listener, adPreference);
    }
    /*   Credits the rewarded video coins to the user on the server, then joins the quiz
    if the balance now covers the entry amount.
    @Param:coin int: coins to credit.
    */
    public void UpdateCoin(final int coin) {
        String user_id = AndroidUtils.getUserId(this);
        Observable<Response<ResponseBody>> updateCoinObservable = null;
        ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
        String appname = getString(R.string.sdk_app_name_service);

        // The reason sent with the credit is the fixed text "Rewarded Videos-1".
        updateCoinObservable = apiInterface.UpdateCoinOnServer(
                user_id,
                String.valueOf(coin),
                "Rewarded Videos-"+1,appname);
        // The request runs on the IO scheduler and its result arrives on the main thread, so the
        // views and the toast below can be touched directly.
        updateCoinObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that onStop's clear() stops the response from reaching a
                        // stopped screen.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            dismissProgress();
                            // Any status other than 200 skips all handling here; onComplete still
                            // hides the spinner.
                            if (response.code() == 200) {
                                String result = response.body().string();
                                // The response body is the user's new coin total; a negative total
                                // is not stored, and text that is not a number throws into the
                                // catch below.
                                if (result != null && Integer.parseInt(result.trim()) >= 0) {
                                    SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", Long.parseLong(result.trim()));

                                }
                                // The wallet is re-read after the new balance is stored, so the
                                // comparison uses the credited amount.
                                userWallet = AndroidUtils.getUserWallet(context);
                                // For example, with an entry of 50, a balance of 60 joins the
                                // quiz, while a balance of 40 shows the snackbar for 3 seconds and
                                // opens the dashboard 4 seconds later.
                                if(userWallet.getCoinBalance()>=entryAmmount){
                                    joinCricketQuiz(cricketQuiz);
                                }else {
                                    showSnackbar(customToast,3000);
                                    new Handler().postDelayed(() -> {
                                        Intent intent = new Intent(context, BelmevikDashboard.class);
                                        startActivity(intent);
                                        finish();
                                    }, 4000);
                                }
                                // Broadcasts "coinUpdateTime" so that any receiver for that action
                                // can refresh its coin display.
                                Intent intent = new Intent("coinUpdateTime");
                                context.sendBroadcast(intent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context,"Something went wrong. Please try again.",Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {
                        dismissProgress();
                    }
                });


    }


    /**
     * Deducts the quiz entry on the server after the join helper asks for it, then starts the
     * quiz; with no user id it returns and nothing happens.
     */
    public void UpdateCoinDecrement(long coin) {
        String user_id = AndroidUtils.getUserId(context);
        if(user_id==null || user_id.length()<=0){
            return;
        }
        Observable<Response<ResponseBody>> decrementCoinObservable = null;
        ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
        String appname = context.getString(R.string.sdk_app_name_service);
        // The reason text carries the quiz id, as in "CRICKET_QUIZ_JOINED-<id>", which ties the
        // deduction to this quiz.
        decrementCoinObservable = apiInterface.decrementCoinOnServer(
                user_id,
                String.valueOf(coin),
                "CRICKET_QUIZ_JOINED-"+cricketQuiz.getId(),
                0,appname
        );
        decrementCoinObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<ResponseBody>>() {
                    // This disposable is not added to compositeDisposable, so onStop's clear does
                    // not cancel the deduction request.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<ResponseBody> response) {
                        try {
                            dismissProgress();
                            if (response.code() == 200) {
                                String result = response.body().string();
                                // As in UpdateCoin, the body is the new coin total and is stored
                                // only when it is not negative.
                                if (result != null && Integer.parseInt(result.trim()) >= 0) {
                                    SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", Long.parseLong(result.trim()));

                                }
                                // Records per quiz, under DECREMENT_COIN_HOURLY_<id>, that the
                                // entry has been deducted.
                                SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.DECREMENT_COIN_HOURLY + "_" + cricketQuiz.getId(), true);
                                startHourlyQuiz();
                            }else {
                                dismissProgress();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showProgress() {
        if (progressBar != null) {
            if (!progressBar.isCircling()) {
                findViewById(R.id.btn_watchVideo).setOnClickListener(null);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.start();
            }
        }
    }

    @Override
    public void dismissProgress() {
        // Restores the button listener every time, whether or not showProgress had removed it.
        if (progressBar != null) {
            findViewById(R.id.btn_watchVideo).setOnClickListener(this);
            progressBar.stop();
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onSuccessResult() {
        startHourlyQuiz();

    }

    @Override
    public void onError(int errorCode) {
        // Only code 208 is handled: the quiz time is saved, the quiz-over screen opens and this
        // screen closes. Other codes are ignored, and the spinner stays until the timer ends it.
        if (errorCode == 208) {
            Logger.e("TAG", "ServerError=============");
            Logger.e("TAG", "error code 208 open hourly quiz activity");
            new CricketQuizHelper().saveCricketQuizTime(cricketQuiz.getId());
            openHourlyQuizOverActivity();
            dismissProgress();
            finish();
        }
    }

    @Override
    public void onUpdateCoin(int coin) {
        System.out.println("==========decrement==========");
        UpdateCoinDecrement(coin);
    }

    private void openHourlyQuizOverActivity() {
        Intent intent = new Intent(this, CricketQuizOverActivity.class);
        // Passes the quiz id and its start time in milliseconds to the quiz-over screen.
        intent.putExtra("cricketQuizId", cricketQuiz.getId());
        intent.putExtra("cricketQuizStartTime_", cricketQuiz.getStartTime().getTime());
        startActivity(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear() disposes the tracked requests but keeps the container usable, so later
        // UpdateCoin calls can still add to it.
        compositeDisposable.clear();
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents onFinish from touching views after the activity is destroyed.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        super.onDestroy();
    }

    private void startHourlyQuiz() {

        System.out.println("======infoid===="+cricketQuiz.getId());
        CricketQuizHelper helper = new CricketQuizHelper(cricketQuiz);
        // Stores the quiz time only when none is saved yet (a stored value of 0), so a re-entry
        // keeps the first recorded time.
        if (helper.getCricketQuizTime(cricketQuiz.getId())==0) {
            helper.saveCricketQuizTime(cricketQuiz.getId());
        }
        Intent intent = new Intent(this, CricketQuizActivity.class);
        // Hands the whole quiz object to the quiz screen, then finishes so Back does not return to
        // this earn-coin screen.
        intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketQuiz);
        startActivity(intent);
        finish();
    }

    /**
     * Works like loadAd, choosing the first network and passing the rest on as fallbacks, but the
     * whole flow, including the dialog, is wrapped in one try.
     */
    public void loadAdHourly(ArrayList<String> adPreference) {
        try {
            if(adPreference!=null && adPreference.size()>0){
                String Adname=adPreference.get(0);
                adPreference.remove(0);
                for(String adName : adPreference){
                }
                switch (Adname){
                    case "Mobvista":
                        callMobVistaAd(adPreference);
                        break;
                    case "AdMob":
                        loadAdMobRewardedAd(adPreference);
                        break;
                    case "Fan":
                        callFanSd(adPreference);
                        break;
                }
            }else {
                dismissProgress();
                if (context != null && !(((Activity) context).isFinishing())) {
                    DialogVideoUnavailable alertDialog = new DialogVideoUnavailable(context, false);
                    alertDialog.show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void loadAdMobAd() {
        // The AdMob container is shown and the native container hidden, so only one banner area is
        // visible.
        relativeAd.setVisibility(View.VISIBLE);
        native_ad_container.setVisibility(View.GONE);
        String AdId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.CRICKET_QUIZ_EARN_COIN_NATIVE,context);
        AdMobBannerHelper admobAdHelper = new AdMobBannerHelper(context,AdId);
        admobAdHelper.setAdMobAdListener(EarnCoinCricketQuizActivity.this);
        // Passes adList to the banner helper along with the flag shown.
        admobAdHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), adList, true);

    }

    /**
     * The banner and the remaining ad callbacks below do nothing on this screen; only the
     * completion and close callbacks above credit coins.
     */
    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void onFanAdError(ArrayList<String> adPreference) {

    }


    @Override
    public void adinMobiClosed() {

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

    @Override
    public void adFanClosed() {

    }

    @Override
    public void adMobTutorialClose() {

    }

    @Override
    public void adUnityClosed() {

    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdError(ArrayList<String> adPreference) {

    }

    private Snackbar showSnackbar(RelativeLayout coordinatorLayout, int duration) {
        // Creates an empty-text snackbar with a transparent background and no padding, so only the
        // inflated custom_snackbar view, added at index 0, is visible.
        Snackbar snackbar = Snackbar.make(coordinatorLayout, "", duration);
        View customSnackView = getLayoutInflater().inflate(R.layout.custom_snackbar, null);
        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.addView(customSnackView, 0);
        snackbar.show();
        return snackbar;
    }

    private void joinCricketQuiz(CricketQuiz cricketQuiz) {
        // Shows progress, then lets CricketQuizJoinHelper join; the outcome returns through
        // onSuccessResult, onUpdateCoin, onError or onApiError.
        showProgress();
        CricketQuizJoinHelper cricketQuizJoinHelper = new CricketQuizJoinHelper(cricketQuiz, context, this);
        cricketQuizJoinHelper.joinHourlyQuiz();
    }

    @Override
    public void onApiError(Throwable e) {

    }
}
