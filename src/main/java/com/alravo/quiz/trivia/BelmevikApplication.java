/*
 * Starts the app process. Belmevik gets its endpoint base URLs first, and then its SDK language
 * from the saved preference. The native library is loaded asynchronously, and AppsFlyer starts
 * from that load's callback. Singular, Google Analytics, Firebase Analytics, the Mobile Ads SDK
 * and Audience Network are set up inside onCreate. As Belmevik's EventLogger, the class forwards
 * events to Firebase Analytics and Singular and subscribes to FCM topics. It also registers with
 * ProcessLifecycleOwner, so process ON_STOP and ON_START reach the two handlers that use the
 * "apprecent" preference. The static application field is set at the start of onCreate and is read
 * by other code through getApplication.
 */
package com.alravo.quiz.trivia;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.facebook.ads.AudienceNetworkAds;
import com.getkeepsafe.relinker.ReLinker;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.alravo.quiz.trivia.register.RegisterActivity;
import com.belmevik.library.CredentialHelper;
import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.alarm.AppUrls;
import com.belmevik.library.helper.EventLogger;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularConfig;

/**
 * Application entry point. It is also the EventLogger the Belmevik library reports through, and an
 * observer of process-wide foreground and background changes.
 */
public class BelmevikApplication extends MultiDexApplication implements EventLogger, LifecycleObserver {

    /**
     * Stays null until onCreate assigns it, so getApplication returns null if called before then.
     */
    private static BelmevikApplication application;
    /**
     * Stays null if GoogleAnalytics.getInstance throws, because that exception is caught and only
     * printed.
     */
    private static GoogleAnalytics sAnalytics;

    public static String TAG = "BelmevikApplication";

    /**
     * Assigned only after initBelmevik, loadNativeLib and setLanguage. If any of those throws, the
     * shared try skips this assignment and the field stays null.
     */
    FirebaseAnalytics firebaseAnalytics;

    /**
     * Written by the ReLinker listener, true after a successful load and false after a failure. It
     * is false from construction until either callback runs.
     */
    private boolean isCredentialLibLoaded = false;

    public static BelmevikApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        // initBelmevik runs first so Belmevik is initialized before setLanguage and later callbacks
        // use Belmevik.getInstance().
        super.onCreate();
        // One try wraps every step. If initBelmevik throws, for example, the native load,
        // language, analytics, lifecycle observer and ads setup are all skipped.
        try {
            application = this;
            Logger.e(TAG, "");
            initBelmevik(application);
            // Returns before the load finishes, so AppsFlyer is not yet initialized when the
            // following steps run.
            loadNativeLib();
            setLanguage();
            Logger.e(TAG, ("Belmevik application"));
        /*
         * Initilize FirebaseAnalytics  Object
         */
            firebaseAnalytics = FirebaseAnalytics.getInstance(application);

        /*
        * Initilize Appsalar Tracking
        */
            try {
                // Singular Initialization
                SingularConfig config = new SingularConfig(AppConstant.APPSALARKEY, AppConstant.APPSALARSECRET)
                        .withSessionTimeoutInSec(900);
                // This call has its own try, so a Singular failure still lets Google Analytics,
                // the lifecycle observer and the ads SDKs start.
                Singular.init(getApplicationContext(), config);
            } catch (Exception e) {
                e.printStackTrace();
            }

        /*
         * Initialize Google Analytics
         * */
            try {
                sAnalytics = GoogleAnalytics.getInstance(application);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After this registration, process-wide ON_START and ON_STOP reach onAppForegrounded
            // and onAppBackgrounded through the lifecycle adapter.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                // The initialization status is not inspected; ads setup goes on without waiting
                // for this callback.
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AudienceNetworkAds.initialize(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to load the credentials lib
     *
     */
    private void loadNativeLib() {
        // Loads the native "belmevik" library through ReLinker, which reports on its own thread
        // after onCreate has gone on. The listener records the outcome in isCredentialLibLoaded,
        // and AppsFlyer starts once the library that holds its key is loaded.
        ReLinker.loadLibrary(this, "belmevik", new ReLinker.LoadListener() {
            @Override
            public void success() {
                isCredentialLibLoaded = true;
                // On ReLinker's thread onCreate's catch does not apply, so the start has its own.
                try {
                    initializeAppsFlyer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(Throwable t) {
                // After a failure, initializeAppsFlyer is never called, so AppsFlyer tracking and
                // ad revenue reporting are not set up in this process.
                isCredentialLibLoaded = false;
            }
        });
    }

    /**
     * Initializes AppsFlyer tracking and ad revenue reporting
     */
    private void initializeAppsFlyer() {
        // Reached only once the native library has loaded. The dev key is read through
        // CredentialHelper.
        AppsFlyerLib.getInstance().init(CredentialHelper.appsFlyerDevKey(), null, this);
        // Passing false keeps advertising identifiers enabled for AppsFlyer.
        AppsFlyerLib.getInstance().setDisableAdvertisingIdentifiers(false);

        // Builds on the static application field, which onCreate assigned before loadNativeLib
        // started the load.
        AppsFlyerAdRevenue.initialize(
                new AppsFlyerAdRevenue.Builder(application)
                        .build()
        );
    }

    /**
     * Registers every endpoint base URL, then hands them to Belmevik.initialize before any
     * getInstance call.
     */
    private void initBelmevik(Application application) {
        Logger.e(TAG, "Belmevik initBelmevik");
        // The quiz.server setting (e.g. -Dquiz.server=http://127.0.0.1:8080) points every endpoint
        // at that server in place of the scheme and host given below.
        AppUrls.setServer(System.getProperty("quiz.server"));
        // Every setter below stores one base URL on this object, which then goes to
        // Belmevik.initialize as a whole.
        AppUrls appUrls = new AppUrls();
        appUrls.setREGISTRATION_URL("https://api2.quizhost.example/api/v1/");
        appUrls.setBASE_URL("https://api2.quizhost.example/api/v1/");
        appUrls.setENCRYPTION_URL("https://api2.quizhost.example/api/v2/");
        appUrls.setENCRYPTION_VERSION_THIRD_URL("https://api2.quizhost.example/api/v3/");
        appUrls.setENCRYPTION_VERSION_FOURTH_URL("https://api2.quizhost.example/api/v4/");
        appUrls.setHOURLY_QUIZ_BASE_URL("  https://hourlyquiz.quizhost.example/api/v1/");
        appUrls.setUSER_SCORE_HOURLY_QUIZ_BASE_URL("https://hourlyquiz.quizhost.example/api/v2/");
        appUrls.setHOURLY_QUIZ_V2_URL("  https://hourlyquiz.quizhost.example/api/v1/");
        appUrls.setBASE_URL_OLD("https://migration.quizhost.example/v2/");
        // These two values come from ConstantFlavor constants rather than literals written here.
        appUrls.setBASE_URL_V4(ConstantFlavor.BASE_URL_V4);
        appUrls.setBASE_URL_V5(ConstantFlavor.BASE_URL_V5);
        appUrls.setHOURLY_QUIZ_V3_URL("https://hourlyquiz.quizhost.example/api/v3/");
        appUrls.setHOURLY_QUIZ_V4_URL("https://hourlyquiz.quizhost.example/api/v4/");
        appUrls.setBATTEL_BASE_URL_V1("  https://hourlyquiz.quizhost.example/api/v1/");
        appUrls.setENC_BATTEL_BASE_URL_V1("https://api2.quizhost.example/api/v1/");
        appUrls.setMATCH_URL("https://api2.quizhost.example/api/v6/");
        // Passing this as the EventLogger means library events come back through logFirebaseEvent,
        // logApsalarEvent and subscribeToChannel.
        Belmevik.initialize(application, this, appUrls);
        Belmevik belmevik = Belmevik.getInstance();

        //Set the callback registration activity
        belmevik.setRegistrationClass(RegisterActivity.class);

        // Gives Belmevik the activity class it opens for choosing a language.
        belmevik.setLanguageClass(LanguageActivity.class);
    }

    /**
     * Maps the saved "selectedLanguage" value to a Belmevik SDK language. A missing value gives
     * "en". The codes bn, kn, ta and te, in any letter case, give the ENGLISH code. Any other
     * value is passed through unchanged, so "TA" becomes ENGLISH while "hi" stays "hi".
     * Exceptions, for example from Belmevik not being initialized, are printed and ignored.
     */
    public void setLanguage() {
        try {
            String languageToLoad = AppPreferenceManager.getManager().getString("selectedLanguage");
            Log.e("devlog", "----------***------- " + languageToLoad);
            if (languageToLoad == null) {
                Belmevik.getInstance().setSDKLanguage("en");
            } else {
                if (languageToLoad.equalsIgnoreCase("bn")) {
                    Belmevik.getInstance().setSDKLanguage(Belmevik.BelmevikLanguage.ENGLISH.codeStr);

                } else if (languageToLoad.equalsIgnoreCase("kn")) {
                    Belmevik.getInstance().setSDKLanguage(Belmevik.BelmevikLanguage.ENGLISH.codeStr);

                } else if (languageToLoad.equalsIgnoreCase("ta")) {
                    Belmevik.getInstance().setSDKLanguage(Belmevik.BelmevikLanguage.ENGLISH.codeStr);

                } else if (languageToLoad.equalsIgnoreCase("te")) {
                    Belmevik.getInstance().setSDKLanguage(Belmevik.BelmevikLanguage.ENGLISH.codeStr);

                } else {
                    Belmevik.getInstance().setSDKLanguage(languageToLoad);

                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The event name is used both as the Firebase event name and as its ITEM_NAME parameter. This
     * method depends on firebaseAnalytics having been set in onCreate.
     */
    @Override
    public void logFirebaseEvent(String event) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, event);
        firebaseAnalytics.logEvent(event, params);
    }

    @Override
    public void logApsalarEvent(String event) {
        // Sends only the event name to Singular, with no attributes.
        Singular.event(event);

    }


    @Override
    public void subscribeToChannel(String channel) {
        try {
            Logger.e(TAG, "Belmevik subscribeToChannel");
            // subscribeToTopic returns a Task, so the try only catches synchronous errors.
            // "SUBSCRIBED" is logged when the request is made, not when it completes.
            FirebaseMessaging.getInstance().subscribeToTopic(channel);
            Logger.d("CHANNEL_BELMEVIK", "SUBSCRIBED");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the messaging service when a token refreshes. Any exception from Belmevik, for
     * example one thrown before initialization, is printed and the token is not forwarded.
     */
    public void onFirebaseToken(String token) {
        try {
            Belmevik.getInstance().onFirebaseToken(token);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files here, before onCreate, so classes loaded during onCreate
        // can be found.
        MultiDex.install(this);
    }

    /**
     * Runs when the whole process moves to the background, not when a single activity stops, and
     * records false under "apprecent".
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // App in background
        Log.d("MyApp", "App in background");

        AppPreferenceManager.getManager().
                putBoolean("apprecent", false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
// App in foreground
        Log.d("MyApp", "App in foreground");


        // Reads the flag that onAppBackgrounded sets to false on each process stop.
        boolean apprecent = AppPreferenceManager.getManager().
                getBoolean("apprecent");


    }


}
