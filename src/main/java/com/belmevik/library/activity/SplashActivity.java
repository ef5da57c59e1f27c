/*
 * Runs the launch screen: onCreate starts a long series of background services, preference updates
 * and network fetches. The activity then waits until it has stayed in the foreground for five
 * seconds, and routes the user by the stored sign-up status to the language screen, the intro
 * questions or the dashboard. A launch with no current user goes to the old-user migration screen
 * instead, either when an older sign-up store holds a user or when the starting intent carries the
 * fromSdk flag, and onCreate returns early. Two timers read the country flag: a three-second check
 * that only shows the unavailable dialog, and the routing runnable that onResume posts and onPause
 * removes. onStart starts attribution tracking, and onPostResume fetches remote config to log an
 * A/B variant.
 */
package com.belmevik.library.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.app.JobIntentService;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.belmevik.library.CredentialHelper;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.EncryptionApiHelper;
import com.belmevik.library.activity.quizRoom.quizHelper.VideoHelper;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.EncryptionJobIntentService;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.EncryptionsApiListener;
import com.belmevik.library.activity.quizRoom.service.EncryptionIntentService;
import com.belmevik.library.appOpenAd.BeforeSplashActivity;
import com.belmevik.library.campaign.UserCompletedCampaignService;
import com.belmevik.library.chromecustomtab.StripDataService;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.cricketQuiz.CricketQuizIntentService;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.dialog.DialogBelmevikUnavailable;
import com.belmevik.library.helper.migration.MigrateOldUserHelper;
import com.belmevik.library.helper.migration.MigrationOldUserActivity;
import com.belmevik.library.launchQuizGame.GameLaunchService;
import com.belmevik.library.model.AddVerifyUser;
import com.belmevik.library.model.LaunchDayStatus;
import com.belmevik.library.model.User;
import com.belmevik.library.model.master.GlobalDataLifeLine;
import com.belmevik.library.quizService.VideoCleanerService;
import com.belmevik.library.service.BellowOeroService;
import com.belmevik.library.service.FirstRechargeService;
import com.belmevik.library.service.LaunchTrackerService;
import com.belmevik.library.service.MasterDataRedemptions;
import com.belmevik.library.service.MasterDataService;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.CountryCodes;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.utils.TemporaryCache;
import com.belmevik.library.views.AppTextView;

import org.json.JSONArray;

import java.io.File;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends BelmevikActivity {

    /**
     * Set to this activity in onCreate right after the layout and Firebase setup; the service
     * starters, migration helpers and callbacks that run after that point use it.
     */
    private Context context;
    /**
     * Created with the activity, so it is bound to the main thread's looper; onResume posts the
     * routing runnable on it and onPause removes it.
     */
    Handler splashHandler = new Handler();
    /**
     * Text stored under "splashChangeableText"; the empty default leaves the splash label blank
     * when nothing has been saved.
     */
    String splashText = "";
    AppTextView tv_splashText;

    Runnable finishrunnable = new Runnable() {
        @Override

        public void run() {
            finish();
        }
    };
    private String TAG = "SplashActivity";
    AppPreferenceManager appPreferenceManager;
    /**
     * Result of the remote config key "group_a" after a successful fetch in onPostResume; it picks
     * which A/B event is logged and the value of the user property.
     */
    private boolean experiment1_variant;
    FirebaseAnalytics mFirebaseAnalytics;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    MigrateOldUserHelper migrateOldUserHelper;
    /**
     * Folder under the external storage root; the leading dot hides it from most file listings,
     * and onCreate deletes it with its contents each time it runs.
     */
    public static String GAME_FOLDER_NAME = ".belmevik_games";
    /**
     * Sign-up stage read from "signUpStatus" in onCreate; the routing runnable reads it to choose
     * the next screen, so it must be set before that runnable fires five seconds after onResume.
     */
    int signUpStatus;

    private boolean isCredentialLibLoaded = false;
    /**
     * Intent extra key read by isFromSDK; a true value at a launch with no current user sends
     * onCreate to the migration screen.
     */
    public static String ARG_SDK = "fromSdk";
    /**
     * Static, so it outlives this activity and is shared with any code that reads it; onCreate
     * fills it only while empty, so a second splash launch in the same process adds no duplicates.
     */
    public static List<String> deshboardModelList = new ArrayList<>();

    @Override
    protected Dialog onCreateDialog(int id) {
        return super.onCreateDialog(id);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /* this runnable executes after 5 seconds*/
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Posted 5000 ms after each onResume and removed in onPause, so it only fires after
            // five uninterrupted seconds in the foreground. When the country flag is set, it shows
            // the unavailable dialog and ends the whole process once the dialog is dismissed.
            // signUpStatus 0 (a new user) opens the language screen, 1 (a new user who chose a
            // language there but did not register) the intro questions, and any other value opens
            // the dashboard.
            if (!isCountryCodess) {
                if (signUpStatus == 0) {
                    Logger.e(TAG, "Language open");
                    openLanguage();
                } else if (signUpStatus == 1) {
                    Logger.e(TAG, "Intro questions open");
                    openNewRegistrarion();
                } else {
                    openDashboard();
                }
                // openLanguage does not finish the activity itself, so this call is what closes
                // the splash on that route; the other two routes also finish inside their own
                // methods.
                finish();
            } else {
                System.out.println("****======else=====");
                final DialogBelmevikUnavailable dialogBelmevikUnavailable = new DialogBelmevikUnavailable(SplashActivity.this);
                dialogBelmevikUnavailable.show();
                dialogBelmevikUnavailable.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // System.exit ends the whole process rather than just this activity, so no
                        // screen of the app stays open after the dialog closes.
                        System.exit(0);
                    }
                });
            }
        }
    };

    /**
     * Deletes a file tree depth first: children go before their parent because File.delete fails
     * on a non-empty directory. Only the result of deleting path itself is returned, and failures
     * on children are ignored. A path that does not exist gives false, and one whose listFiles
     * returns null, such as a plain file, gives true without being deleted. Example: for
     * .belmevik_games/a/b.txt the recursion deletes b.txt, then a, then .belmevik_games.
     */
    public boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (path.delete());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so the stored language is set before the layout is
        // inflated.
        Belmevik.getInstance().setLanguageLocale();
        Logger.e(TAG, "OnCreate is called ");

        try {
            Constants.isSplash = true;
            setContentView(R.layout.activity_sdk_splash);
            splashText = AppPreferenceManager.get(context).getString("splashChangeableText", "");
            tv_splashText = findViewById(R.id.tv_splashText);
            tv_splashText.setText(splashText);

            AppPreferenceManager.getManager().putBoolean("apprecent", true);

            CountryCodes.checkCountry(getApplicationContext()); // checking country code
            Logger.e(TAG, "startLaunchService");

            // The eleven labels are added in this order, so their positions in the list stay fixed
            // for the life of the process.
            if (deshboardModelList.isEmpty()) {
                deshboardModelList.add("Play Quiz");
                deshboardModelList.add("Vs Battle");
                deshboardModelList.add("Brain Test");
                deshboardModelList.add("Prediction");
                deshboardModelList.add("Cricket Quiz");
                deshboardModelList.add("Exam Prep");
                deshboardModelList.add("Word Power");
                deshboardModelList.add("IPL");
                deshboardModelList.add("Celeb Quiz");
                deshboardModelList.add("Image Quiz");
                deshboardModelList.add("Video Quiz");
            }

            // Launch tracking is started with the application object rather than the activity,
            // because context has not been assigned yet at this point.
            startLaunchService();

            try {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

                mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                // A builder with nothing set gives the library's default settings; the XML
                // defaults answer reads until a fetch is activated in onPostResume.
                FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
                mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
                mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        context = SplashActivity.this;
        BelmevikDashboard.cricketAlarmOpen = false;
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + GAME_FOLDER_NAME;
        File dir = new File(path);
        // Runs on every onCreate, outside the try blocks and before the sign-up checks; its
        // boolean result is ignored, and a missing folder just yields false.
        deleteDirectory(dir);
        try {
            initializeFirebase();
            // "Splash_Screen_2" holds the epoch millis of a launch, and zero means none has been
            // stored. Days are compared by year and day of year in the default time zone. Example:
            // a stored 23:50 on the last day of a year and a launch at 00:10 the next day differ
            // in year, so isSameDay stays false and the time is overwritten. It is written only on
            // a new day, so it keeps the first launch time of each day.
            long lastSplashMillis = SharedPrefController.getSharedPreferencesController(SplashActivity.this).getLongValue("Splash_Screen_2");
            boolean isSameDay = false;
            if (lastSplashMillis != 0) {
                Calendar cal = Calendar.getInstance();
                Calendar calCurrent = Calendar.getInstance();
                cal.setTimeInMillis(lastSplashMillis);
                if (calCurrent.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && calCurrent.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
                    isSameDay = true;
                }
            }
            appPreferenceManager = AppPreferenceManager.getManager();
            // Read here, before the migration branches; the branch that stays on this screen reads
            // it again below.
            signUpStatus = appPreferenceManager.getInt("signUpStatus");
            if (!isSameDay) {
                SharedPrefController.getSharedPreferencesController(SplashActivity.this).setLongValue("Splash_Screen_2", System.currentTimeMillis());
            }

            MasterDataRedemptions.getRedeemptionMasterData(); // get RedeemptionMasterData

            startCricketQuizService();
            callCustomCromApi();

            // BellowOeroService is started only below API 26 (Android O), the level that brought
            // limits on starting services from the background.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                bellowOeroService();
            }
            // Bangla, Kannada, Tamil and Telugu are switched to English: the new language is
            // saved, master data is started, the user profile update is started and the locale is
            // applied again, since the call at the top of onCreate used the old language. Every
            // branch, including a null code, calls startMasterData exactly once.
            String language = Belmevik.getInstance().getBelmevikLanguage().codeStr;
            if (language != null) {
                if (language.equalsIgnoreCase(Belmevik.BelmevikLanguage.BANGLA.codeStr)
                        || language.equalsIgnoreCase(Belmevik.BelmevikLanguage.KANNADA.codeStr)
                        || language.equalsIgnoreCase(Belmevik.BelmevikLanguage.TAMIL.codeStr) || language.equalsIgnoreCase(Belmevik.BelmevikLanguage.TELUGU.codeStr)) {
                    language = Belmevik.BelmevikLanguage.ENGLISH.codeStr;
                    Belmevik.getInstance().setSDKLanguage(language);
                    startMasterData();
                    AndroidUtils.startUpdateUserProfile();
                    Belmevik.getInstance().setLanguageLocale();
                } else {
                    startMasterData();
                }
            } else {
                startMasterData();
            }
            // A one-off check three seconds after onCreate that only shows the unavailable dialog
            // when the country flag is set. It is posted on a new Handler and never removed, so
            // unlike the routing runnable it still runs if the activity has been paused.
            new Handler().postDelayed(new Runnable() {
                @Override

                public void run() {
                    Logger.d("Babababa--- ", "-----------run ke andar--- " + isCountryCodess);
                    if (isCountryCodess) {
                        final DialogBelmevikUnavailable dialogBelmevikUnavailable = new DialogBelmevikUnavailable(SplashActivity.this);
                        dialogBelmevikUnavailable.show();
                        dialogBelmevikUnavailable.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                System.exit(0);
                            }
                        });
                    }
                }
            }, 3000);


            startServiceForUserRedeemState();

            User user = AndroidUtils.getUser(context);
            migrateOldUserHelper = new MigrateOldUserHelper(context);
            AndroidUtils.googleAdId(this);
            AndroidUtils.rotateImage((ImageView) findViewById(R.id.ivBelmevik), 0, 3000);
            // Migration path. It runs only when there is no current user but the older sign-up
            // store reports one. It copies the old name, mobile, email and device details into an
            // AddVerifyUser saved under "oldUserModelOb" and sets the user type to 1. It then
            // fetches the keys that the migration's sign-up is sealed with, hands off to
            // MigrationOldUserActivity once they are answered and returns. That return skips the
            // encryption service, launch counting, the quiz-table drop, the rating reset, the
            // lifeline fetch and ad initialization for this launch. A host app's start
            // (Belmevik.startBelmevik) with no current user takes the same hand-off with the
            // mobile and email it saved under "oldUserModelOb".
            if (user == null && migrateOldUserHelper.isUserAlreadySignedUp()) {
                /*
                 * Check if user has already signed up.
                 * */
                migrateOldUserHelper.getLanguage();
                String name = MigrateOldUserHelper.getDataFromDb(context, "USER_NAME");
                String mobile = MigrateOldUserHelper.getDataFromDb(context, "USER_MOBILE");
                String city = MigrateOldUserHelper.getDataFromDb(context, "USER_CITY");
                String email = MigrateOldUserHelper.getDataFromDb(context, "USER_EMAIL");
                String oldUserLanguage = migrateOldUserHelper.getLanguage();
                Logger.e(TAG, "Name " + name);
                Logger.e(TAG, "Mobile " + mobile);
                Logger.e(TAG, "city " + city);
                String manufacture = AndroidUtils.getDeviceBrandName();
                String model = AndroidUtils.getDeviceModelName();
                Logger.e(TAG, manufacture + "Manufacture");
                AddVerifyUser oldUserModel = new AddVerifyUser();
                oldUserModel.setFirstName(name);
                oldUserModel.setMobile(mobile);
                oldUserModel.setEmail(email);
                oldUserModel.setModel(model);
                oldUserModel.setManufacturer(manufacture);
                String androidID = AndroidUtils.getAndroidId(context);
                String version = AndroidUtils.getAppVersion(context);
                if (version.length() > 0) {
                    oldUserModel.setAppVersion(version);
                }
                // Device id and serial number both take the Android ID, and only when it is
                // non-empty; otherwise they are not set on the model.
                if (androidID != null && androidID.length() > 0) {
                    oldUserModel.setDeviceid(androidID);
                    oldUserModel.setSerialno(androidID);
                }
                AppPreferenceManager.getManager().putObject("oldUserModelOb", oldUserModel);
                AppPreferenceManager.getManager().putInt("belmevikUserTypeStatus", 1);
                String googleAdId = AppPreferenceManager.getManager().getString("googleAdId");
                if (googleAdId != null && googleAdId.length() > 0) {
                    AndroidUtils.googleAdId(this);
                } else {
                    AndroidUtils.googleAdId(this);
                }
                // The language read from the old store replaces the current one before the
                // hand-off.
                Belmevik.getInstance().setSDKLanguage(oldUserLanguage);

                openMigrationOldUser();
                finish();
                return;
            } else if (user == null && isFromSDK()) {
                openMigrationOldUser();
                finish();
                return;
            } else {
                // Only a launch that stays on this screen starts the video cleanup and VideoHelper
                // services and re-reads signUpStatus for the routing runnable.
                VideoCleanerService.startService();
                startService(new Intent(context, VideoHelper.class));
                appPreferenceManager = AppPreferenceManager.getManager();
                signUpStatus = appPreferenceManager.getInt("signUpStatus");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sits after the try block, so it still runs if a step above threw, while both migration
        // branches return before reaching it.
        startEncryptionJobIntent(context);
        // Launch-day counting runs only when a user is stored; with no user,
        // sendLaunchSingularEvent is not called at all.
        User user = AndroidUtils.getUser(context);
        if (user != null) {
            sendLaunchSingularEvent();
        }

        dropQuizTable();
        checkRatingTakenTime();


        // GETTING LIFELINE API
        loadGlobeData();

        try {
            // Both ad libraries are started with no completion handling; any exception is
            // swallowed, so the splash carries on to routing.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AudienceNetworkAds.initialize(this);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on each return to the visible state, so the AppsFlyer start is called again
        // each time, not once per onCreate.
        startAppsFlyer();
    }

    private void startAppsFlyer() {
        String devKey;
        try {
            devKey = CredentialHelper.appsFlyerDevKey();
        } catch (UnsatisfiedLinkError e) {
            // The credential library did not load: BelmevikApplication goes on without AppsFlyer too.
            return;
        }
        // The listener only writes the outcome through DriverManager.println, which prints only
        // when a JDBC log writer has been set; neither success nor failure changes anything else.
        AppsFlyerLib.getInstance().start(this, devKey, new AppsFlyerRequestListener() {

            @Override
            public void onSuccess() {
                DriverManager.println("========initialized AppsFlyer=====");
            }

            @Override
            public void onError(int errorCode, String errorDescription) {
                DriverManager.println("=========Launch failed to be sent:\n" +
                        "Error code: " + errorCode + "\n"
                        + "Error description: " + errorDescription);

            }
        });
    }

    /**
     * Starts StripDataService on each splash onCreate, with no time check, unlike the cricket quiz
     * sync.
     */
    public void callCustomCromApi() {
        Intent stripDataIntent = new Intent(context, StripDataService.class);
        startService(stripDataIntent);
    }

    /**
     * "cricketQuizSyncTime" is only read here. With the default 0 the difference is the whole
     * epoch time, so the sync starts. Example: stored 1,000,000 and now 2,500,000 give 1,500,000
     * ms, under 1,800,000, so no sync starts; at 2,900,000 the 1,900,000 ms gap starts it.
     */
    public void startCricketQuizService() {
        long syncTime = AppPreferenceManager.getManager().getLong("cricketQuizSyncTime", 0);
        long mills = System.currentTimeMillis() - syncTime;
        // resync after 30 minutes
        if (mills > 1800000L) {
            CricketQuizIntentService.startCricketQuizIntentService(context);
        }
    }

    /**
     * False when the intent has no extras or lacks the key; otherwise the boolean stored under it.
     */
    private boolean isFromSDK() {
        boolean isFromSdk = false;
        Bundle mBundle = this.getIntent().getExtras();
        if (mBundle != null && mBundle.containsKey(ARG_SDK)) {
            isFromSdk = mBundle.getBoolean(ARG_SDK);
        }
        return isFromSdk;
    }

    /**
     * Opens MigrationOldUserActivity once the key request is answered; without keys its sign-up
     * fails and falls back to registration.
     */
    private void openMigrationOldUser() {
        new EncryptionApiHelper(new EncryptionsApiListener() {
            @Override
            public void onSuccess(JSONArray userEncryptionModels) {
                AndroidUtils.startActivity(context, MigrationOldUserActivity.class);
            }

            @Override
            public void onFailure(int code) {
                AndroidUtils.startActivity(context, MigrationOldUserActivity.class);
            }
        }, context).callEncryptionApiFromServer();
    }

    /**
     * Starts master data, the wallet service with false, the completed-campaign service and the
     * game launch service, in that order; onCreate reaches it once on each path through the
     * language check.
     */
    private void startMasterData() {

        Intent masterDataIntent = new Intent(context, MasterDataService.class);
        startService(masterDataIntent);
        WalletIntentService.startService(false);
        getUserCampaign();
        startIntern();
    }

    private void getUserCampaign() {
        Intent intent = new Intent(Belmevik.getInstance().application, UserCompletedCampaignService.class);
        startService(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.e(TAG, "onResume is called ");

        if (splashHandler != null) {
            // Each resume posts one run and onPause removes it. A user who leaves at three seconds
            // and comes back waits a full five seconds again, and without the removal a second
            // resume would queue two routing runs.
            splashHandler.postDelayed(runnable, 5000);

        }
    }

    public void openNewRegistrarion() {

        try {
            // The intro questions screen is loaded by class name at run time. If that class is not
            // present, the exception is only printed, no screen starts and this method's finish is
            // skipped, but the runnable's own finish still closes the splash.
            Intent i = new Intent(SplashActivity.this, Class.forName("com.alravo.quiz.trivia.newflowIntro.IntroQuestionActivity"));
            startActivity(i);
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * NEW_TASK with CLEAR_TASK removes every activity in the task before the app open ad screen
     * opens, which goes on to the dashboard. The tutorial is started next, so it sits above it.
     */
    private void openDashboard() {
        Intent intent = new Intent(SplashActivity.this, BeforeSplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // "firstLaunch" is set true each time this route is taken.
        intent.putExtra("firstLaunch", true);
        startActivity(intent);
        AndroidUtils.startActivity(SplashActivity.this, TutorialActivity.class);
        finish();
    }

    private void openLanguage() {

        try {
            // The language screen class comes from Belmevik; any failure in building or starting
            // the intent is printed, and the caller's finish still closes the splash.
            Class<?> languageActivity = Belmevik.getInstance().getLanguageClass();
            Intent intent = new Intent(context, languageActivity);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.e(TAG, "onPause");
        if (splashHandler != null) {
            Logger.e(TAG, "splashHandler");
            splashHandler.removeCallbacks(runnable);
        }
    }

    private void startIntern() {
        Intent intent = new Intent(SplashActivity.this, GameLaunchService.class);
        // Stopping first means a running GameLaunchService is destroyed and the start creates a
        // fresh instance, rather than only delivering another start command to the old one.
        stopService(intent);
        startService(intent);
    }

    private void startLaunchService() {
        Intent intent = new Intent(Belmevik.getInstance().application, LaunchTrackerService.class);
        startService(intent);
    }

    public void dropQuizTable() {

        boolean isTableDroped;
        // The cached quizzes are deleted on every launch while "deleteQuiz" reads false; this
        // method never sets the flag.
        isTableDroped = AppPreferenceManager.getManager().getBoolean("deleteQuiz");
        Logger.d("isTableDropedS", "" + isTableDroped);
        if (!isTableDroped) {
            Logger.d("isTableDropedS", "" + isTableDroped);
            LocalCacheManager.getInstance().deleteQuiz();
        }
    }

    private void bellowOeroService() {
        Intent mServiceIntent = new Intent(SplashActivity.this, BellowOeroService.class);
        startService(mServiceIntent);
    }

    private void startServiceForUserRedeemState() {
        // FirstRechargeService starts only when a user is stored.
        User user = AndroidUtils.getUser(context);
        if (user != null) {
            Intent intent = new Intent(context, FirstRechargeService.class);
            startService(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initializeFirebase() {

        try {
            // initializeApp runs before the token request, whose result arrives later on the
            // callback.
            FirebaseApp.initializeApp(this);

            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(Task<String> task) {
                            // A failed request prints the cause and leaves any previously stored
                            // "userFcmId" untouched.
                            if (!task.isSuccessful()) {
                                if (task.getException() != null) {
                                    task.getException().printStackTrace();
                                }
                                return;
                            }

                            // Get new token
                            String token = task.getResult();
                            Logger.e(TAG, "new token" + token);
                            AppPreferenceManager.getManager().putString("userFcmId", token);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts launch days in "saveSingularEvents" for an existing user. The first call stores count
     * 1 and sends no event. Later calls compare only the day of the month (Date.getDate, default
     * time zone) of the stored and current times. If the days differ, the count rises by one, the
     * time is saved and sendSingularEvent gets the new count. Several launches on the same day
     * count once.
     */
    private void sendLaunchSingularEvent() {

        if (appPreferenceManager == null) {
            appPreferenceManager = AppPreferenceManager.getManager();
        }
        LaunchDayStatus launchDayStatus = (LaunchDayStatus) appPreferenceManager
                .getObject("saveSingularEvents",
                        LaunchDayStatus.class);
        if (launchDayStatus == null) {
            launchDayStatus = new LaunchDayStatus();
            launchDayStatus.setCount(1);
            launchDayStatus.setLaunchDateMilli(System.currentTimeMillis());
            appPreferenceManager.putObject("saveSingularEvents",
                    launchDayStatus);
        } else {
            long millis = launchDayStatus.getLaunchDateMilli();
            Date date = new Date(millis);
            Date currentDate = new Date(System.currentTimeMillis());
            int lastDay = date.getDate();
            int currentDay = currentDate.getDate();
            // Both branches make the same update. Example: a launch stored on the 30th and a new
            // one on the 1st give currentDay 1, below lastDay 30, so the second branch raises a
            // count of 6 to 7 and logs the 7th-launch event.
            if (currentDay != lastDay) {
                if (currentDay > lastDay) {

                    int count = launchDayStatus.getCount();
                    count += 1;
                    launchDayStatus.setCount(count);
                    Logger.e(TAG, "user count= " + count);
                    launchDayStatus.setLaunchDateMilli(System.currentTimeMillis());
                    appPreferenceManager.putObject("saveSingularEvents",
                            launchDayStatus);
                    sendSingularEvent(count);
                } else {
                    int count = launchDayStatus.getCount();
                    Logger.e(TAG, "last count = " + count);
                    count += 1;
                    launchDayStatus.setCount(count);
                    launchDayStatus.setLaunchDateMilli(System.currentTimeMillis());
                    appPreferenceManager.putObject("saveSingularEvents",
                            launchDayStatus);
                    sendSingularEvent(count);
                }
            }
        }
    }

    /**
     * Only counts 2, 7, 14 and 17 log an event; any other count, such as 3, logs nothing.
     */
    private void sendSingularEvent(int launchCount) {

        if (launchCount == 2) {
            Belmevik.getInstance().getEventLogger().logApsalarEvent("2nd_launch");
        } else if (launchCount == 7) {
            Belmevik.getInstance().getEventLogger().logApsalarEvent("7th_launch");
        } else if (launchCount == 14) {
            Belmevik.getInstance().getEventLogger().logApsalarEvent("14th_launch");
        } else if (launchCount == 17) {
            Belmevik.getInstance().getEventLogger().logApsalarEvent("17th_launch");
        }
    }

    /**
     * Returns the same characters in a random order, using Collections.shuffle's default source of
     * randomness. The length is kept, and an empty input gives an empty string. Example: "abc" may
     * come back as "cab".
     */
    public String shuffle(String input){
        List<Character> characters = new ArrayList<>();
        for (char c : input.toCharArray()) {
            characters.add(c);
        }
        StringBuilder output = new StringBuilder(input.length());
        Collections.shuffle(characters);
        for (char c : characters) {
            output.append(c);
        }
        return output.toString();
    }

    /**
     * On API 31 and up, and below 26, EncryptionIntentService is started directly; on 26 to 30,
     * EncryptionJobIntentService is enqueued under its fixed job id. Any exception from starting,
     * such as a SecurityException or IllegalStateException, is printed so onCreate continues.
     */
    public void startEncryptionJobIntent(Context mContext) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                Intent intentService = new Intent(mContext, EncryptionIntentService.class);
                startService(intentService);
            } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Intent intentService = new Intent(mContext, EncryptionJobIntentService.class);
                JobIntentService.enqueueWork(mContext, EncryptionJobIntentService.class, EncryptionJobIntentService.Encryption_JOB_ID, intentService);
            } else {
                Intent intentService = new Intent(mContext, EncryptionIntentService.class);
                startService(intentService);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "RATING_TAKEN_TIME" is only read here, and with the default 0 the gap exceeds a day, so the
     * count is reset. Example: a time stored 86,400,001 ms ago resets the count, while one stored
     * exactly 86,400,000 ms ago does not.
     */
    public void checkRatingTakenTime() {
        Logger.d(TAG, "checkRatingTakenTime");
        long refreshTime = AppPreferenceManager.getManager().getLong("RATING_TAKEN_TIME", 0);
        Logger.d(TAG, "Rating Sync Time : " + new Date(refreshTime));
        // reset once a day
        if (System.currentTimeMillis() - refreshTime > 86400000L) {
            Logger.d(TAG, "Resetting Rating Taken Count");
            TemporaryCache.getInstance().setRatingTakenCount(0);
        }
    }

    @Override
    protected void onPostResume() {

        super.onPostResume();
        // Runs on every resume: it fetches with a one-hour cache expiration, then on success
        // activates the values and reads "group_a".
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        long cacheExpiration =3600; // one hour in seconds.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener( new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {

                    }
                })
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        mFirebaseRemoteConfig.activate();

                        // Any exception here, including one from analytics left unset when
                        // onCreate's setup threw, is printed and no A/B event is logged.
                        try {
                            experiment1_variant = mFirebaseRemoteConfig.getBoolean("group_a");
                            mFirebaseAnalytics.setUserProperty("Belmevik_screen_view",
                                    String.valueOf(experiment1_variant));
                            if (experiment1_variant) {
                                Belmevik.getInstance().getEventLogger().logFirebaseEvent("AB_screen_view_A");

                            } else {
                                Belmevik.getInstance().getEventLogger().logFirebaseEvent("AB_screen_view_B");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.d(TAG, "Fetch failed");
                    }
                });
    }

    private void loadGlobeData() {

        // The request is asynchronous, and Retrofit on Android delivers the callback on the main
        // thread, so the preference writes and the static COIN_MULTIPLE update happen there.
        ApiClient.ApiInterface apiInterface = ApiClient.get(Belmevik.getInstance().HOURLY_QUIZ_BASE_URL).create(ApiClient.ApiInterface.class);
        Call<List<GlobalDataLifeLine>> userCall = apiInterface.getGlobleDataLifeLine("AlraVo");
        userCall.enqueue(new Callback<List<GlobalDataLifeLine>>() {
            @Override
            public void onResponse(Call<List<GlobalDataLifeLine>> call, Response<List<GlobalDataLifeLine>> response) {
                // A null or empty body leaves every stored value as it was; otherwise only the
                // first element is used.
                if (response.body() == null || response.body().isEmpty()) {
                    return;
                }
                Log.e("BABABABABA", "------- " + response.body().get(0).getLifeLine());
                // The lifeline value is stored under two keys and the rewarded coins under two
                // more, and COIN_MULTIPLE takes the rewarded coins for other code in the process.
                AppPreferenceManager.get(SplashActivity.this).putString(AppConstant.lifeline, response.body().get(0).getLifeLine());
                AppPreferenceManager.get(SplashActivity.this).putString("lifelinecount", response.body().get(0).getLifeLine());
                AppPreferenceManager.get(SplashActivity.this).putString("rewardscoin", String.valueOf(response.body().get(0).getRewardedCoins()));
                AppPreferenceManager.get(SplashActivity.this).putString(AppConstant.rewardedCoins, String.valueOf(response.body().get(0).getRewardedCoins()));
                AppPreferenceManager.get(SplashActivity.this).putString(AppConstant.preDashboardCoins, String.valueOf(response.body().get(0).getPreDashboardCoins()));
                AppConstant.COIN_MULTIPLE = response.body().get(0).getRewardedCoins();
            }

            @Override
            public void onFailure(Call<List<GlobalDataLifeLine>> call, Throwable t) {
                // A failed request is only logged, so the values stored by an earlier launch stay
                // in place.
                Logger.d("Loading", t.getMessage());
            }
        });

    }

}
