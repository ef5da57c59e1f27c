/*
 * Shows a dialog where the user turns game alarms on or off, stores each choice as a boolean
 * preference, and reschedules quiz alarms after every change, with a banner ad underneath. In
 * onCreate, initUI reads the three preferences ("MiniQuiz", "dailyGame", "megaQuiz") into the
 * switches before any listener is attached. initAd then starts an AdMob banner. onCheckedChanged
 * writes the changed preference, calls setAllAlarmGame to keep the all-games switch and
 * "allGameOn" in step, and then calls loadQuizFromDb, whose callback hands each quiz to
 * NotificationSdkManager. When AdMob fails, onAdError may load a FAN banner instead, and a FAN
 * failure loads AdMob again.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.notification.NotificationSdkManager;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own four switches, for the AdMob banner helper, for the FAN banner
 * helper and for the AdMob native-ad controller, so every result comes back to this one instance.
 */
public class DialogNeverMissGame extends Dialog implements AdMobAdListener, CompoundButton.OnCheckedChangeListener,
        FanNativeBannerListener, AdMobController.AdMobControllerListener {

    Context context;
    Switch switchOne, switchTwo, switchThree, switchFour;
    AppPreferenceManager appPreferenceManager;
    TextView statusOne, statusTwo, statusThree, statusFour;
    /**
     * Set to true while a handler changes switches from code, so the change events those
     * setChecked calls raise return at once. Without it, the master switch would re-run the
     * handler for each child switch, and setAllAlarmGame's switchOne.setChecked would re-enter the
     * master branch and overwrite all three preferences.
     */
    boolean isEditing;
    public static boolean isSwitchOn = true;
    private String TAG = DialogNeverMissGame.class.getName();
    /**
     * Network names handed to the banner helpers as the backfill list, in the order "FANAD" then
     * "ADMOB". initAdPreference appends to this list, so each extra call adds duplicate entries.
     */
    private ArrayList<String> adList = new ArrayList<>();

    public DialogNeverMissGame(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * On creating the view
     *
     * @param savedInstanceState
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The layout has to be inflated before initUI and initAd look up views such as iv_close
        // and relativeAd.
        setContentView(R.layout.dialog_sdk_never_miss_game);
        MobileAds.initialize(context);
        appPreferenceManager = AppPreferenceManager.getManager();

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The width fills the screen while the height wraps the content, so the dialog spans
            // the full width at its natural height.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initUI();
        initAd();
    }

    /**
     * set on check change listener
     */
    private void setOnCheckChangeListener() {
        switchOne.setOnCheckedChangeListener(this);
        switchTwo.setOnCheckedChangeListener(this);
        switchThree.setOnCheckedChangeListener(this);
        switchFour.setOnCheckedChangeListener(this);
    }

    /**
     * init UI
     */
    private void initUI() {
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_close_black, (ImageView) findViewById(R.id.iv_close));
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_bell, (ImageView) findViewById(R.id.iv_BelmevikAlarm));
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_coin_stack, (ImageView) findViewById(R.id.iv_coinGames));
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_coin_alarm, (ImageView) findViewById(R.id.iv_moneyGames));
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_alarm_money, (ImageView) findViewById(R.id.iv_megaGames));
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_alarm_money_coin, (ImageView) findViewById(R.id.iv_allGames));


        switchOne = (Switch) findViewById(R.id.switch_AllGames);
        switchTwo = (Switch) findViewById(R.id.switch_CoinGames);
        switchThree = (Switch) findViewById(R.id.switch_MoneyGames);
        switchFour = (Switch) findViewById(R.id.switch_MegaGames);

        statusOne = (TextView) findViewById(R.id.tv_statusOne);
        statusTwo = (TextView) findViewById(R.id.tv_statusTwo);
        statusThree = (TextView) findViewById(R.id.tv_statusThree);
        statusFour = (TextView) findViewById(R.id.tv_statusFour);

        // Counts how many of the three game preferences are on. The all-games switch starts
        // checked only when the count is 3. For example, MiniQuiz and megaQuiz on with dailyGame
        // off gives 2, so switchOne starts unchecked.
        int alarmCount = 0;

        if (appPreferenceManager.getBoolean("MiniQuiz")) {
            alarmCount++;
            switchTwo.setChecked(true);
        } else {
            switchThree.setChecked(false);
        }

        if (appPreferenceManager.getBoolean("dailyGame")) {
            alarmCount++;
            switchThree.setChecked(true);
        } else {
            switchThree.setChecked(false);
        }

        if (appPreferenceManager.getBoolean("megaQuiz")) {
            alarmCount++;
            switchFour.setChecked(true);
        } else {
            switchFour.setChecked(false);
        }

        if (alarmCount == 3) {
            switchOne.setChecked(true);
        } else {
            switchOne.setChecked(false);
        }


        // Listeners are attached only after the initial states are set, so loading the saved
        // values does not write preferences back or reschedule alarms.
        setOnCheckChangeListener();
    }

    /**
     * A new Firebase configuration helper is built on every AdMob failure. The FAN banner is tried
     * only when the backfill list is non-empty and isShowAd() is false. An empty list, or
     * isShowAd() true, leaves the ad area untouched.
     */
    @Override
    public void onAdError(ArrayList<String> backFillList) {

        FirebaseConfiguarationHelper firebaseConfiguarationHelper;
        firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();

        if (backFillList.size() > 0) {

            if (firebaseConfiguarationHelper.isShowAd()) {
            } else {
                loadFanAd(backFillList);
            }
        }
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ignores events raised by this handler's own setChecked calls, as well as those raised by
        // setAllAlarmGame while a change is in progress.
        if (isEditing) {
            return;
        }
        // The master switch writes all three preferences first. That way setAllAlarmGame, which
        // reads them back, sets switchOne and "allGameOn" to match, and the child switches are
        // then set while isEditing is still true, so they do not each repeat the write and the
        // alarm reload.
        if (buttonView.getId() == R.id.switch_AllGames) {
            isEditing = true;
            if (isChecked) {
                appPreferenceManager.putBoolean("MiniQuiz", true);
                appPreferenceManager.putBoolean("dailyGame", true);
                appPreferenceManager.putBoolean("megaQuiz", true);
                setAllAlarmGame();
                loadQuizFromDb();
                switchTwo.setChecked(true);
                switchThree.setChecked(true);
                switchFour.setChecked(true);


            } else {
                switchOne.setChecked(false);
                appPreferenceManager.putBoolean("MiniQuiz", false);
                appPreferenceManager.putBoolean("dailyGame", false);
                appPreferenceManager.putBoolean("megaQuiz", false);
                setAllAlarmGame();
                loadQuizFromDb();
                switchTwo.setChecked(false);
                switchThree.setChecked(false);
                switchFour.setChecked(false);
            }
            isEditing = false;
        } else if (buttonView.getId() == R.id.switch_CoinGames) {
            isEditing = true;
            if (isChecked) {
                appPreferenceManager.putBoolean("MiniQuiz", true);
            } else {
                appPreferenceManager.putBoolean("MiniQuiz", false);
            }
            setAllAlarmGame();
            // The alarm reload runs whether the switch was turned on or off.
            loadQuizFromDb();
            isEditing = false;
        } else if (buttonView.getId() == R.id.switch_MoneyGames) {
            isEditing = true;
            if (isChecked) {
                appPreferenceManager.putBoolean("dailyGame", true);
            } else {
                appPreferenceManager.putBoolean("dailyGame", false);
            }
            setAllAlarmGame();
            loadQuizFromDb();
            isEditing = false;
        } else if (buttonView.getId() == R.id.switch_MegaGames) {
            isEditing = true;
            if (isChecked) {
                appPreferenceManager.putBoolean("megaQuiz", true);
            } else {
                appPreferenceManager.putBoolean("megaQuiz", false);
            }
            setAllAlarmGame();
            loadQuizFromDb();
            isEditing = false;
        }
    }


    /**
     * The result arrives through the callback: the live quiz and each quiz still to start get
     * their alarm.
     */
    private synchronized void loadQuizFromDb() {
        // The request returns before any quiz arrives, and alarms are set later inside the
        // callback. The synchronized modifier covers only the request call, not the callbacks, so
        // a switch can change again before earlier results land.
        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallback() {
            @Override
            public void onQuizInsertOrUpdate() {

            }

            @Override
            public void onQuizList(List<Quiz> quizList) {
                // A list result gives every quiz in it an alarm. onQuiz handles the single-quiz
                // result the same way.
                for (Quiz quiz : quizList) {
                    setAlarmForQuiz(quiz);
                }
            }

            @Override
            public void onTotalPrizeMoney(Long prize) {

            }

            @Override
            public void onQuiz(Quiz remoteQuiz) {
                Logger.e(TAG, "we got quiz" + remoteQuiz.toString());
                setAlarmForQuiz(remoteQuiz);
            }

            @Override
            public void noQuiz() {

            }
        });
    }

    /**
     * A quiz whose end time has already passed is only logged. The alarm is still requested for
     * it. For example, an end time of 1000 ms against a current time of 2000 ms logs 1000 and then
     * calls setQuizAlarm anyway.
     */
    private void setAlarmForQuiz(Quiz nextLiveQuiz) {
        if (nextLiveQuiz.getEndTime().getTime() < System.currentTimeMillis()) {
            Logger.e(TAG, "nextLiveQuiz.getEndTime().getTime()" + nextLiveQuiz.getEndTime().getTime());
        }
        new NotificationSdkManager(context).setQuizAlarm(nextLiveQuiz);
    }

    /**
     * The master state is derived only from the stored preferences, never from the switch views,
     * so every caller has to write its preference before calling this. The result is also saved as
     * "allGameOn".
     */
    private void setAllAlarmGame() {
        if (appPreferenceManager.getBoolean("dailyGame") &&
                appPreferenceManager.getBoolean("megaQuiz") &&
                appPreferenceManager.getBoolean("MiniQuiz")) {
            switchOne.setChecked(true);

            appPreferenceManager.putBoolean("allGameOn", true);
        } else {
            switchOne.setChecked(false);
            appPreferenceManager.putBoolean("allGameOn", false);
        }
    }

    /**
     * Appends to adList on every call, so it must run once per dialog to keep the backfill order
     * from repeating.
     */
    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    /**
     * init ad
     */
    private void initAd() {
        // The backfill list has to be filled before loadAdmob passes it to the banner helper.
        initAdPreference();
        loadAdmob();
    }

    /**
     * Facebook Ad
     */
    private void loadFanAd(ArrayList<String> backFillList) {

        // Uses the same alarm-dialog placement type as the AdMob banner, resolved for FAN. The
        // banner goes into native_ad_container rather than relativeAd.
        String placementId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.APP_DIALOG_ALARM, context);

        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, placementId);

        LinearLayout adContainer = findViewById(R.id.native_ad_container);
        fanBannerAdHelper.loadBannerAd(adContainer, backFillList);

        fanBannerAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + backFillList.size());
    }

    /**
     * An empty override, so this dialog offers no keyboard shortcuts.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }

    @Override
    public void onFanAdLoadded() {

    }

    /**
     * A FAN failure retries the AdMob banner with the stored adList, not the list this callback
     * receives.
     */
    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
        Logger.e(TAG, "FAN error ");
        loadAdmob();
    }

    @Override
    public void onNativeInstallAdLoaded(NativeAd nativeAppInstallAd) {
        Logger.e(TAG, "on Native load ");

        // Renders the native ad into the same relativeAd container that the banner helper uses.
        AdMobController.displayBannerAd(context, nativeAppInstallAd, (RelativeLayout) findViewById(R.id.relativeAd));
    }


    private void loadAdmob() {
        String placementId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.APP_DIALOG_ALARM, context);

        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, placementId);
        // Registering this dialog as the listener routes AdMob failures to onAdError, which
        // chooses the FAN fallback.
        adMobBannerHelper.setAdMobAdListener(this);
        adMobBannerHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), adList);
    }
}
