/*
 * Shows the winners of one quiz and its referral winners on a two-page ViewPager, kept in step
 * with a RadioGroup through the same two-flag guard against echoed callbacks. onCreate reads the
 * quiz id, type, time, question count and a from-quiz-room flag from the Intent, builds the pages,
 * may open the earn-coin screen, registers the lifecycle receiver and starts the Firebase
 * configuration. It also prepares a Handler and Runnable that, once posted, destroys any FAN ad
 * and leaves through openDashboard after a delay. The interstitial callbacks cancel that timer
 * when an ad loads and dismiss the progress dialog, and several of them leave through
 * openDashboard.
 */
package com.belmevik.library.activity.winner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.belmevik.library.R;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.dashboard.BelmevikDashboardOpenHelper;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.activity.lifecycle.LifeCycleHelper;
import com.belmevik.library.activity.wallet.AppFragmentAdapter;
import com.belmevik.library.activity.winner.InterstitialHelper.FanHelper;
import com.belmevik.library.activity.winner.InterstitialHelper.InterstitialCallBacks;
import com.belmevik.library.activity.winner.InterstitialHelper.InterstitialHelper;
import com.belmevik.library.activity.winner.fragment.ReferralWinnerFragment;
import com.belmevik.library.activity.winner.fragment.WinnerFragment;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Logger;

import java.util.Calendar;

public class WinnerActivity extends BelmevikActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, InterstitialCallBacks {

    public static final String TAG_QUIZ_ID = "QuizID";
    public static final String TAG_QUIZ_TYPE = "quizType";
    public static final String ARG_QUIZ_TIME = "quiz_time";
    public static final String TAG_FROM_QUIZ_ROOM = "from_quiz_room";
    /**
     * Defaults to true when the extra is absent. When true, openDashboard starts the dashboard;
     * when false, it only finishes this screen.
     */
    public boolean isFromWinnerScreen = false;
    public long quizId;
    public long quizTimeMillis;
    public long queCount;
    public static final String TAG_QUIZ_QUE_COUNT = "TAG_QUIZ_QUE_COUNT";
    /**
     * Starts false for each instance, so onCreate launches the earn-coin screen at most once for
     * this instance.
     */
    boolean watchVideo;
    public static final String ARG_OPEN_WATCH_VIDEO = "ARG_OPEN_WATCH_VIDEO";

    private DialogProgress dialogProgress;
    private ViewPager viewPager;

    String quizType;
    boolean isFromRadioButton;
    boolean isFromViewpagerDrag;
    boolean isAdmobFailedToLoad = false;


    private FanHelper fanHelper;
    private Handler closeAdHandler;
    private Runnable closeHandlerRunnable;
    private String TAG = "WinnerActivity";
    private InterstitialHelper interstitialHelper;
    private boolean isBackPressed = false;
    private boolean isMediationAdShow = false;
    /**
     * Set by both the AdMob and the FAN load-success callbacks.
     */
    private boolean isAnyAdLoaded = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sdk_winner);
        // A missing quiz id reads as 0 and a missing quiz time as the current moment.
        quizId = getIntent().getLongExtra(TAG_QUIZ_ID, 0);
        isFromWinnerScreen = getIntent().getBooleanExtra(TAG_FROM_QUIZ_ROOM, true);
        quizType = getIntent().getStringExtra(TAG_QUIZ_TYPE);
        quizTimeMillis = getIntent().getLongExtra(ARG_QUIZ_TIME, System.currentTimeMillis());
        queCount = getIntent().getLongExtra(TAG_QUIZ_QUE_COUNT, AppConstant.COIN_MULTIPLE * 3);
        //init UI
        initUI();

        // The earn-coin screen opens only when the extra is present and true.
        if (getIntent().hasExtra(ARG_OPEN_WATCH_VIDEO) && getIntent().getBooleanExtra(ARG_OPEN_WATCH_VIDEO, false)) {
            if (!watchVideo)
                startActivity(new Intent(this, EarnCoinInstallCampaignActivity.class));
            watchVideo = true;
        }
        // line for lifecycle call back
        new LifeCycleHelper(this).registerGameReciever();

        //mediation
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(this);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        // Built here so startAdCloseTimer and closeAdCloseTimer share one Handler and one
        // Runnable; removeCallbacks only cancels this exact Runnable instance.
        closeAdHandler = new Handler();
        closeHandlerRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.e(TAG, "Inside startAdCloseTimer Runnable");
                // Skips the destroy step when no FAN helper exists, then still opens the
                // dashboard.
                if (fanHelper != null) {
                    fanHelper.destroyFanAd();
                }
                openDashboard();
            }
        };
    }

    /**
     * Any exception during setup is printed, and onCreate carries on. Page 0 holds the quiz
     * winners and page 1 the referral winners, matching the indexes in onCheckedChanged and
     * onPageSelected.
     */
    private void initUI() {
        try {
            Logger.e(TAG, "init Ui");
            //get viewPager
            viewPager = (ViewPager) findViewById(R.id.viewPager);

            RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
            radioGroup.setOnCheckedChangeListener(this);

            //get Fragment ADapter
            AppFragmentAdapter appFragmentAdapter = new AppFragmentAdapter(getSupportFragmentManager());
            //add Winner Screen
            appFragmentAdapter.addFragment(WinnerFragment.getInstance(quizId + "", quizType), "WinnerFragment");
            //add Referral Winner Screen
            appFragmentAdapter.addFragment(ReferralWinnerFragment.getInstance(quizId + "", quizType), "ReferralWinnerFragment");
            Logger.e(TAG, "quizId " + quizId);
            Logger.e(TAG, "quizType " + quizType);

            viewPager.setAdapter(appFragmentAdapter);
            viewPager.setOnPageChangeListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isFromWinnerScreen is true, the dashboard is started and then this screen is finished.
     */
    public void onBackClick(View view) {
        openDashboard();
        finish();
    }


    public void openDashboard() {
        if (isFromWinnerScreen) {
            Intent BelmevikDashboardIntent = new Intent(WinnerActivity.this, BelmevikDashboard.class);
            BelmevikDashboardIntent.putExtra(BelmevikDashboardOpenHelper.TAG_OPEN_TAB, BelmevikDashboardOpenHelper.TAG_CRICKET);
            startActivity(BelmevikDashboardIntent);
        } else {
            finish();
        }
    }

    /**
     * A check that a swipe caused only clears the flag. A check the user made moves to page 0 for
     * quiz winners or page 1 for referral winners.
     */
    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (isFromViewpagerDrag) {
            isFromViewpagerDrag = false;
            return;
        }
        if (checkedId == R.id.rbtn_quizWinner) {
            isFromRadioButton = true;
            viewPager.setCurrentItem(0);
        } else if (checkedId == R.id.rbtn_quizReferralWinner) {
            isFromRadioButton = true;
            viewPager.setCurrentItem(1);
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * For a swipe, position 0 checks the quiz-winner button and any other position checks the
     * referral-winner button.
     */
    @Override public void onPageSelected(int position) {
        if (isFromRadioButton) {
            isFromRadioButton = false;
            return;
        }

        isFromViewpagerDrag = true;
        switch (position) {
            case 0:
                ((RadioButton) findViewById(R.id.rbtn_quizWinner)).setChecked(true);
                break;
            default:
                ((RadioButton) findViewById(R.id.rbtn_quizReferralWinner)).setChecked(true);
                break;
        }

    }


    @Override public void onPageScrollStateChanged(int state) {

    }

    /**
     * Concatenating with an empty string lets any String, null included, be set as the text.
     */
    public void setWinnerCount(String count) {
        ((TextView) findViewById(R.id.tv_quizWinnerCount)).setText("" + count);
    }


    /**
     * Removes a pending close Runnable, so it cannot open the dashboard after this activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeAdCloseTimer();
    }

    /**
     * Dismisses the dialog before leaving and routes through openDashboard and finish instead of
     * the default back handling.
     */
    @Override
    public void onBackPressed() {
        Logger.e(TAG, "BackPressed Winner Activity");
        dismissProgress();
        openDashboard();
        finish();
    }

    /**
     * Returns false for 0. Otherwise it compares the year and the day of year in the default
     * calendar, so times at 23:59 and at 00:01 the next day give false, and the same date in two
     * different years also gives false.
     */
    private boolean isToday(long lastTimeToShow) {
        boolean sameDay = false;
        if (lastTimeToShow != 0) {
            Calendar currentCalendar = Calendar.getInstance();
            Calendar calendarOfLastSaveTime = Calendar.getInstance();
            calendarOfLastSaveTime.setTimeInMillis(lastTimeToShow);
            sameDay = (currentCalendar.get(Calendar.YEAR) == calendarOfLastSaveTime.get(Calendar.YEAR)) && (currentCalendar.get(Calendar.DAY_OF_YEAR) ==
                    calendarOfLastSaveTime.get(Calendar.DAY_OF_YEAR));
        }
        return sameDay;
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A loaded ad cancels the fallback timer.
     */
    @Override
    public void onAdMobAdLoadSuccess() {
        isAnyAdLoaded = true;
        closeAdCloseTimer();
        Logger.e(TAG, "onAdLoadSuccess AdMob");
    }

    /**
     * Only dismisses the dialog and records the failure; any pending timer stays scheduled.
     */
    @Override
    public void onAdMobAdLoadFailure() {
        dismissProgress();
        Logger.e(TAG, "onAdLoadFailure AdMob");
        isAdmobFailedToLoad = true;
    }

    @Override
    public void onAdMobAdClosed() {
        dismissProgress();
        Logger.e(TAG, "onAdClosed AdMob");
    }

    /**
     * Cancels the fallback timer and hides the dialog once the FAN ad is ready.
     */
    @Override
    public void onFanAdLoadSuccess() {
        isAnyAdLoaded = true;
        closeAdCloseTimer();
        dismissProgress();
        Logger.e(TAG, "onFanAdLoadSuccess");
    }

    /**
     * Only logs, so a pending timer still fires and opens the dashboard.
     */
    @Override
    public void onFanAdLoadFailure() {
        Logger.e(TAG, "onFanAdLoadFailure");
    }

    /**
     * Closing the FAN ad leaves the screen the same way a back press does.
     */
    @Override
    public void onFanAdClosed() {
        dismissProgress();
        Logger.e(TAG, "onFanAdClosed");
        openDashboard();
        finish();
    }

    @Override
    public void loadAdMobInterstitial() {
        Logger.e(TAG, "loadAdMobInterstitial");
    }

    /**
     * Unlike onFanAdClosed, this opens the dashboard without calling finish here.
     */
    @Override
    public void onAdClose() {
        closeAdCloseTimer();
        Logger.e(TAG, "onAdClose");
        dismissProgress();
        openDashboard();
    }

    /**
     * Creates the non-cancelable dialog lazily, skips showing it while the activity is finishing,
     * and never shows it twice.
     */
    public void showProgress() {
        if (dialogProgress == null)
            dialogProgress = new DialogProgress(this, false);

        if (!WinnerActivity.this.isFinishing()) {
            dialogProgress.setCancelable(false);
            if (!dialogProgress.isShowing()) {
                dialogProgress.show();
            }
        }
    }

    /**
     * Does nothing when the dialog was never created.
     */
    public void dismissProgress() {
        if (dialogProgress != null) {
            dialogProgress.dismiss();
        }
    }

    /**
     * Posts the Runnable built in onCreate to run 5000 ms, that is 5 seconds, later.
     */
    private void startAdCloseTimer() {
        Logger.e(TAG, "Inside startAdCloseTimer");
        closeAdHandler.postDelayed(closeHandlerRunnable, 5000);
    }

    /**
     * Both checks let this run before onCreate has assigned the fields; removing a Runnable that
     * is not posted has no effect.
     */
    private void closeAdCloseTimer() {
        Logger.e(TAG, "Inside closeAdCloseTimer");
        if (closeAdHandler != null && closeHandlerRunnable != null) {
            closeAdHandler.removeCallbacks(closeHandlerRunnable);
            Logger.e(TAG, " After closeAdCloseTimer");
        }
    }

}
