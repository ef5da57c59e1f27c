/*
 * Runs the app's home screen: it fills a side drawer, a user header and a wallet panel from the
 * locally stored user, wallet and master data, and builds a pager of quiz and cricket pages from
 * the master data's tab list. Launch and notification extras are routed to wallet, earn-coin or
 * store screens, first from onCreate and again from onNewIntent. Each onResume checks the device
 * clock against the server, schedules delayed availability and wallet-update dialogs, re-registers
 * the broadcast receivers that onPause removes, and rebuilds the rewarded-video helpers. Wallet
 * taps request an interstitial through adCallBackListener, whose onAdEnd then opens the matching
 * wallet screen, while rewarded-ad completion callbacks stamp the watch time and credit coins on
 * the server through UpdateCoin. The show and dismiss methods share a single progress dialog
 * field.
 */
package com.belmevik.library.activity;

import android.animation.Animator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.attention.PulseAnimator;
import com.daimajia.androidanimations.library.attention.ShakeAnimator;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonSyntaxException;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.dashboard.BelmevikDashboardCoinReciver;
import com.belmevik.library.activity.dashboard.BelmevikDashboardOpenHelper;
import com.belmevik.library.activity.dashboard.CricketDashboardFragment;
import com.belmevik.library.activity.dashboard.QuizDashboardFragment;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleQuizHelper;
import com.belmevik.library.activity.menu.MenuAdapter;
import com.belmevik.library.activity.menu.MenuClickController;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.userProfile.UserProfileActivity;
import com.belmevik.library.activity.wallet.AppFragmentAdapter;
import com.belmevik.library.activity.wallet.CoinWalletActivity;
import com.belmevik.library.activity.wallet.GameWalletActivity;
import com.belmevik.library.activity.wallet.ReferralWalletActivity;
import com.belmevik.library.ad.AdInterstitialPicker;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.ad.listener.MobvistaRewardVideoListener;
import com.belmevik.library.ad.mobvista.MobvistaAppWallIdHelper;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.appOpenAd.BeforeSplashActivity;
import com.belmevik.library.calender.CalenderHelper;
import com.belmevik.library.chromecustomtab.CustomTab;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.dialog.CongratulationsDialog;
import com.belmevik.library.dialog.DialogIncorrectTime;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogBelmevikAppExit;
import com.belmevik.library.dialog.DialogBelmevikUnavailable;
import com.belmevik.library.dialog.DialogRewardVideoDelay;
import com.belmevik.library.dialog.DialogSocialLogin;
import com.belmevik.library.dialog.DialogVideoUnavailable;
import com.belmevik.library.dialog.DialogWalletUpdate;
import com.belmevik.library.dialog.DialogWelcomeBack;
import com.belmevik.library.helper.DialogHelper;
import com.belmevik.library.helper.LauncherHelper;
import com.belmevik.library.helper.allgamecoinearn.AllGameDetailDashboardWatchVideoHelper;
import com.belmevik.library.helper.allgamevideoappwall.AllBrainGameWatchVideoHelper;
import com.belmevik.library.helper.contestjoinhelper.ContestGameWatchVideoHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.helper.quizdashboardvideo.QuizDashboardWatchVideoHelper;
import com.belmevik.library.imagequizwatchvideo.GetFreeCoinWatchVideoHelperRv;
import com.belmevik.library.imagequizwatchvideo.QuizCricketWatchVideoHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.Match;
import com.belmevik.library.model.NavDrawerItem;
import com.belmevik.library.model.TimeData;
import com.belmevik.library.model.User;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.model.master.Quiz;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.rewardedvideocasha.CheckFlexibleUpdate;
import com.belmevik.library.service.AlarmIntentJobService;
import com.belmevik.library.service.AlarmIntentService;
import com.belmevik.library.service.AlarmJobService;
import com.belmevik.library.service.LaunchJobTrackerService;
import com.belmevik.library.service.LaunchTrackerService;
import com.belmevik.library.service.UserCountLaunchService;
import com.belmevik.library.service.UserProfileIntentService;
import com.belmevik.library.service.UserProfileJobService;
import com.belmevik.library.timecheck.TimeCheck;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.CountryCodes;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.OpenWebApi;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.widget.circleindicator.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class BelmevikDashboard extends BelmevikActivity implements AdapterView.OnItemClickListener,
        View.OnClickListener, ViewPager.OnPageChangeListener, TimeCheck.onTimeChange,
        RewardedVideoController.RewardeVideosListener, MobvistaRewardVideoListener, AdCallBackListener, OnShowAdCompleteListener {
    /**
     * Action string that registerBroadCast listens for; a broadcast with it makes
     * coinUpdateReceiver repaint the new coin wallet from the stored wallet.
     */
    public static final String COIN_UPDATE = "coinUpdateTime";
    /**
     * Static, so it can be read without an instance. onResume sets it true when
     * lifeCycleQuizHelper does not report the dashboard as stopped, and onStop clears it when it
     * does.
     */
    public static boolean cricketAlarmOpen = false;
    public static Tracker sTracker;
    /**
     * Tab names in pager order, rebuilt by setViewPager from the master data. onPageSelected and
     * onNewIntent use page positions as indexes into it, so it must be rebuilt whenever the
     * adapter is. Being static, it keeps the last built list across instances.
     */
    public static List<String> dynamicserverList = new ArrayList<>();
    public static GoogleAnalytics sAnalytics;
    /**
     * Extra key; a true value marks a launch from the tutorial and sets isFromTutorial in
     * onCreate.
     */
    public static String firstLaunch = "firstLaunch";
    /**
     * Recreated on every registerReceiver call, so each onResume binds a fresh receiver to
     * tv_coinWalletAmount; onPause unregisters it.
     */
    BelmevikDashboardCoinReciver belmevikDashboardCoinReciver;
    TextView tvName, tvNumber;
    /**
     * Taken from the master data's game section in onCreate; true when the master data or its game
     * section is missing.
     */
    boolean showTab = true;
    TextView tvQureak;
    MasterDataHolder dataHolder;
    private DrawerLayout drawer;
    private ImageView iv_dashboardMenu;
    private ListView lvDrawer;
    /**
     * Tab layout parameters sized in initUI from dimension resources, with fixed fallback heights
     * when a lookup throws.
     */
    private LinearLayout.LayoutParams dashBoardTabBigLinearLayout;
    private LinearLayout.LayoutParams dashBoardTabSmallLinearLayout;
    private float dashBoardTitleTextSize;
    private ArrayList<NavDrawerItem> navDrawerList;
    private CircleImageView ivUserProfile;
    TextView tvAppVersion;
    private Context context;
    private View view;
    SharedPrefController sharedPrefController;
    /**
     * Reloaded at the start of each openSuperbJoinBelmevikDialog call, so it holds the master data
     * stored at that moment.
     */
    MasterDataHolder masterdataHolder;
    private AppPreferenceManager appPreferenceManager;
    /**
     * Built in intializeAds on every onResume, so it is null until the first onResume reaches that
     * step; showRewardVideoAd and the section loaders check it for null.
     */
    private RewardedVideoController mRewardedVideoAd;
    LinearLayout ll_editProfile, ll_gameWallet, ll_earningWallet, ll_referralWallet, ll_coinWallet, ll_getFreeCoins, ll_newcoinWallet;
    /**
     * Tap guards: each is set on the first tap and cleared two seconds after the pulse animation
     * ends, so repeated taps in that window do not start a second interstitial.
     */
    boolean isClickGameWallet = false;
    boolean isReferalWalletClick = false;
    boolean isCoinWalletClick = false;
    TextView tv_earningAmount;
    TextView tv_userName, tv_coinWalletAmount, tv_gameWalletAmount, tv_referralWalletAmount, tv_coinnewWalletAmount, coin_wallet_tv;
    /**
     * The launch intent captured in onCreate. setWalletDetails reads its registration extras from
     * it, and onNewIntent does not replace it.
     */
    Intent intent;
    String coming_activity;
    View view_dividerGameWallet, view_dividerReferralWallet;
    /**
     * Armed by onResume and consumed by the first onGetFreeCoinClick, giving at most one free-coin
     * request per resume.
     */
    boolean isEarnCoinClick;
    LinearLayout rl_batteryOptomization;
    AllGameDetailDashboardWatchVideoHelper allBrainGameUpdateUserTenCoinHelper;
    Match match;
    List<Match> upComingMatch = new ArrayList<>();
    ArrayList<Match> matches;
    /**
     * The single progress dialog that every show and dismiss method here works on; dismissProgress
     * sets it to null, so the next show builds a new one.
     */
    DialogProgress progress;
    /**
     * Set by the notification branches that open a wallet or earn-coin screen at launch.
     */
    boolean isSkipDashboardCheck = false;
    CheckFlexibleUpdate checkFlexibleUpdate;
    GetFreeCoinWatchVideoHelperRv getFreeCoinWatchVideoHelperRv;
    /**
     * Set by onStop when the saved stage was the game stage; the next onResume then writes the
     * game stage back. onNewIntent clears it, so a resume that follows a new intent does not
     * restore it.
     */
    boolean isTAGChanged = false;
    /**
     * screen chooses where this activity's own onAdEnd goes: "profile" opens the profile screen
     * and any other value opens the earn-coin screen.
     */
    String notifivationland = "", screen = "";
    /**
     * Mirror of the isLaunch preference, refreshed on each setWalletDetails call that finds a
     * stored wallet.
     */
    boolean isLunch = false;
    private ContestGameWatchVideoHelper videoContestHelper;
    /**
     * Read only by wallethandelfromserver to choose which wallet rows show. Both start false, the
     * case in which the container and referral row are hidden.
     */
    private boolean showgamewallet, showreferallwallet;
    /**
     * While set, back presses go to the registered fragment instead of the exit dialog.
     */
    FragmentBackPressedInterface fragmentBackPressedInterface;
    FragmentBackPressedInterfaceNew fragmentBackPressedInterfacenew;
    /**
     * True when the launch came from the tutorial. The delayed welcome check in onResume resets it
     * to false once it runs while the dashboard is not stopped.
     */
    public boolean isFromTutorial;
    /**
     * Rewarded-video helpers built in intializeAds on each resume, so the loaders and click
     * handlers below that use them need at least one onResume to have run.
     */
    QuizCricketWatchVideoHelper imageWatchVideoHelper;
    AllBrainGameWatchVideoHelper gameWatchVideoHelper;
    private QuizDashboardWatchVideoHelper watchVideoHelper;
    com.belmevik.library.helper.cricketquizwatchvideo.QuizCricketWatchVideoHelper quizCricketWatchVideoHelper;
    com.belmevik.library.videoQuizWatchVideo.QuizCricketWatchVideoHelper videoWatchVideoHelper;

    private String TAG = "BelmevikDashboard";
    /**
     * The value saveStageOnOfDashboard writes to the userPresentInDashboard preference. It starts
     * empty and is switched only between the game and quiz tags, in onResume, onBackPressed and
     * onStop.
     */
    private String Stage = "";
    /**
     * Set when a new intent carries the quiz-room exit key, or through setExit; read through
     * isExit.
     */
    private boolean isExit = false;

    /**
     * Lifecycle observer added at the end of onCreate; onResume and onStop ask it whether the
     * dashboard is stopped before touching cricketAlarmOpen and the welcome dialog.
     */
    private LifeCycleQuizHelper lifeCycleQuizHelper;

    /**
     * Registered in registerReceiver on each resume and removed in onPause. The action is compared
     * ignoring case; any other action is ignored.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The null check keeps a broadcast sent without an action from throwing.
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ACTION_WALLET_REFRESHED")) {
                setWalletDetails();
            }
        }
    };


    /**
     * Registered for ACTION_COUNT_SERVICE; any such broadcast reapplies the wallet row visibility
     * without reloading the balances.
     */
    BroadcastReceiver userCountReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            wallethandelfromserver();
        }
    };
    /**
     * Registered once by registerBroadCast from initUI and removed only in onDestroy, so unlike
     * the receivers above it keeps working while the activity is paused.
     */
    BroadcastReceiver coinUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tv_coinnewWalletAmount != null) {
                UserWallet wallet = AndroidUtils.getUserWallet(context);
                if (wallet != null) {
                    // The balance is shown as stored, without the int cast and the floor at 0 that
                    // setWalletDetails applies.
                    tv_coinnewWalletAmount.setText("" + wallet.getCoinBalance());
                }
            }
        }
    };

    /**
     * Startup order matters: the layout must be set before initDrawer and initUI look up views,
     * initDrawer must run before initUI because the profile image's click handler uses drawer, and
     * appPreferenceManager must be assigned before any wallet or stage method writes through it.
     * Steps inside try blocks log and continue, so a failed layout leaves later lookups returning
     * null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        Log.e("akd ", "onCreate");
        try {
            setContentView(R.layout.activity_sdk_belmevik_dashboard);
            context = BelmevikDashboard.this;
            // Keeps the display awake while the dashboard is in front.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // Both ad SDKs are initialised here, before any interstitial or rewarded request can
            // be made from a tap.
            AudienceNetworkAds.initialize(this);
            dataHolder = AndroidUtils.getMasterData(BelmevikDashboard.this);

            checkFlexibleUpdate = new CheckFlexibleUpdate(this);
            // The completion callback only logs each mediation adapter's description and latency;
            // nothing waits on it.
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                    for (String adapterClass : statusMap.keySet()) {
                        AdapterStatus status = statusMap.get(adapterClass);
                        Logger.d("MyApp", String.format(
                                "Adapter name: %s, Description: %s, Latency: %d",
                                adapterClass, status.getDescription(), status.getLatency()));
                    }
                }
            });

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }
        //checks if the activity was opened from an alarm
        openCricketGameAfterAlarm(getIntent());
        appPreferenceManager = AppPreferenceManager.getManager();
        //drawer menu handling
        initDrawer();
        //initialization of views in xml
        try {
            initUI();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Setting for show or hide tab
        MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(context);
        if (masterDataHolder != null && masterDataHolder.getGame() != null) {
            showTab = masterDataHolder.getGame().isShowBrainGameTab();
        } else {
            showTab = true;
        }
        // setViewPager receives the same master data, so a null holder leaves the pager without an
        // adapter.
        setViewPager(masterDataHolder);

        // TimeCheck reports back through this activity's onTimeChange methods, showPopUp and
        // isTimeChanged.
        new TimeCheck(this).checkTimeFromServer();

        try {
            // Clears every notification the app has posted once the dashboard opens; a null
            // manager is skipped.
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        } catch (NullPointerException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.e(TAG, "language" + Belmevik.getInstance().getBelmevikLanguage().codeStr);

        // Records sign-up status 7 in preferences each time the dashboard is created.
        AppPreferenceManager.get(context).putInt("signUpStatus", 7);

        // Reads when the daily profile refresh last ran.
        long lastTime = SharedPrefController.getSharedPreferencesController(this).getLongValue("Dashboard_Screen_2");

        boolean sameDay = false;
        // A zero stamp means it never ran, so sameDay stays false and the refresh runs. Year and
        // day of year must both match: a stamp at 23:50 on day 100 and a launch at 00:10 on day
        // 101 differ, so the profile is refreshed.
        if (lastTime != 0) {
            Calendar now = Calendar.getInstance();
            Calendar savedDate = Calendar.getInstance();
            savedDate.setTimeInMillis(lastTime);
            if (now.get(Calendar.YEAR) == savedDate.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == savedDate.get(Calendar.DAY_OF_YEAR)) {
                sameDay = true;
            }
        }
        if (!sameDay) {
            // The stamp is written before the refresh is queued, so a second launch on the same
            // day skips it whatever the first refresh's outcome.
            SharedPrefController.getSharedPreferencesController(this).setLongValue("Dashboard_Screen_2", System.currentTimeMillis());
            updateUserProfile(false);
        }

        // Launches from the splash go through onHandleNotificationNew, which starts fewer
        // services. When comngFrom is absent, getStringExtra gives null, equals throws, and the
        // catch routes the extras through onHandleNotification instead.
        if (getIntent() != null) {
            try {
                String comngFrom = getIntent().getStringExtra("comngFrom");
                if (comngFrom.equals("Splash")) {
                    Logger.e(TAG, "BelmevikDashboard is Splash ");
                    onHandleNotificationNew(getIntent().getExtras());
                } else {
                    onHandleNotification(getIntent().getExtras());
                    Logger.e(TAG, "BelmevikDashboard is loadAd ");
                }

            } catch (Exception e) {
                onHandleNotification(getIntent().getExtras());
                e.printStackTrace();
            }
        }


        //Checks whether it is opened after the tutorial
        if (getIntent() != null && getIntent().getExtras() != null) {
            // getBoolean returns false when the key is absent, so only an explicit true marks a
            // tutorial launch.
            if (getIntent().getExtras().getBoolean(firstLaunch)) {
                isFromTutorial = true;
            }
        }
        // Clears the Interstitial preference flag on each create.
        AppPreferenceManager.getManager().putBoolean("Interstitial", false);
        // needToUpdateVersion also stores the new version, so this forced refresh runs once per
        // app version, and can run on the same launch as the daily one above.
        if (needToUpdateVersion()) {
            updateUserProfile(true);
        }
        // A deletion gated by the deleteQuiz preference.
        dropQuizTable();
        // lifeCycleQuizHelper must exist before onResume reads it, which is why it is created in
        // onCreate.
        lifeCycleQuizHelper = new LifeCycleQuizHelper();

        getLifecycle().addObserver(lifeCycleQuizHelper);
    }

    /**
     * The dashboard's pages, in the order and by the names of the master data's dynamicTab: "quiz"
     * hosts the live quizzes, "cricket" the cricket quizzes. The pager opens on the page that the
     * intent's openTab names, else on the default_landing_tab page.
     */
    private void setViewPager(MasterDataHolder masterDataHolder) {
        // Without a dynamicTab list nothing is set: the pager gets no adapter and
        // dynamicserverList keeps whatever an earlier build left.
        if (masterDataHolder != null && masterDataHolder.getPrediction() != null
                && masterDataHolder.getPrediction().getDynamicTab() != null) {
            dynamicserverList = new ArrayList<>();
            AppFragmentAdapter adapter = new AppFragmentAdapter(getSupportFragmentManager());
            // Tabs are matched ignoring case and unknown names are skipped, but the list stores
            // the server's spelling, so the openTab lookups below are case-sensitive. For
            // dynamicTab ["cricket", "poll", "quiz"], cricket becomes page 0 and quiz page 1.
            for (String tab : masterDataHolder.getPrediction().getDynamicTab()) {
                if (tab.equalsIgnoreCase(BelmevikDashboardOpenHelper.TAG_QUIZ)) {
                    adapter.addFragment(QuizDashboardFragment.getInstance(), tab);
                    dynamicserverList.add(tab);
                } else if (tab.equalsIgnoreCase(BelmevikDashboardOpenHelper.TAG_CRICKET)) {
                    adapter.addFragment(CricketDashboardFragment.newInstance(), tab);
                    dynamicserverList.add(tab);
                }
            }
            ViewPager viewPager = findViewById(R.id.viewPager);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(this);
            // The extra may be absent; contains(null) is false, so the default tab is then used.
            String openTab = getIntent().getStringExtra(BelmevikDashboardOpenHelper.TAG_OPEN_TAB);
            if (!dynamicserverList.contains(openTab)) {
                openTab = masterDataHolder.getPrediction().getDefault_landing_tab();
            }
            // indexOf gives -1 when neither name is in the list; Math.max turns that into page 0.
            viewPager.setCurrentItem(Math.max(0, dynamicserverList.indexOf(openTab)));
        }
    }

    /**
     * Today's date at hr:min:00 in the device time zone. Dividing and multiplying by 1000 drops
     * the milliseconds left over from Calendar.getInstance: getTime(9, 30) called at 14:12:05.678
     * gives 09:30:00.000 today.
     */
    public long getTime(int hr, int min) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hr);
        c.set(Calendar.MINUTE, min);
        c.set(Calendar.SECOND, 0);
        return (c.getTimeInMillis() / 1000) * 1000;
    }

    /**
     * The flag is passed straight to the service. Android 8.0 and later use the job service,
     * earlier versions the intent service.
     */
    private void updateUserProfile(boolean ignoreFreshUserCheck) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            UserProfileJobService.enqueueWork(context, ignoreFreshUserCheck);

        } else {
            UserProfileIntentService.startService(ignoreFreshUserCheck);
        }
    }

    /**
     * Compares the current version, ignoring case, with the one saved last time. On a mismatch it
     * saves the current version before returning true, so callers see true only once per version.
     */
    private boolean needToUpdateVersion() {
        AppPreferenceManager appPreferenceManager = AppPreferenceManager.getManager();
        String saveVersion = appPreferenceManager.getString("versionUpdate");
        String currentVersion = AndroidUtils.getAppVersion(context);
        if (currentVersion.equalsIgnoreCase(saveVersion)) {
            return false;
        } else {
            appPreferenceManager.putString("versionUpdate", currentVersion);
            return true;
        }

    }

    /**
     * A launch extra of tagReferal shows click dialog 12; otherwise the welcome pop-up, which
     * openDialogWelcome suppresses for tutorial launches and finishing activities.
     */
    private void showLaunchPopUp() {
        //Check Notification
        if (isNotificationFromReferal()) {
            new DialogHelper().openClickDialog(context, 12);
        } else {
            openDialogWelcome();
        }
    }

    /**
     * Only the presence of the key counts; its value is ignored. getIntent returns the intent that
     * created the activity, since onNewIntent here does not call setIntent.
     */
    private boolean isNotificationFromReferal() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            return bundle.containsKey("tagReferal");
        }
        return false;
    }

    /**
     * Reads the stored autoStartPermission flag.
     */
    private boolean isAutoStartPermissionGive() {
        AppPreferenceManager appPreferenceManager = AppPreferenceManager.get(context);
        return appPreferenceManager.getBoolean("autoStartPermission");
    }

    /**
     * Presence of doNotShowAuto in the launch extras, value ignored.
     */
    private boolean showAutoStart() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            return bundle.containsKey("doNotShowAuto");
        }
        return false;
    }

    /**
     * Runs when an existing dashboard is brought back with a new intent. Notification routing runs
     * again only while the temporary cache says a game download is showing; the header and wallet
     * are repainted either way.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && TemporaryCache.getInstance().showGameDownload) {
            Logger.e(TAG, "onNewIntent is loadAd ");
            onHandleNotification(intent.getExtras());
        }


        try {
            setUserDetails();
            setWalletDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The exit key is recorded and the pending stage restore is cancelled before the alarm
        // extras are read.
        onNewIntentSaveExitKey(intent);
        isTAGChanged = false;
        openCricketGameAfterAlarm(intent);
        // A singleTask dashboard gets the intent of a screen that opens it here, openTab too.
        if (intent != null && dynamicserverList.contains(intent.getStringExtra(BelmevikDashboardOpenHelper.TAG_OPEN_TAB))) {
            ((ViewPager) findViewById(R.id.viewPager)).setCurrentItem(dynamicserverList.indexOf(intent.getStringExtra(BelmevikDashboardOpenHelper.TAG_OPEN_TAB)));
        }

    }

    /**
     * Copies the not_yet_played match list and the coming_activity extra into fields when present.
     * For a cricket-tab extra equal to TAG_CRICKET it clears notifivationland and passes match's
     * id on only when match is set.
     */
    private void openCricketGameAfterAlarm(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();


            if (bundle.containsKey("not_yet_played")) {
                matches = intent.getParcelableArrayListExtra("not_yet_played");
            }
            if (intent.hasExtra("coming_activity")) {
                coming_activity = intent.getStringExtra("coming_activity");
            }

            if (bundle.containsKey(BelmevikDashboardOpenHelper.TAG_OPEN_CRICKET_TAB)) {
                String openCricketTab = bundle.getString(BelmevikDashboardOpenHelper.TAG_OPEN_CRICKET_TAB);
                if (openCricketTab != null && openCricketTab.equals(BelmevikDashboardOpenHelper.TAG_CRICKET)) {
                    Logger.e(TAG, "on new intent quiz moveToCricketPrediction");

                    if (!notifivationland.equals("")) {
                        notifivationland = "";
                    }
                    if (match != null)
                        openMatchInfoActionFromNotification(match.getId());
                }
            }


        }
    }


    /**
     * Looks up the dashboard views, sets placeholder texts and tab sizes, wires clicks, paints the
     * user and wallet, then registers coinUpdateReceiver. The first block shares one try, so if
     * the battery row is missing, the null pointer from its click wiring skips every lookup after
     * it and those fields stay null.
     */
    private void initUI() {
        try {
            rl_batteryOptomization = (LinearLayout) findViewById(R.id.rl_batteryOptimization);
            rl_batteryOptomization.setOnClickListener(this);
            ll_getFreeCoins = (LinearLayout) findViewById(R.id.ll_getFreeCoins);
            ll_gameWallet = (LinearLayout) findViewById(R.id.ll_gameWallet);
            ll_earningWallet = (LinearLayout) findViewById(R.id.ll_earningWallet);
            ll_referralWallet = (LinearLayout) findViewById(R.id.ll_referralWallet);
            tv_earningAmount = (TextView) findViewById(R.id.tv_earningAmount);
            coin_wallet_tv = (TextView) findViewById(R.id.coin_wallet_tv);
            view_dividerGameWallet = findViewById(R.id.view_dividerGameWallet);
            view_dividerReferralWallet = findViewById(R.id.view_dividerReferralWallet);
            tv_userName = (TextView) findViewById(R.id.tv_userName);
            tv_gameWalletAmount = (TextView) findViewById(R.id.tv_gameWalletAmount);
            tvName = findViewById(R.id.tvName);
            tvNumber = findViewById(R.id.tvNumber);
            tv_referralWalletAmount = (TextView) findViewById(R.id.tv_referralWalletAmount);
            tv_coinWalletAmount = (TextView) findViewById(R.id.tv_coinWalletAmount);
            tvAppVersion = (TextView) findViewById(R.id.tvAppVersion);
            ll_newcoinWallet = (LinearLayout) findViewById(R.id.ll_newcoinWallet);
            ll_coinWallet = (LinearLayout) findViewById(R.id.ll_coinWallet);
            tv_coinnewWalletAmount = (TextView) findViewById(R.id.tv_coinnewWalletAmount);
            tvQureak = (TextView) findViewById(R.id.tvQureak);
            llgameandearningwallet = findViewById(R.id.llgameandearningwallet);

            GlideHelper.setImageDrawable(this, R.drawable.sdk_ic_coin_stack, (ImageView) findViewById(R.id.iv_coinStackWallet));
            GlideHelper.setImageDrawable(this, R.drawable.sdk_ic_coin_stack, (ImageView) findViewById(R.id.iv_coinStackTop));
            GlideHelper.setImageDrawable(this, R.drawable.sdk_ic_menu_new, (ImageView) findViewById(R.id.iv_dashboardMenu));
            GlideHelper.setImageDrawable(this, R.drawable.sdk_calendar_dashboardd, (ImageView) findViewById(R.id.iv_bellAlarm));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Wallet amounts start as the price format with an empty amount until setWalletDetails
        // paints real values.
        try {
            ((TextView) findViewById(R.id.tv_gameWalletAmount)).setText(getString(R.string.sdk_price, ""));
            ((TextView) findViewById(R.id.tv_referralWalletAmount)).setText(getString(R.string.sdk_price, ""));
            ((TextView) findViewById(R.id.tv_coinWalletAmount)).setText("");

        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }


        // Fallback pixel height if the dimension lookup throws; when resources resolve, the big
        // tab is 30sdp tall and the small one 25sdp.
        int btnHeight = 35;
        try {
            btnHeight = (int) getResources().getDimension(R.dimen._30sdp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dashBoardTabBigLinearLayout = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen._60sdp), btnHeight);
        dashBoardTabBigLinearLayout.topMargin = (int) getResources().getDimension(R.dimen._14sdp);

        btnHeight = 30;
        try {
            btnHeight = (int) getResources().getDimension(R.dimen._25sdp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dashBoardTabSmallLinearLayout = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen._60sdp), btnHeight);
        dashBoardTabSmallLinearLayout.topMargin = (int) getResources().getDimension(R.dimen._20sdp);

        // Text size fallback of 3 px, replaced by the 4sdp dimension when it resolves.
        dashBoardTitleTextSize = 3;
        try {
            dashBoardTitleTextSize = getResources().getDimension(R.dimen._4sdp);
        } catch (Exception e) {
            e.printStackTrace();
        }

        iv_dashboardMenu = (ImageView) findViewById(R.id.iv_dashboardMenu);
        // tvQureak also shows the user's name and toggles the drawer like the menu icon.
        if (findViewById(R.id.tvQureak) != null) {
            findViewById(R.id.tvQureak).setOnClickListener(this);
        }

        if (iv_dashboardMenu != null) {
            iv_dashboardMenu.setOnClickListener(this);
        }
        try {
            // Shows the app name followed by the version in parentheses after "v-"; any failure
            // leaves the label as it was.
            tvAppVersion.setText(getString(R.string.app_name) + "(v-" + AndroidUtils.getAppVersion(Belmevik.getInstance().application) + ")");
        } catch (Exception e) {
        }

        ll_editProfile = (LinearLayout) findViewById(R.id.ll_editProfile);
        ivUserProfile = (CircleImageView) findViewById(R.id.ivUserProfile);

        User user = AndroidUtils.getUser(this);
        // Guest users cannot open the profile screen
        if (user != null && user.getInfo1() != null && user.getInfo1().toString().equals("guestmovieflix")) {
            // A disabled view does not deliver clicks, so the listener set below stays inert for a
            // user whose info1 carries the guest marker.
            ivUserProfile.setClickable(false);
            ivUserProfile.setEnabled(false);
        }

        if (ivUserProfile != null) {
            ivUserProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes an open drawer before leaving for the profile screen.
                    if (drawer.isDrawerVisible(Gravity.START)) {
                        drawer.closeDrawer(Gravity.START);
                    }
                    Belmevik.getInstance().getEventLogger().logFirebaseEvent("Profilepic_menu");
                    Intent intent = new Intent(context, UserProfileActivity.class);
                    Logger.e(TAG, "onSetClick");
                    startActivity(intent);
                }
            });
        }
        // setUserDetails and setWalletDetails need the views found above; registerBroadCast runs
        // once per create, paired with the removal in onDestroy.
        setUserDetails();


        setWalletDetails();
        registerBroadCast();

    }

    /**
     * The name shown depends on account and language: a guest gets a fixed label under the "hi"
     * language code, the first name under "en", and no name under any other code. A non-guest user
     * gets the first name.
     */
    private void setUserDetails() {
        User user = AndroidUtils.getUser(context);

        Logger.e("user----------", "" + user);
        if (user != null) {
            String username = null;
            String userInfo = "";
            if (user.getInfo1() != null)
                userInfo = user.getInfo1().toString();
            if (userInfo.equals("guestmovieflix")) {
                if (Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("hi")) {
                    username = "गेस्ट यूजर";
                } else if (Belmevik.getInstance().getBelmevikLanguage().codeStr.equals("en")) {
                    username = user.getFirstName();
                }

            } else {
                username = user.getFirstName();
            }
            String mobile = user.getMobileno();

            // A null name blanks the three name views.
            if (username == null) {
                tv_userName.setText("");
                tvName.setText("");
                tvQureak.setText("");
            }
            // A null number blanks tvNumber.
            if (mobile == null) {

                if (tvNumber != null)
                    tvNumber.setText("");

            }

            if (username != null) {
                try {

                    if (tv_userName != null) {
                        tv_userName.setText(username);
                    }

                    if (tvName != null) {
                        tvName.setText(username);
                        tvQureak.setText(username);
                    }

                    // Guests lose the edit-profile row, and the number line becomes a join prompt
                    // that opens the social login unless the activity is finishing.
                    if (userInfo.equals("guestmovieflix")) {
                        ll_editProfile.setVisibility(View.GONE);
                        tvNumber.setText(R.string.joinBelmevik);
                        tvNumber.setTextSize(16);
                        tvNumber.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!isFinishing()) {
                                    Intent intent = new Intent(BelmevikDashboard.this, DialogSocialLogin.class);
                                    startActivity(intent);
                                }
                            }
                        });
                        tvName.setTextSize(14);
                        tvName.setTextColor(Color.WHITE);
                    } else {
                        if (tvNumber != null)
                            tvNumber.setText(mobile);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Glide loads the image into the round view and shows mlogo_round if loading fails.
            if (user.getProfileImage() != null) {
                Glide.with(this)
                        .load(user.getProfileImage())
                        .error(R.drawable.mlogo_round)
                        .into(ivUserProfile);
            }
        }

    }


    /**
     * Container of the game and earning wallet rows, assigned in initUI and toggled by
     * wallethandelfromserver.
     */
    RelativeLayout llgameandearningwallet;

    /**
     * Paints the stored wallet, shows the one-time registration dialog, then applies row
     * visibility. Money is rounded to two places in the default locale: 12.5 becomes "12.50"
     * before sdk_rupees wraps it. The coin balance is cast to int, which drops any fraction, and a
     * negative balance shows as 0.
     */
    private void setWalletDetails() {
        UserWallet userWallet = AndroidUtils.getUserWallet(context);

        if (userWallet != null) {
            double gameWalletAmount = userWallet.getWalletBalanec();
            double referralWalletAmount = userWallet.getReferralBalance();
            int coinWalletAmount = (int) userWallet.getCoinBalance();

            String gameWalletAmt = String.format("%.2f", gameWalletAmount);
            String referralWalletAmt = String.format("%.2f", referralWalletAmount);

            gameWalletAmt = context.getString(R.string.sdk_rupees, "" + gameWalletAmt);
            referralWalletAmt = context.getString(R.string.sdk_rupees, "" + referralWalletAmt);
            tv_gameWalletAmount.setText("" + gameWalletAmt);
            tv_referralWalletAmount.setText("" + referralWalletAmt);

            if (coinWalletAmount < 0) {
                tv_coinWalletAmount.setText("" + 0);
                tv_coinnewWalletAmount.setText("" + 0);
            } else {
                tv_coinWalletAmount.setText("" + coinWalletAmount);
                tv_coinnewWalletAmount.setText("" + coinWalletAmount);
            }

            // The registration dialog shows at most once: only if isLaunch is still false, the
            // launch was not from the tutorial and the intent carries a registration extra.
            // FRESH_USER gets the congratulations dialog and OLD_USER the welcome-back one, each
            // after setting isLaunch; other tags show nothing and leave it false.
            User user = (User) AppPreferenceManager.get(context).getObject("Sdk_user", User.class);
            boolean check = isLunch = AppPreferenceManager.get(context).getBoolean("isLaunch");
            if (!check && !isFromTutorial) {
                if (intent != null && (intent.hasExtra("registerFromSocialDialog") || intent.hasExtra("registerFromMobEmail"))) {
                    if (user != null) {
                        if (user.getUserTag().equals("FRESH_USER")) {
                            AppPreferenceManager.get(context).putBoolean("isLaunch", true);
                            new CongratulationsDialog(context).show();
                        } else if (user.getUserTag().equals("OLD_USER")) {
                            AppPreferenceManager.get(context).putBoolean("isLaunch", true);
                            new DialogWelcomeBack(context).show();
                        }
                    }
                }
            }

        }
        // Runs whether or not a wallet is stored.
        wallethandelfromserver();

    }

    // shows or hides the wallets
    public void wallethandelfromserver() {
        // Four cases by the two flags: both shows the container and referral row but hides the
        // earning row; game only shows the game row and hides the referral row; referral only
        // hides the container and game row; neither hides the container, the referral row and both
        // dividers.
        if (showgamewallet && showreferallwallet) {
            llgameandearningwallet.setVisibility(View.VISIBLE);
            ll_referralWallet.setVisibility(View.VISIBLE);
            ll_earningWallet.setVisibility(View.GONE);
        } else if (showgamewallet) {
            llgameandearningwallet.setVisibility(View.VISIBLE);
            ll_earningWallet.setVisibility(View.GONE);
            ll_gameWallet.setVisibility(View.VISIBLE);
            ll_referralWallet.setVisibility(View.GONE);
        } else if (showreferallwallet) {
            llgameandearningwallet.setVisibility(View.GONE);
            ll_referralWallet.setVisibility(View.VISIBLE);
            view_dividerGameWallet.setVisibility(View.GONE);
            ll_gameWallet.setVisibility(View.GONE);
        } else {
            view_dividerGameWallet.setVisibility(View.GONE);
            view_dividerReferralWallet.setVisibility(View.GONE);
            llgameandearningwallet.setVisibility(View.GONE);
            ll_referralWallet.setVisibility(View.GONE);
        }
    }

    /**
     * Sets screen to profile so this activity's own onAdEnd opens the profile screen after the
     * interstitial; the picker gets this activity as its listener, not adCallBackListener.
     * showProgress then reuses the dialog that onAdProgressStart opened.
     */
    public void onEditProfileClick(View view) {
        screen = "profile";
        if (drawer.isDrawerVisible(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }

        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Editprofile_menu");
        new AdInterstitialPicker(BelmevikDashboard.this, 0, context, AdMobController.ADScreen.Menu_Profile_Edit_Int_OB);
        onAdProgressStart(0);
        showProgress();
    }

    /**
     * Shakes the bell for a second and only then requests the reminder interstitial through
     * adCallBackListener, whose onAdEnd closes the progress.
     */
    public void onBellPress(View view) {
        screen = "bellll";
        YoYo.with(new ShakeAnimator())
                .duration(1000)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Alarm_homescreen");
                        new AdInterstitialPicker(adCallBackListener, view.getId(), context, AdMobController.ADScreen.Reminder_icon_Int_OB);
                        adCallBackListener.onAdProgressStart(view.getId());
                    }
                })
                .playOn(view);


    }

    /**
     * Stores the tapped view for the backfill requests in adCallBackListener, then pulses for half
     * a second before asking for the game-wallet interstitial; the screen itself opens from
     * onAdEnd. With the 2 s reset after the animation, another tap is ignored for about 2.5 s
     * after the first.
     */
    public void onGameWalletClick(final View view) {
        this.view = view;
        if (!isClickGameWallet) {
            isClickGameWallet = true;

            YoYo.with(new PulseAnimator())
                    .duration(500)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {

                            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Game_Wallet_Home");
                            new AdInterstitialPicker(adCallBackListener, view.getId(), BelmevikDashboard.this, AdMobController.ADScreen.BELMEVIK_DASHBOARD_GAME_WALLET);
                            adCallBackListener.onAdProgressStart(view.getId());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isClickGameWallet = false;
                                }
                            }, 2000);
                        }
                    })
                    .playOn(view);


        }
    }

    public void onEarningWalletClick(final View view) {
        this.view = view;
    }

    /**
     * Opens the game wallet screen; i == 1 adds the transfer flag, any other value opens it plain.
     */
    private void walletScreen(int i) {
        Intent intentTransferd = new Intent(this, GameWalletActivity.class);
        if (i == 1) {
            intentTransferd.putExtra(ReferralWalletActivity.TAG_TRANSFER, true);
        }
        startActivity(intentTransferd);
    }

    /**
     * Same guard and timing as the game wallet, for the referral wallet interstitial.
     */
    public void onReferralWalletClick(final View view) {
        this.view = view;

        if (!isReferalWalletClick) {
            isReferalWalletClick = true;

            YoYo.with(new PulseAnimator())
                    .duration(500)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {

                            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Referral_Wallet_Home");
                            new AdInterstitialPicker(adCallBackListener,view.getId(), BelmevikDashboard.this, AdMobController.ADScreen.BELMEVIK_DASHBOARD_REFERRAL_WALLET);
                            adCallBackListener.onAdProgressStart(view.getId());
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isReferalWalletClick = false;
                                }
                            }, 2000);
                        }
                    })
                    .playOn(view);


        }

    }

    /**
     * Same pattern with a one-second pulse, so a repeat tap is ignored for about three seconds.
     */
    public void onCoinWallerClick(final View view) {
        this.view = view;
       try {
           if (!isCoinWalletClick) {
               isCoinWalletClick = true;
               YoYo.with(new PulseAnimator())
                       .duration(1000)
                       .onEnd(new YoYo.AnimatorCallback() {
                           @Override
                           public void call(Animator animator) {
                               Belmevik.getInstance().getEventLogger().logFirebaseEvent("Coin_Wallet_Home");
                               new AdInterstitialPicker(adCallBackListener, view.getId(), BelmevikDashboard.this, AdMobController.ADScreen.BELMEVIK_DASHBOARD_COIN_WALLET);
                               adCallBackListener.onAdProgressStart(view.getId());
                               new Handler().postDelayed(new Runnable() {
                                   @Override
                                   public void run() {
                                       isCoinWalletClick = false;
                                   }
                               }, 2000);
                           }
                       })
                       .playOn(view);

           }
       }catch (IllegalArgumentException e){
           e.printStackTrace();
       }catch (Exception e){
           e.printStackTrace();
       }
    }

    /**
     * Opens the coin wallet directly, with no interstitial in between.
     */
    private void openCoinWallet() {
        startActivity(new Intent(this, CoinWalletActivity.class));
    }

    /**
     * Rebuilds the menu from the current language code. Clearing the old list first keeps a second
     * call from leaving stale items in the earlier adapter. If reading the items throws, the catch
     * leaves the list view without a new adapter.
     */
    public void initDrawer() {
        try {
            if (navDrawerList != null) {
                navDrawerList.clear();
            }

            lvDrawer = (ListView) findViewById(R.id.left_drawer);
            if (lvDrawer != null) {
                lvDrawer.setOnItemClickListener(this);
            }


            drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

            navDrawerList = AndroidUtils.getNavDrawerItems(Belmevik.getInstance().
                    getBelmevikLanguage().codeStr, this);

            MenuAdapter menuAdapter = new MenuAdapter(BelmevikDashboard.this
                    , navDrawerList);
            lvDrawer.setAdapter(menuAdapter);


        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }


    }

    /**
     * Hands the item's id to MenuClickController, then toggles the drawer, which closes it since
     * an item tap means it is open.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        MenuClickController menuClickController = new MenuClickController(context);
        menuClickController.onClickHandle(navDrawerList.get(position).getId());

        Log.e("))))))))))))))))", "****************** " + navDrawerList.get(position).getId());
        navDrawerList.get(position).getId();


        openCloseDrawer();
    }

    /**
     * The flag is cleared right away, not when the animation ends, so further taps are ignored
     * until the next onResume re-arms it.
     */
    public void onGetFreeCoinClick(View view) {
        LauncherHelper launcherHelper = new LauncherHelper();
        if (isEarnCoinClick) {

            YoYo.with(new PulseAnimator())
                    .duration(1000)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            screen = "";
                            openAdIntersitialGetFree(view);
                        }
                    })
                    .playOn(view);
            isEarnCoinClick = false;
        }

    }

    /**
     * Shows progress, then loads the rewarded ad with this activity as its completion listener;
     * onShowAdDismiss credits the coins, and the error and showing callbacks close the progress.
     */
    public void openAdIntersitialGetFree(View view) {
        showProgress();
        RewardedVideoAd.getInstance().loadRewardedAd(context, "YOUR_REWARDED_AD_UNIT_ID",this);

    }

    private void EarnCoinClick() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 5000);

    }

    /**
     * Skipped when the activity is finishing or the launch came from the tutorial.
     */
    private void openDialogWelcome() {

        if (!isFinishing() && !(isFromTutorial)) {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showLaunchPop(this);
        }
    }

    /**
     * One handler for four views: the menu icon and tvQureak toggle the drawer, the earning wallet
     * row requests its interstitial, and the battery row opens the settings screen.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_dashboardMenu || view.getId() == R.id.tvQureak) {
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Menu");
            if (drawer != null) {
                if (drawer.isDrawerVisible(Gravity.START)) {
                    drawer.closeDrawer(Gravity.START);
                } else {
                    drawer.openDrawer(Gravity.START);
                }
            }
        }


        if (view.getId() == R.id.ll_earningWallet) {
            try {
                new AdInterstitialPicker(adCallBackListener, view.getId(), this, AdMobController.ADScreen.BELMEVIK_DASHBOARD_EARNING_WALLET);
                adCallBackListener.onAdProgressStart(view.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (view.getId() == R.id.rl_batteryOptimization) {
            openBatteryOptomization();
        }

    }

    /**
     * Toggles the start drawer; does nothing until initDrawer has found it.
     */
    private void openCloseDrawer() {
        if (drawer != null) {
            if (drawer.isDrawerVisible(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);

            } else {
                drawer.openDrawer(Gravity.START);
            }
        }
    }


    /**
     * Resume schedules timed steps: the welcome check at 1 s, the unavailable check at 2 s, and
     * the wallet-update check at 3 s with its dialog 0.5 s later. Everything sits in one try, so
     * an exception at any step skips the rest of onResume.
     */
    @Override
    protected void onResume() {
        try {
            Log.e("akd ", "onResume");
            super.onResume();
            // Refreshes the stored country.
            CountryCodes.checkCountry(getApplicationContext());
            //checks whether time is correct or not
            checkTime();
            //To display pop if BelmevikUnavailable==>true
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler posts to the main thread, so runOnUiThread shows the dialog at
                    // once; the dismiss listener attached after it still fires on dismissal, sends
                    // the user home and finishes the task.
                    if (SharedPrefController.getSharedPreferencesController(BelmevikDashboard.this).getBooleanValue("BelmevikUnavailable")) {
                        DialogBelmevikUnavailable myDialog = new DialogBelmevikUnavailable(BelmevikDashboard.this);
                        runOnUiThread(() -> {
                            if (!((Activity) context).isFinishing()) {
                                try {
                                    myDialog.show();
                                } catch (WindowManager.BadTokenException e) {

                                    Log.e("WindowManagerBad ", e.toString());
                                }
                            }
                        });
                        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                Intent startMain = new Intent(Intent.ACTION_MAIN);
                                startMain.addCategory(Intent.CATEGORY_HOME);
                                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(startMain);
                                ((Activity) context).finish();
                                finishAffinity();
                            }
                        });
                    }
                }
            }, 2000);
            // Requests the rewarded quiz coins; the 3 s check below reads
            // AppConstant.dialogopenresponse.
            new OpenWebApi().getRewardedQuizCoin(context);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("xxxxx", "------dialogopenresponse--------" + AppConstant.dialogopenresponse);
                    // With "200" the stored coin count is painted and the wallet-update dialog is
                    // shown 0.5 s later; if the activity is finishing by then, showDialog is set
                    // so a later resume can show it.
                    if (AppConstant.dialogopenresponse.equals("200")) {
                        long coins = SharedPrefController.getSharedPreferencesController(context).getLongValue("com.belmevik.library.Coins");
                        String coindata = String.valueOf(coins);
                        //Paint the total coins in User Wallet.
                        TextView totalCoinFromWallet = findViewById(R.id.tv_coinnewWalletAmount);
                        totalCoinFromWallet.setText(coindata);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                Log.e("xxxx sdk", "---------- aaaa ");
                                if (!isFinishing()) {
                                    DialogWalletUpdate dialogWalletUpdate = new DialogWalletUpdate(context);
                                    dialogWalletUpdate.show();
                                    Log.e("xxxx sdk", "---------- is show ");
                                } else {
                                    AppConstant.showDialog = true;
                                    Log.e("xxxx sdk", "----------  is not show ");
                                }
                            }
                        }, 500);
                    } else {
                        Log.e("xxxxxxxxxxxxxx", "====== else ka show========" + AppConstant.showDialog);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DialogWalletUpdate dialogWalletUpdate;

                                // Any other response shows the dialog only when showDialog was
                                // left set.
                                if (AppConstant.showDialog) {
                                    if (!isFinishing()) {
                                        dialogWalletUpdate = new DialogWalletUpdate(context);
                                        dialogWalletUpdate.show();
                                        Log.e("xxxx sdk", "------else----  is show... ");
                                    }
                                }
                            }
                        }, 500);
                    }

                }
            }, 3000);
            // Resumes any in-app update that the update helper has started.
            checkFlexibleUpdate.resumeUpdate();

            // Re-arms the free-coin tap.
            isEarnCoinClick = true;
            if (!lifeCycleQuizHelper.isDashboardStoped()) {
                cricketAlarmOpen = true;
            }
            AppPreferenceManager appPreferenceManager = AppPreferenceManager.get(context);

            // Restores the game stage that onStop swapped for the quiz stage.
            if (isTAGChanged) {
                Stage = BelmevikDashboardOpenHelper.TAG_GAME;
                saveStageOnOfDashboard();

            }


            appPreferenceManager.putBoolean("appopenads", true);
            new DialogHelper().openForceUpdateDialog(context);
            // Paired with unRegisterReceiver in onPause, so these receivers are live only while
            // resumed.
            registerReceiver();
            // Rebuilding the ad helpers here replaces the ones from an earlier resume.
            intializeAds();
            if (isFromTutorial) {
                // The tutorial-finish flag is consumed, so the launch pop-up shows once per
                // tutorial finish.
                if (AppPreferenceManager.getManager().getBoolean("isTutorialLetsFinish")) {
                    showLaunchPopUp();
                    AppPreferenceManager.getManager().putBoolean("isTutorialLetsFinish", false);
                }
            }

            setUserDetails();
            setWalletDetails();

            // sharedPrefController gets its value here, and openSuperbJoinBelmevikDialog writes
            // through it, so that method needs a resume first.
            sharedPrefController = SharedPrefController.getSharedPreferencesController(context);
            isToday(sharedPrefController.getLongValue("SuperbJoinBelmevikPopup"));


            // After one second, if the dashboard is still running, the splash flag is consumed so
            // the welcome shows once per splash; otherwise isFromTutorial is reset.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!lifeCycleQuizHelper.isDashboardStoped()) {
                        if (!isFromTutorial && Constants.isSplash) {
                            Constants.isSplash = false;
                            openDialogWelcome();
                        } else {
                            isFromTutorial = false;

                        }
                    }
                }
            }, 1000);


            // Clears the quiz-room-finished flag on the shared instance.
            if (Belmevik.getInstance().isQuizRoomJustFinished()) {
                Belmevik.getInstance().setQuizRoomJustFinished(false);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The test is <=, so with popupcoins 500 a balance of exactly 500 opens the login. Each
     * opening stamps SuperbJoinBelmevikPopup with the current time.
     */
    private void openSuperbJoinBelmevikDialog() {
        // opens the social login once the guest user has enough coins
        masterdataHolder = AndroidUtils.getMasterData(context);
        UserWallet userWallet = AndroidUtils.getUserWallet(context);

        if (userWallet != null) {

            // getPrediction is dereferenced directly, so the stored master data must hold a
            // prediction section here.
            if (masterdataHolder.getPrediction().getPopupcoins() <= userWallet.getCoinBalance()) {
                User user = AndroidUtils.getUser(context);
                if (user != null) {

                    if (user.getInfo1() != null && user.getInfo1().toString().equals("guestmovieflix")) {
                        if (!((Activity) context).isFinishing()) {
                            sharedPrefController.setLongValue("SuperbJoinBelmevikPopup", System.currentTimeMillis());
                            Intent intent = new Intent(context, DialogSocialLogin.class);
                            intent.putExtra("SPECIFIC_COINS", "SPECIFIC_COINS");
                            startActivity(intent);
                        }

                    }
                }
            }
        }
    }

    /**
     * Same calendar-day test as in onCreate; a zero stamp returns false.
     */
    private boolean isToday(long lastTime) {
        boolean sameDay = false;
        if (lastTime != 0) {
            Calendar now = Calendar.getInstance();
            Calendar savedDate = Calendar.getInstance();
            savedDate.setTimeInMillis(lastTime);
            if (now.get(Calendar.YEAR) == savedDate.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == savedDate.get(Calendar.DAY_OF_YEAR)) {
                sameDay = true;
            }
        }
        return sameDay;
    }

    private void startUserCountService() {

        startService(new Intent(Belmevik.getInstance().application, UserCountLaunchService.class));

    }


    /**
     * The launch, alarm and user-count services start before any routing, whatever the bundle
     * holds. A missing tag leaves "" which matches nothing, and a tag key holding null skips
     * routing. openWalletReferal opens the referral wallet and walletScreen the game wallet;
     * passing 1 adds the transfer flag.
     */
    public void onHandleNotification(Bundle bundle) {
        Log.d(TAG, "onHandleNotification1: " + "");
        startLaunchService();
        startAlarmService();
        try {
            startUserCountService();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bundle != null) {
            String tag = "";
            if (bundle.containsKey("tag")) {
                tag = bundle.getString("tag");
            }
            if (tag != null) {

                // CustomTab opens stripUrl; url stays null when the key is absent.
                if (tag.equals("stripUrlLink")) {
                    String url = null;
                    if (bundle.containsKey("stripUrl")) {
                        url = bundle.getString("stripUrl");
                    }
                    CustomTab.customchrome(this, url);
                } else if (tag.equals("securitymeasures")) {
                    try {
                        MenuClickController menuClickController = new MenuClickController(context);
                        // Menu id 180 opens the same destination as that drawer item.
                        menuClickController.onClickHandle(180);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (tag.equals("sdkBelmevikFriendJoin")) {
                    isSkipDashboardCheck = true;
                    openWalletReferal(0);
                } else if (tag.equals("sdkBelmevikFriendPlayFirstGame")) {
                    isSkipDashboardCheck = true;
                    openWalletReferal(0);
                } else if (tag.equals("sdkSingleCoinAdded")) {
                    isSkipDashboardCheck = true;
                    AndroidUtils.startActivity(context, EarnCoinInstallCampaignActivity.class);
                } else if (tag.equals("sdkReferalWallet")) {
                    isSkipDashboardCheck = true;
                    openWalletReferal(0);
                } else if (tag.equals("sdkBelmevikUserGetRefMoney")) {
                    isSkipDashboardCheck = true;
                    walletScreen(0);
                } else if (tag.equals("sdkInviteFiftyThounsand")) {
                    new DialogHelper().openClickDialog(context, 12);
                } else if (tag.equals("sdkCardPaytm")) {
                    new DialogHelper().openClickDialog(context, 13);
                } else if (tag.equals("sdkBelmevikFristSecondGame")) {
                    openWalletReferal(0);
                } else if (tag.equals("sdkPredictMatch")) {
                    // matchId defaults to 0 when absent; the three match tags share this handling.
                    long matchId = 0;
                    if (bundle.containsKey("matchId")) {
                        matchId = bundle.getLong("matchId");
                    }
                    openMatchInfoActionFromNotification(matchId);
                } else if (tag.equals("sdkWatchVideo")) {
                    long matchId = 0;
                    if (bundle.containsKey("matchId")) {
                        matchId = bundle.getLong("matchId");
                    }
                    openMatchInfoActionFromNotification(matchId);
                } else if (tag.equals("sdkCricketPredictionCampaign")) {
                    long matchId = 0;
                    if (bundle.containsKey("matchId")) {
                        matchId = bundle.getLong("matchId");
                    }
                    openMatchInfoActionFromNotification(matchId);
                } else if (tag.equals("sdkBelmevikGameWinner")) {
                    // rechargeTAG "game" opens the referral wallet; any other string, the empty
                    // default included, opens the game wallet. A key holding null opens nothing.
                    String rechargeTAG = "";
                    if (bundle.containsKey("rechargeTAG")) {
                        rechargeTAG = bundle.getString("rechargeTAG");
                    }
                    isSkipDashboardCheck = true;
                    if (rechargeTAG != null) {
                        if (rechargeTAG.length() > 0 && rechargeTAG.equals("game")) {
                            openWalletReferal(0);
                        } else {
                            walletScreen(0);
                        }
                    }


                } else if (tag.equals("sdkBelmevikCoinsWinner")) {
                    isSkipDashboardCheck = true;
                    openCoinWallet();

                } else if (tag.equals("sdkBelmevikPaytmTransferSuccess")) {
                    isSkipDashboardCheck = true;
                    String rechargeTAG = "";
                    if (bundle.containsKey("rechargeTAG")) {
                        rechargeTAG = bundle.getString("rechargeTAG");
                    }
                    // Success with "game" opens the referral wallet with the transfer flag;
                    // anything else, null included, opens the game wallet with the flag.
                    if (rechargeTAG != null && rechargeTAG.length() > 0 && rechargeTAG.equals("game")) {
                        openWalletReferal(1);
                    } else {
                        walletScreen(1);
                    }
                } else if (tag.equals("sdkBelmevikPaytmTransferFail")) {
                    isSkipDashboardCheck = true;
                    String rechargeTAG = "";
                    if (bundle.containsKey("rechargeTAG")) {
                        rechargeTAG = bundle.getString("rechargeTAG");
                    }
                    // Failure with "game" opens the referral wallet without the flag; any other
                    // non-null value opens the game wallet with it; null opens nothing.
                    if (rechargeTAG != null) {
                        if (rechargeTAG.length() > 0 && rechargeTAG.equals("game")) {
                            openWalletReferal(0);
                        } else {
                            walletScreen(1);

                        }
                    }
                } else if (tag.equals("sdkEarnCoins")) {
                    AndroidUtils.startActivity(context, EarnCoinInstallCampaignActivity.class);
                } else if (tag.equals("sdkPLayStoreLanding")) {
                    // Tries the store app's market URI first and falls back to the web store page
                    // when no app handles it.
                    final String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }

            }
        }
    }

    /**
     * Splash variant: it starts only the user-count service and routes the same tags as
     * onHandleNotification except the link and security tags, adding four winner tags, where
     * amount winners open the game wallet and coin winners the coin wallet.
     */
    public void onHandleNotificationNew(Bundle bundle) {
        startUserCountService();

        if (bundle != null) {
            String tag = "";
            if (bundle.containsKey("tag")) {
                tag = bundle.getString("tag");
            }
            if (tag != null) {
                if (tag.equals("sdkBelmevikFriendJoin")) {
                    isSkipDashboardCheck = true;

                    openWalletReferal(0);
                } else if (tag.equals("sdkBelmevikFriendPlayFirstGame")) {
                    isSkipDashboardCheck = true;
                    openWalletReferal(0);
                } else if (tag.equals("sdkSingleCoinAdded")) {
                    isSkipDashboardCheck = true;
                    AndroidUtils.startActivity(context, EarnCoinInstallCampaignActivity.class);
                } else if (tag.equals("sdkReferalWallet")) {
                    isSkipDashboardCheck = true;
                    openWalletReferal(0);
                } else if (tag.equals("sdkBelmevikUserGetRefMoney")) {
                    isSkipDashboardCheck = true;
                    walletScreen(0);
                } else if (tag.equals("sdkInviteFiftyThounsand")) {
                    new DialogHelper().openClickDialog(context, 12);
                } else if (tag.equals("sdkCardPaytm")) {
                    new DialogHelper().openClickDialog(context, 13);
                } else if (tag.equals("sdkBelmevikFristSecondGame")) {
                    openWalletReferal(0);
                } else if (tag.equals("sdkPredictMatch")) {
                    long matchId = 0;
                    if (bundle.containsKey("matchId")) {
                        matchId = bundle.getLong("matchId");
                    }
                    openMatchInfoActionFromNotification(matchId);
                } else if (tag.equals("sdkWatchVideo")) {
                    long matchId = 0;
                    if (bundle.containsKey("matchId")) {
                        matchId = bundle.getLong("matchId");
                    }
                    openMatchInfoActionFromNotification(matchId);
                } else if (tag.equals("sdkCricketPredictionCampaign")) {
                    long matchId = 0;
                    if (bundle.containsKey("matchId")) {
                        matchId = bundle.getLong("matchId");
                    }
                    openMatchInfoActionFromNotification(matchId);
                } else if (tag.equals("sdkBelmevikGameWinner")) {
                    String rechargeTAG = "";
                    if (bundle.containsKey("rechargeTAG")) {
                        rechargeTAG = bundle.getString("rechargeTAG");
                    }
                    isSkipDashboardCheck = true;
                    if (rechargeTAG != null) {
                        if (rechargeTAG.length() > 0 && rechargeTAG.equals("game")) {
                            openWalletReferal(0);
                        } else {
                            walletScreen(0);
                        }
                    }


                } else if (tag.equals("sdkBelmevikCoinsWinner")) {
                    isSkipDashboardCheck = true;
                    openCoinWallet();

                } else if (tag.equals("sdkBelmevikPaytmTransferSuccess")) {
                    isSkipDashboardCheck = true;
                    String rechargeTAG = "";
                    if (bundle.containsKey("rechargeTAG")) {
                        rechargeTAG = bundle.getString("rechargeTAG");
                    }
                    if (rechargeTAG != null && rechargeTAG.length() > 0 && rechargeTAG.equals("game")) {
                        openWalletReferal(1);
                    } else {
                        walletScreen(1);
                    }
                } else if (tag.equals("sdkBelmevikPaytmTransferFail")) {
                    isSkipDashboardCheck = true;
                    String rechargeTAG = "";
                    if (bundle.containsKey("rechargeTAG")) {
                        rechargeTAG = bundle.getString("rechargeTAG");
                    }
                    if (rechargeTAG != null) {
                        if (rechargeTAG.length() > 0 && rechargeTAG.equals("game")) {
                            openWalletReferal(0);
                        } else {
                            walletScreen(1);

                        }
                    }
                } else if (tag.equals("sdkEarnCoins")) {
                    AndroidUtils.startActivity(context, EarnCoinInstallCampaignActivity.class);
                } else if (tag.equals("sdkPLayStoreLanding")) {
                    final String appPackageName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }  else if (tag.equals("sdkExamAmtWinner")) {
                    isSkipDashboardCheck = true;
                    walletScreen(0);
                } else if (tag.equals("sdkExamCoinsWinner")) {
                    isSkipDashboardCheck = true;
                    openCoinWallet();
                }   else if (tag.equals("sdkHourlyCricketWinner")) {
                    isSkipDashboardCheck = true;
                    walletScreen(0);
                } else if (tag.equals("sdkHourlyCricketCoinsWinner")) {
                    isSkipDashboardCheck = true;
                    openCoinWallet();

                }

            }
        }
    }

    /**
     * From Android 8.0 the tracker is both started directly and enqueued as job work under
     * LAUNCJOBID; earlier versions only start the service. Any exception is logged and swallowed.
     */
    private void startLaunchService() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(Belmevik.getInstance().application, LaunchJobTrackerService.class);
                startService(intent);
                LaunchJobTrackerService.enqueueWork(Belmevik.getInstance().application, LaunchJobTrackerService.class, LaunchJobTrackerService.LAUNCJOBID, intent);

            } else {
                startService(new Intent(Belmevik.getInstance().application, LaunchTrackerService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The quiz refresh now, and the job that runs it again every 15 minutes.
     */
    private void startAlarmService() {
        try {
            // The periodic job is scheduled first, then an immediate run starts through the
            // service that fits the platform version.
            AlarmJobService.scheduleAlarmJob(this);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AlarmIntentJobService.startService();
            } else {
                AlarmIntentService.startService();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the referral wallet; i == 1 adds the transfer flag.
     */
    private void openWalletReferal(int i) {
        Intent intentTransferd = new Intent(this, ReferralWalletActivity.class);
        if (i == 1) {
            intentTransferd.putExtra(ReferralWalletActivity.TAG_TRANSFER, true);
        }
        startActivity(intentTransferd);
    }


    /**
     * Back order: app-open ads are turned off, then a registered fragment handler takes the press;
     * otherwise a saved game stage becomes the quiz stage, isBackPressads is set, and the exit
     * dialog opens unless finishing.
     */
    @Override
    public void onBackPressed() {
        BeforeSplashActivity.isOpenAds=false;
        if (fragmentBackPressedInterface != null) {
            fragmentBackPressedInterface.fragmentBackPressed();
        } else {

            if (Stage.equals(BelmevikDashboardOpenHelper.TAG_GAME)) {
                Stage = BelmevikDashboardOpenHelper.TAG_QUIZ;
                saveStageOnOfDashboard();
            }
            Belmevik.isBackPressads = true;
            DialogBelmevikAppExit myDialog = new DialogBelmevikAppExit(context);
            if (!isFinishing()) {
                myDialog.show();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.i("onPageScrolled", "onPageScrolled");
    }

    /**
     * Logs the tab name with spaces turned to underscores and "_Home" appended, so "quiz" gives
     * "quiz_Home". It then saves the current Stage, not the selected tab, so paging does not
     * change the saved stage.
     */
    @Override
    public void onPageSelected(int position) {
        try {
            // An out-of-range position throws here and is caught with the other exceptions.
            Belmevik.getInstance().getEventLogger().logFirebaseEvent(dynamicserverList.get(position).replace(" ", "_") + "_Home");
            Logger.e(TAG, "on Page selected " + position);

            saveStageOnOfDashboard();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger.i("onPageScrollStateChanged", "onPageScrollStateChanged");
    }

    /**
     * coinUpdateReceiver is removed here, matching its registration in initUI.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        try {
            checkFlexibleUpdate.destroyListener();
            unregisterBroadCast();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resets the quiz launch state on the shared instance after cleanup.
        Belmevik.getInstance().resetQuizLaunch();

    }

    /**
     * Registers the wallet-refresh, count and coin receivers on each resume. A new coin receiver
     * is built each time and bound to tv_coinWalletAmount, so onPause must remove the old one
     * before this field is replaced.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_COUNT_SERVICE");
        registerReceiver(userCountReceiver, filter);

        registerReceiver(broadcastReceiver, new IntentFilter("ACTION_WALLET_REFRESHED"));
        belmevikDashboardCoinReciver = new BelmevikDashboardCoinReciver();
        belmevikDashboardCoinReciver.initTextCoin(tv_coinWalletAmount);

        registerReceiver(belmevikDashboardCoinReciver, new IntentFilter(BelmevikDashboardCoinReciver.COIN_UPDATE_NOTIFICATION_TAG));


    }

    private void registerBroadCast() {
        IntentFilter intentFilter = new IntentFilter(COIN_UPDATE);
        // Registered on the activity itself, so it has to be removed while the activity still
        // exists.
        context.registerReceiver(coinUpdateReceiver, intentFilter);
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * caught and logged.
     */
    private void unregisterBroadCast() {
        try {
            if (coinUpdateReceiver != null) {
                context.unregisterReceiver(coinUpdateReceiver);
            }
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The three calls share one try and run in this order, stopping at the first that throws.
     */
    private void unRegisterReceiver() {
        try {
            unregisterReceiver(broadcastReceiver);
            if (belmevikDashboardCoinReciver != null) {
                unregisterReceiver(belmevikDashboardCoinReciver);
            }

            if (userCountReceiver != null) {
                unregisterReceiver(userCountReceiver);
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the receivers here pairs with registerReceiver in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            unRegisterReceiver();
        } catch (Exception e) {
        }

    }


    /**
     * Reloads the stored not_yet_played list into upComingMatch.
     */
    public void openMatchInfoActionFromNotification(long matchId) {
        upComingMatch = SharedPrefController.getSharedPreferencesController(this).getList("not_yet_played");
        if (upComingMatch != null) {
            for (Match upcoming : upComingMatch) {
                upcoming.getId();
            }
        }

    }


    /**
     * TimeCheck callback: shows a non-cancelable incorrect-time dialog whose dismissal exits the
     * app.
     */
    @Override
    public void showPopUp() {
        DialogIncorrectTime myDialog = new DialogIncorrectTime(BelmevikDashboard.this, "Warning: System time is incorrect :)");
        myDialog.setCancelable(false);
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppExit();

            }
        });
        myDialog.show();
    }

    /**
     * Finishes, sends the user to the home screen and ends the process with System.exit(0), so
     * nothing after this call runs.
     */
    public void AppExit() {
        finish();
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();
        System.exit(0);
    }



    @Override
    public void isTimeChanged() {

    }

    /**
     * Deletes the cached quiz data only while the deleteQuiz flag reads false.
     */
    public void dropQuizTable() {
        boolean isTableDroped = AppPreferenceManager.getManager().getBoolean("deleteQuiz");
        Logger.d("isTableDropedD", "" + isTableDroped);
        if (!isTableDroped) {
            Logger.d("isTableDropedD", "" + isTableDroped);
            LocalCacheManager.getInstance().deleteQuiz();


        }


    }

    /**
     * Caps a progress dialog at 60 s: after sixty 1 s ticks it dismisses whatever dialog is
     * current at that moment, which may be a newer one.
     */
    public void progressCountDownTimer() {
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                Logger.d("dff", "" + millisUntilFinished);
            }

            public void onFinish() {
                dismissProgress();
            }

        }.start();
    }

    /**
     * list is an ordered waterfall changed in place: the first entry picks the network and is
     * removed, the rest go on as fallbacks, so ["Fan", "Mobvista"] calls callFanSd with
     * ["Mobvista"]. A null or empty list closes progress and shows the video-unavailable dialog
     * unless finishing.
     */
    public void loadAd(ArrayList<String> list) {
        Logger.e(TAG, "list" + list);
        if (list != null && list.size() > 0) {
            String value = list.get(0);
            list.remove(0);
            for (String str : list) {
                Logger.i(TAG, str);
            }


            showProgress();

            switch (value) {
                case "AdMob":
                    break;
                case "Fan":
                    callFanSd(list);
                    break;

                case "Mobvista":
                    callMobVistaAd(list);
                    break;
            }

        } else {
            if (context != null) {
                if (!(((Activity) context).isFinishing())) {
                    dismissProgress();
                    new DialogVideoUnavailable(context).show();
                }

            }
        }

    }

    /**
     * Same waterfall through watchVideoHelper, which exists only after an onResume; here progress
     * closes before the finishing check.
     */
    public void loadAdQuiz(ArrayList<String> list) {
        Logger.e(TAG, "list" + list);
        if (list != null && list.size() > 0) {
            String value = list.get(0);
            list.remove(0);
            for (String str : list) {
                Logger.i(TAG, str);
            }


            showProgress();

            switch (value) {
                case "AdMob":
                    watchVideoHelper.showAdMobAd(list);
                    break;
                case "Fan":
                    watchVideoHelper.showFanReward(list);
                    break;
                case "Mobvista":
                    watchVideoHelper.showMobVistaAd(list);
                    break;
            }

        } else {
            dismissProgress();
            if (context != null) {
                if (!(((Activity) context).isFinishing())) {
                    new DialogVideoUnavailable(context).show();
                }

            }
        }
    }

    /**
     * Consumes the first entry and shows a non-cancelable progress; a null or empty list closes
     * progress and shows the unavailable dialog.
     */
    public void loadExamPrepAd(ArrayList<String> list, String category) {
        Logger.e(TAG, "list" + list);
        if (list != null && list.size() > 0) {
            String value = list.get(0);
            list.remove(0);
            for (String str : list) {
                Logger.i(TAG, str);
            }
            showProgressCancelable(false);

        } else {
            dismissProgress();
            if (context != null) {
                if (!(((Activity) context).isFinishing())) {
                    new DialogVideoUnavailable(context).show();
                }

            }
        }
    }

    /**
     * Same handling as loadExamPrepAd, for the current-affairs section.
     */
    public void loadCurrentAffairRewardAd(ArrayList<String> list, String category) {

        Logger.e(TAG, "list" + list);
        if (list != null && list.size() > 0) {
            String value = list.get(0);
            list.remove(0);
            for (String str : list) {
                Logger.i(TAG, str);
            }
            showProgressCancelable(false);
        } else {
            dismissProgress();
            if (context != null) {
                if (!(((Activity) context).isFinishing())) {
                    new DialogVideoUnavailable(context).show();
                }

            }
        }
    }


    /**
     * Sets clickEvent for the cricket quiz and opens the web page for that event.
     */
    public void cricketWatchVideoClick() {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("RV_Click");
        AppConstant.clickEvent = "cricketQuiz";

        new OpenWebApi().openWebPage(context, AppConstant.clickEvent);

    }


    /**
     * Shows progress, then asks the image quiz helper for its reward video; that helper exists
     * only after onResume.
     */
    public void cricketWatchVideostrip() {
        showProgress();
        imageWatchVideoHelper.showRewardVideo();
    }


    /**
     * The remote config is initialised before it is read. With mediation on, a progress dialog
     * capped at 60 s shows; the video quiz helper is asked for its video either way.
     */
    public void VideoQuizWatchVideoClick() {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("RV_Click");


        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();

        Logger.e(TAG, "show Ad mediations firebase " + firebaseConfiguarationHelper.isShowAdMediation());
        if (firebaseConfiguarationHelper.isShowAdMediation()) {
            showProgress();
            progressCountDownTimer();
        }
        videoWatchVideoHelper.showRewardVideo();

    }

    /**
     * Logs the click and, with mediation on, shows the 60 s capped progress.
     */
    public void predicctionWatchVideoClick() {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("RV_Click");


        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();

        Logger.e(TAG, "show Ad mediations firebase " + firebaseConfiguarationHelper.isShowAdMediation());
        if (firebaseConfiguarationHelper.isShowAdMediation()) {
            showProgress();
            progressCountDownTimer();
        }

    }


    /**
     * Same waterfall through quizCricketWatchVideoHelper.
     */
    public void loadCricketRewardVideoQuiz(ArrayList<String> list, String category) {
        Logger.e(TAG, "Called loadAdBrainGame + AllGame Video Strip");
        Logger.e(TAG, "list" + list);
        if (list != null && list.size() > 0) {
            String value = list.get(0);
            list.remove(0);
            for (String str : list) {
                Logger.i(TAG, str);
            }

            showProgress();

            switch (value) {
                case "AdMob":
                    quizCricketWatchVideoHelper.showAdMobAd(list);
                    break;
                case "Fan":
                    quizCricketWatchVideoHelper.showFanReward(list);
                    break;
                case "Mobvista":
                    quizCricketWatchVideoHelper.showMobVistaAd(list);
                    break;
            }

        } else {
            dismissProgress();
            if (context != null) {
                if (!(((Activity) context).isFinishing())) {
                    new DialogVideoUnavailable(context).show();
                }

            }
        }
    }


    /**
     * Waterfall for brain-game videos; the category goes to the helper along with the remaining
     * list.
     */
    public void loadAdBrainGame(ArrayList<String> list, String category) {
        Logger.e(TAG, "Called loadAdBrainGame + AllGame Video Strip");
        Logger.e(TAG, "list" + list);
        if (list != null && list.size() > 0) {
            String value = list.get(0);
            list.remove(0);
            for (String str : list) {
                Logger.i(TAG, str);
            }

            // loader shown until the ad loads
            showProgress();

            switch (value) {
                case "AdMob":

                    break;
                case "Fan":
                    gameWatchVideoHelper.showFanReward(list, category);
                    break;
                case "Mobvista":
                    gameWatchVideoHelper.showMobVistaReward(list, category);
                    break;

                case "Pokkt":
                    gameWatchVideoHelper.showPokktReward(list, category);
                    break;

            }

        } else {

            dismissProgress();
            if (context != null) {
                if (!(((Activity) context).isFinishing())) {
                    new DialogVideoUnavailable(context).show();
                }

            }
        }
    }

    /**
     * Same waterfall for the all-games detail strip through allBrainGameUpdateUserTenCoinHelper.
     */
    public void loadAdAllBrainGame(ArrayList<String> list, String category) {
        Logger.e(TAG, "Called loadAdAllBrainGame + AllGameDetails VideoStrip");
        Logger.e(TAG, "list" + list);
        if (list != null && list.size() > 0) {
            String value = list.get(0);
            list.remove(0);
            for (String str : list) {
                Logger.i(TAG, str);
            }
            // loader shown until the ad loads
            showProgress();

            switch (value) {
                case "AdMob":

                    break;
                case "Fan":
                    allBrainGameUpdateUserTenCoinHelper.showFanReward(list);
                    break;
                case "Mobvista":
                    allBrainGameUpdateUserTenCoinHelper.showMobVistaReward(list);
                    break;

                case "Pokkt":
                    allBrainGameUpdateUserTenCoinHelper.showPokktReward(list);
                    break;


            }

        } else {

            dismissProgress();
            if (context != null) {
                if (!(((Activity) context).isFinishing())) {
                    new DialogVideoUnavailable(context).show();
                }

            }
        }
    }

    /**
     * category must not be null. The details contest uses showProgressBrainGameDetails and other
     * categories showProgress; the chosen network then receives the remaining list.
     */
    public void loadAdBrainContestGame(ArrayList<String> list, String category) {
        Logger.e(TAG, "Called loadAdBrainContestGame");
        Logger.e(TAG, "list" + list);
        if (list != null && list.size() > 0) {
            String value = list.get(0);
            list.remove(0);
            for (String str : list) {
                Logger.i(TAG, str);
            }
            if (category.equals("BrainGame_detailsContest")) {
                showProgressBrainGameDetails(false);
            } else {
                showProgress();
            }

            switch (value) {
                case "AdMob":

                    break;
                case "Fan":
                    videoContestHelper.showFanReward(list, category);
                    break;
                case "Mobvista":
                    videoContestHelper.showMobVistaReward(list, category);
                    break;

                case "Pokkt":
                    videoContestHelper.showPokktReward(list, category);
                    break;

            }

        } else {

            dismissProgress();
            if (context != null) {
                if (!(((Activity) context).isFinishing())) {
                    new DialogVideoUnavailable(context).show();
                }

            }
        }
    }

    /**
     * Loads the reward for the dashboardPatternSection placement through the controller, with the
     * weak listener and the remaining fallbacks.
     */
    private void callFanSd(ArrayList<String> list) {
        mRewardedVideoAd.loadFanRewardAd(context, "dashboardPatternSection", listener, list);
    }


    /**
     * Same load for the dashboardCricketQuiz placement.
     */
    private void callMobVistaAd(ArrayList<String> list) {
        mRewardedVideoAd.loadMobVistaRewardAd(context, "dashboardCricketQuiz", listener, list);
    }

    /**
     * Builds a fresh controller and fresh helpers on every resume; the controller's listener is
     * kept as a weak reference for the loaders.
     */
    private void intializeAds() {

        //Rewarded Video Initialze
        mRewardedVideoAd = new RewardedVideoController(this, this);
        listener = mRewardedVideoAd.listener(this);
        mRewardedVideoAd.initializer(this, this);
        imageWatchVideoHelper = new QuizCricketWatchVideoHelper(context);
        imageWatchVideoHelper.initAdPreference();
        quizCricketWatchVideoHelper = new com.belmevik.library.helper.cricketquizwatchvideo.QuizCricketWatchVideoHelper(context);
        quizCricketWatchVideoHelper.initAdPreference();
        videoWatchVideoHelper = new com.belmevik.library.videoQuizWatchVideo.QuizCricketWatchVideoHelper(context);
        videoWatchVideoHelper.initAdPreference();

        getFreeCoinWatchVideoHelperRv = new GetFreeCoinWatchVideoHelperRv(this);
        getFreeCoinWatchVideoHelperRv.initAdPreference();

        watchVideoHelper = new QuizDashboardWatchVideoHelper(this);
        watchVideoHelper.initAdPreference();
        videoContestHelper = new ContestGameWatchVideoHelper(this);
        videoContestHelper.initAdPreference();
        gameWatchVideoHelper = new AllBrainGameWatchVideoHelper(this);
        gameWatchVideoHelper.initAdPreference();
        allBrainGameUpdateUserTenCoinHelper = new AllGameDetailDashboardWatchVideoHelper(this);
    }

    /**
     * Weak reference from mRewardedVideoAd.listener, passed with each load, so the controller
     * reaches this activity only through a weak reference.
     */
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;

    /**
     * Every completion callback follows this pattern: stamp lastVideoWatimeDash, then credit
     * COIN_MULTIPLE only when online. The stamp is written even offline, so the cooldown in
     * showRewardVideoAd starts without coins being credited.
     */
    @Override
    public void rewardData(RewardItem map) {
        appPreferenceManager.putLong("lastVideoWatimeDash",
                System.currentTimeMillis());
        if (AndroidUtils.isInternetOn(context)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * Same stamp-and-credit path for the string reward callback.
     */
    @Override
    public void rewardunityData(String map) {
        appPreferenceManager.putLong("lastVideoWatimeDash",
                System.currentTimeMillis());
        if (AndroidUtils.isInternetOn(context)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void rewardinMobiData(Object map) {


    }

    @Override
    public void adMobClosed() {
        Logger.i("adMobClosed---->", "admob close hota hai");

    }

    @Override
    public void adMobTutorialClose() {
        Logger.i("admobReward---->", "admob deta hai reward");
    }

    @Override
    public void adFanClosed() {


    }

    /**
     * Same stamp-and-credit path as rewardData.
     */
    @Override
    public void adFanCompleted() {

        appPreferenceManager.putLong("lastVideoWatimeDash",
                System.currentTimeMillis());
        if (AndroidUtils.isInternetOn(this)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();

        }

    }

    @Override
    public void adPokktCompleted() {


    }

    /**
     * Same stamp-and-credit path as rewardData.
     */
    @Override
    public void adVungleComplete() {

        appPreferenceManager.putLong("lastVideoWatimeDash",
                System.currentTimeMillis());
        if (AndroidUtils.isInternetOn(this)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void adUnityClosed() {

    }

    @Override
    public void adinMobiClosed() {

    }

    /**
     * Same stamp-and-credit path as rewardData.
     */
    @Override
    public void adMobVistaCompleted() {
        Logger.e(TAG, "adMobVistaCompleted Adding Coins");
        appPreferenceManager.putLong("lastVideoWatimeDash",
                System.currentTimeMillis());
        if (AndroidUtils.isInternetOn(this)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);
        } else {
            Toast.makeText(this, "Please check your internet connection.", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void ironSourceClosed() {

    }

    @Override
    public void ironSourceComplete() {
    }

    @Override
    public void loadBackFill(String msg, ArrayList<String> list) {
    }

    @Override
    public void onAdLoadError() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Credits coins on the server for the stored user; no user id means no request and no change
     * to progress. The call runs on the io scheduler and delivers on the main thread. On HTTP 200
     * the body is the new balance: " 1250\n" trims to 1250, which is stored under the Coins key
     * and painted. A negative number skips storing and painting but still broadcasts; a
     * non-numeric body throws inside the try, so only progress closes.
     */
    public void UpdateCoin(int coin) {

        String userId = AndroidUtils.getUserId(this);
        if (userId != null && userId.length() > 0) {
            ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class)
                    .UpdateCoinOnServer(userId, String.valueOf(coin), "Rewarded Videos-1", getString(R.string.sdk_app_name_service))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<ResponseBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Response<ResponseBody> responseBodyResponse) {
                            try {
                                if (responseBodyResponse.code() == 200) {

                                    Toast.makeText(BelmevikDashboard.this, getResources().getString(R.string.sdk_added_coin), Toast.LENGTH_LONG).show();

                                    // An OkHttp body can be read only once, so the text is kept in
                                    // response.
                                    String response = responseBodyResponse.body().string();
                                    if (response != null && Long.parseLong(response.trim()) >= 0) {
                                        SharedPrefController sharedPrefController = SharedPrefController.getSharedPreferencesController(BelmevikDashboard.this);
                                        sharedPrefController.setLongValue("com.belmevik.library.Coins", Long.parseLong(response.trim()));
                                        sharedPrefController = SharedPrefController.getSharedPreferencesController(BelmevikDashboard.this);
                                        sharedPrefController.setLongValue("com.belmevik.library.Coins", Long.parseLong(response.trim()));
                                        TextView totalCoinFromWallet = findViewById(R.id.tv_coinnewWalletAmount);
                                        totalCoinFromWallet.setText(response);
                                    }
                                    sendBroadCastforCoin();


                                }
                                // Any status other than 200 only closes progress.
                                dismissProgress();
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissProgress();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network errors only close progress; nothing is retried.
                            dismissProgress();

                        }

                        @Override
                        public void onComplete() {
                        }

                    });
        }
    }


    /**
     * Reuses the current dialog or builds one when none exists. It is shown only if not already
     * showing and the activity is not finishing, and is always made non-cancelable.
     */
    public void showProgress() {
        if (progress == null) {
            progress = new DialogProgress(context, false);
        } else {
            progress.showSelectedText(false);
        }
        if (!isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(false);
            }
        }
    }

    /**
     * A true argument dismisses and replaces any current dialog; false reuses the current one.
     * setCancelable(false) runs either way. A BadTokenException from showing on a window that is
     * gone is ignored.
     */
    public void showProgressCancelable(boolean cancelable) {
        try {
            if (cancelable || progress == null) {
                dismissProgress();
                progress = new DialogProgress(context, cancelable);
            } else {
                progress.showSelectedText(false);
            }
            if (!isFinishing()) {
                progress.setCancelable(false);
                if (!progress.isShowing()) {
                    progress.show();
                    progress.showSelectedText(false);
                }
            }
        } catch (WindowManager.BadTokenException e) {

        }
    }

    /**
     * Same show rules as showProgressCancelable, used for the brain-game details contest.
     */
    public void showProgressBrainGameDetails(boolean cancelable) {
        if (cancelable || progress == null) {
            progress = new DialogProgress(context, cancelable);
        } else {
            progress.showSelectedText(false);
        }
        if (!isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(false);
            }
        }
    }

    /**
     * Dismisses, cancels and drops the dialog, ignoring errors; with no dialog it does nothing.
     */
    public void dismissProgress() {
        try {
            if (progress != null) {
                progress.dismiss();
                progress.cancel();
                progress = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stamps watch_rewarded_videos_time when the button is pressed, before the cooldown check.
     */
    public void watchVideos() {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Watch_Videos_Reward_Dash");
        SharedPrefController sharedPrefController = SharedPrefController.getSharedPreferencesController(this);
        sharedPrefController.setLongValue("watch_rewarded_videos_time", System.currentTimeMillis());
        showRewardVideoAd();
    }

    /**
     * Cooldown check: a zero saved time or a gap longer than the configured one loads the
     * dashboard video; otherwise the delay dialog gets the remaining time. With a 300 s gap and
     * the last watch 120000 ms ago, 300000 - 120000 = 180000 ms is shown.
     */
    private void showRewardVideoAd() {
        long savedTime = appPreferenceManager.getLong("lastVideoWatimeDash", 0);
        long currentTime = System.currentTimeMillis();
        long differenceTime = currentTime - savedTime;
        Logger.e(TAG, "difference is " + differenceTime);
        if (savedTime == 0) {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.initAdPreference("dashboardPatternSection", null);
            }
        } else {
            if (differenceTime > getVideoDifferenceTimeInMills()) {
                if (mRewardedVideoAd != null) {
                    mRewardedVideoAd.initAdPreference("dashboardPatternSection", null);
                }
            } else {
                Long millis = savedTime + getVideoDifferenceTimeInMills() - currentTime;
                DialogRewardVideoDelay rewardVideoDelay = new DialogRewardVideoDelay(this, millis);
                rewardVideoDelay.show();

            }
        }
    }

    /**
     * Converts the master data's videoTimeDiff from seconds to milliseconds. Any missing piece
     * gives 0, so every request after a watch passes the check. The product is taken in int before
     * widening, so it is exact up to 2,147,483 seconds.
     */
    private long getVideoDifferenceTimeInMills() {
        long timeInMills = 0;
        MasterDataHolder holder = getMasterDataHolder();
        if (holder != null) {
            Quiz quiz = holder.getQuiz();
            if (quiz != null) {
                Integer sec = quiz.getVideoTimeDiff();
                if (sec != null) {
                    timeInMills = sec * 1000;
                }
            }
        }
        return timeInMills;
    }

    private MasterDataHolder getMasterDataHolder() {
        return AndroidUtils.getMasterData(context);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {


        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Sends the coin update broadcast.
     */
    private void sendBroadCastforCoin() {
        // Received by BelmevikDashboardCoinReciver, which is registered only between onResume and
        // onPause.
        Intent intent = new Intent(BelmevikDashboardCoinReciver.COIN_UPDATE_NOTIFICATION_TAG);
        intent.setAction(BelmevikDashboardCoinReciver.COIN_UPDATE_NOTIFICATION_TAG);
        sendBroadcast(intent);
    }

    public void initializeFragmentBack(FragmentBackPressedInterface fragmentBackPressedInterface) {
        this.fragmentBackPressedInterface = fragmentBackPressedInterface;
    }

    /**
     * Stored for fragments; onBackPressed consults only the other interface.
     */
    public void initializeFragmentBacknew(FragmentBackPressedInterfaceNew fragmentBackPressedInterfacenew) {
        this.fragmentBackPressedInterfacenew = fragmentBackPressedInterfacenew;
    }

    public boolean isExit() {
        return isExit;
    }

    public void setExit(boolean exit) {
        isExit = exit;
    }

    /**
     * Only the presence of QuizRoomActivity.EXIT_TAG counts; isExit is not reset here.
     */
    public void onNewIntentSaveExitKey(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey(QuizRoomActivity.EXIT_TAG)) {
                    isExit = true;
                }
            }
        }
    }

    /**
     * Writes Stage to userPresentInDashboard; getStageOfDashboard reads it back.
     */
    private void saveStageOnOfDashboard() {
        appPreferenceManager.putString("userPresentInDashboard", Stage);

    }

    public String getStageOfDashboard() {
        return appPreferenceManager.getString("userPresentInDashboard");

    }

    //video Quiz

    public void onQuizAdClick() {
        // Logs both events; with mediation on, a progress capped at 60 s replaces any current
        // dialog, then the quiz dashboard helper handles the watch.
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Watch_Video_button_Ticker_Quiz_Dash");
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("RV_Click");
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        boolean isAdMediation = firebaseConfiguarationHelper.isShowAdMediation();
        if (isAdMediation) {
            showProgressCancelable(true);
            progressCountDownTimer();
        }
        watchVideoHelper.onWatchVideoClick();
    }


    public void onQuizAppWallClick() {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Install_App_button_Ticker_Quiz_Dash");
        // Opens the app wall for the quiz dashboard type.
        watchVideoHelper.openAppWall(MobvistaAppWallIdHelper.AppWallType.QuizDashboard.getType());
    }

    //Exam Prep
    private void showRewardVideoExamPrepAd() {
        // With mediation on, only a progress shows; otherwise the controller loads by preference
        // for the exam prep section. The 60 s cap starts in both cases.
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        boolean isAdMediation = firebaseConfiguarationHelper.isShowAdMediation();
        if (isAdMediation) {
            showProgressCancelable(false);
        } else {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.initAdPreference("examPrepNewSection", "ExamPrep_new_Dashboard_section");
            }

        }
        progressCountDownTimer();
    }


    //Current Affair reward video

    private void showRewardVideoCurrentAffairAd() {
        // With mediation on, the current-affairs reward loads directly with the weak listener;
        // otherwise it loads by preference. A null controller skips the load, yet the 60 s timer
        // still starts.
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        Logger.e(TAG, "show Ad mediations firebase " + firebaseConfiguarationHelper.isShowAdMediation());
        if (firebaseConfiguarationHelper.isShowAdMediation()) {
            if (mRewardedVideoAd != null) {
                showProgressCancelable(false);
                mRewardedVideoAd.InstallRewardAd("rewardedVideoCurrentAffairQuiz", this, "YOUR_CURRENT_AFFAIR_AD_UNIT_ID", listener, false);
            }
        } else {
            if (mRewardedVideoAd != null) {
                mRewardedVideoAd.initAdPreference("CurrentAffairSection", "CurrentAffair_Dashboard_section");
            }

        }
        progressCountDownTimer();

    }

    /**
     * Leaving from the game stage saves the quiz stage and sets isTAGChanged, so the next resume
     * writes the game stage back: game, stop writes quiz, resume writes game.
     */
    @Override
    public void onStop() {

        super.onStop();
        if (getStageOfDashboard().equals(BelmevikDashboardOpenHelper.TAG_GAME)) {
            isTAGChanged = true;
            Stage = BelmevikDashboardOpenHelper.TAG_QUIZ;
            saveStageOnOfDashboard();
        }

        if (lifeCycleQuizHelper.isDashboardStoped()) {
            cricketAlarmOpen = false;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Same stamp-and-credit path as rewardData, for the weak-reference end callback.
     */
    @Override
    public void onAdEnd(WeakReference<RewardedVideoController.RewardeVideosListener> reward) {
        Logger.e(TAG, "onAdEnd From BelmevikDashBoard");
        appPreferenceManager.putLong("lastVideoWatimeDash",
                System.currentTimeMillis());

        if (AndroidUtils.isInternetOn(context)) {
            UpdateCoin(AppConstant.COIN_MULTIPLE);


        } else {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onAdCloseClick() {
        Logger.e(TAG, "onAdCloseClick From BelmevikDashBoard");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Closes progress and shows the video-unavailable dialog unless finishing.
     */
    public void addRunFanAd() {

        dismissProgress();

        if (context != null) {
            if (!(((Activity) context).isFinishing())) {
                new DialogVideoUnavailable(context).show();
            }
        }


    }

    /**
     * The activity's own AdCallBackListener methods serve the profile interstitial from
     * onEditProfileClick: progress opens at the start and closes on show or end.
     */
    @Override
    public void onAdProgressStart(int id) {
        showProgressCancelable(false);
    }

    @Override
    public void onAdShow() {
        dismissProgress();
    }

    @Override
    public void onAdEndProgress(int id) {
        dismissProgress();
    }

    /**
     * onError is ignored, so the destination opens whether or not the ad showed.
     */
    @Override
    public void onAdEnd(AdMobController.ADScreen id, boolean onError) {
        dismissProgress();
        if (screen.equals("profile")) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            Logger.e(TAG, "onEdit");
            startActivity(intent);
        } else {
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Get_Free_Coins_TopRight");
            startActivity(new Intent(this, EarnCoinInstallCampaignActivity.class));
        }
    }


    /*******************Ad Interstitial Creator */

    private AdCallBackListener adCallBackListener = new AdCallBackListener() {
        // Listener used by the wallet rows, the earning row and the bell; its onAdShow leaves the
        // progress open until the ad ends.
        @Override
        public void onAdProgressStart(int id) {
            showProgressCancelable(false);
        }

        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdEndProgress(int id) {
            dismissProgress();
        }

        // With bannerAd true, the five wallet screens open and return at once; any other id except
        // the game-wallet backfill asks for that backfill interstitial, and the chain below still
        // runs. With bannerAd false only the chain runs, mapping each wallet id and backfill id to
        // its activity; the reminder id opens nothing.
        @Override
        public void onAdEnd(AdMobController.ADScreen id, boolean bannerAd) {
            dismissProgress();
            if (bannerAd) {
                if (id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_EARNING_WALLET) {
                    Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, EarningWalletActivity.class);
                    startActivity(intentCoinsWallet);
                    return;
                }
                if (id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_COIN_WALLET) {
                    Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, CoinWalletActivity.class);
                    startActivity(intentCoinsWallet);
                    return;
                }
                if (id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_REFERRAL_WALLET) {
                    Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, ReferralWalletActivity.class);
                    startActivity(intentCoinsWallet);
                    return;
                }
                if (id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_REFERRAL_WALLET_OB_BACKFILL) {
                    Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, ReferralWalletActivity.class);
                    startActivity(intentCoinsWallet);
                    return;
                }
                if (id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_GAME_WALLET) {
                    Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, GameWalletActivity.class);
                    startActivity(intentCoinsWallet);
                    return;
                }
                if (id != AdMobController.ADScreen.BELMEVIK_DASHBOARD_REFERRAL_WALLET_OB_BACKFILL
                        && id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_REFERRAL_WALLET) {
                    new AdInterstitialPicker(adCallBackListener, view.getId(), BelmevikDashboard.this, AdMobController.ADScreen.BELMEVIK_DASHBOARD_REFERRAL_WALLET_OB_BACKFILL);
                    adCallBackListener.onAdProgressStart(view.getId());
                }

                if (!(id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_GAME_WALLET_OB_BACKFILL)) {

                    try {
                        // The view field may be null here, for example when no wallet tap has set
                        // it, so 0 is passed as the id.
                        new AdInterstitialPicker(adCallBackListener, view == null ? 0 : view.getId(), BelmevikDashboard.this, AdMobController.ADScreen.BELMEVIK_DASHBOARD_GAME_WALLET_OB_BACKFILL);
                        adCallBackListener.onAdProgressStart(view == null ? 0 : view.getId());
                    } catch (Exception e) {
                    }

                }

            }
            if (id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_COIN_WALLET) {
                Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, CoinWalletActivity.class);
                startActivity(intentCoinsWallet);
            } else if (id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_REFERRAL_WALLET) {
                Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, ReferralWalletActivity.class);
                startActivity(intentCoinsWallet);
            } else if (id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_REFERRAL_WALLET_OB_BACKFILL) {
                Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, ReferralWalletActivity.class);
                startActivity(intentCoinsWallet);
            } else if (id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_GAME_WALLET) {
                Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, GameWalletActivity.class);
                startActivity(intentCoinsWallet);
            } else if (id ==  AdMobController.ADScreen.BELMEVIK_DASHBOARD_GAME_WALLET_OB_BACKFILL) {
                Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, GameWalletActivity.class);
                startActivity(intentCoinsWallet);
            } else if (id == AdMobController.ADScreen.BELMEVIK_DASHBOARD_EARNING_WALLET) {
                Intent intentCoinsWallet = new Intent(BelmevikDashboard.this, EarningWalletActivity.class);
                startActivity(intentCoinsWallet);
            }


        }
    };
/*******************Ad Interstitial Creator End*/


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Opens the system battery optimisation list on Android 6.0 and later; earlier versions do
     * nothing, and a missing settings screen shows a toast.
     */
    public void openBatteryOptomization() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Optimization Not Found", Toast.LENGTH_SHORT).show();
            e.getMessage();
        }
    }

    /**
     * Implemented by fragments that handle back themselves; set through initializeFragmentBack.
     */
    public interface FragmentBackPressedInterface {
        void fragmentBackPressed();
    }

    public interface FragmentBackPressedInterfaceNew {
        void fragmentBackPressedNew();
    }

    /**
     * Returns the lowercase hex MD5 of s using the platform default charset: the 16 digest bytes
     * become 32 characters, each byte masked to 0–255 and padded to two digits, so byte -1 gives
     * "ff". Without an MD5 provider it returns "".
     */
    public String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * rewardscoin must hold a decimal integer; parseInt throws otherwise.
     */
    @Override
    public void onShowAdDismiss() {
        dismissProgress();
        UpdateCoin(Integer.parseInt(AppPreferenceManager.get(this).getString("rewardscoin")));

    }

    @Override
    public void onShowAdError() {
        dismissProgress();

    }

    @Override
    public void onAdShowing() {
        dismissProgress();

    }

    /**
     * Clears the incorrect-time flag, notes the device time before the request and compares it
     * with the server's time; the request key is the MD5 of a fixed string plus the package name.
     * Server 10:05:00 against device 10:02:30 gives +150000 ms, past 120000, so the dialog shows;
     * -150000 ms counts too. Request latency is part of the difference. Errors and non-200 replies
     * leave the flag false.
     */
    public void checkTime() {

        TemporaryCache.getInstance().isIncorrectTime = false;
        final long oldTime = System.currentTimeMillis();
        String currentMd5 = AppConstant.md5("YOUR_TIME_API_SALT:" + this.getPackageName());

        ApiClient.get(Belmevik.getInstance().USER_SCORE_HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class).getCurrentTime(currentMd5)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Observer<Response<TimeData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<TimeData> timeResponse) {
                        try {
                            if (timeResponse.code() == 200) {
                                TimeData timeData = timeResponse.body();

                                // server and device time may differ by at most two minutes
                                if (timeData.getCurrentDateTime().getTime() - oldTime > (2000 * 60)) {
                                    TemporaryCache.getInstance().isIncorrectTime = true;
                                } else {
                                    TemporaryCache.getInstance().isIncorrectTime = timeData.getCurrentDateTime().getTime() - oldTime < (-2000 * 60);
                                }
                                if (TemporaryCache.getInstance().isIncorrectTime) {
                                    checkForIncorrectTime();
                                }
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
     * Shows the non-cancelable incorrect-time dialog only while the flag is still set; dismissing
     * it exits the app.
     */
    void checkForIncorrectTime() {
        if (TemporaryCache.getInstance().isIncorrectTime) {
            DialogIncorrectTime myDialog = new DialogIncorrectTime(BelmevikDashboard.this, "Warning: System time is incorrect :)");
            myDialog.setCancelable(false);
            myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AppExit();
                }
            });
            myDialog.show();
        }
    }

    /**
     * Shows its own progress dialog, separate from the activity's field, queries calendar events
     * off the main thread, then dismisses the dialog unless finishing.
     */
    class Loadding extends AsyncTask<Void, Void, Void> {
        CalenderHelper calenderHelper;
        DialogProgress progress;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new DialogProgress(context, false);
            progress.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The cursor is opened and closed at once; no rows are read.
            calenderHelper = new CalenderHelper(context);
            Cursor cursor = calenderHelper.getCalenderEvents();
            if (cursor != null)
                cursor.close();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progress != null && !isFinishing()) {
                progress.dismiss();
            }
        }
    }

}
