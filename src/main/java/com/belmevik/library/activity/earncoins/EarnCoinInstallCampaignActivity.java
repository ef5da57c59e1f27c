/*
 * Runs the earn-coins screen, which offers four ways to earn: install campaigns that the presenter
 * loads into a RecyclerView, rewarded video ads through RewardedVideoController, an app wall
 * opened after a short coin animation, and a quiz page opened in a custom Chrome tab. onCreate
 * applies the chosen language, builds the presenter, initializes the ad controller, asks for
 * campaigns, wires the click handlers and registers a receiver that reloads the campaigns when a
 * completion broadcast arrives. Each non-empty ad-completion callback bumps a video counter and a
 * watch timer in shared preferences, then posts coins through UpdateCoin, which writes the
 * server's new balance back to preferences and to the header. Each onResume asks a server for the
 * current time, and a device clock that is off by more than two minutes brings up a dialog that
 * ends the process when dismissed.
 */
package com.belmevik.library.activity.earncoins;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.InflateException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.belmevik.library.BasePresenter;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.ad.mobvista.MobvistaAppWallHelper;
import com.belmevik.library.ad.mobvista.MobvistaAppWallIdHelper;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.campaign.AdapterCampaignInstall;
import com.belmevik.library.campaign.Campaign;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.dialog.DialogIncorrectTime;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogVideoUnavailable;
import com.belmevik.library.dialog.DialogWalletUpdate;
import com.belmevik.library.launchQuizGame.GameStartReciever;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.Match;
import com.belmevik.library.model.RewardedQuizModel;
import com.belmevik.library.model.TimeData;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.CustomChromeTab;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides being the screen, the activity receives clicks for the video views, presenter results
 * through EarnCoinView, rewarded-ad outcomes through RewardeVideosListener, banner outcomes
 * through FanNativeBannerListener and AdMobAdListener, and install-dialog dismissals from the
 * campaign adapter.
 */
public class EarnCoinInstallCampaignActivity extends BelmevikActivity implements View.OnClickListener,
        EarnCoinContract.EarnCoinView, RewardedVideoController.RewardeVideosListener,
        AdapterCampaignInstall.InstallDialogDismissListener, FanNativeBannerListener, AdMobAdListener {
    private static final String TAG = "EarnCoinInstallCampaignActivity";
    /** The campaigns of this screen credit their coins once installed (CampaignCompletedService). */
    private static final int CAMPAIGN_TYPE_EARN_COINS = 0;
    ImageView ivBackPress;
    /**
     * Set to true after a successful coin update and to false when one fails; nothing shown here
     * reads it.
     */
    boolean admobShown = false;
    private DialogProgress dialogProgress;
    private Context context;
    private RecyclerView rvInstall;
    private RewardedVideoController mRewardedVideoAd;
    /**
     * Obtained from mRewardedVideoAd.listener(this) in intializeAds and passed to every ad load
     * call, so ad outcomes reach this activity's callbacks.
     */
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    private TextView tvCoinEarned;
    private EarnCoinPresenter earnCoinPresenter;
    LinearLayout native_ad_container;
    RelativeLayout relativeAd;
    private int maxVideos;
    private ImageView ivItemWatchAppWall, ivItemWatchAppWallTop;
    NestedScrollView scrollView;
    /**
     * Reloads the campaign list when a broadcast with action TAG_CAMPAIGN_ACTION carries a
     * non-null Campaign under TAG_CAMPAIGN_COMPLETED. It is registered in onCreate and
     * unregistered in onDestroy, so it stays live while the activity is stopped.
     */
    BroadcastReceiver ListenCampaignCompletion = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent != null) {
                if (intent.getExtras() != null && intent.getExtras().containsKey(TAG_CAMPAIGN_COMPLETED)) {
                    Campaign campaign;
                    // Only the presence of the campaign matters; its fields are not read, and the
                    // whole list is fetched again.
                    if ((campaign =
                            (Campaign) intent.getExtras().get(TAG_CAMPAIGN_COMPLETED)) != null) {
                        Logger.e(TAG, "is Completed called ");
                        getCampaignList();
                    }
                }
            }
        }
    };
    /**
     * Senders of the completion broadcast must use exactly this action string and the extra key
     * below, or the receiver never reloads the list.
     */
    public static String TAG_CAMPAIGN_ACTION = "Tag_campaign_completed";
    public static String TAG_CAMPAIGN_COMPLETED = "campaignComplted";
    private RewardedAd rewardedVideoAd;
    /**
     * Registered in onStart and unregistered in onStop, so it only hears START_GAME broadcasts
     * while the screen is visible.
     */
    private GameStartReciever gameStartReciever;
    private boolean isDialogClick = false;
    /**
     * Set for the 4.8-second coin animation before the app wall opens; every app-wall click
     * handler checks it, so taps during the animation are ignored.
     */
    private boolean isAppWallOpen = false;
    /**
     * Banner network preference list handed to AdMobBannerHelper. initAdPreference appends to it,
     * so each extra call adds one more "ADMOB" entry.
     */
    private ArrayList<String> adList = new ArrayList<>();

    private TextView tvItemPlayRewards;
    private CardView cardPlayReward;
    private Button btnPlayRewards;
    /**
     * The animation currently shown on one of the app-wall images. setFrameAnimationObject sets it
     * and startStopAniamtionFrame toggles it.
     */
    private AnimationDrawable frameAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_watch_install_and_earn_coins);
        context = EarnCoinInstallCampaignActivity.this;

        // Applies the SDK's chosen language to the base context's resources, so getString calls
        // made after this point resolve in that language.
        String langCode = Belmevik.getInstance().getBelmevikLanguage().codeStr;
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        Belmevik.getInstance().setLanguageLocale();
        scrollView = findViewById(R.id.scrollView);
        earnCoinPresenter = new EarnCoinPresenter(this, this);
        earnCoinPresenter.setEarnCoinPresenter(earnCoinPresenter);
        MobvistaAppWallHelper mobvistaAppWallHelper = new MobvistaAppWallHelper(context);
        // Initializes the app-wall SDK up front. openAppWall initializes it again before each
        // open.
        MobvistaAppWallHelper.initMobvistaSdk();
        init();

        intializeAds();
        getCampaignList();
        // All five views of the video card go to onClick(View), which starts the rewarded-video
        // flow.
        findViewById(R.id.cardWatchVideo).setOnClickListener(this);
        findViewById(R.id.relativeVideo).setOnClickListener(this);
        findViewById(R.id.ivItemWatchVideo).setOnClickListener(this);
        findViewById(R.id.tvItemWatchVideo).setOnClickListener(this);
        findViewById(R.id.btnItemVideo).setOnClickListener(this);

        tvItemPlayRewards = findViewById(R.id.tvItemPlayRewards);
        cardPlayReward = findViewById(R.id.cardPlayReward);
        btnPlayRewards = findViewById(R.id.btnPlayRewards);

        Log.e("XXXXXXX==========", Belmevik.getInstance().getBelmevikLanguage().codeStr);
        tvItemPlayRewards.setText(getResources().getString(R.string.play_a_short_quiz_and_earn));
        // Bolds and colors the reward only if the localized string contains exactly "10 coins"
        // with this casing. In other languages the text stays unstyled.
        setTvColors(tvItemPlayRewards, "10 coins");

        // The button and its card both open the quiz page with a new handshake hash.
        findViewById(R.id.btnPlayRewards).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage();
            }
        });
        findViewById(R.id.cardPlayReward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage();
            }
        });

        gameStartReciever = new GameStartReciever();
        ivItemWatchAppWall = findViewById(R.id.ivItemWatchAppWall);
        ivItemWatchAppWallTop = findViewById(R.id.ivItemWatchAppWallTop);
        registerCampaignCompleteReciever();
        // There are two app-wall entries. The top click targets animate the top image and the
        // lower ones animate the lower image, and either animation ends by opening the same app
        // wall.
        findViewById(R.id.relativeAppWallClickTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAppWallOpen) {
                    setFrameAnimation(ivItemWatchAppWallTop);
                }
            }
        });
        findViewById(R.id.relativeAppWallClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAppWallOpen) {
                    setFrameAnimation(ivItemWatchAppWall);

                }
            }
        });

        findViewById(R.id.btnItemAppWall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAppWallOpen) {
                    setFrameAnimation(ivItemWatchAppWall);
                }
            }
        });

        findViewById(R.id.btnItemAppWallTop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAppWallOpen) {
                    setFrameAnimation(ivItemWatchAppWallTop);
                }
            }
        });
        initAd();

    }

    /**
     * The preference list has to be filled before loadAdMobAd passes adList to the banner helper.
     */
    private void initAd() {
        initAdPreference();
        loadAdMobAd();
    }

    public void initAdPreference() {
        adList.add("ADMOB");
    }

    /**
     * Hash of the last quiz-page open time. showProgress and onClick reset it to empty, and
     * onResume only logs whether it is set.
     */
    private String timestampmd5 = "";

    /**
     * The handshake key is the MD5 hex of the current epoch milliseconds as a decimal string, for
     * example md5("1700000000000"), so every open sends a different 32-character key.
     */
    public void openWebPage() {
        timestampmd5 = md5(String.valueOf(System.currentTimeMillis()));
        Log.e("xxxxx", "-----time " + timestampmd5);
        String url = "https://50.fun.quiz-rewards.example/open?src_domain=com.alravo.quiz.trivia&handshakekey=" + timestampmd5;
        CustomChromeTab.customChromeTabOpen(context, url);
    }

    /**
     * Masking each byte with 0xFF before "%02x" keeps the output to two lowercase hex digits per
     * byte: a byte of -1 becomes "ff" and 10 becomes "0a". A 16-byte digest therefore gives 32
     * characters. If MD5 is not available, an empty string is returned. getBytes uses the platform
     * default charset.
     */
    public String md5(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());
            byte[] mdbytes = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < mdbytes.length; i++) {
                hexString.append(String.format("%02x", 0xFF & mdbytes[i]));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Styles only the first occurrence, and the match is case-sensitive. For "Install and get 50
     * Coins" with coins "50 Coins", indexOf gives 16 and the span covers 16 to 24. If nothing
     * matches or an exception occurs, the same text is set back unstyled.
     */
    private void setTvColors(TextView tvColors, String coins) {
        String text = tvColors.getText().toString();
        SpannableString str = new SpannableString(text);
        try {
            int startIndexOf = text.indexOf(coins);
            if (startIndexOf != -1) {
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.sdk_coin_color)), startIndexOf, startIndexOf + coins.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                str.setSpan(new StyleSpan(Typeface.BOLD), startIndexOf, startIndexOf + coins.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvColors.setText(str);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter(GameStartReciever.START_GAME);
        // Registered on every start and paired with the unregister in onStop, so the receiver is
        // never registered twice.
        registerReceiver(gameStartReciever, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (gameStartReciever != null) {
            unregisterReceiver(gameStartReciever);
        }
    }

    private void getCampaignList() {
        earnCoinPresenter.getAllCampaigns();
    }

    /**
     * Fills the header with the presenter's stored coin count, attaches the layout manager that
     * showCampaign's adapter needs, and fills the app-wall texts from the master data.
     */
    @Override
    public void init() {
        tvCoinEarned = findViewById(R.id.tvCoinEarned);
        native_ad_container = findViewById(R.id.native_ad_container);
        relativeAd = findViewById(R.id.relativeAd);
        tvCoinEarned.setText(earnCoinPresenter.getUserCoin() + "");

        rvInstall = findViewById(R.id.rvWatchInstall);
        rvInstall.setLayoutManager(new LinearLayoutManager(context));

        getCampagins();

        // Both amounts stay 0 when the master data, its quiz section or a field is null. The
        // app-wall texts are only rewritten when the quiz section exists.
        MasterDataHolder masterData = AndroidUtils.getMasterData(context);
        long emailVerifyAmount = 0;
        long appWallAmount = 0;
        if (masterData != null) {
            if (masterData.getQuiz() != null) {
                if (masterData.getQuiz().getEmailVerificationAmount() != null) {
                    emailVerifyAmount = masterData.getQuiz().getEmailVerificationAmount();
                }
            }

            if (masterData.getQuiz() != null) {
                if (masterData.getQuiz().getMobvistaAppWallAmount() != null) {
                    appWallAmount = masterData.getQuiz().getMobvistaAppWallAmount();
                }

                ((TextView) findViewById(R.id.tvItemWatchAppWall)).setText(getString(R.string.sdk_install_open_app_wall, appWallAmount + ""));
                setTvColors(((TextView) findViewById(R.id.tvItemWatchAppWall)), appWallAmount + " Coins");

                ((TextView) findViewById(R.id.tvItemWatchAppWallTop)).setText(getString(R.string.sdk_install_open_app_wall, appWallAmount + ""));
                setTvColors(((TextView) findViewById(R.id.tvItemWatchAppWallTop)), appWallAmount + " Coins");
            }
        }

        // Any failure while looking up or wiring the back arrow is caught, so the screen still
        // opens without a working back icon.
        try {
            ivBackPress = findViewById(R.id.ivBackPress);
            ivBackPress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (InflateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTvColors(((TextView) findViewById(R.id.tvItemWatchVideo)), "10 Coins");

    }
    /**
     * Set to "coin" only when the quiz reward check succeeds. UpdateCoinRQ shows the wallet dialog
     * only in that state, and showProgress, dismissProgress and onClick reset it to "test".
     */
    private String getcoin = "";
    @Override
    public void showProgress(boolean isShowCoin) {
        getcoin = "test";
        timestampmd5 = "";
        try {
            if (!isFinishing()) {
                if (dialogProgress != null && !dialogProgress.isShowing()) {
                    dialogProgress = new DialogProgress(this, isShowCoin);
                    dialogProgress.show();
                    dialogProgress.setCancelable(false);
                } else if (dialogProgress == null) {
                    dialogProgress = new DialogProgress(this, isShowCoin);
                    dialogProgress.show();
                    dialogProgress.setCancelable(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissProgress() {
        getcoin = "test";
        try {
            if (!isFinishing()) {
                if (dialogProgress != null && dialogProgress.isShowing()) {
                    dialogProgress.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCampagins() {
        earnCoinPresenter.getAllCampaigns();
    }

    @Override
    public void onClick(View view) {
        getcoin = "test";
        timestampmd5 = "";
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Watch_Videos_Reward");
        SharedPrefController.getSharedPreferencesController(EarnCoinInstallCampaignActivity.this).setLongValue("watch_rewarded_videos_time", System.currentTimeMillis());
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        Logger.e(TAG, "show Ad mediations firebase " + firebaseConfiguarationHelper.isShowAdMediation());
        if (firebaseConfiguarationHelper.isShowAdMediation()) {
            System.out.println("=====bydev1====");
            Logger.e(TAG, "show Ad mediations ");
            getcoin = "test";
            timestampmd5 = "";
            showProgress(true);
            mRewardedVideoAd.InstallRewardAd("rewardedVideoGetFreeCoin",
                    context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", listener,false, EarnCoinInstallCampaignActivity.this);
        } else {
            System.out.println("=====bydev2====");
            mRewardedVideoAd.initAdPreference("012", null);
        }
    }

    /**
     * mRewardedVideoAd is null until this runs. The listener has to be fetched from the controller
     * before any load call, because each loader receives it.
     */
    private void intializeAds() {
        mRewardedVideoAd = new RewardedVideoController(EarnCoinInstallCampaignActivity.this, EarnCoinInstallCampaignActivity.this);
        listener = mRewardedVideoAd.listener(this);
        mRewardedVideoAd.initializer(EarnCoinInstallCampaignActivity.this, this);
    }

    /**
     * Resets "MaxVideos" to 0 unless the last video tap fell on the same calendar day. For
     * example, a tap on day-of-year 200 and a check on day 201 resets it, while the same
     * day-of-year in a different year also resets because the year differs. A stored time of 0
     * always resets.
     */
    private void showRewardedVideosCoin() {
        long lastSavedTime = SharedPrefController.getSharedPreferencesController(EarnCoinInstallCampaignActivity.this).getLongValue("watch_rewarded_videos_time");
        boolean isDateSame = false;
        Calendar calendarToday = Calendar.getInstance();
        if (lastSavedTime != 0) {
            Calendar calendarLastChanged = Calendar.getInstance();
            calendarLastChanged.setTimeInMillis(lastSavedTime);
            isDateSame = calendarToday.get(Calendar.YEAR) == calendarLastChanged.get(Calendar.YEAR) &&
                    calendarToday.get(Calendar.DAY_OF_YEAR) == calendarLastChanged.get(Calendar.DAY_OF_YEAR);
        }
        if (!isDateSame) {
            SharedPrefController.getSharedPreferencesController(EarnCoinInstallCampaignActivity.this).setInt("MaxVideos", 0);
        }
    }

    /**
     * Takes the first network name and removes it from the caller's list, then passes the rest as
     * fallbacks. For example, ["Fan", "AdMob"] loads the Fan ad with ["AdMob"]. Names must match
     * "Mobvista", "Fan" or "AdMob" exactly. An unknown name leaves the progress dialog up with no
     * load, and a null or empty list shows the video-unavailable dialog.
     */
    public void loadAd(ArrayList<String> list) {
        Logger.e(TAG, "list of ads " + list);
        if (list != null && list.size() > 0) {
            String firstAd = list.get(0);
            list.remove(0);
            for (String s : list) {
                Logger.i(TAG, s);
            }
            showProgress(true);
            switch (firstAd) {
                case "Mobvista":
                    loadMobVistaRewardAd(list);
                    break;
                case "Fan":
                    loadFanRewardAd(list);
                    break;
                case "AdMob":
                    callAdMob();
                    break;
                default:
                    break;
            }
        } else {

            if (context != null && !(((Activity) context).isFinishing())) {
                new DialogVideoUnavailable(context).show();
                dismissProgress();
            }
        }
    }

    /**
     * Shows the same video-unavailable dialog as an exhausted fallback list and closes the
     * progress dialog.
     */
    public void addRunFanAd() {
        if (context != null && !(((Activity) context).isFinishing())) {
            new DialogVideoUnavailable(context).show();
            dismissProgress();
        }
    }

    /**
     * Each loader gets the list of networks still left, so the controller can fall back to the
     * next one if this network fails.
     */
    private void loadIronSource(ArrayList<String> list) {

        mRewardedVideoAd.loadIronSource("rewardIronSourceSection", list, listener);
    }

    private void callUnity(ArrayList<String> list) {
        mRewardedVideoAd.InstallRewardUnityAd(EarnCoinInstallCampaignActivity.this, "EarnCoinInstallCampaign",
                listener, true, true, list);
    }

    /**
     * Keeps the RewardedAd returned by the controller, using the ad unit the controller picks for
     * the dashboard rewarded screen.
     */
    private void callAdMob() {
        rewardedVideoAd = mRewardedVideoAd.InstallRewardAd("rewardedAdmobGetCoins",
                EarnCoinInstallCampaignActivity.this, mRewardedVideoAd.getAdID(RewardedVideoController.ADScreen.Belmevik2_0_Dashboard_Rewarded, this), listener, true);
    }

    private void loadMobVistaRewardAd(ArrayList<String> list) {
        mRewardedVideoAd.loadMobVistaRewardAd(EarnCoinInstallCampaignActivity.this, "rewardMobvistagGetFree",
                listener, list);
    }

    private void loadPokktRewardAD(ArrayList<String> list) {
        mRewardedVideoAd.loadPokktRewardAd(this,
                "", listener, list);
    }

    private void loadFanRewardAd(ArrayList<String> list) {
        mRewardedVideoAd.loadFanRewardAd(EarnCoinInstallCampaignActivity.this, "rewardFanSection",
                listener, list);
    }

    /**
     * Counts the watched video, for example "MaxVideos" going from 2 to 3, and sets "AdWatchtimer"
     * to now plus getVideoTime minutes, so 30 minutes adds 1,800,000 ms. Coins are credited only
     * when online. Offline, the count and timer still advance with no credit and only a toast is
     * shown.
     */
    @Override
    public void rewardData(RewardItem reward) {
        int videoCount = SharedPrefController.getSharedPreferencesController(context).getInt("MaxVideos");
        videoCount = videoCount + 1;
        SharedPrefController.getSharedPreferencesController(context).setInt("MaxVideos", videoCount);
        SharedPrefController.getSharedPreferencesController(context).setLongValue("AdWatchtimer",
                System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        if (AndroidUtils.isInternetOn(context)) {
            System.out.println("=======dev1====");
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the Unity completion with the same counter, timer and credit steps as rewardData.
     */
    @Override
    public void rewardunityData(String reward) {
        int videoCount = SharedPrefController.getSharedPreferencesController(context).getInt("MaxVideos");
        videoCount = videoCount + 1;
        SharedPrefController.getSharedPreferencesController(context).setInt("MaxVideos", videoCount);
        SharedPrefController.getSharedPreferencesController(context).setLongValue("AdWatchtimer",
                System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        if (AndroidUtils.isInternetOn(context)) {
            System.out.println("=======dev2====");
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * The inMobi reward callback does nothing here, so that path neither counts a video nor
     * credits coins.
     */
    @Override
    public void rewardinMobiData(Object map) {
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdError(ArrayList<String> mAdList) {

    }

    /**
     * Handles the Fan completion with the same counter, timer and credit steps as rewardData.
     */
    @Override
    public void adFanCompleted() {
        int videoCount = SharedPrefController.getSharedPreferencesController(context).getInt("MaxVideos");
        videoCount = videoCount + 1;
        SharedPrefController.getSharedPreferencesController(context).setInt("MaxVideos", videoCount);
        SharedPrefController.getSharedPreferencesController(context).setLongValue("AdWatchtimer",
                System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        if (AndroidUtils.isInternetOn(context)) {
            System.out.println("=======dev3====");
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void adFanClosed() {
    }

    /**
     * The Pokkt completion does nothing here, so that path neither counts a video nor credits
     * coins.
     */
    @Override
    public void adPokktCompleted() {

    }

    /**
     * Handles the Vungle completion the same way. Setting the timer before the count does not
     * change the outcome.
     */
    @Override
    public void adVungleComplete() {
        SharedPrefController.getSharedPreferencesController(context).setLongValue("AdWatchtimer",
                System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        int videoCount = SharedPrefController.getSharedPreferencesController(context).getInt("MaxVideos");
        videoCount = videoCount + 1;
        SharedPrefController.getSharedPreferencesController(context).setInt("MaxVideos", videoCount);
        if (AndroidUtils.isInternetOn(context)) {
            System.out.println("=======dev4====");
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Handles the IronSource completion with the same timer, counter and credit steps.
     */
    @Override
    public void ironSourceComplete() {
        SharedPrefController.getSharedPreferencesController(context).setLongValue("AdWatchtimer",
                System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        int videoCount = SharedPrefController.getSharedPreferencesController(context).getInt("MaxVideos");
        videoCount = videoCount + 1;
        SharedPrefController.getSharedPreferencesController(context).setInt("MaxVideos", videoCount);
        if (AndroidUtils.isInternetOn(context)) {
            System.out.println("=======dev5====");
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void adMobClosed() {

    }

    @Override
    public void adMobTutorialClose() {

    }

    /**
     * Handles the Mobvista completion with the same timer, counter and credit steps.
     */
    @Override
    public void adMobVistaCompleted() {
        SharedPrefController.getSharedPreferencesController(context).setLongValue("AdWatchtimer",
                System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(AndroidUtils.getVideoTime(this)));
        int videoCount = SharedPrefController.getSharedPreferencesController(context).getInt("MaxVideos");
        videoCount = videoCount + 1;
        SharedPrefController.getSharedPreferencesController(context).setInt("MaxVideos", videoCount);
        if (AndroidUtils.isInternetOn(context)) {
            System.out.println("=======dev6====");
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void adinMobiClosed() {
    }

    @Override
    public void adUnityClosed() {
    }

    @Override
    public void ironSourceClosed() {
    }

    /**
     * Posts the credit with the reason "Rewarded Videos-1". The request runs on the io scheduler
     * and its result is delivered on the main thread, so the toast and TextView updates are on the
     * UI thread. Nothing is sent when there is no user id, and a failed request only clears
     * admobShown.
     */
    public void UpdateCoin(int coins) {
        System.out.println("=======dev7====");
        final String userId = AndroidUtils.getUserId(EarnCoinInstallCampaignActivity.this);
        if (userId != null && userId.length() > 0) {
            ApiClient.ApiInterface apiClient = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            String name = getString(R.string.sdk_app_name_service);
            apiClient.UpdateCoinOnServer(userId, String.valueOf(coins), "Rewarded Videos-" + 1, name).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<ResponseBody> response) {
                    try {
                        if (response.code() == 200) {
                            Toast.makeText(EarnCoinInstallCampaignActivity.this, getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();
                            // The body holds the new balance as plain text and can be read only
                            // once. A non-numeric value throws on parsing and is caught after the
                            // toast, leaving the stored and shown coins unchanged. A negative
                            // value is ignored.
                            String newCoins = response.body().string();
                            Logger.d("Earn_coins", newCoins);
                            if (newCoins != null) {
                                admobShown = true;
                                int coins = Integer.parseInt(newCoins.trim());
                                if (coins >= 0) {
                                    SharedPrefController.getSharedPreferencesController(EarnCoinInstallCampaignActivity.this).setLongValue("com.belmevik.library.Coins", Long.parseLong(newCoins.trim()));

                                    ((TextView) findViewById(R.id.tvCoinEarned)).setText(newCoins);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    admobShown = false;
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

    /**
     * Clears "watchedVideos" once the watch timer has passed. For example, with the timer set to
     * now plus 30 minutes, calls within that window change nothing and later calls set the flag to
     * false.
     */
    private void resetVideoCounter() {
        long lastSavedTime = SharedPrefController.getSharedPreferencesController(this).getLongValue("AdWatchtimer");
        Long lastEvent = lastSavedTime - System.currentTimeMillis();
        if (lastSavedTime < System.currentTimeMillis()) {
            SharedPrefController.getSharedPreferencesController(this).setBoolean("watchedVideos", false);
        }
    }

    /**
     * IronSource needs the resume and pause calls paired with the activity lifecycle. The time
     * check repeats on every return to the screen, and the lower app-wall image gets back its
     * static coin drawable in place of the transparent one set for the animation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IronSource.onResume(this);
        checkTime();
        ivItemWatchAppWall.setImageResource(R.drawable.sdk_coin_three);
        if (!timestampmd5.equals("")) {
            Log.e("xxxxxxx", "===========if print---");

        } else {
            Log.e("xxxxxxx", "================else print---");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Clears the flag first so an earlier result does not stick. The device time is captured
     * before the request, so network delay counts toward the gap. For example, a server time
     * 150,000 ms ahead flags the clock, while 90,000 ms behind does not. A failed request or parse
     * leaves the flag false and shows nothing.
     */
    public void checkTime() {
        TemporaryCache.getInstance().isIncorrectTime = false;
        final long systemCurrentTime = System.currentTimeMillis();
        String text = "APP_SALT_PLACEHOLDER:" + getPackageName();

        // The time request is keyed by the MD5 of a salt combined with this app's package name.
        ApiClient.get(Belmevik.getInstance().USER_SCORE_HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class)
                .getCurrentTime(AppConstant.md5(text)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<TimeData>>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<TimeData> timeDataResponse) {
                try {
                    if (timeDataResponse.code() == 200) {
                        TimeData data = timeDataResponse.body();
                        // Device clock off by more than two minutes from server time
                        if (data.getCurrentDateTime().getTime() - systemCurrentTime > 120000)
                            TemporaryCache.getInstance().isIncorrectTime = true;
                        else
                            TemporaryCache.getInstance().isIncorrectTime = data.getCurrentDateTime().getTime() - systemCurrentTime < -120000;
                        if (TemporaryCache.getInstance().isIncorrectTime)
                            checkForIncorrectTime();
                    }
                } catch (Exception e) {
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

    /**
     * The dialog cannot be cancelled, and dismissing it calls AppExit, so a wrong clock leaves no
     * way to stay on the screen.
     */
    void checkForIncorrectTime() {
        if (TemporaryCache.getInstance().isIncorrectTime) {
            DialogIncorrectTime dialog = new DialogIncorrectTime(EarnCoinInstallCampaignActivity.this, "Warning: System time is incorrect :)");
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppExit();
                }
            });
            dialog.show();
        }
    }

    /**
     * Sends the user to the home screen and then ends the whole process with System.exit, not only
     * this activity.
     */
    public void AppExit() {
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);
    }

    /**
     * Registered once in onCreate and paired with the unregister in onDestroy.
     */
    private void registerCampaignCompleteReciever() {
        IntentFilter intentFilter = new IntentFilter(TAG_CAMPAIGN_ACTION);
        registerReceiver(ListenCampaignCompletion, intentFilter);
    }

    private void unregisterCampaignCompleteReciever() {
        if (ListenCampaignCompletion != null) {
            unregisterReceiver(ListenCampaignCompletion);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCampaignCompleteReciever();
    }

    @Override
    public void showCampaign(ArrayList<Campaign> campaign) {
        AdapterCampaignInstall adapterCampaignInstall = new AdapterCampaignInstall(context, campaign, CAMPAIGN_TYPE_EARN_COINS, (Match) null);
        adapterCampaignInstall.setInstallDialogDismissListener(this);
        rvInstall.setAdapter(adapterCampaignInstall);
    }

    @Override
    public void onDismissProgress() {

    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    /**
     * Clears the "isMatchStarted" preference and initializes the SDK before opening the earn-coin
     * app wall.
     */
    private void openAppWall() {
        AppPreferenceManager.getManager().putBoolean("isMatchStarted", false);
        MobvistaAppWallHelper mobvistaAppWallHelper = new MobvistaAppWallHelper(context);
        MobvistaAppWallHelper.initMobvistaSdk();
        mobvistaAppWallHelper.openAppWall(MobvistaAppWallIdHelper.AppWallType.EarnCoin.getType());
    }

    /**
     * Blanks the foreground with a transparent color so the animation list set as the background
     * can be seen. Both flags are raised until the delayed runnable clears them.
     */
    private void setFrameAnimation(final ImageView ivFrame) {
        isDialogClick = true;
        isAppWallOpen = true;
        ivFrame.setImageResource(R.color.sdk_transparent_coin);
        ivFrame.setBackgroundResource(R.drawable.animationlistcoin);
        setFrameAnimationObject(ivFrame);

    }

    /**
     * Starts the coin animation, and after 4800 ms on the main handler stops it, clears the flags
     * and opens the app wall. The id check passes for both app-wall images that the click handlers
     * pass in.
     */
    private void setFrameAnimationObject(final ImageView ivFrame) {
        frameAnimation = (AnimationDrawable) ivFrame.getBackground();
        startStopAniamtionFrame();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isDialogClick = false;
                isAppWallOpen = false;
                startStopAniamtionFrame();
                if (ivFrame.getId() == R.id.ivItemWatchAppWall || ivFrame.getId() == R.id.ivItemWatchAppWallTop) {
                    openAppWall();
                }

            }
        }, 4800);
    }

    /**
     * Toggles the animation: it starts and loops when stopped, and stops when running. Each
     * setFrameAnimationObject call therefore has two calls, one at the start and one when the
     * delay ends.
     */
    private void startStopAniamtionFrame() {
        if (!frameAnimation.isRunning()) {
            frameAnimation.start();
            frameAnimation.setOneShot(false);
        } else {
            frameAnimation.stop();
        }
    }
    /*-----------------Fan Native Banner-----------------------------------*/

    @Override
    public void onFanAdError(ArrayList<String> list) {
        Logger.e(TAG, "error fan");
        relativeAd.setVisibility(View.VISIBLE);
        native_ad_container.setVisibility(View.GONE);
        loadAdMobAd();

    }

    @Override
    public void onFanAdLoadded() {
    }

    /**
     * Loads the banner for the free-coin placement into relativeAd, passing adList as the network
     * preference list and this activity as its listener.
     */
    private void loadAdMobAd() {
        String admobID = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.GET_FREE_COIN, context);
        Logger.e(TAG, "admob ad id " + admobID);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, admobID);
        adMobBannerHelper.setAdMobAdListener(this);
        adMobBannerHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), adList, true);
        Logger.e(TAG, "onAdError Admob" + adList.size());
    }

    /**
     * The rewarded-quiz check uses its own base URL, separate from the SDK's coin-update URL.
     */
    private String REWARDED_QUIZ_BASE_URL = "https://api2.quiz-rewards.example/api/v1/";

    /**
     * Asks the quiz server whether the handshake for this package was completed. Retrofit's
     * enqueue delivers the callback on the main thread on Android. The credit depends on the
     * status code inside the body being 200, not only on the HTTP code, and setting getcoin to
     * "coin" makes UpdateCoinRQ show the wallet dialog.
     */
    public void getRewardedQuizCoin(String packageName, String timestampmd) {
        System.out.println("=====xxxxx====ye kya------");
        ApiClient.get(REWARDED_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class)
                .getRewardQuiz(packageName, timestampmd)
                .enqueue(new Callback<RewardedQuizModel>() {
                    @Override
                    public void onResponse(Call<RewardedQuizModel> call, Response<RewardedQuizModel> response) {
                        try {
                            System.out.println("=====xxxxx====" + response.code());
                            System.out.println("=====xxxxx====" + response);
                            if (response.body() != null) {
                                System.out.println("=====xxxxx====" + response.body().getStatusCode());
                                System.out.println("=====xxxxx====" + response.body().getStatus());
                                if (response.body().getStatusCode() == 200) {
                                    if (AndroidUtils.isInternetOn(context)) {
                                        getcoin = "coin";
                                        UpdateCoinRQ(AppConstant.COIN_MULTIPLE);
                                    } else {
                                        Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                                    }

                                }
                            }
                        } catch (Exception e) {
                            Log.e("xxxxx","excep ----- "+e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<RewardedQuizModel> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Works like UpdateCoin but sends the reason "Rewarded Quiz". It shows the wallet dialog only
     * when getcoin is "coin", and it toasts on a non-200 reply and on a failed request.
     */
    public void UpdateCoinRQ(int coins) {
        final String userId = AndroidUtils.getUserId(EarnCoinInstallCampaignActivity.this);
        if (userId != null && userId.length() > 0) {
            ApiClient.ApiInterface apiClient = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);
            String name = getString(R.string.sdk_app_name_service);
            apiClient.UpdateCoinOnServer(userId, String.valueOf(coins), "Rewarded Quiz", name).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Response<ResponseBody>>() {

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<ResponseBody> response) {
                    try {
                        if (response.code() == 200) {

                            if(getcoin.equals("coin")){
                                DialogWalletUpdate walletUpdateDialog = new DialogWalletUpdate(EarnCoinInstallCampaignActivity.this);
                                walletUpdateDialog.show();
                            }

                            // The body is read only once. A non-numeric balance throws on parsing
                            // and is caught, so preferences and the header keep their old value. A
                            // negative balance is ignored.
                            String newCoins = response.body().string();
                            Logger.d("Earn_coins", newCoins);
                            if (newCoins != null) {
                                admobShown = true;
                                int coins = Integer.parseInt(newCoins.trim());
                                if (coins >= 0) {
                                    SharedPrefController.getSharedPreferencesController(EarnCoinInstallCampaignActivity.this).setLongValue("com.belmevik.library.Coins", Long.parseLong(newCoins.trim()));

                                    ((TextView) findViewById(R.id.tvCoinEarned)).setText(newCoins);
                                }
                            }
                        } else {
                            Toast.makeText(EarnCoinInstallCampaignActivity.this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    admobShown = false;
                    Toast.makeText(EarnCoinInstallCampaignActivity.this, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onComplete() {
                }
            });
        }
    }

}
