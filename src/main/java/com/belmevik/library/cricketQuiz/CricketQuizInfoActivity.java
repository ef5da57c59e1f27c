/*
 * Shows the details of one cricket quiz taken from the launch intent and controls entry to it by
 * its entry value: 0 is free, a positive value is a coin cost, -1 is a rewarded video, -3 is a
 * rewarded interstitial and -2 is an app install. A start tap shows a progress dialog and then
 * onStartHourlyQuizClicked picks the route. Joins go through CricketQuizJoinHelper with this
 * activity as its listener, and the listener methods here either charge coins on the server
 * through UpdateCoin, open the quiz through startHourlyQuiz, or open the over screen on code 208.
 * Flags for video, interstitial and install entry are kept in shared preferences, keyed by the
 * quiz id, and both the card text and the start route read them. A coin-update broadcast,
 * registered in onCreate and removed in onDestroy, refreshes the wallet balance while the screen
 * is open, and onResume redraws the card after the earn or install screens return.
 */
package com.belmevik.library.cricketQuiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.menu.MenuHelperActivity;
import com.belmevik.library.ad.AdInterstitialPicker;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.helper.CricketQuizJoinListener;
import com.belmevik.library.cricketQuiz.helper.CricketQuizWatchVideoHelper;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.dialog.DialogCricketQuizRankBreakup;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.helper.CricketQuizJoinHelper;
import com.belmevik.library.helper.LauncherHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.rewardedVideo.RewardedVideoGameJoinController;
import com.belmevik.library.rewardedinterstitial.RewardedInterstitialHelper;
import com.belmevik.library.rewardedinterstitial.RewardedInterstitialListener;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CricketQuizInfoActivity extends BelmevikActivity implements View.OnClickListener, CricketQuizJoinListener, AdMobAdListener, FanNativeBannerListener, AdCallBackListener, RewardedInterstitialListener{

    public static String TAG = "CricketQuizInfoActivity";
    private CricketQuiz cricketQuiz;
    ImageView ivBackpress, ivHouryQuiz, ivCoin;
    LinearLayout linearBalance, ll_howItWorks;
    ImageView iv_prizeCoin;
    View llAmountInfo, llEntryInfo;
    TextView tv_hourlyWinningAmount;
    TextView tv_hourlyViewRankbreakup, tv_hourlyQuizName;
    TextView tvEntry;
    TextView tvWalletBalance;
    ImageView ivCoinEntry;
    TextView tvInfoOne;
    TextView tvStartQuiz;
    TextView tvDescriptions;
    DialogProgress dialogProgress;
    /**
     * Request code used when the earn-coin screen is started for a result, both from the start
     * route and from openEarnScreen.
     */
    public static final int REQUEST_CODE = 1;
    private ProgressBar progressBar;
    private Context context;
    private LauncherHelper launcherHelper;
    TextView tvHourlyRules, tvWalletTxt;
    ArrayList<String> adPreference;
    private ArrayList<String> adList = new ArrayList<>();
    /**
     * Broadcast action the receiver below listens for; any broadcast with this action makes the
     * wallet text refresh.
     */
    public static final String COIN_UPDATE = "coinUpdateTime";
    /**
     * Intent extra key that carries the quiz's entry cost to the earn-coin screen.
     */
    public static String TAG_COIN_REQUIRED = "tagCoinRequired";
    WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listener;
    private RewardedVideoGameJoinController mRewardedVideoAd;
    /**
     * Built in onCreate with the current quiz; the -1 entry route calls its showAd, and
     * loadEntryRewardAd uses its per-network loaders.
     */
    private CricketQuizWatchVideoHelper cricketQuizWatchVideoHelper;
    private com.google.android.gms.ads.admanager.AdManagerAdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ad stage decides the layout: only stage Z picks one of three layouts at random, and
        // every other stage uses the standard layout.
        int adStage = new LauncherHelper().getStageOfAd(this);

        if (LauncherHelper.ADSTAGE.Z.stage == adStage ){

            Random rand = new Random();
            // nextInt(3) yields 0, 1 or 2 with equal chance: 2 selects the "above" layout, 1 the
            // standard one and 0 the "bellow" one. All three must contain every view id that
            // initUi looks up, or the listener calls there fail on null.
            int i = rand.nextInt(3);

            Log.e("xxxxxxxxx","-------i----"+i);
            if (i == 2){
                Log.e("xxxxxxxxx","-------above----"+i);
                setContentView(R.layout.activity_cricket_quiz_info_above);

            }else if (i == 1){
                setContentView(R.layout.activity_cricket_quiz_info);
            }else {
                setContentView(R.layout.activity_cricket_quiz_info_bellow);
            }
        }
        else{
            Log.e("xxxxxxxxx","-------else----");
            setContentView(R.layout.activity_cricket_quiz_info);
        }
        context = this;
        AndroidUtils.getUserWallet(this);
        launcherHelper = new LauncherHelper();
        // The quiz must arrive in the extras under ARG_CRIC_QUIZ_EXTRA; the video helper and the
        // start route read it without null checks.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            cricketQuiz = (CricketQuiz) extras.get(getString(R.string.ARG_CRIC_QUIZ_EXTRA));
        }
        // initUi has to run after setContentView and after cricketQuiz is read, because it binds
        // views from the chosen layout and fills them from the quiz.
        initUi();
        registerBroadCast();
        // Created while onCreate still runs on the main thread, so the helper is ready before any
        // tap on the start button can be handled.
        cricketQuizWatchVideoHelper = new CricketQuizWatchVideoHelper(context, cricketQuiz);
        cricketQuizWatchVideoHelper.initAd();
        System.out.println("======infoidoncreate====" + cricketQuiz.getId());
        System.out.println("======getUserId====" + AndroidUtils.getUserId(this));



    }

    /**
     * Registered on the activity context for the COIN_UPDATE action only; onDestroy removes it
     * through unregisterBroadCast.
     */
    private void registerBroadCast() {
        IntentFilter intentFilter = new IntentFilter(COIN_UPDATE);
        context.registerReceiver(broadcastReceiver, intentFilter);
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is removed before the ad view is released.
        unregisterBroadCast();
        if (adView != null) {
            adView.destroy();
        }

    }

    /**
     * Unregistering a receiver that isn't registered throws IllegalArgumentException; it is caught
     * here so a repeated or failed unregister can't crash onDestroy.
     */
    private void unregisterBroadCast() {
        try {
            if(broadcastReceiver != null)
                context.unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // Redraws after the earn, install or ad screens return, since the wallet or the per-quiz
        // flags may have changed. The raw entry is passed first, and setCricketQuizInfo then maps
        // a positive coin entry to display type 2 or 3 from the current balance, so the coin
        // layout follows the balance rather than the raw cost.
        if (this.cricketQuiz != null) {
            setQuizEntryType(cricketQuiz.getEntry());
            setCricketQuizInfo();
        }
        try {
            // Closes any dialog left open by a start tap that moved on to another activity.
            dismissProgressDialog();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
       
    }


    /**
     * Binds every view from whichever layout onCreate chose and routes the clickable ones to
     * onClick. It then loads the native ad and draws the quiz card.
     */
    private void initUi() {
        ivBackpress = findViewById(R.id.ivBackpress);
        ll_howItWorks = findViewById(R.id.ll_howItWorks);
        llAmountInfo = findViewById(R.id.llAmountInfo);
        ivHouryQuiz = findViewById(R.id.ivHouryQuiz);
        tv_hourlyWinningAmount = findViewById(R.id.tv_hourlyWinningAmount);
        tv_hourlyViewRankbreakup = findViewById(R.id.tv_hourlyViewRankbreakup);
        llEntryInfo = findViewById(R.id.llEntryInfo);
        tvEntry = findViewById(R.id.tvEntry);
        tvWalletBalance = findViewById(R.id.tvWalletBalance);
        tvStartQuiz = findViewById(R.id.tvStartQuiz);
        tvHourlyRules = findViewById(R.id.tvHourlyRules);
        progressBar = findViewById(R.id.progressBar);
        linearBalance = findViewById(R.id.linearBalance);
        ivCoin = findViewById(R.id.ivCoin);
        tvDescriptions = findViewById(R.id.tvDescriptions);
        ivCoinEntry = findViewById(R.id.ivCoinEntry);
        tv_hourlyQuizName = findViewById(R.id.tv_hourlyQuizName);
        tvInfoOne = findViewById(R.id.tvInfoOne);
        tvWalletTxt = findViewById(R.id.tvWalletTxt);
        iv_prizeCoin = findViewById(R.id.iv_prizeCoin);

        ivBackpress.setOnClickListener(this);
        ll_howItWorks.setOnClickListener(this);
        tvStartQuiz.setOnClickListener(this);
        tvHourlyRules.setText(R.string.sdk_cricket_quiz_rules);
        tvHourlyRules.setOnClickListener(this);
        tv_hourlyViewRankbreakup.setOnClickListener(this);
        initAd();
        setCricketQuizInfo();
    }

    /**
     * Fills the quiz card from cricketQuiz and the cached wallet. It does nothing when the quiz is
     * null, and any exception while drawing is printed, which leaves the rest of the card as it
     * was.
     */
    private void setCricketQuizInfo() {
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if (cricketQuiz != null) {
            try {
                if (cricketQuiz.getImageUrl() != null) {
                    Glide.with(context)
                            .load(cricketQuiz.getImageUrl())
                            .error(R.drawable.hourly_default_icon)
                            .into(((ImageView) findViewById(R.id.ivHouryQuiz)));
                }
                // A cash prize takes priority over coins. Prize 500 shows the currency string
                // followed by 500 with the coin icon hidden. With prize 0 and 2000 total coins,
                // 2000 is shown beside the coin icon. If both are 0, the text is left unchanged.
                if (cricketQuiz.getPrize() != 0) {
                    tv_hourlyWinningAmount.setText(context.getString(R.string.Rs) + cricketQuiz.getPrize());
                    iv_prizeCoin.setVisibility(View.GONE);
                } else if (cricketQuiz.getTotalCoin() != 0) {
                    tv_hourlyWinningAmount.setText(cricketQuiz.getTotalCoin()+" ");
                    iv_prizeCoin.setVisibility(View.VISIBLE);
                }
                
                // A coin entry becomes display type 3 (earn coins) when the wallet is missing or
                // short, and type 2 (start) otherwise. For example, entry 50 with balance 30 gives
                // 3, and entry 50 with balance 80 gives 2. Entries of 0 or below pass through
                // unchanged.
                if (cricketQuiz.getEntry() > 0) {
                    if (userWallet == null || userWallet.getCoinBalance() < cricketQuiz.getEntry()) {
                        setQuizEntryType(3);
                    } else {
                        setQuizEntryType(2);
                    }
                } else {
                    setQuizEntryType(cricketQuiz.getEntry());
                }
                if (cricketQuiz.getName() != null) {
                    tv_hourlyQuizName.setText(cricketQuiz.getName());
                }
                if (userWallet != null) {
                    tvWalletBalance.setText("" + userWallet.getCoinBalance());
                }
                // The quiz timeout fills the format argument of the time-limit string.
                final String info = getString(R.string.you_get_90_seconds, cricketQuiz.getTimeOut() + "");
                tvInfoOne.setText(info);
            }catch (NullPointerException e){
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sets the card and button for one display type: 0 free, 3 not enough coins, 2 enough coins,
     * -1 rewarded video, -3 rewarded interstitial, -2 install. Any other value changes nothing.
     * Each branch re-attaches the start button's listener, which onStartHourlyQuizClicked removes
     * for three seconds.
     */
    private void setQuizEntryType(long entry) {
        if (entry == 0) {
            linearBalance.setVisibility(View.GONE);
            tvDescriptions.setVisibility(View.GONE);
            tvStartQuiz.setText(R.string.start_hourly_quiz);
            tvEntry.setText("Free");
            tvWalletTxt.setVisibility(View.GONE);
            tvWalletBalance.setVisibility(View.GONE);
            ivCoinEntry.setVisibility(View.GONE);
           tvStartQuiz.setOnClickListener(CricketQuizInfoActivity.this);

        } else if (entry == 3) {
            String description = getString(R.string.hourly_desc_not_enough);
            linearBalance.setVisibility(View.VISIBLE);
            tvDescriptions.setVisibility(View.VISIBLE);
            tvStartQuiz.setText(getResources().getString(R.string.sdk_earn_coins));
            Logger.e(TAG, "description" + description);
            tvDescriptions.setText(context.getResources().getString(R.string.hourly_desc_not_enough));
            // Shows the real entry cost from the quiz, because the argument in this branch is the
            // display type 3, not the cost.
            tvEntry.setText(cricketQuiz.getEntry() + "");
            tvWalletTxt.setVisibility(View.VISIBLE);
            tvWalletBalance.setVisibility(View.VISIBLE);
            ivCoinEntry.setVisibility(View.VISIBLE);
            tvStartQuiz.setOnClickListener(CricketQuizInfoActivity.this);


        } else if (entry == 2) {
            String description = getString(R.string.hourly_desc_enough, cricketQuiz.getEntry() + "");
            tvDescriptions.setText(description);
            linearBalance.setVisibility(View.VISIBLE);
            tvDescriptions.setVisibility(View.VISIBLE);
            ivCoinEntry.setVisibility(View.VISIBLE);
            tvEntry.setText(cricketQuiz.getEntry() + "");
            tvWalletTxt.setVisibility(View.VISIBLE);
            tvWalletBalance.setVisibility(View.VISIBLE);
            tvStartQuiz.setText(getResources().getString(R.string.start_hourly_quiz));
            tvStartQuiz.setOnClickListener(CricketQuizInfoActivity.this);


        }
        // video entry hides the coin dependencies of the ui
        else if (entry == -1) {
            linearBalance.setVisibility(View.GONE);
            tvDescriptions.setVisibility(View.VISIBLE);
            tvDescriptions.setText(context.getResources().getString(R.string.sdk_watch_video_to_play__Hourly_quiz));
            tvStartQuiz.setText(getResources().getString(R.string.sdk_watch_video_to_participate));
            tvEntry.setText(getResources().getString(R.string.sdk_watch_video_to_enter));
            ivCoinEntry.setVisibility(View.GONE);
            tvStartQuiz.setOnClickListener(CricketQuizInfoActivity.this);

            // Once the video for this quiz id is recorded as watched, the button switches to a
            // plain start. The flag key is the constant followed directly by the quiz id.
            if (SharedPrefController.getSharedPreferencesController(this).getBooleanValue(Constants.Cricket_WATCH_REWARD_Video_DONE + "" + cricketQuiz.getId())) {
                linearBalance.setVisibility(View.GONE);
                tvDescriptions.setVisibility(View.GONE);
                tvStartQuiz.setText(R.string.start_hourly_quiz);
                tvEntry.setText("Video Already Watched");
                ivCoinEntry.setVisibility(View.GONE);
            }

        } else if (entry == -3) {
            linearBalance.setVisibility(View.GONE);
            tvDescriptions.setVisibility(View.VISIBLE);
            tvDescriptions.setText(context.getResources().getString(R.string.sdk_watch_video_to_play__Hourly_quiz));
            tvStartQuiz.setText(getResources().getString(R.string.sdk_watch_video_to_participate));
            tvEntry.setText(getResources().getString(R.string.sdk_watch_video_to_enter));
            ivCoinEntry.setVisibility(View.GONE);
            tvStartQuiz.setOnClickListener(CricketQuizInfoActivity.this);

            // onAdsLoad sets this flag when the reward is earned, so the next redraw offers a
            // plain start.
            if (SharedPrefController.getSharedPreferencesController(this).getBooleanValue(Constants.Cricket_WATCH_REWARD_Interstitial_DONE + "" + cricketQuiz.getId())) {
                linearBalance.setVisibility(View.GONE);
                tvDescriptions.setVisibility(View.GONE);
                tvStartQuiz.setText(R.string.start_hourly_quiz);
                tvEntry.setText("Video watched. Start Quiz.");
                ivCoinEntry.setVisibility(View.GONE);
            }

        }
        // install entry hides the coin dependencies of the ui
        else if (entry == -2) {
            linearBalance.setVisibility(View.GONE);
            tvDescriptions.setVisibility(View.VISIBLE);
            tvDescriptions.setText(context.getResources().getString(R.string.sdk_Install_to_play_houurly_quiz));
            tvStartQuiz.setText(getResources().getString(R.string.sdk_install_to_participate));
            tvEntry.setText(getResources().getString(R.string.sdk_install_to_enter));
            ivCoinEntry.setVisibility(View.GONE);
            tvStartQuiz.setOnClickListener(CricketQuizInfoActivity.this);
            // When an install for this quiz id has been recorded, the card shows the installed
            // text and a plain start button.
            if (SharedPrefController.getSharedPreferencesController(this).getBooleanValue(Constants.Cricket_APPINSTALL_DONE + "" + cricketQuiz.getId())) {
                linearBalance.setVisibility(View.GONE);
                tvDescriptions.setVisibility(View.GONE);
                tvStartQuiz.setText(R.string.start_hourly_quiz);
                tvEntry.setText(R.string.hourly_already_installed);
                ivCoinEntry.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes the quiz id and the start time in milliseconds to the over screen; getStartTime must
     * not be null here.
     */
    private void openHourlyQuizOverActivity() {
        Intent intent = new Intent(CricketQuizInfoActivity.this, CricketQuizOverActivity.class);
        intent.putExtra("cricketQuizId", cricketQuiz.getId());
        intent.putExtra("cricketQuizStartTime_", cricketQuiz.getStartTime().getTime());
        startActivity(intent);
        
    }
    /**
     * Fallback that closes the progress dialog after 60 seconds. It ticks once a second only to
     * log, so a start route that never calls back, such as a coin entry with no cached wallet,
     * doesn't leave the dialog up for good.
     */
    public void progressCountDownTimer(){
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Logger.d("dff",millisUntilFinished +"");
            }

            @Override
            public void onFinish() {
                dismissProgress();
            }
        }.start();
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.ivBackpress){
            finish();
        }else if(view.getId() == R.id.ll_howItWorks){
            try {
                // Starting the viewer can fail when no app handles the intent; that exception is
                // ignored.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://bit.ly/2OquL3O")));
            } catch (Exception e) {
            }
        } else if (view.getId() == R.id.tvStartQuiz) {
            // The dialog is shown and the 60-second fallback started before routing. The routes
            // dismiss the dialog themselves on their early failure paths.
            showProgress();
            progressCountDownTimer();
            onStartHourlyQuizClicked();
        } else if (view.getId() == R.id.tvHourlyRules) {
            openHourlyQuizRules();

        }
        else if (view.getId() == R.id.tv_hourlyViewRankbreakup) {
            DialogCricketQuizRankBreakup dialogCricketQuizRankBreakup = new DialogCricketQuizRankBreakup(context, cricketQuiz.getId(),0);
            // Showing a dialog on a finishing activity would fail to attach its window, so the
            // check comes first.
            if (!isFinishing()) {
                dialogCricketQuizRankBreakup.show();
            }
                 }
    }

    /**
     * Opens the shared menu screen in fragment mode with the quiz-type flag set to true.
     */
    private void openHourlyQuizRules() {
        Intent hourlyQuizIntent = new Intent(context, MenuHelperActivity.class);
        hourlyQuizIntent.putExtra(MenuHelperActivity.LAYOUT_TYPE_TAG, MenuHelperActivity.FRAGMENTTYPE);
        hourlyQuizIntent.putExtra(MenuHelperActivity.QUIZ_TYPE, true);
        context.startActivity(hourlyQuizIntent);
    }

    /**
     * Shows progress and starts a join. The helper receives this activity as its listener, so the
     * results come back into the overridden methods below.
     */
    private void joinCricketQuiz(CricketQuiz cricketQuiz) {
        showProgress();
        CricketQuizJoinHelper cricketQuizJoinHelper = new CricketQuizJoinHelper(cricketQuiz, context, this);
        cricketQuizJoinHelper.joinHourlyQuiz();
    }



    /**
     * Records the quiz start time only when none is stored for this id (stored time 0), so a
     * second entry keeps the first time. It then opens the quiz screen with the same quiz and
     * finishes this one, so pressing back doesn't return here.
     */
    private void startHourlyQuiz() {
        System.out.println("======infoid====" + cricketQuiz.getId());
        CricketQuizHelper cricketQuizHelper = new CricketQuizHelper(cricketQuiz);
        long quizTime = cricketQuizHelper.getCricketQuizTime(cricketQuiz.getId());

        if (quizTime == 0) {
            cricketQuizHelper.saveCricketQuizTime(cricketQuiz.getId());
        }

            Intent intent = new Intent(CricketQuizInfoActivity.this, CricketQuizActivity.class);
            intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketQuiz);
            startActivity(intent);
            finish();

    }

    /**
     * Re-reads the cached wallet on each COIN_UPDATE broadcast and shows its balance. The view
     * check guards a broadcast that arrives before initUi has bound the views.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(tvWalletBalance!=null) {
                UserWallet userWallet = AndroidUtils.getUserWallet(context);
                if (userWallet != null)
                    tvWalletBalance.setText("" + userWallet.getCoinBalance());
            }
        }
    };

    /**
     * Charges the coin entry on the server for a logged-in user and starts the quiz on success.
     * With no stored user id nothing is sent, and the dialog stays up until the 60-second fallback
     * closes it.
     */
    public void UpdateCoin(long coin) {


        String id = AndroidUtils.getUserId(context);
        if (id != null && id.length() > 0) {
            Belmevik belmevikApplicationInstance = Belmevik.getInstance();
            ApiClient.ApiInterface apiService =
                    ApiClient.get(belmevikApplicationInstance.BASE_URL).create(ApiClient.ApiInterface.class);
            String appName = context.getString(R.string.sdk_app_name_service);
            // The reason string carries the quiz id, for example CRICKET_QUIZ_JOINED-42. The
            // request runs on the io scheduler, and results arrive on the main thread, where the
            // views and preferences are touched.
            apiService.decrementCoinOnServer(id, String.valueOf(coin), "CRICKET_QUIZ_JOINED-" + cricketQuiz.getId(), 0, appName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ResponseBody>>() {

                        @Override
                        public void onError(Throwable e) {
                            // A network failure only closes the dialog; the quiz is not started.
                            dismissProgress();
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(Response<ResponseBody> responseBodyResponse) {
                            try {
                                dismissProgress();
                                if (responseBodyResponse.code() == 200) {
                                    // The body is the new balance as text and can be read only
                                    // once. A body of " 120" trims to 120 and is cached as the
                                    // coin balance. A negative number is not cached, but the
                                    // charged flag is still set and the quiz still starts. A
                                    // non-numeric body throws, and the catch prints it without
                                    // starting the quiz.
                                    String balance = responseBodyResponse.body().string();
                                    if (balance != null && Integer.parseInt(balance.trim()) >= 0) {
                                        SharedPrefController.getSharedPreferencesController(context).setLongValue("com.belmevik.library.Coins", Long.parseLong(balance.trim()));
                                    }
                                    // Marks, per quiz id, that this quiz's entry has been charged.
                                    SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.DECREMENT_COIN_HOURLY+"_"+cricketQuiz.getId(), true);
                                    startHourlyQuiz();
                                } else {
                                    dismissProgress();

                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    @Override
    public void onError(int errorCode) {
        // 208: quiz already filled or over
        if (errorCode == 208) {
            Logger.e(TAG, "ServerError=============");
            Logger.e(TAG, "error code 208 open hourly quiz activity");
            // The quiz time is saved before the over screen opens, just as on a normal start.
            // Other error codes are left to the join observer, which closes the dialog.
            CricketQuizHelper cricketQuizHelper = new CricketQuizHelper();
            cricketQuizHelper.saveCricketQuizTime(cricketQuiz.getId());
            openHourlyQuizOverActivity();
            dismissProgress();
            // Finishes after the over screen opens, so pressing back skips this screen.
            finish();

        }

    }

    /**
     * The coin amount from the join flow is widened to long and charged on the server.
     */
    @Override
    public void onUpdateCoin(int coin) {
        UpdateCoin(coin);
    }

    /**
     * Created lazily and reused. It is never shown on a finishing activity, because a window can't
     * attach there.
     */
    public void showProgressDialog() {
        if (dialogProgress == null) {
            dialogProgress = new DialogProgress(context, false);
        }
        if (!isFinishing()) {
            dialogProgress.show();
        }

    }

    /**
     * Dismisses only a dialog that is showing, and only on a live activity. Exceptions from
     * dismiss are printed.
     */
    public void dismissProgressDialog() {

        try{
            if (dialogProgress != null && !isFinishing()) {
                if (dialogProgress.isShowing()) {
                    dialogProgress.dismiss();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
      
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void dismissProgress() {
        dismissProgressDialog();
    }

    /**
     * A successful join goes straight to the quiz screen.
     */
    @Override
    public void onSuccessResult() {
        startHourlyQuiz();
    }

    @Override
    public void onApiError(Throwable throwable) {
    }

    /**
     * Starts the Firebase configuration helper and then loads the open-bidding native ad into
     * OBmainLayout.
     */
    private void initAd() {
        initAdPreference();
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        loadAdMobAd();
    }

    private void loadAdMobAd() {
        AdMobController adMobController = new AdMobController(context);
        adMobController.displayNativeAdForOpenBidding(context,(LinearLayout) findViewById(R.id.OBmainLayout),"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }


    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    private void loadAdMob(ArrayList<String> adPreference) {
        adPreference.remove(0);
        String id = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Cricket_Quiz_Start_Screen, context);
        AdMobBannerHelper helper = new AdMobBannerHelper(context, id);
        helper.setAdMobAdListener(this);
        helper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), adPreference);
    }

    private void loadFanAd(ArrayList<String> adPreference) {
        adPreference.remove(0);
        String id = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Cricket_Quiz_Start_Screen, context);
        Logger.d(TAG, "loadFanAd - " + id);
        FanBannerAdHelper helper = new FanBannerAdHelper(context, id);
        helper.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), adPreference);
        helper.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + adPreference.size());

    }

    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void onFanAdError(ArrayList<String> backup) {
    }

    @Override
    public void onAdSuccess() {
    }

    @Override
    public void onAdError(ArrayList<String> backFillList) {
    }

    @Override
    public void onAdShow() {

    }



    /* Loads the entry reward video from the first network in the list */
    public void loadEntryRewardAd(ArrayList<String> rewardList) {
        try {
            Logger.e(TAG, "list" + rewardList);
            if (rewardList != null && rewardList.size() > 0) {
                String adNetwork = rewardList.get(0);
                rewardList.remove(0);
                for (String remainingNetwork : rewardList) {
                    Logger.i(TAG, remainingNetwork);
                }

                showProgressDialog();
                switch (adNetwork) {
                    case "AdMob":
                        // The "AdMob" loader gets only the unit id from resources, not the
                        // remaining list.
                        cricketQuizWatchVideoHelper.loadAdMobRewardedAd(context.getString(R.string.sdk_cricket_quiz_video_entry_admob));
                        break;
                    case "Fan":
                        // Below KitKat this network is skipped and nothing loads.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            cricketQuizWatchVideoHelper.loadFanRewardeAd(rewardList);
                        }
                        break;
                    case "Mobvista":
                        cricketQuizWatchVideoHelper.loadMobvistaAd(rewardList);
                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes a start tap by entry type. The button is detached at once and re-attached after 3000
     * ms, so taps in between are ignored; a redraw from onResume can re-attach it sooner.
     */
    public void onStartHourlyQuizClicked() {
        long endTime = cricketQuiz.getEndTime().getTime();
        tvStartQuiz.setOnClickListener(null);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvStartQuiz.setOnClickListener(CricketQuizInfoActivity.this);
            }
        }, 3000);
        CricketQuizHelper hourlyQuizHelper = new CricketQuizHelper();
        hourlyQuizHelper.getCricketQuizTime(cricketQuiz.getId());

        Logger.e(TAG, "open hourly quiz activity");
        if (cricketQuiz.getEntry() == 0) {
            boolean isNetAvailable = AndroidUtils.isInternetOn(context);
            if (isNetAvailable) {
                // Uses the device clock: a join is tried only while the phone's time is before the
                // quiz end time.
                if (AndroidUtils.getMobileTimeInMillis() < endTime) {
                    joinCricketQuiz(cricketQuiz);
                } else {
                    Toast.makeText(context, R.string.hourly_quiz_ended, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            } else {
                Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                dismissProgress();
            }
        } else if (cricketQuiz.getEntry() > 0) { // for coins

            UserWallet userWallet = AndroidUtils.getUserWallet(context);
            // With no cached wallet nothing happens here, and the 60-second timer closes the
            // dialog.
            if (userWallet != null) {

                boolean isNetAvailable = AndroidUtils.isInternetOn(context);
                if (isNetAvailable) {
                    if (userWallet.getCoinBalance() < cricketQuiz.getEntry()) {
                        // When the balance is short and launcherHelper's
                        // isY_LaunchesExceedsAlternet check passes, an interstitial is shown first
                        // and its end opens the earn screen. Otherwise the earn screen opens
                        // directly with the required amount.
                        if (launcherHelper.isY_LaunchesExceedsAlternet(context)) {
                            openAdInterstitialPicker();
                        } else {
                            // The cost is saved under the EntryAmmount preference key as well as
                            // passed in the intent.
                            SharedPrefController.getSharedPreferencesController(CricketQuizInfoActivity.this).setLongValue("EntryAmmount", cricketQuiz.getEntry());
                            Intent intent = new Intent(context, EarnCoinCricketQuizActivity.class);
                            intent.putExtra(TAG_COIN_REQUIRED, cricketQuiz.getEntry());
                            intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketQuiz);

                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    } else {
                        joinCricketQuiz(cricketQuiz);
                    }
                } else {
                    Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                    dismissProgress();
                }
            }

        } else if (cricketQuiz.getEntry() == -1) { // for watching a rewarded video
            Log.e("****", "entry in video");
            // The flag is set once the reward video for this quiz id is done. Before that, a tap
            // only shows the ad and no join happens.
            if (SharedPrefController.getSharedPreferencesController(CricketQuizInfoActivity.this).getBooleanValue(Constants.Cricket_WATCH_REWARD_Video_DONE + "" + cricketQuiz.getId())) {
                if (AndroidUtils.getMobileTimeInMillis() < endTime) {
                    Log.e("****", "join call");
                    joinCricketQuiz(cricketQuiz);
                } else {
                    Toast.makeText(context, R.string.hourly_quiz_ended, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            } else {
                Log.e("****", "show ad");
                cricketQuizWatchVideoHelper.showAd();
            }
        } else if (cricketQuiz.getEntry() == -3) { // for watching a rewarded interstitial
            if (SharedPrefController.getSharedPreferencesController(CricketQuizInfoActivity.this).getBooleanValue(Constants.Cricket_WATCH_REWARD_Interstitial_DONE + "" + cricketQuiz.getId())) {
                if (AndroidUtils.getMobileTimeInMillis() < endTime) {
                    joinCricketQuiz(cricketQuiz);
                } else {
                    Toast.makeText(context, R.string.hourly_quiz_ended, Toast.LENGTH_SHORT).show();
                    dismissProgress();
                }
            } else {
                // Loads the interstitial with this activity as its listener. onAdsLoad sets the
                // done flag on a reward, and a later tap then joins.
                RewardedInterstitialHelper.getInstance().loadRewardedInterstitial(this, RewardedInterstitialHelper.getInstance().getAdsId("cricket_quiz"),this);
            }
        } else if (cricketQuiz.getEntry() == -2) { // for installing an app
            boolean isNetAvailable = AndroidUtils.isInternetOn(context);
            if (isNetAvailable) {
                // An install that is already recorded resets the card to the free look and starts
                // the quiz directly, with no server join.
                if (SharedPrefController.getSharedPreferencesController(CricketQuizInfoActivity.this).getBooleanValue(Constants.Cricket_APPINSTALL_DONE + "" + cricketQuiz.getId())) {
                    linearBalance.setVisibility(View.GONE);
                    tvDescriptions.setVisibility(View.GONE);
                    tvStartQuiz.setText(R.string.start_hourly_quiz);
                    tvEntry.setText("Free");
                    ivCoinEntry.setVisibility(View.GONE);
                    startHourlyQuiz();
                } else {
                    Intent intent = new Intent(CricketQuizInfoActivity.this, InstallAppCricketQuizActivity.class);
                    intent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketQuiz);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                dismissProgress();
            }
        }
    }


    /**
     * Creates the picker with this activity as its callback and shows the progress dialog.
     * onAdEnd, when it is called, closes the dialog and tries the earn screen.
     */
    public void openAdInterstitialPicker() {
        AdInterstitialPicker adInterstitialPicker = new AdInterstitialPicker(this, 0, context, AdMobController.ADScreen.EARN_COIN_INFO);
        onAdProgressStart(0);
    }

    @Override
    public void onAdProgressStart(int viewId) {
        showProgressDialog();
    }

    /**
     * The earn screen is tried next whether or not the ad was cancelled.
     */
    @Override
    public void onAdEnd(AdMobController.ADScreen id, boolean isCancle) {
        dismissProgressDialog();
        openEarnScreen();
    }

    @Override
    public void onAdEndProgress(int viewId) {

    }

    /**
     * Opens the earn screen only if the wallet is cached, the network is up and the balance is
     * still below the entry. Unlike the direct path, it passes only the required coins and not the
     * quiz.
     */
    private void openEarnScreen() {
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if (userWallet != null) {
            boolean isNetAvailable = AndroidUtils.isInternetOn(context);
            if (isNetAvailable) {
                if (userWallet.getCoinBalance() < cricketQuiz.getEntry()) {
                    Intent intent = new Intent(context, EarnCoinCricketQuizActivity.class);
                    intent.putExtra(TAG_COIN_REQUIRED, cricketQuiz.getEntry());
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        }

    }
    /**
     * A true result means the reward was earned, and the done flag for this quiz id is stored so
     * the next redraw and tap treat the entry as met. A false result leaves the flag unset.
     */
    @Override
    public void onAdsLoad(Boolean rewardItem) {
        if (rewardItem) {
            SharedPrefController.getSharedPreferencesController(context).setBoolean(Constants.Cricket_WATCH_REWARD_Interstitial_DONE + "" + cricketQuiz.getId(), true);
        }
    }

    /**
     * Closes the dialog on any failure. Codes 404 and 405 both show the same retry toast, and
     * other codes show nothing.
     */
    @Override
    public void onAdsFail(Integer error) {
        try{
            dismissProgress();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (error == 404) {
            AndroidUtils.showToastMessages(context, 0, "Video loading failed. Please try again");
        } else if (error == 405) {
            AndroidUtils.showToastMessages(context, 0, "Video loading failed. Please try again");
        }
    }
}
