/*
 * Fills the dashboard's live-quiz card. QuizDashboardHelper reports the next quiz through
 * onLiveQuizAdded or onNoQuizFound, and the fragment keeps it in the quiz field, which the
 * countdown, auto-start, join and room-opening paths all read. Timed work runs on the shared
 * handler: timeUpdateRunnable counts down from five minutes before start, runnable opens the quiz
 * at start and OnQuizFinishRunnable reloads at end. Opening goes through checkForQuizData, then
 * downloadQuiz and decodeData when no questions are cached, then startDelayPopup and
 * startQuizRoom. onResume starts the helper and the update receiver; onPause removes the four
 * handler runnables and stops both.
 */
package com.belmevik.library.activity.dashboard;

import android.animation.Animator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.attention.PulseAnimator;
import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.SplashActivity;
import com.belmevik.library.activity.TutorialActivity;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleQuizHelper;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.quizRoom.TIMER;
import com.belmevik.library.activity.quizRoom.model.QuizJoin;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.activity.quizRoom.quizHelper.CallingSequence;
import com.belmevik.library.activity.quizRoom.quizHelper.QuizCallingCreator;
import com.belmevik.library.activity.quizRoom.quizHelper.VideoDownloader;
import com.belmevik.library.activity.quizRoom.service.QuizIntroJobService;
import com.belmevik.library.activity.quizRoom.service.QuizIntroService;
import com.belmevik.library.activity.quizRoom.service.QuizRuleService;
import com.belmevik.library.activity.winner.QuizResultListActivity;
import com.belmevik.library.ad.AdInterstitialPicker;
import com.belmevik.library.ad.interstitialhelper.AdCallBackListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.calender.CalenderHelper;
import com.belmevik.library.chromecustomtab.PlayQuizResponse;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.MDisposableSingleObserver;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.client.RxApiClient;
import com.belmevik.library.database.AppProgressDialog;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.dao.QuizLaunchDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.QuizData;
import com.belmevik.library.database.entity.QuizLaunch;
import com.belmevik.library.dialog.DialogAlreadyJoined;
import com.belmevik.library.dialog.DialogGameLoading;
import com.belmevik.library.dialog.DialogInviteFriends;
import com.belmevik.library.dialog.DialogMegaGame;
import com.belmevik.library.dialog.DialogOopsNoEnoughCoins;
import com.belmevik.library.dialog.DialogPlayShortQuiz;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.dialog.DialogReferal;
import com.belmevik.library.dialog.DialogSuperbGameJoined;
import com.belmevik.library.dialog.adapter.AdapterGameShowDetails;
import com.belmevik.library.helper.DateUtil;
import com.belmevik.library.helper.ForceUpdateHelper;
import com.belmevik.library.helper.LauncherHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.LollipopData;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.quizService.QuizDataDownloadJobService;
import com.belmevik.library.quizService.QuizDataDownloadService;
import com.belmevik.library.rewardedvideocasha.CheckFlexibleUpdate;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.OpenWebApi;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.views.AppButton;
import com.belmevik.library.views.ScrollTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class QuizDashboardFragment extends Fragment implements View.OnClickListener, QuizDashboardHelper.Listener, BelmevikDashboard.FragmentBackPressedInterface, AdCallBackListener {


    /**
     * HTML message for tvNodataFound; onCreateView renders it with Html.fromHtml, which turns each
     * br tag into a line break and keeps the underline and colour on the tap hint.
     */
    private String styledText = "Oops! Something went wrong! <br> <br> <u><font color='#ffb125'>Tap here</font></u> to reload this section.";
    Button btnSetReminder;
    /**
     * Created on the thread that constructs the fragment, normally the main thread, so its
     * runnables can touch views. It carries startDelayPopup, OnQuizFinishRunnable, runnable and
     * timeUpdateRunnable, which onPause removes. The short debounce resets elsewhere use separate
     * Handler instances and are not removed.
     */
    Handler handler = new Handler();
    /**
     * Marquee text built by createJoinNowMarquee from the quiz start time, prize and entry amount.
     */
    String textStr;

    TextView tvViewShowTimings;
    TextView tvNodataFound;
    CompositeDisposable disposable = new CompositeDisposable();
    boolean callHourlyQuiz = false;
    int hourlyQuizId = 0;
    List<PlayQuizResponse> playQuizResponsesList = new ArrayList<>();
    List<PlayQuizResponse> playQuizResponseBannerList = new ArrayList<>();
    List<PlayQuizResponse> playQuizResponseStripList = new ArrayList<>();
    /**
     * showFreeEntryLayout hides btnSetReminder only when both of these flags are true.
     */
    boolean isAlarmSet2;
    boolean isAlarmSet9;
    /**
     * Registered by registerReceiver in onResume and removed in onPause. An intent whose action
     * matches "ACTION_QUIZ_UPDATED", compared ignoring case, re-runs helper.onStart so the card is
     * rebuilt from the new data. It does nothing while the fragment is detached or the activity is
     * finishing.
     */
    BroadcastReceiver quizUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("ACTION_QUIZ_UPDATED")) {
                if (getActivity() != null) {
                    if (helper != null && !getActivity().isFinishing()) {
                        helper.onStart();
                    }
                }
            }
        }
    };
    /**
     * Lets onNoQuizFound call createJoinNowMarquee only on its first call. Later calls still reach
     * showWatchVideo directly, so the card ends up the same either way.
     */
    boolean isNoQuizFound = false;
    /**
     * Posted by onLiveQuizAdded to fire at the quiz end time; re-running helper.onStart then loads
     * whichever quiz comes next. Any exception, such as a null helper, is swallowed.
     */
    Runnable OnQuizFinishRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                helper.onStart();
            } catch (Exception e) {
            }
        }
    };
    /**
     * Added in onCreateView as an observer of the host activity's lifecycle. Its
     * isDashboardStarted result gates both startDelayPopup and the last step of startQuizRoom, so
     * no room opens while the dashboard is not started.
     */
    LifeCycleQuizHelper lifeCycleQuizHelper;
    private String TAG = QuizDashboardFragment.class.getSimpleName();
    private String timestampmd5 = "";
    /**
     * Shows the entry layout and opens the quiz room when the dashboard is in front.
     */
    Runnable startDelayPopup = new Runnable() {
        @Override
        public void run() {
            try {
                Logger.e(TAG, "is here");
                // The loading dialog shown by checkForQuizData is closed first, whether or not the
                // room is opened afterwards.
                if (dialogGameLoading != null && dialogGameLoading.isShowing()) {
                    Logger.e(TAG, "is here dialogGameLoading.cancel();");
                    dialogGameLoading.cancel();
                }
                // An entry amount of 0 redraws the free layout and any other amount the paid one.
                // With no quiz both are skipped, but the room checks below still run.
                if (quiz != null && quiz.getEntryAmount() == 0) {
                    showFreeEntryLayout();
                } else if (quiz != null) {
                    showEntryFeeLayout();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean isDashboardStarted = lifeCycleQuizHelper.isDashboardStarted();
            ForceUpdateHelper forceUpdateHelper = new ForceUpdateHelper(context);
            boolean isForceUpdate = forceUpdateHelper.isForceUpdate();

            try {
                // The room opens only when every gate passes: no force update is flagged on the
                // singleton or by ForceUpdateHelper, the screen is not locked, the dashboard is
                // started, the activity is alive, its stage is not TAG_GAME, it is not exiting and
                // the fragment's user-visible hint is true. If any gate fails, only the entry
                // layout is refreshed.
                if (Belmevik.getInstance() != null && !Belmevik.getInstance().isForceUpdate
                        && !isForceUpdate && !isPhoneLocked() && isDashboardStarted) {


                    Logger.e(TAG, "isPhoneLocked " + isPhoneLocked());
                    Logger.e(TAG, "isActivityVisible " + isPhoneLocked());
                    BelmevikDashboard belmevikDashboard = (BelmevikDashboard) getActivity();
                    if (getActivity() != null && !getActivity().isFinishing() && belmevikDashboard != null) {

                        if (!belmevikDashboard.getStageOfDashboard().equals(BelmevikDashboardOpenHelper.TAG_GAME)) {
                            if (!belmevikDashboard.isExit() && getUserVisibleHint()) {
                                startQuizRoom();
                            }
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Created lazily by checkForQuizData and then reused. It is cancelled when the download fails,
     * when decoding stores nothing, and by startDelayPopup before the room opens.
     */
    public DialogGameLoading dialogGameLoading;
    /**
     * Rebuilt by dialogSuperb for each join unless one is still showing.
     */
    DialogSuperbGameJoined dialogSuperb;
    /**
     * Initialised from the host activity in onCreateView and passed to DialogAlreadyJoined.
     */
    AdMobController controller;
    NestedScrollView nested_scroll;
    /**
     * Posted by createAutoStart to run at the quiz start time, so the quiz opens through
     * checkForQuizData as if the user had tapped it; onPause removes it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            checkForQuizData();
        }
    };
    View rootView;
    AppProgressDialog progressDialog;
    /**
     * First posted by postTimeUpdate five minutes before start, then reposted every second by
     * updateTime itself. Each run also sends the countdown broadcast through GameStartHelper.
     */
    Runnable timeUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateTime();
            GameStartHelper gameStartHelper = new GameStartHelper(context);
            gameStartHelper.sendGameCountDownTimeStartBroadCast();
        }
    };
    QuizDashboardHelper helper;
    Quiz quiz;
    /**
     * One-shot pass, set by checkQuizLaunchRetry when the server reports the quiz active. It lets
     * the next startQuizRoom call proceed although the local quiz is still inactive. startQuizRoom
     * clears it on that pass, so a later call asks the server again.
     */
    private boolean serverReportedActive;
    private String showdialog = "";
    CalenderHelper calenderHelper;
    ImageView iv_checkLolipop;
    ImageView iv_checkLolipopJoin;
    LollipopData lollipopData;
    /**
     * Shared tap guard: set when a dialog is shown and cleared by a separate Handler 1000 ms
     * later. The mega-game, invite-friends, superb and not-enough-coins openers and the
     * tv_getPayTm tap all skip while it is set, so a double tap opens at most one of those
     * dialogs.
     */
    boolean isClicked;
    CheckFlexibleUpdate checkFlexibleUpdate;
    boolean isWatchVideoClicked;
    private RecyclerView hourlyQuizRecyclerView;
    private String Language;
    DialogMegaGame dmg;
    DialogOopsNoEnoughCoins dialogOops;
    DialogReferal dialogReferal;
    private ScrollTextView scrollTextView;
    DialogInviteFriends dialogInviteFriends;
    DialogProgress progress;
    private Context context;
    private DialogPlayShortQuiz dialogPlayShortQuiz;
    /**
     * Allows one ll_watchVideo tap per resume: onResume sets it, the first tap clears it, and
     * later taps are ignored until the next onResume.
     */
    boolean isEarnCoinClick;
    /**
     * Decides whether the watch-video tap shows an interstitial or opens the earn-coin campaign.
     */
    LauncherHelper launcherHelper;

    TextView tv_nextLiveQuizAt;
    String screen;

    public QuizDashboardFragment() {
    }

    /**
     * Returns a new fragment with an empty arguments bundle; this class reads no arguments from
     * it.
     */
    public static QuizDashboardFragment getInstance() {
        QuizDashboardFragment fragment = new QuizDashboardFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * Scales by powers of 1000 and takes the suffix from "kMGTPE" at index exp - 1. Example: 1500
     * gives exp = floor(log 1500 / log 1000) = 1, and 1500 / 1000 prints "1.50 k". 2500000 gives
     * exp 2 and "2.50 M". Anything under 1000 comes back as plain digits. Long.MAX_VALUE reaches
     * exp 6, the last letter. String.format uses the default locale, so the decimal separator can
     * differ.
     */
    public static String withSuffix(long count) {
        if (count < 1000) return "" + count;
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.2f %c",
                count / Math.pow(1000, exp),
                "kMGTPE".charAt(exp - 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated unattached and kept in rootView. The private findViewById helper
        // and initUI read it, so it must be set before any lookup.
        rootView = inflater.inflate(R.layout.fragment_sdk_quiz_dashboard, container, false);
        if (getActivity() == null) {

        } else {
            // The host activity must be a BelmevikDashboard; the cast fails otherwise.
            BelmevikDashboard mqureka = (BelmevikDashboard) getActivity();
            mqureka.initializeFragmentBack(null);
        }
        nested_scroll = (NestedScrollView) rootView.findViewById(R.id.nested_scroll);

        controller = AdMobController.initializer(getActivity());

        // context is the host activity and is set before initUI, which reads master data through
        // it.
        this.context = getActivity();
        launcherHelper = new LauncherHelper();


        progressDialog = new AppProgressDialog(getActivity());

        initUI();
        // Built after initUI, so any callback into this fragment finds views such as
        // tv_nextLiveQuizAt already looked up.
        helper = new QuizDashboardHelper(getActivity(), this);
        tvViewShowTimings = rootView.findViewById(R.id.tvViewShowTimings);
        tvViewShowTimings.setOnClickListener(this);
        hourlyQuizRecyclerView = rootView.findViewById(R.id.hourlyQuizRecyclerView);
        tvNodataFound = rootView.findViewById(R.id.tvNodataFound);
        // The flags overload of Html.fromHtml exists from API 24; earlier releases get the
        // one-argument form with the same markup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvNodataFound.setText(Html.fromHtml(styledText, Html.FROM_HTML_MODE_COMPACT));
        } else {
            tvNodataFound.setText(Html.fromHtml(styledText));
        }

        // Vertical list of upcoming quizzes, filled by onQuizListLoaded.
        hourlyQuizRecyclerView.setHasFixedSize(true);
        hourlyQuizRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        hourlyQuizRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Online, a tap shows the non-dismissable progress dialog and hides it after 2000 ms;
        // offline, it shows a toast. Taps are ignored while the activity is detached or finishing.
        tvNodataFound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() == null) {
                    return;
                } else if (getActivity().isFinishing()) {
                    return;
                }

                if (AndroidUtils.isInternetOn(context)) {
                    showProgressCancelable();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissProgress();
                        }
                    }, 2000);

                } else {
                    Toast.makeText(context, "Please check the internet!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        iv_checkLolipop = rootView.findViewById(R.id.iv_checkLolipop);
        iv_checkLolipopJoin = rootView.findViewById(R.id.iv_checkLolipopJoin);
        iv_checkLolipopJoin.setOnClickListener(this);
        iv_checkLolipop.setOnClickListener(this);
        btnSetReminder = rootView.findViewById(R.id.btnSetReminder);
        // Observes the activity's lifecycle rather than the fragment's, so isDashboardStarted
        // follows the host screen.
        lifeCycleQuizHelper = new LifeCycleQuizHelper();
        getActivity().getLifecycle().addObserver(lifeCycleQuizHelper);
        // Runs the force-update check once each time the view is created.
        getForceUpdate();


        rootView.findViewById(R.id.btnSetReminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return rootView;
    }

    private void calllingHourlyQuizData() {
        SharedPrefController controller = SharedPrefController.getSharedPreferencesController(getActivity());
        long lastTimestamp = controller.getLongValue(Constants.HOURLY_QUIZ_TIMESTAMP + "_");
        long currentTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-arms the single watch-video tap.
        isEarnCoinClick = true;
        calllingHourlyQuizData();

        if (getActivity() == null) {
            return;
        }
        // Reloads the quiz on every resume; results come back through onLiveQuizAdded or
        // onNoQuizFound.
        helper.onStart();
        // Paired with unRegisterReceiver in onPause, so the receiver is registered only while the
        // fragment is resumed.
        registerReceiver();

        // Redraws the paid layout from the quiz kept across the pause; showEntryFeeLayout returns
        // at once for free quizzes.
        if (quiz != null) {
            showEntryFeeLayout();
        }
        onLollipopAdded();

        // When the fragment is visible at resume time, the scroll view has nested scrolling
        // disabled and is moved to the top after 2000 ms.
        if (getUserVisibleHint()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    nested_scroll.setNestedScrollingEnabled(false);
                    nested_scroll.fullScroll(View.FOCUS_UP);
                    nested_scroll.smoothScrollTo(0, 0);
                }
            }, 2000);


        }

    }

    /**
     * Reads the boolean that getLollipop stores under "lollipopapi" + quiz id + "_" + language
     * code, e.g. "lollipopapi42_en" for quiz 42 in "en". When it is set, the lollipop icon shows
     * with its pulse; otherwise the icon is hidden. The join variant of the icon is hidden in both
     * cases. Without a quiz nothing changes.
     */
    private void onLollipopAdded() {
        if (quiz != null) {
            String codeStr = Belmevik.getInstance().getBelmevikLanguage().codeStr;
            boolean hasLollipop = AppPreferenceManager.getManager().getBoolean("lollipopapi" + quiz.getId() + "_" + codeStr);
            if (!hasLollipop) {
                iv_checkLolipopJoin.setVisibility(View.GONE);
                iv_checkLolipop.setVisibility(View.GONE);
            } else {
                iv_checkLolipopJoin.setVisibility(View.GONE);
                iv_checkLolipop.setVisibility(View.VISIBLE);
                showAnimationOnLollypop();
            }
        } else {
            Logger.e(TAG, "not able to check quiz lollipop");
        }

    }


    @Override
    public void onPause() {
        // Removes the four runnables from handler, so no countdown, auto-start, end refresh or
        // delayed room start fires while paused. Each removal and helper.onStop sit in separate
        // try blocks, so one failure does not skip the rest. The receiver is unregistered only
        // while the fragment is still attached.
        super.onPause();
        try {
            handler.removeCallbacks(startDelayPopup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            handler.removeCallbacks(OnQuizFinishRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            handler.removeCallbacks(timeUpdateRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            helper.onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getActivity() == null) {
            return;
        }

        unRegisterReceiver();
    }

    /**
     * Asks the helper for the stored quiz list, which arrives through onQuizListLoaded.
     */
    private void loadAllUpcomingQuiz() {
        helper.loadQuizListFromDb();
    }

    @Override
    public void noInternet() {

    }

    @Override
    public void stillLoading() {

    }

    @Override
    public void totalPrizeMoney(String prizeMoney) {

    }

    /**
     * Replaces the adapter on each load, so the list shows only the latest result.
     */
    @Override
    public void onQuizListLoaded(List<Quiz> quizList) {
        hourlyQuizRecyclerView.setAdapter(new AdapterGameShowDetails(context, quizList));
    }

    /**
     * For a quiz that is not yet active, the time line shows the start time as "hh:mm a", e.g. a
     * 21:00 start reads "09:00 PM". A failure there, such as a null quiz, is swallowed and the
     * tags still switch to free. Called from onLiveQuizAdded and startDelayPopup when the entry
     * amount is 0.
     */
    public void showFreeEntryLayout() {
        try {
            Date startTime = quiz.getStartTime();
            if (!quiz.isActive()) {
                tv_nextLiveQuizAt.setText(getString(R.string.next_live_quiz_at, DateUtil.getFormattedDate(new Date(startTime.getTime()), "hh:mm a")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.tv_freeQuizTag).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_quizPaidEntry).setVisibility(View.GONE);
        if (isAlarmSet2 && isAlarmSet9) {
            btnSetReminder.setVisibility(View.GONE);
        }


    }

    /**
     * Routes most card taps to onClick and fills the referral and prize labels from master data.
     * Each label changes only when its value exists.
     */
    private void initUI() {
        tv_nextLiveQuizAt = findViewById(R.id.tv_nextLiveQuizAt);
        findViewById(R.id.btn_openRecentWinner).setOnClickListener(this);
        findViewById(R.id.rl_openOrJoinQuizNow).setOnClickListener(this);
        findViewById(R.id.tv_getUpTo).setOnClickListener(this);
        findViewById(R.id.tv_getPayTm).setOnClickListener(this);
        findViewById(R.id.ll_dailyPrize).setOnClickListener(this);
        findViewById(R.id.ll_dailyPrize).setOnClickListener(this);
        findViewById(R.id.btn_viewShowDetail).setOnClickListener(this);
        findViewById(R.id.ll_nextLiveQuiz_banner).setOnClickListener(this);
        findViewById(R.id.ll_watchVideo).setOnClickListener(this);
        findViewById(R.id.ll_checkShowTiming).setOnClickListener(this);

        scrollTextView = findViewById(R.id.scroller);


        GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_ic_ifr, ((ImageView) findViewById(R.id.iv_checkShowTiming)));
        GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_ic_tv, ((ImageView) findViewById(R.id.iv_watchVideo)));

        MasterDataHolder masterData = AndroidUtils.getMasterData(context);
        if (masterData != null && masterData.getPrediction() != null) {
            String referralMinAmount = masterData.getPrediction().getReferralAmount();
            String referralAMT = masterData.getPrediction().getMaxAmount();

            if (referralAMT != null) {
                ((TextView) findViewById(R.id.tv_getUpTo)).setText(getString(R.string.sdk_refer_pay));
                ((TextView) findViewById(R.id.tvInvite)).setText(getString(R.string.sdk_getUpTo, referralAMT));
            }

            if (referralMinAmount != null) {
                ((TextView) findViewById(R.id.tv_getPayTm)).setText(getString(R.string.earn_coin));
            }

            if (masterData.getQuiz() != null) {

                // A missing live or mega quiz amount becomes an empty string, so that label shows
                // the rupee sign alone.
                String quizDailyAMT = masterData.getQuiz().getLiveQuizAmount() != null ? masterData.getQuiz().getLiveQuizAmount() : "";
                if (quizDailyAMT != null) {
                    ((TextView) findViewById(R.id.tv_dashboard_dailyPrice)).setText("₹" + quizDailyAMT);
                }

                String quizMonthlyAMT = masterData.getQuiz().getMegaQuizAmount() != null ? masterData.getQuiz().getMegaQuizAmount() : "";
                if (masterData.getQuiz() != null) {
                    ((TextView) findViewById(R.id.tv_dashboard_megaPrice)).setText("₹" + quizMonthlyAMT);
                }

                // A failure while formatting the mega quiz date is swallowed, so the rest of the
                // card still loads.
                try {
                    String date = AndroidUtils.megaQuizDateTime(context, true);
                    ((TextView) findViewById(R.id.tv_dashboard_megaPriceTag)).setText(getString(R.string.sdk_monthly_quiz_prize_for, date));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }


        // The show-timing button and both daily-prize views log the same event and load the
        // upcoming list. The mega-prize views open the mega-game dialog instead.
        findViewById(R.id.btn_viewShowTiming).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Belmevik.getInstance().getEventLogger().logFirebaseEvent("viewshow_timings");

                loadAllUpcomingQuiz();
            }
        });

        findViewById(R.id.tv_dashboard_dailyPriceTag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("viewshow_timings");

                loadAllUpcomingQuiz();
            }
        });

        findViewById(R.id.tv_dashboard_dailyPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("viewshow_timings");

                loadAllUpcomingQuiz();
            }
        });

        findViewById(R.id.tv_dashboard_megaPriceTag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("Viewdeatils_MegaQuiz");

                showDialogMegaGameOnce();
            }
        });

        findViewById(R.id.tv_dashboard_megaPrice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("Viewdeatils_MegaQuiz");

                showDialogMegaGameOnce();
            }
        });

    }


    /**
     * One DialogMegaGame is built on first use and reused; isClicked blocks a second show for 1000
     * ms after each show.
     */
    private void showDialogMegaGameOnce() {

        if (!isClicked) {

            if (dmg == null && getActivity() != null) {
                dmg = new DialogMegaGame(getActivity());

            }

            if (dmg != null && !dmg.isShowing()) {
                isClicked = true;
                dmg.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                    }
                }, 1000);
            }
        }

    }

    /**
     * Looks up views inside rootView, so it works only after onCreateView. The cast is unchecked:
     * asking for the wrong view type throws ClassCastException where the result is assigned.
     */
    private <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }


    /**
     * Clearing quiz makes the countdown, auto-start and download paths return early. The open/join
     * area becomes INVISIBLE and keeps its space, while the paid-entry block becomes GONE.
     */
    @Override
    public void onNoQuizFound() {
        quiz = null;
        findViewById(R.id.rl_openOrJoinQuizNow).setVisibility(View.INVISIBLE);
        findViewById(R.id.rl_quizPaidEntry).setVisibility(View.GONE);
        findViewById(R.id.tv_freeQuizTag).setVisibility(View.INVISIBLE);
        showWatchVideo();
        if (!isNoQuizFound) {
            createJoinNowMarquee(quiz);
            isNoQuizFound = true;
        }

    }

    /**
     * Builds a new dialog for the given quiz unless one is still showing. Nothing happens while
     * the activity is gone or finishing, or while isClicked is set.
     */
    private void dialogSuperb(Quiz quiz) {
        Activity mActivity = getActivity();
        if (mActivity == null) {

        } else if (mActivity.isFinishing()) {

        } else if (!isClicked) {
            // The dialog is built for the quiz just joined, with that quiz's entry amount.
            if (dialogSuperb == null || !dialogSuperb.isShowing()) {
                dialogSuperb = new DialogSuperbGameJoined(mActivity, quiz, quiz.getEntryAmount());

            }

            if (dialogSuperb != null && !dialogSuperb.isShowing()) {
                isClicked = true;
                dialogSuperb.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                    }
                }, 1000);
            }
        }

    }

    @Override
    public void onClick(final View v) {

        int id = v.getId();
        // The listener is removed for 3000 ms so repeated taps cannot stack result screens. The
        // progress dialog is shown and dismissed around startActivity, which returns at once.
        if (id == R.id.btn_openRecentWinner) {
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Recentwinners_Live_Quiz_Home");
            rootView.findViewById(R.id.btn_openRecentWinner).setOnClickListener(null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rootView.findViewById(R.id.btn_openRecentWinner).setOnClickListener(QuizDashboardFragment.this);
                }
            }, 1000 * 3);
            showProgressCancelable();
            startActivity(new Intent(getActivity(), QuizResultListActivity.class));
            dismissProgress();
        }

        // Opens the quiz only while it is running: its start time has passed and its end time
        // minus TIMER.OUTRO.timer is still ahead. Before or after that window, the tap loads the
        // upcoming list instead.
        if (id == R.id.rl_openOrJoinQuizNow) {
            if (quiz != null && quiz.getStartTime().getTime() <= AndroidUtils.getMobileTimeInMillis() && (quiz.getEndTime().getTime() - TIMER.OUTRO.timer) > AndroidUtils.getMobileTimeInMillis()) {
                BelmevikDashboard mActivity = (BelmevikDashboard) getActivity();
                // Clears the exit flag so that startDelayPopup's isExit check lets the room open.
                if (mActivity != null)
                    mActivity.setExit(false);

                checkForQuizData();
            } else {
                loadAllUpcomingQuiz();
            }
        }
        if (id == R.id.tv_getUpTo) {
            if (getActivity() == null) {
                return;
            }
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Get_upto_Rs_Referral_Home");

            showDialogInviteFriendsOnce();
        }
        if (id == R.id.tv_getPayTm) {
            if (getActivity() == null) {
                return;
            }
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Get_Rs10_Home");

            // isClicked is checked here, but showDialogPlayShortQuiz does not set it.
            if (!isClicked) {
                Log.e("xxxxx", "earn coin from play quiz click");
                showDialogPlayShortQuiz();
            }

        }

        if (id == R.id.btn_viewShowDetail) {
            if (getActivity() == null) {
                return;
            }

            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Viewdeatils_MegaQuiz");
            showDialogMegaGameOnce();
        }

        // After a 1000 ms pulse on the icon, launcherHelper chooses between two paths. One shows
        // an interstitial, whose onAdEnd later opens the campaign; the other opens the campaign
        // directly. Clearing isEarnCoinClick straight away blocks further taps until onResume.
        if (id == R.id.ll_watchVideo && isEarnCoinClick) {
            YoYo.with(new PulseAnimator())
                    .duration(1000)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            if (launcherHelper.isY_LaunchesExceedsAlternet(context)) {
                                openAdIntersitialGetFree(v);
                            } else {
                                openEarnCampaignInstallActivity();
                            }
                        }
                    }).playOn(findViewById(R.id.iv_watchVideo));
            isEarnCoinClick = false;
        }

        // The invite dialog opens when the pulse ends, not on the tap itself.
        if (id == R.id.ll_checkShowTiming) {
            YoYo.with(new PulseAnimator())
                    .duration(1000)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            if (getActivity() == null) {
                                return;
                            }
                            Belmevik.getInstance().getEventLogger().logFirebaseEvent("InviteFirends_Homescreen");
                            showDialogInviteFriendsOnce();


                        }
                    }).playOn(findViewById(R.id.iv_checkShowTiming));
        }

        if (id == R.id.ll_nextLiveQuiz_banner) {
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("LiveQuiz_Free_banner_Home");
        }

        // The progress dialog stays up while the show-timings interstitial runs; onAdEnd dismisses
        // it and loads the upcoming list for this screen.
        if (id == R.id.tvViewShowTimings) {
            screen = "showtimings";
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("viewshow_timings");
            showProgressCancelable();
            new AdInterstitialPicker(this, rootView.getId(), context, AdMobController.ADScreen.Show_Timings_Int_OB);
            onAdProgressStart(rootView.getId());

        }


    }

    /**
     * Builds a new dialog on each call rather than reusing one.
     */
    private void showDialogPlayShortQuiz() {

        dialogPlayShortQuiz = new DialogPlayShortQuiz(getActivity());
        dialogPlayShortQuiz.show();

    }


    /**
     * Reached from the watch-video tap and from onAdEnd for every ad screen except the lollipop
     * and show-timings ones.
     */
    public void openEarnCampaignInstallActivity() {

        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Watch_GetFreeCoins_Bottom");

        Intent intent = new Intent(getActivity(), EarnCoinInstallCampaignActivity.class);
        if (getActivity() != null) {
            startActivity(intent);
        }

    }

    /**
     * Same reuse-and-guard pattern as showDialogMegaGameOnce: one DialogInviteFriends, blocked for
     * 1000 ms after each show.
     */
    private void showDialogInviteFriendsOnce() {
        if (!isClicked) {
            if (dialogInviteFriends == null && getActivity() != null) {
                dialogInviteFriends = new DialogInviteFriends(getActivity());

            }

            if (dialogInviteFriends != null && !dialogInviteFriends.isShowing()) {
                isClicked = true;
                dialogInviteFriends.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                    }
                }, 1000);
            }
        }
    }

    /**
     * On an IO thread, loads the QuizLaunch row for the current quiz, or creates and saves one,
     * marking free quizzes as not started once. Back on the main thread it publishes the quiz to
     * the singleton. If the row is not marked started and the end time minus TIMER.OUTRO.timer is
     * still ahead, it posts runnable for the time until start. A start time already past gives a
     * negative delay, which Handler runs as soon as possible.
     */
    private void createAutoStart() {
        if (quiz == null) return;
        Observable.fromCallable(new Callable<QuizLaunch>() {
            @Override
            public QuizLaunch call() {
                // A database failure returns null. RxJava 2 rejects null from fromCallable and
                // routes it to the empty onError, so no auto-start is scheduled.
                try {
                    QuizLaunchDao quizLaunchDao = LocalCacheManager.getInstance().getAppDatabase().getQuizLaunchDao();
                    QuizLaunch quizLaunch = quizLaunchDao.getQuizLaunch(quiz.getId());
                    if (quizLaunch == null) {
                        quizLaunch = new QuizLaunch();
                        quizLaunch.setQuizId(quiz.getId());
                        if (quiz.getEntryAmount() == 0) {
                            Logger.e(TAG, "quiz entry zero");
                            quizLaunch.setQuizStartedOnce(false);
                        }
                        quizLaunchDao.insertOrUpdateQuizLaunch(quizLaunch);
                    } else {
                        if (quiz.getEntryAmount() == 0) {
                            quizLaunch.setQuizStartedOnce(false);
                        }
                    }
                    return quizLaunch;
                } catch (Exception e) {
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<QuizLaunch>() {
                    @Override
                    public void onNext(QuizLaunch quizLaunch) {
                        if (quiz != null) {
                            Belmevik.getInstance().setQuiz(quiz);
                            // startQuizRoom marks the row as started once, so after the room has
                            // opened, later reloads skip this scheduling.
                            if (quizLaunch != null && !quizLaunch.isQuizStartedOnce() && (quiz.getEndTime().getTime() - TIMER.OUTRO.timer) > AndroidUtils.getMobileTimeInMillis()) {
                                if (handler == null)
                                    handler = new Handler();
                                handler.postDelayed(runnable, quiz.getStartTime().getTime() - AndroidUtils.getMobileTimeInMillis());
                            }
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

    @Override
    public void onAdProgressStart(int id) {

    }

    @Override
    public void onLoadingStarted() {

    }

    @Override
    public void onLiveQuizAdded(Quiz quiz) {
        try {
            // Everything below reads this field; TemporaryCache gets the same quiz.
            this.quiz = quiz;
            TemporaryCache.getInstance().setQuiz(quiz);
            Logger.e(TAG, "quiz" + quiz.toString());
            String currentLanguage = Belmevik.getInstance().getBelmevikLanguage().codeStr;
            // Cached lollipop data sits under "lollipopapidata" + quiz id + language code with no
            // separator, e.g. "lollipopapidata42en". If nothing is cached, a forced fetch runs,
            // and the "lollipopapiLanguage" flag is cleared after that fetch.
            lollipopData = (LollipopData) AppPreferenceManager.getManager().getObject("lollipopapidata" + quiz.getId() + currentLanguage, LollipopData.class);
            if (lollipopData == null) {
                Logger.e("lollipop", quiz.getId() + "---" + currentLanguage);
                boolean lollipopapiLanguage = AppPreferenceManager.getManager().getBoolean("lollipopapiLanguage");
                if (lollipopapiLanguage) {
                    getLollipop(quiz, true);
                    AppPreferenceManager.getManager().putBoolean("lollipopapiLanguage", false);
                } else {
                    getLollipop(quiz, true);
                }

            } else if (lollipopData.getText() != null) {
                // If the cached text is non-empty, the lollipop icon shows with its pulse.
                lollipopData = (LollipopData) AppPreferenceManager.getManager().getObject("lollipopapidata" + quiz.getId() + currentLanguage, LollipopData.class);

                if (lollipopData != null) {
                    if (lollipopData.getText() != null && !lollipopData.getText().equalsIgnoreCase("")) {
                        iv_checkLolipop.setVisibility(View.VISIBLE);
                        iv_checkLolipopJoin.setVisibility(View.GONE);
                        showAnimationOnLollypop();
                    }
                }
            }

            // Both run asynchronously: the video count updates the indicators, and the local list
            // picks the quiz for the join-now marquee.
            checkForVideoForQuiz(quiz);
            loadNotJoinedQuiz();

            findViewById(R.id.rl_openOrJoinQuizNow).setVisibility(View.VISIBLE);
            // Question data is prefetched only when the start is more than 5000 ms away. From API
            // 26, where background services are restricted, the job-service variant is used.
            long millisUntilStart = quiz.getStartTime().getTime() - AndroidUtils.getMobileTimeInMillis();
            if (millisUntilStart > 5000) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    QuizDataDownloadJobService.startDownload(quiz);
                } else {
                    QuizDataDownloadService.startDownload(quiz);
                }
            }
            // Coin-only and zero-prize quizzes show a coin prize of questions ×
            // AppConstant.COIN_MULTIPLE and the mini-quiz time line. COIN_POT shows the raw prize
            // with the coin-stack icon, and all others use the price string. The order matters: a
            // coin-only quiz never reaches the COIN_POT test.
            if (quiz.isCoinOnly()) {
                ((ImageView) findViewById(R.id.iv_coinStack)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_nextQuizLivePrice)).setText(getString(R.string.sdk_coins, "" + quiz.getNoOfQuestions() * AppConstant.COIN_MULTIPLE));
                long time = quiz.getStartTime().getTime();
                tv_nextLiveQuizAt.setText(getString(R.string.next_mini_quiz_at, DateUtil.getFormattedDate(new Date(time), "hh:mm a")));
            } else if (quiz.getPrizeMoney() == 0) {
                ((ImageView) findViewById(R.id.iv_coinStack)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_nextQuizLivePrice)).setText(getString(R.string.sdk_coins, "" + quiz.getNoOfQuestions() * AppConstant.COIN_MULTIPLE));
                long time = quiz.getStartTime().getTime();
                tv_nextLiveQuizAt.setText(getString(R.string.next_mini_quiz_at, DateUtil.getFormattedDate(new Date(time), "hh:mm a")));

            } else if (quiz.getQuizType().equals("COIN_POT")) {
                ((TextView) findViewById(R.id.tv_nextQuizLivePrice)).setText("" + quiz.getPrizeMoney());
                ((ImageView) findViewById(R.id.iv_coinStack)).setVisibility(View.VISIBLE);
                long time = quiz.getStartTime().getTime();
                tv_nextLiveQuizAt.setText(getString(R.string.next_live_quiz_at, DateUtil.getFormattedDate(new Date(time), "hh:mm a")));
            } else {
                ((ImageView) findViewById(R.id.iv_coinStack)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_nextQuizLivePrice)).setText(getString(R.string.sdk_price, "" + quiz.getPrizeMoney()));
                long time = quiz.getStartTime().getTime();
                tv_nextLiveQuizAt.setText(getString(R.string.next_live_quiz_at, DateUtil.getFormattedDate(new Date(time), "hh:mm a")));

            }
            if (quiz.getEntryAmount() == 0) {
                showFreeEntryLayout();
            } else {
                showEntryFeeLayout();
            }
        } catch (Exception e) {
        }
        try {
            // OnQuizFinishRunnable fires at the end time to load the next quiz; an end time
            // already past gives a negative delay, which runs at once.
            if (handler != null) {
                long timeLeft = quiz.getEndTime().getTime() - AndroidUtils.getMobileTimeInMillis();
                handler.postDelayed(OnQuizFinishRunnable, timeLeft);
            }

            // Every entry amount reaches createAutoStart through the first two branches.
            if (quiz.getEntryAmount() == 0) {
                createAutoStart();
            } else if (quiz.getEntryAmount() != 0) {
                createAutoStart();
            } else if (quiz.getEntryAmount() > 0) {
                createAutoStart();
            }

            // The video downloader service is started each time a quiz is added.
            Intent intent = new Intent(getActivity(), VideoDownloader.class);
            if (getActivity() != null) {
                getActivity().startService(intent);
            }


            // The intro is fetched while "introQuizDownload" + quiz id is unset. API 26 and later
            // enqueue the job; earlier releases pass the intro card and quiz ids to
            // QuizIntroService in a bundle under "bundle".
            boolean QuizDownload = AppPreferenceManager.getManager().getBoolean("introQuizDownload" + quiz.getId());
            if (!QuizDownload) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    QuizIntroJobService.enqueueWork(getActivity(), true, quiz);
                } else {
                    Intent quizIntroService = new Intent(getActivity(), QuizIntroService.class);
                    Bundle extras = new Bundle();
                    extras.putLong("arg_quiz_intro_card_id", quiz.getIntroCardId());
                    extras.putLong("arg_quiz_id", quiz.getId());
                    quizIntroService.putExtra("bundle", extras);
                    extras.putBoolean("force", true);
                    getActivity().startService(quizIntroService);
                }
            }

            // The rules service starts while "QuizRule" + quiz id is unset.
            boolean QuizRule = AppPreferenceManager.getManager().getBoolean("QuizRule" + quiz.getId());
            if (!QuizRule) {
                QuizRule();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Sits outside both try blocks, so the countdown is scheduled even when earlier steps
        // failed.
        postTimeUpdate();
    }

    /**
     * Reads the quiz field, so it must run after onLiveQuizAdded has set it. The service gets the
     * rule id, quiz id and a force flag inside the "bundle" extra.
     */
    private void QuizRule() {
        Intent quizRule = new Intent(getActivity(), QuizRuleService.class);
        Bundle extras = new Bundle();
        extras.putLong("arg_quiz_rule_id", quiz.getRuleId());
        extras.putLong("arg_rule_quiz_id", quiz.getId());
        extras.putBoolean("force", true);
        quizRule.putExtra("bundle", extras);
        if (getActivity() != null) {
            getActivity().startService(quizRule);
        }
    }

    /**
     * From the locally stored list, picks the first quiz other than the current one that costs
     * coins and is not yet joined, and hands it to createJoinNowMarquee. Example: with current id
     * 5 and a list of 5, 6 free, 7 paid and joined, 8 paid and not joined, it picks 8. No match
     * passes null, which shows the watch-video card. The callback reads the quiz field when it
     * arrives.
     */
    private void loadNotJoinedQuiz() {
        LocalCacheManager.getInstance().getQuizList(new QuizCallback() {

            @Override
            public void onTotalPrizeMoney(Long money) {

            }

            @Override
            public void onQuizInsertOrUpdate() {

            }

            @Override
            public void noQuiz() {

            }

            @Override
            public void onQuiz(Quiz quiz) {

            }

            @Override
            public void onQuizList(List<Quiz> quizList) {
                if (quizList == null) {
                    return;
                }
                Quiz noJoinedQuiz = null;
                for (Quiz candidate : quizList) {
                    if (candidate.getId() != QuizDashboardFragment.this.quiz.getId()) {
                        if (candidate.getEntryAmount() > 0 && !candidate.isUserJoinedThisGame()) {
                            noJoinedQuiz = candidate;
                            break;
                        }
                    }
                }
                createJoinNowMarquee(noJoinedQuiz);
            }
        });
    }

    /**
     * Hides both marquee views and shows the coin card. Tapping the card opens a web page for
     * "PlayQuiz" when online and shows a toast otherwise.
     */
    private void showWatchVideo() {
        scrollTextView.setVisibility(View.GONE);
        findViewById(R.id.scrollerJoinNow).setVisibility(View.GONE);
        findViewById(R.id.cardCoinDashboard).setVisibility(View.VISIBLE);


        findViewById(R.id.relativeCoinDashboardClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtils.isInternetOn(context)) {
                    if (getActivity() != null) {
                        try {
                            // These AppConstant fields are static, so they are set before
                            // openWebPage and shared with every screen that reads them.
                            AppConstant.clickEvent = "PlayQuiz";
                            Log.e("xxxxx", "watch video click try fire");
                            AppConstant.showDialog = false;
                            OpenWebApi openWebApi = new OpenWebApi();
                            openWebApi.openWebPage(context, AppConstant.clickEvent);
                        } catch (Exception e) {
                            Log.e("akd", "watch video click fire" + e.getMessage());
                        }
                    }
                } else {
                    Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    private void watchVideoStrip() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isWatchVideoClicked = false;
            }
        }, 3000);
    }

    /**
     * A null or inactive quiz falls back to the watch-video card; an active one shows the
     * scrolling entry text and the join-now label. For any non-null quiz, the tag and click
     * listener are set even when the views are hidden.
     */
    private void createJoinNowMarquee(final Quiz quizDb) {
        if (quizDb == null) {
            showWatchVideo();
            return;
        } else {
            if (quizDb.isActive()) {
                findViewById(R.id.scroller).setVisibility(View.VISIBLE);
                findViewById(R.id.scrollerJoinNow).setVisibility(View.VISIBLE);
                findViewById(R.id.cardCoinDashboard).setVisibility(View.GONE);
            } else {
                showWatchVideo();
            }

        }

        findViewById(R.id.scroller).setSelected(true);
        try {
            String completeString = getString(R.string.sdk_join_now);
            // The substring is the whole label, so startIndex is 0 and the colour and clickable
            // span cover the full text. The span's click does nothing; taps go to the view's
            // listener set below.
            SpannableString ss = new SpannableString(completeString);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                }
            };
            int colors = ContextCompat.getColor(getActivity(), R.color.sdk_yellow);
            String subString = completeString;
            int startIndex = completeString.indexOf(subString);
            ss.setSpan(clickableSpan, startIndex, startIndex + subString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(colors), startIndex, startIndex + subString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            long time = quizDb.getStartTime().getTime();

            Language = Belmevik.getInstance().getBelmevikLanguage().codeStr;

            // "en" formats the start as "dd MMM 'at' hh:mm a", "hi" uses the same layout with its
            // own connector word, and other languages use "dd MMM hh:mm" without the AM/PM marker.
            // The remaining format arguments are an empty string, the prize and the entry amount.
            if (Language.equals("en")) {
                textStr = getString(R.string.entry_marquee, DateUtil.getFormattedDate(new Date(time), "dd MMM 'at' hh:mm a"), "", "" + quizDb.getPrizeMoney(), "" + quizDb.getEntryAmount());
            } else if (Language.equals("hi")) {
                textStr = getString(R.string.entry_marquee, DateUtil.getFormattedDate(new Date(time), "dd MMM को hh:mm a"), "", "" + quizDb.getPrizeMoney(), "" + quizDb.getEntryAmount());
            } else {
                textStr = getString(R.string.entry_marquee, DateUtil.getFormattedDate(new Date(time), "dd MMM hh:mm"), "", "" + quizDb.getPrizeMoney(), "" + quizDb.getEntryAmount());
            }

            if (quizDb.isActive()) {
                ((TextView) findViewById(R.id.scrollerJoinNow)).setText(ss);


                ((TextView) findViewById(R.id.scroller)).setText(textStr);
                findViewById(R.id.scroller).setVisibility(View.VISIBLE);

                ((ScrollTextView) findViewById(R.id.scroller)).startScroll();
            }


            // The join tap reads the quiz from the tag, so it joins the quiz shown in the marquee
            // rather than the field quiz.
            findViewById(R.id.scrollerJoinNow).setTag(quizDb);
            findViewById(R.id.scrollerJoinNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Belmevik.getInstance().getEventLogger().logFirebaseEvent("Join_Now_Live_Quiz_Coin_Entry");
                    Quiz quiz = (Quiz) v.getTag();
                    onJoinClick(quiz);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Requests question data with the argument language code + "," + quiz id, e.g. "en,42".
     * Success hands the payload to decodeData. A server failure closes the loading dialog and
     * tries once more through downloadQuizRetry. A network failure closes the dialog and shows a
     * toast.
     */
    private void downloadQuiz() {
        Logger.e(TAG, "downloadQuiz");
        if (quiz == null) {
            return;
        }

        RxApiClient.getClientV3(getActivity())
                .create(QuizApiService.class)
                .getQuizData(Belmevik.getInstance().getBelmevikLanguage().codeStr + "," + quiz.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MDisposableSingleObserver<String>() {
                    @Override
                    public void success(String data) {
                        decodeData(data);
                        Logger.e(TAG, "decodeData");
                    }

                    @Override
                    public void failure(String errorStr, int code) {

                        try {
                            if (dialogGameLoading != null && dialogGameLoading.isShowing()) {
                                Logger.e(TAG, "dialogGame failure loading cancel");
                                dialogGameLoading.cancel();
                            }
                            downloadQuizRetry();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        try {
                            if (dialogGameLoading != null && dialogGameLoading.isShowing()) {
                                Logger.e(TAG, "dialogGame onNetworkFail loading cancel");
                                dialogGameLoading.cancel();
                            }
                            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }


    /**
     * Sends the same request as downloadQuiz, but a server failure only closes the loading dialog,
     * so each open makes at most two attempts.
     */
    private void downloadQuizRetry() {
        Logger.e(TAG, "downloadQuiz");
        if (quiz == null) {
            return;
        }


        RxApiClient.getClientV3(getActivity())
                .create(QuizApiService.class)
                .getQuizData(Belmevik.getInstance().getBelmevikLanguage().codeStr + "," + quiz.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MDisposableSingleObserver<String>() {
                    @Override
                    public void success(String data) {
                        decodeData(data);
                        Logger.e(TAG, "decodeData");
                    }

                    @Override
                    public void failure(String errorStr, int code) {

                        try {
                            if (dialogGameLoading != null && dialogGameLoading.isShowing()) {
                                Logger.e(TAG, "dialogGame failure loading cancel");
                                dialogGameLoading.cancel();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        try {
                            if (dialogGameLoading != null && dialogGameLoading.isShowing()) {
                                Logger.e(TAG, "dialogGame onNetworkFail loading cancel");
                                dialogGameLoading.cancel();
                            }
                            Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    @Override
    public void onStop() {
        // Clears the composite on every stop.
        super.onStop();
        disposable.clear();
    }

    /**
     * On an IO thread, builds the calling sequence for the current quiz and stores it as Gson JSON
     * in a QuizData row, together with the start time, outro end, language code and raw payload.
     * The row is then written to the local database. A row whose quizQuestionStr is null or empty
     * is not saved and yields false, as does any exception.
     */
    private void decodeData(final String data) {
        if (quiz == null) {
            return;
        }
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    CallingSequence callingSequence = QuizCallingCreator.getCallingSequence(quiz);

                    QuizData quizData = new QuizData(quiz.getId(), new Gson().toJson(callingSequence), quiz.getStartTime().getTime(), callingSequence.getQuizOutroEnd(), Belmevik.getInstance().getBelmevikLanguage().codeStr, data);
                    if (quizData.quizQuestionStr == null || quizData.quizQuestionStr.length() == 0) {
                        return false;
                    }
                    Logger.e(TAG, "quiz data " + quizData.getCallingSequenceStr());


                    Logger.e(TAG, "quiz data " + quizData.toString());
                    try {
                        Logger.e(TAG, "quiz data " + quizData.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().insertOrUpdateQuizData(quizData);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A stored result leads to the room opening after 1 to 3 seconds. A false
                        // result, from empty questions or a failed insert, closes the loading
                        // dialog without another request.
                        if (aBoolean) {
                            handler.postDelayed(startDelayPopup, getRandomDelay());
                        } else if (dialogGameLoading != null && dialogGameLoading.isShowing()) {
                            dialogGameLoading.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Example: an entry of 50 with 50 coins joins, since the check is less-or-equal, while 49
     * coins shows the not-enough-coins dialog. A quiz already joined returns at once, and a
     * missing wallet shows a toast. Being offline with enough coins shows a connectivity toast.
     */
    private void onJoinClick(Quiz quiz) {
        if (quiz.isUserJoinedThisGame()) {
            return;
        }

        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if (userWallet == null) {
            try {
                Toast.makeText(context, "unable to find wallet", Toast.LENGTH_LONG).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (quiz.getEntryAmount() <= userWallet.getCoinBalance()) {
            if (AndroidUtils.isInternetOn(context)) {
                joinRequest(quiz);
            } else {
                Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            }
        } else {

            dialogOops(context);
        }
    }


    /**
     * Builds the dialog with the first context passed and reuses it afterwards. Skipped while
     * isClicked is set or the activity is finishing.
     */
    private void dialogOops(Context context) {

        if (getActivity().isFinishing()) {
            return;
        }
        if (!isClicked) {
            if (dialogOops == null) {
                dialogOops = new DialogOopsNoEnoughCoins(context);
            }
            if (dialogOops != null && !dialogOops.isShowing()) {
                isClicked = true;
                dialogOops.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClicked = false;
                    }
                }, 1000);
            }
        }
    }


    /**
     * Returns at once for free quizzes, so callers such as onResume can call it for any quiz. For
     * paid ones it shows the entry coins and sets the button by join state. If joined, a tap opens
     * a started quiz or shows DialogAlreadyJoined before start. If not joined, a tap opens a
     * started quiz or calls onJoinClick. The listeners read the quiz field at tap time.
     */
    public void showEntryFeeLayout() {
        if (quiz.getEntryAmount() == 0) {
            return;
        }
        try {
            Date startTime = quiz.getStartTime();
            if (!quiz.isActive()) {
                tv_nextLiveQuizAt.setText(getString(R.string.next_live_quiz_at, DateUtil.getFormattedDate(new Date(startTime.getTime()), "hh:mm a")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.tv_freeQuizTag).setVisibility(View.GONE);
        findViewById(R.id.rl_quizPaidEntry).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_entryCoin)).setText(getString(R.string.sdk_coins, "" + quiz.getEntryAmount()));
        Date startTime = quiz.getStartTime();
        if (!quiz.isActive()) {
            tv_nextLiveQuizAt.setText(getString(R.string.next_live_quiz_at, DateUtil.getFormattedDate(new Date(startTime.getTime()), "hh:mm a")));
        }
        if (quiz.isUserJoinedThisGame()) {
            ((AppButton) findViewById(R.id.btn_joinQuiz)).setText(R.string.sdk_quiz_joined);
            findViewById(R.id.btn_joinQuiz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Belmevik.getInstance().getEventLogger().logFirebaseEvent("Joined_button_Coin_Entry_Live_Quiz_Home");
                    if (quiz.getStartTime().getTime() <= AndroidUtils.getMobileTimeInMillis()) {
                        checkForQuizData();
                    } else {

                        if (getActivity() == null) {
                            return;
                        }
                        new DialogAlreadyJoined(getActivity(), controller).show();
                    }
                }
            });
        } else {
            ((AppButton) findViewById(R.id.btn_joinQuiz)).setText(R.string.sdk_join_now);
            findViewById(R.id.btn_joinQuiz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Belmevik.getInstance().getEventLogger().logFirebaseEvent("LiveQuiz_Coins_banner_Join_Now_Home");
                    if (quiz.getStartTime().getTime() <= AndroidUtils.getMobileTimeInMillis()) {
                        checkForQuizData();
                    } else if (quiz != null) {

                        onJoinClick(quiz);
                    }
                }
            });
        }

    }


    /**
     * Stops with a toast when offline. On an IO thread, checks whether question data for the
     * current quiz is already stored; any failure, including a null quiz, counts as not stored. On
     * the main thread it shows the loading dialog where allowed. It then posts startDelayPopup
     * after a random delay for cached data, or calls downloadQuiz, whose decodeData posts it
     * later.
     */
    private void checkForQuizData() {

        if (!AndroidUtils.isInternetOn(context)) {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                try {
                    QuizData quizData = LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().getQuizData(quiz.getId());
                    return quizData != null ? quizData.quizQuestionStr != null : false;
                } catch (Exception e) {
                    return false;
                }
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        Logger.e(TAG, "dialogGame loading started should show");
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            Logger.e(TAG, "dialogGame loading started should show");
                            if (dialogGameLoading == null) {
                                try {

                                    ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                                    // getRunningTasks(1) yields the most recent task. When its top
                                    // activity is TutorialActivity, onNext returns here, so
                                    // neither the dialog, the room nor the download starts. Any
                                    // exception, such as an empty list, falls through to building
                                    // the dialog.
                                    List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

                                    if (taskInfo.get(0).topActivity.getClassName().equalsIgnoreCase(TutorialActivity.class.getName())) {
                                        // the tutorial is in front, so nothing is shown or started
                                        Log.d("topActivity", "CURRENT Activity ::"
                                                + taskInfo.get(0).topActivity.getClassName());
                                        return;
                                    } else {
                                        Log.d("topActivity", "CURRENT Activity  Notihin");
                                    }


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialogGameLoading = new DialogGameLoading(getActivity());

                                Logger.e(TAG, "dialogGameLoading nulll");
                            }

                            try {
                                if (dialogGameLoading != null && !dialogGameLoading.isShowing()) {

                                    // Set even when the force-update flag keeps the dialog hidden;
                                    // the reset below clears it after 1000 ms.
                                    isClicked = true;

                                    if (!Belmevik.getInstance().isForceUpdate) {
                                        BelmevikDashboard mqureka = (BelmevikDashboard) getActivity();

                                        if (mqureka != null) {
                                            // In the TAG_GAME branch, the game-started broadcast
                                            // goes out unless the stage also equals TAG_QUIZ.
                                            // Outside TAG_GAME, the dialog shows unless the
                                            // dashboard is exiting.
                                            if (mqureka.getStageOfDashboard().equals(BelmevikDashboardOpenHelper.TAG_GAME)) {
                                                if (mqureka.getStageOfDashboard().equals(BelmevikDashboardOpenHelper.TAG_QUIZ)) {
                                                    if (mqureka.isExit()) {
                                                        Logger.e(TAG, "dialogGameLoading isExit true");
                                                    } else {
                                                        dialogGameLoading.show();
                                                    }
                                                } else {
                                                    Logger.e(TAG, "dialogGameLoading Game start helper ");
                                                    GameStartHelper gameStartHelper = new GameStartHelper(context);
                                                    gameStartHelper.sendGameStartedBroadCast();
                                                }
                                            } else {
                                                if (mqureka.isExit()) {
                                                    Logger.e(TAG, "dialogGameLoading isExit true");
                                                } else {
                                                    try {
                                                        dialogGameLoading.show();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    Logger.e(TAG, "dialogGameLoading show isExit false ");
                                                }
                                            }
                                        } else {
                                            Logger.e(TAG, "dialogGameLoading belmevikDashboard null ");
                                        }
                                    }

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            isClicked = false;
                                        }
                                    }, 1000);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }

                        if (aBoolean) {
                            handler.postDelayed(startDelayPopup, getRandomDelay());
                        } else {
                            downloadQuiz();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * This method joins the quiz.
     */
    private void joinRequest(final Quiz quiz) {
        if (quiz == null) return;
        // The request carries the user id, quiz id, entry coins, name, image and an app-name
        // string as the version. Paid is 0 for MINI quizzes, compared ignoring case, and 1
        // otherwise.
        QuizJoin quizJoin = new QuizJoin();
        quizJoin.setUserId(Belmevik.getInstance().getUser().getId());
        quizJoin.setActive(1L);
        quizJoin.setQuizId(quiz.getId());
        quizJoin.setEntryCoins(quiz.getEntryAmount());
        quizJoin.setFirstName(Belmevik.getInstance().getUser().getFirstName());
        quizJoin.setProfileImage(Belmevik.getInstance().getUser().getProfileImage());

        try {
            String name = getString(R.string.sdk_app_name_service);
            quizJoin.setAppVersion(name);

        } catch (Exception e) {
            e.printStackTrace();
        }


        if (quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
            quizJoin.setPaid(0L);
        } else {
            quizJoin.setPaid(1L);
        }

        progressDialog.showProgressDialog("Please wait");
        String req = new Gson().toJson(quizJoin);
        Logger.d(TAG, "request--->" + req);
        Logger.d(TAG, QuizDashboardFragment.class.getSimpleName());
        // 15 is passed to getTimeoutAdapter. The blocking progress dialog stays up until one of
        // the three callbacks hides it.
        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 15).create(QuizApiService.class).join(quizJoin).enqueue(new Callback<String>() {
            @Override
            public void success(Response<String> response) {
                progressDialog.hideProgressDialog();
                Belmevik.IsLiveQuiz400 = false;
                SharedPrefController sharedPreferencesController = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application);
                // The cached coin count drops by the entry amount, e.g. 120 - 50 = 70, before
                // WalletIntentService refreshes the wallet; the layout then shows the joined
                // state.
                long coins = sharedPreferencesController.getLongValue("com.belmevik.library.Coins");
                sharedPreferencesController.setLongValue("com.belmevik.library.Coins", coins - quiz.getEntryAmount());
                quiz.setUserJoinedThisGame(true);
                WalletIntentService.startService(true);
                showEntryFeeLayout();


                // The joined dialog appears only for a quiz that has not started. The marquee is
                // then recomputed so it no longer offers this quiz.
                if (AndroidUtils.getMobileTimeInMillis() < quiz.getStartTime().getTime()) {
                    dialogSuperb(quiz);
                }


                loadNotJoinedQuiz();
            }

            @Override
            public void failure(String errorStr, int code) {
                progressDialog.hideProgressDialog();
                if (code == 208) {
                    // already joined
                    Belmevik.IsLiveQuiz400 = false;
                    // Handled like success, including the local coin deduction, except that the
                    // joined dialog shows regardless of start time.
                    SharedPrefController sharedPreferencesController = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application);
                    long coins = sharedPreferencesController.getLongValue("com.belmevik.library.Coins");
                    sharedPreferencesController.setLongValue("com.belmevik.library.Coins", coins - quiz.getEntryAmount());
                    quiz.setUserJoinedThisGame(true);
                    WalletIntentService.startService(true);
                    showEntryFeeLayout();
                    dialogSuperb(quiz);
                    loadNotJoinedQuiz();
                } else if (code == 400) {
                    // This flag later makes startQuizRoom restart from SplashActivity instead of
                    // opening the room. Other failure codes only hide the progress dialog.
                    Belmevik.IsLiveQuiz400 = true;
                }
            }

            @Override
            public void onNetworkFail(String errorMessage) {
                progressDialog.hideProgressDialog();
                if (getActivity() == null) {
                    return;
                } else if (getActivity().isFinishing()) {
                    return;
                }
                Toast.makeText(getActivity(), "NO internet", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called from onResume after its null check; the filter matches only the plain
     * "ACTION_QUIZ_UPDATED" action.
     */
    public void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_QUIZ_UPDATED");
        getActivity().registerReceiver(quizUpdateReceiver, filter);
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * swallowed here, so calling it when not registered has no effect.
     */
    public void unRegisterReceiver() {
        try {
            getActivity().unregisterReceiver(quizUpdateReceiver);
        } catch (Exception e) {

        }
    }


    /**
     * inKeyguardRestrictedInputMode is true while the keyguard blocks input. Any failure reports
     * the phone as unlocked, which lets startDelayPopup continue.
     */
    private boolean isPhoneLocked() {
        try {
            KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            boolean isPhoneLocked = false;
            if (keyguardManager != null) {
                isPhoneLocked = keyguardManager.inKeyguardRestrictedInputMode();
            }
            return isPhoneLocked;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A quiz marked inactive locally asks the server first; when the server says active,
     * checkQuizLaunchRetry sets serverReportedActive and calls back here, passing this guard.
     * Otherwise the QuizLaunch row is marked started once on an IO thread, so createAutoStart
     * stops scheduling it. Then, on the main thread, the room or splash opens if the dashboard is
     * still started. A database failure returns null, which ends in the empty onError.
     */
    private void startQuizRoom() {
        if (quiz != null && !quiz.isActive() && !serverReportedActive) {
            checkQuizLaunchRetry(quiz);
            return;
        }
        // Cleared before the database work, so each later call starts again with the local check.
        serverReportedActive = false;


        Observable.fromCallable(new Callable<QuizLaunch>() {
            @Override
            public QuizLaunch call() {
                try {
                    QuizLaunchDao quizLaunchDao = LocalCacheManager.getInstance().getAppDatabase().getQuizLaunchDao();
                    QuizLaunch quizLaunch = quizLaunchDao.getQuizLaunch(quiz.getId());
                    Logger.d("AUTO_START", "Before Setting--" + quizLaunch);
                    if (quizLaunch == null) {
                        quizLaunch = new QuizLaunch();
                        quizLaunch.setQuizId(quiz.getId());
                    }
                    quizLaunch.setQuizStartedOnce(true);
                    Logger.d("AUTO_START", "AFTER SETTING--" + quizLaunch.toString());
                    quizLaunchDao.insertOrUpdateQuizLaunch(quizLaunch);
                    Logger.d("AUTO_START", "After SAVE--" + quizLaunch.toString());
                    return quizLaunch;
                } catch (Exception e) {
                    Logger.d("AUTO_START", e.getMessage());
                    return null;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<QuizLaunch>() {
                    @Override
                    public void onNext(QuizLaunch quizLaunch) {
                        try {
                            if (lifeCycleQuizHelper.isDashboardStarted()) {
                                if (Belmevik.IsLiveQuiz400) {
                                    // restart from the splash screen
                                    Log.e("xxxxxxx", "------splash call ---");
                                    // NEW_TASK with CLEAR_TASK replaces the whole task, so the
                                    // dashboard is finished and the app starts over at the splash
                                    // screen.
                                    Intent intent = new Intent(Belmevik.getInstance().application, SplashActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                } else {
                                    // isGameStart is set on the singleton before the room starts.
                                    Belmevik.isGameStart = true;
                                    Intent intent = new Intent(Belmevik.getInstance().application, QuizRoomActivity.class);
                                    startActivity(intent);
                                }

                            }

                        } catch (Exception e) {

                            e.printStackTrace();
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
     * Gets random delay.
     *
     * @return the random delay
     */
    private long getRandomDelay() {
        // nextInt(3000) gives 0 to 2999, and values under 1000 gain 1000, so the delay runs from
        // 1000 to 2999 ms, with 1000 to 1999 twice as likely. Example: 400 becomes 1400, while
        // 2500 stays 2500.
        try {
            long randomDelay = new Random().nextInt(3000);
            if (randomDelay < 1000) {
                randomDelay = randomDelay + 1000;
            }
            return randomDelay;
        } catch (Exception e) {
            //just a buffer of 1 sec
            return 1000;
        }
    }

    /**
     * On an IO thread, counts how many of the four video URLs are longer than one character and
     * have a file VideoDownloader already holds; any exception counts as 0. The count, not which
     * URLs matched, drives setAvailableVideoIndication on the main thread. For example, files two
     * and three present show indicators one and two.
     */
    public void checkForVideoForQuiz(final Quiz quiz) {
        Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                try {
                    int count = 0;

                    if (quiz.getVideoUrlOne() != null && quiz.getVideoUrlOne().length() > 1) {
                        String filePath = quiz.getVideoUrlOne();
                        String name = VideoDownloader.getFileName(filePath);
                        if (VideoDownloader.isFileAvailable(name)) {
                            count++;
                        }
                    }

                    if (quiz.getVideoUrlTwo() != null && quiz.getVideoUrlTwo().length() > 1) {
                        String filePath = quiz.getVideoUrlTwo();
                        String name = VideoDownloader.getFileName(filePath);
                        if (VideoDownloader.isFileAvailable(name)) {
                            count++;
                        }
                    }

                    if (quiz.getVideoUrlThree() != null && quiz.getVideoUrlThree().length() > 1) {
                        String filePath = quiz.getVideoUrlThree();
                        String name = VideoDownloader.getFileName(filePath);
                        if (VideoDownloader.isFileAvailable(name)) {
                            count++;
                        }
                    }

                    if (quiz.getVideoUrlFour() != null && quiz.getVideoUrlFour().length() > 1) {
                        String filePath = quiz.getVideoUrlFour();
                        String name = VideoDownloader.getFileName(filePath);
                        if (VideoDownloader.isFileAvailable(name)) {
                            count++;
                        }
                    }

                    return count;
                } catch (Exception e) {
                    return 0;
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer count) {
                        setAvailableVideoIndication(count);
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
     * Shows the first count indicators and hides the rest with INVISIBLE, keeping their layout
     * space. A count outside 0 to 4 leaves them unchanged.
     */
    public void setAvailableVideoIndication(int count) {
        switch (count) {
            case 0:
                findViewById(R.id.videoOne).setVisibility(View.INVISIBLE);
                findViewById(R.id.videoTwo).setVisibility(View.INVISIBLE);
                findViewById(R.id.videoThree).setVisibility(View.INVISIBLE);
                findViewById(R.id.videoFour).setVisibility(View.INVISIBLE);
                break;
            case 1:

                findViewById(R.id.videoOne).setVisibility(View.VISIBLE);
                findViewById(R.id.videoTwo).setVisibility(View.INVISIBLE);
                findViewById(R.id.videoThree).setVisibility(View.INVISIBLE);
                findViewById(R.id.videoFour).setVisibility(View.INVISIBLE);


                break;
            case 2:

                findViewById(R.id.videoOne).setVisibility(View.VISIBLE);
                findViewById(R.id.videoTwo).setVisibility(View.VISIBLE);
                findViewById(R.id.videoThree).setVisibility(View.INVISIBLE);
                findViewById(R.id.videoFour).setVisibility(View.INVISIBLE);

                break;

            case 3:

                findViewById(R.id.videoOne).setVisibility(View.VISIBLE);
                findViewById(R.id.videoTwo).setVisibility(View.VISIBLE);
                findViewById(R.id.videoThree).setVisibility(View.VISIBLE);
                findViewById(R.id.videoFour).setVisibility(View.INVISIBLE);

                break;

            case 4:

                findViewById(R.id.videoOne).setVisibility(View.VISIBLE);
                findViewById(R.id.videoTwo).setVisibility(View.VISIBLE);
                findViewById(R.id.videoThree).setVisibility(View.VISIBLE);
                findViewById(R.id.videoFour).setVisibility(View.VISIBLE);

                break;
        }
    }

    /**
     * Schedules the first countdown tick five minutes before start. A 20:00 start read at 19:40
     * gives a 15-minute delay; inside the last five minutes the delay is negative and the tick
     * runs at once.
     */
    void postTimeUpdate() {
        if (quiz == null) return;

        long postTime = quiz.getStartTime().getTime() - 5 * 60 * 1000;
        handler.postDelayed(timeUpdateRunnable, postTime - AndroidUtils.getMobileTimeInMillis());
    }

    public void updateTime() {

        if (quiz == null) return;
        if (getActivity() == null) return;
        if (getActivity().isFinishing()) return;
        // Whole seconds left, truncated toward zero, so the last partial second still reads 0.
        Long timeLeft = (quiz.getStartTime().getTime() - AndroidUtils.getMobileTimeInMillis()) / 1000;
        long days = TimeUnit.SECONDS.toDays(timeLeft);
        long hours = TimeUnit.SECONDS.toHours(timeLeft);
        // Minutes within the hour and seconds within the minute: 125 s gives 2 and 5, shown as
        // "02:05", and 45 s gives "00:45".
        long minute = TimeUnit.SECONDS.toMinutes(timeLeft) - (TimeUnit.SECONDS.toHours(timeLeft) * 60);
        long second = TimeUnit.SECONDS.toSeconds(timeLeft) - (TimeUnit.SECONDS.toMinutes(timeLeft) * 60);
        StringBuilder stringBuilder = new StringBuilder();
        if (minute <= 9) {
            stringBuilder.append("0" + minute);
        } else {
            stringBuilder.append(":" + minute);
        }
        if (second <= 9) {
            stringBuilder.append(":0" + second);
        } else {
            stringBuilder.append(":" + second);
        }
        String nextStartAT = getString(R.string.sdk_next_game_starts_in, "" + stringBuilder);
        // Ticks every 1000 ms while the seconds value is not negative, which lasts until a full
        // second after start. After that, an active quiz shows the live text, and an inactive one
        // shows the next-quiz text and makes one server status check.
        if (second > -1) {
            tv_nextLiveQuizAt.setText(nextStartAT);
            handler.postDelayed(timeUpdateRunnable, 1000);
        } else {
            try {
                if (quiz != null && quiz.isActive()) {
                    String quizLive = getString(R.string.sdk_quiz_is_live_now);
                    tv_nextLiveQuizAt.setText("" + quizLive);
                } else if (quiz != null && !quiz.isActive()) {
                    tv_nextLiveQuizAt.setText(R.string.next_quiz_at);
                    checkQuizLaunchRetry(quiz);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the server for this quiz's status through the ENCRYPTION_URL client. Only an active
     * reply acts, by setting serverReportedActive and calling startQuizRoom. An inactive reply, a
     * server error or a network failure does nothing and schedules no retry.
     */
    private void checkQuizLaunchRetry(final Quiz currentQuiz) {
        Logger.e(TAG, "checkQuizLaunch started " + new Date());
        ApiClient.get(Belmevik.getInstance().ENCRYPTION_URL).create(ApiClient.ApiInterface.class).getQuizStatus("" + currentQuiz.getId()).enqueue(new Callback<Quiz>() {
            @Override
            public void success(Response<Quiz> response) {
                if (response.body() != null && response.body().isActive()) {
                    serverReportedActive = true;
                    startQuizRoom();
                } else if (response.body() != null && !response.body().isActive()) {
                }
            }

            @Override
            public void failure(String errorStr, int code) {
            }

            @Override
            public void onNetworkFail(String errorMessage) {
            }
        });
    }

    /**
     * Fetches only for a quiz that is not coin-only, is active and has not started. Unless forced,
     * it waits 600000 ms, ten minutes, after the last stored fetch; onLiveQuizAdded passes true in
     * both its branches. A reply with non-empty text shows the lollipop icon and hides the free
     * tag for paid entry. It also stores the fetch time, the flag read by onLollipopAdded and the
     * data read by onLiveQuizAdded.
     */
    public void getLollipop(final Quiz quiz, boolean forced) {
        if (quiz.getStartTime().getTime() < System.currentTimeMillis()) return;
        if (quiz.isCoinOnly()) return;
        if (!quiz.isActive()) return;
        long lastTime = AppPreferenceManager.getManager().getLong("lollipopapiTime", 0);
        long current = System.currentTimeMillis();
        if (!forced && lastTime != 0 && (current - lastTime < 600000L)) return; // Update limit

        final String currentLanguage = Belmevik.getInstance().getBelmevikLanguage().codeStr;

        if (currentLanguage != null && currentLanguage.length() > 0) {
            ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class).getLollipop(quiz.getId(), currentLanguage).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<LollipopData>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Response<LollipopData> listResponse) {

                            if (listResponse != null) {

                                if (listResponse.body() != null) {
                                    lollipopData = listResponse.body();
                                    if (lollipopData.getText() != null && !lollipopData.getText().equalsIgnoreCase("")) {

                                        if (quiz.getEntryAmount() != 0) {
                                            findViewById(R.id.tv_freeQuizTag).setVisibility(View.GONE);
                                            iv_checkLolipop.setVisibility(View.VISIBLE);
                                            iv_checkLolipopJoin.setVisibility(View.GONE);
                                        } else {
                                            iv_checkLolipop.setVisibility(View.VISIBLE);
                                            iv_checkLolipopJoin.setVisibility(View.GONE);
                                        }
                                        AppPreferenceManager.getManager().putLong("lollipopapiTime", System.currentTimeMillis());
                                        AppPreferenceManager.getManager().putBoolean("lollipopapi" + quiz.getId() + "_" + currentLanguage, true);
                                        AppPreferenceManager.getManager().putObject("lollipopapidata" + quiz.getId() + currentLanguage, lollipopData);
                                    }
                                }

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
    }

    /**
     * Pulses the lollipop icon for 3000 ms with repeat(4); the end callback does nothing.
     */
    private void showAnimationOnLollypop() {
        YoYo.with(new PulseAnimator())
                .repeat(4)
                .duration(3000)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {

                    }
                }).playOn(findViewById(R.id.iv_checkLolipop));
    }

    @Override
    public void fragmentBackPressed() {
    }


    /**
     * Asks ForceUpdateHelper to check the server, then reads its flag; when the flag is set,
     * CheckFlexibleUpdate.checkForUpdate(1) runs. Errors are swallowed so view creation continues.
     */
    private void getForceUpdate() {
        try {
            ForceUpdateHelper forceUpdateHelper = new ForceUpdateHelper(context);
            forceUpdateHelper.checkForceUpdateFromServer();
            boolean isForceUpdate = forceUpdateHelper.isForceUpdate();
            if (isForceUpdate) {
                checkFlexibleUpdate = new CheckFlexibleUpdate(context);
                checkFlexibleUpdate.checkForUpdate(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void putCalenderEvent(Quiz quiz) {
        Logger.e(TAG, "putCalender event " + quiz);
        CalenderHelper calenderHelper = new CalenderHelper(context);
    }

    private void quickSortAndPrint(int[] A, int first, int last) {
        if (first < last) {
            int pivotIndex = partition(A, first, last);
            quickSortAndPrint(A, first, pivotIndex);
            quickSortAndPrint(A, pivotIndex + 1, last);
        }

        for (int i : A)
            System.out.print(i + ", ");

    }

    private int partition(int[] A, int first, int last) {
        int temp = A[first];
        int i = first;
        int j = last;

        while (i < j) {
            while (A[i] < temp) i++;
            while (A[j] > temp) j--;
            swap(A, i, j);
        }

        A[i] = A[j];
        A[j] = temp;

        return j;
    }

    private void swap(int[] A, int i, int j) {
        int temp = A[i];
        A[i] = A[j];
        A[j] = temp;
    }

    private void setSpanable(boolean isMobAppWall) {


        try {
            String completeString = scrollTextView.getText().toString();
            SpannableString ss = new SpannableString(completeString);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {

                    Logger.e(TAG, "watch");

                    BelmevikDashboard dashboard = (BelmevikDashboard) getActivity();
                    dashboard.onQuizAdClick();
                }
            };

            ClickableSpan installSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Logger.e(TAG, "install");
                    BelmevikDashboard dashboard = (BelmevikDashboard) getActivity();
                    dashboard.onQuizAppWallClick();
                }
            };
            int colors = 0;
            if (getActivity() != null) {
                colors = ContextCompat.getColor(getActivity(), R.color.sdk_pale_yellow);
            } else {
                colors = getActivity().getResources().getColor(R.color.sdk_pale_yellow);
            }
            String subString = "Watch Video";
            int startIndex = completeString.indexOf(subString);
            ss.setSpan(clickableSpan, startIndex, startIndex + subString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(colors), startIndex, startIndex + subString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            if (isMobAppWall) {
                String subText = "Install App";
                int installStart = completeString.indexOf(subText);
                ss.setSpan(installSpan, installStart, installStart + subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(colors), installStart, installStart + subText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            scrollTextView.setText(ss);
            scrollTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows one reused DialogProgress with setCancelable(false), so the back key cannot dismiss
     * it. Skipped while the activity is finishing, and errors are swallowed. dismissProgress hides
     * it.
     */
    public void showProgressCancelable() {
        try {
            if (progress == null) {
                progress = new DialogProgress(context, false);
            }
            if (getActivity().isFinishing()) {
                return;
            }
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Does nothing before the first show; errors from dismiss are swallowed.
     */
    public void dismissProgress() {
        try {
            if (progress != null) {
                progress.dismiss();
            }
        } catch (Exception e) {
        }

    }

    /**
     * GET_FREE_COINS falls into the last branch of onAdEnd, so the campaign activity opens once
     * the ad ends or fails.
     */
    public void openAdIntersitialGetFree(View view) {
        new AdInterstitialPicker(this, view.getId(), context, AdMobController.ADScreen.GET_FREE_COINS);
        showProgressCancelable();
    }

    /**
     * onAdEnd takes no further action for LOLLIPOP_SCREEN.
     */
    public void openAd(View view) {
        new AdInterstitialPicker(QuizDashboardFragment.this, view.getId(), context, AdMobController.ADScreen.LOLLIPOP_SCREEN);
    }

    /**
     * Keeps the blocking progress dialog up while an ad is on screen.
     */
    @Override
    public void onAdShow() {
        showProgressCancelable();
    }

    /**
     * The onError flag is not consulted, so a failed ad continues exactly like a shown one.
     */
    @Override
    public void onAdEnd(AdMobController.ADScreen id, boolean onError) {

        dismissProgress();

        if (id == AdMobController.ADScreen.LOLLIPOP_SCREEN) {
            // nothing follows the lollipop ad
        } else if (id == AdMobController.ADScreen.Show_Timings_Int_OB) {
            loadAllUpcomingQuiz();
        } else {
            openEarnCampaignInstallActivity();
        }
    }

    @Override
    public void onAdEndProgress(int progressId) {

    }
}
