/*
 * Holds a single process-wide SDK object that keeps the host Application, the service URLs, the
 * event logger and the chosen UI language, and offers helpers around them. initialize must run
 * first. It checks its arguments, builds the instance under a lock, copies the URLs from AppUrls,
 * registers an activity lifecycle listener and subscribes the logger to a channel; getInstance()
 * throws until then. startBelmevik validates the caller's mobile number and email, stores a
 * pending user record when none is saved, and opens SplashActivity. The other methods route push
 * messages, cache typefaces and the user, and reduce stored language codes to English or Hindi
 * before refreshing the locale.
 */
package com.belmevik.library;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;

import com.belmevik.library.activity.SplashActivity;
import com.belmevik.library.activity.alarm.AppUrls;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.dao.QuizLaunchDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.QuizLaunch;
import com.belmevik.library.helper.AppLifecycle;
import com.belmevik.library.helper.EventLogger;
import com.belmevik.library.helper.LocaleHelper;
import com.belmevik.library.model.AddVerifyUser;
import com.belmevik.library.model.User;
import com.belmevik.library.service.FirebaseJobService;
import com.belmevik.library.service.FirebaseService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.Callable;

public class Belmevik {

    /**
     * Both getInstance overloads synchronize on this, so creating the instance and reading it
     * never overlap.
     */
    static final Object lock = new Object();
    /**
     * Set once by the first successful initialize and never cleared; later initialize calls leave
     * it unchanged.
     */
    private static volatile Belmevik belmevik;
    public final Application application;
    /**
     * All sixteen are filled from AppUrls during the first initialize; BASE_URL is also set by the
     * constructor to the same value.
     */
    public String BASE_URL, BASE_URL_OLD, REGISTER_URL, ENCRYPTION_URL, ENCRYPTION_VERSION_THIRD_URL,ENCRYPTION_VERSION_FOURTH_URL, HOURLY_QUIZ_BASE_URL, HOURLY_QUIZ_V2_URL, HOURLY_QUIZ_V3_URL,USER_SCORE_HOURLY_QUIZ_BASE_URL,BASE_URL_V4,BASE_URL_V5,
            HOURLY_QUIZ_V4_URL,BATTEL_BASE_URL_V1,ENC_BATTEL_BASE_URL_V1,MATCH_URL;

    /**
     * Only ENGLISH or HINDI is ever assigned here, through setSDKLanguage.
     */
    BelmevikLanguage belmevikLanguage = BelmevikLanguage.ENGLISH;
    Class<?> languageClassInstance, registerClassInstance;
    EventLogger eventLogger;
    public boolean isUpdateAvailable, isForceUpdate, isMaintenance;
    public static AppLifecycle appLifecycle;
    private User user;
    Typeface halweticaTypeface,typefaceHindi,typefaceOther;

    public static boolean isBackPressads=false;

    public static int isFreshUser=1,isOldhUser=2,isFreshUserWithIntroQuestion=0;
    public static boolean isCallApi =false,isGameVideoClose=false,isappOpenadShow=false,iscashavideo=false,isplayVideo=false,isCategScreen=false,
            iscachaWatchvideo=false,isplayExamPrep=false;



    public static boolean IsLiveQuiz400=false,isFromPhoneRegister=false,isViaEmailLogin=false,isRetry=false,iaAppState=false,isScoreSubmit=false,isGameStart=false,finishQuestion=false;

    Quiz quiz; // quiz whose launch state is reset by resetQuizLaunch
    boolean isQuizRoomJustFinished;
    public static int battleCount=0;

    /**
     * The constructor replaces the four regional codes with "en", so TAMIL("ta") ends with codeStr
     * "en" and HINDI is the only constant whose codeStr is not "en".
     */
    public enum BelmevikLanguage {
        ENGLISH("en"), HINDI("hi"), TAMIL("ta"), KANNADA("kn"), TELUGU("te"), BANGLA("bn");

        public final String codeStr;

        BelmevikLanguage(String code) {
            // regional languages fall back to English
            code = (code.equalsIgnoreCase("ta")
                    || code.equalsIgnoreCase("kn")
                    || code.equalsIgnoreCase("te")
                    || code.equalsIgnoreCase("bn")) ? "en" : code;
            codeStr = code;
        }
    }

    private Belmevik(Application application, String appId) {
        this.application = application;
        BASE_URL = appId;
    }

    /**
     * appUrls must be non-null and return a base URL, and application and eventLogger must be
     * non-null, or a NullPointerException is thrown. All checks run before any state is touched,
     * so a failed call leaves the SDK uninitialized.
     */
    public static void initialize(Application application, EventLogger eventLogger, AppUrls appUrls) {
        if (appUrls.getBASE_URL() == null) {
            throw new NullPointerException("Url field can't be null");
        }
        if (application == null) {
            throw new NullPointerException("Application class can't be null");
        }

        if (eventLogger == null) {
            throw new NullPointerException("Please provide EventLogger implementation");
        }
        getInstance(application, eventLogger, appUrls);
    }

    /**
     * Builds the instance only when none exists; a second call returns the first instance and
     * ignores the new application, logger and URLs.
     */
    private static Belmevik getInstance(Application application, EventLogger eventLogger, AppUrls appUrls) {
        synchronized (lock) {
            if (belmevik == null) {
                belmevik = new Belmevik(application, appUrls.getBASE_URL());
                appLifecycle = new AppLifecycle();
                belmevik.BASE_URL = appUrls.getBASE_URL();
                belmevik.BASE_URL_OLD = appUrls.getBASE_URL_OLD();
                belmevik.REGISTER_URL = appUrls.getREGISTRATION_URL();
                belmevik.ENCRYPTION_URL = appUrls.getENCRYPTION_URL();
                belmevik.ENCRYPTION_VERSION_THIRD_URL = appUrls.getENCRYPTION_VERSION_THIRD_URL();
                belmevik.ENCRYPTION_VERSION_FOURTH_URL = appUrls.getENCRYPTION_VERSION_FOURTH_URL();
                belmevik.HOURLY_QUIZ_V2_URL = appUrls.getHOURLY_QUIZ_V2_URL();
                belmevik.eventLogger = eventLogger;
                // Registration happens only inside the creation branch, so repeated initialize
                // calls never add a second lifecycle listener.
                application.registerActivityLifecycleCallbacks(appLifecycle);
                belmevik.eventLogger.subscribeToChannel("BELMEVIK_QUIZ");
                belmevik.HOURLY_QUIZ_BASE_URL = appUrls.getHOURLY_QUIZ_BASE_URL();
                belmevik.USER_SCORE_HOURLY_QUIZ_BASE_URL = appUrls.getUSER_SCORE_HOURLY_QUIZ_BASE_URL();
                belmevik.BASE_URL_V4 = appUrls.getBASE_URL_V4();
                belmevik.BASE_URL_V5 = appUrls.getBASE_URL_V5();
                belmevik.HOURLY_QUIZ_V3_URL = appUrls.getHOURLY_QUIZ_V3_URL();
                belmevik.HOURLY_QUIZ_V4_URL = appUrls.getHOURLY_QUIZ_V4_URL();
                belmevik.BATTEL_BASE_URL_V1 = appUrls.getBATTEL_BASE_URL_V1();
                belmevik.ENC_BATTEL_BASE_URL_V1 = appUrls.getENC_BATTEL_BASE_URL_V1();
                belmevik.MATCH_URL = appUrls.getMATCH_URL();
                LocaleHelper.onAttach(application);
            }
            return belmevik;
        }
    }

    /**
     * Throws IllegalStateException until initialize has succeeded, so every method that calls this
     * needs initialize first.
     */
    public static Belmevik getInstance() {
        synchronized (lock) {
            if(belmevik==null)
                throw new IllegalStateException("Belmevik is not initialize properly");
            return belmevik;
        }
    }

    public BelmevikLanguage getBelmevikLanguage() {
        return belmevikLanguage == null ? BelmevikLanguage.ENGLISH : belmevikLanguage;
    }

    /**
     * Only "hi" selects HINDI; "ta", "bn" and any other string select ENGLISH. A null argument
     * throws NullPointerException from the string switch.
     */
    public void setSDKLanguage(String language) {
        switch (language) {
            case "en":
                belmevikLanguage = BelmevikLanguage.ENGLISH;
                break;
            case "hi":
                belmevikLanguage = BelmevikLanguage.HINDI;
                break;
            case "ta":
                belmevikLanguage = BelmevikLanguage.ENGLISH;
                break;
            case "bn":
                belmevikLanguage = BelmevikLanguage.ENGLISH;
                break;

            default:
                belmevikLanguage = BelmevikLanguage.ENGLISH;
                break;


        }

    }


    public EventLogger getEventLogger() {
        return eventLogger;
    }

    public void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    //Firebase Stuff
    public void handleFirebaseMessage(String key, Map<String, String> valueMap) {
        // On Android 8.0 (API 26) and later the message goes to FirebaseJobService.enqueueWork, on
        // older versions to FirebaseService directly. SecurityException, IllegalStateException and
        // IllegalArgumentException are dropped without a trace and other exceptions are only
        // printed, so the caller never sees a failure.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                FirebaseJobService.enqueueWork(application, key, valueMap);
            } else {
                FirebaseService.handleFirebaseMessage(application, key, valueMap);
            }
        } catch (SecurityException | IllegalStateException | IllegalArgumentException securityException) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onFirebaseToken(String token) {
        // The token is stored under "userFcmId" only when non-null; the channel subscription below
        // runs either way, using the logger from initialize or setEventLogger.
        if (token != null) {
            AppPreferenceManager.get(getInstance().application).putString("userFcmId", token);
        }
        eventLogger.subscribeToChannel("BELMEVIK_QUIZ");
    }

    /**
     * Last localized context; getResContext returns it unchanged if rebuilding fails.
     */
    private Context resContext;

    public void setResContext(Context resContext) {
        this.resContext = resContext;
    }

    public Context getResContext() {
        try {
            String language = AppPreferenceManager.get(application).getString("selectedLanguage");
            if (language != null) {
                // Every regional constant holds codeStr "en", so this test only matches "en". A
                // stored "ta" or "bn" passes through unchanged and setSDKLanguage then maps it to
                // ENGLISH, giving the same result.
                language = language.equalsIgnoreCase(BelmevikLanguage.BANGLA.codeStr)
                        || language.equalsIgnoreCase(BelmevikLanguage.KANNADA.codeStr)
                        || language.equalsIgnoreCase(BelmevikLanguage.TAMIL.codeStr)
                        || language.equalsIgnoreCase(BelmevikLanguage.TELUGU.codeStr)
                        ? BelmevikLanguage.ENGLISH.codeStr : language;
                setSDKLanguage(language);
            }
            // Any exception from reading preferences or from LocaleHelper is swallowed, leaving
            // resContext at its previous value, which may be null.
            resContext = LocaleHelper.onAttach(application);
        } catch (Exception e) {

        }
        return resContext;
    }

    public Typeface getTypeface(String fontName) {
        if (fontName == null) {
            return null;
        }
        try {
            // Only "hindi.ttf" and "others.ttf", matched ignoring case, are loaded, each once from
            // assets under "fonts/" (for example "Hindi.ttf" becomes "fonts/Hindi.ttf") and cached
            // in its own field. Any other name, or a failed load, returns null.
            if (fontName.equalsIgnoreCase("hindi.ttf")) {
                if (typefaceHindi == null) {
                    typefaceHindi = Typeface.createFromAsset(application.getAssets(), "fonts/" + fontName);
                }
                return typefaceHindi;
            } else if (fontName.equalsIgnoreCase("others.ttf")) {
                if (typefaceOther == null) {
                    typefaceOther = Typeface.createFromAsset(application.getAssets(), "fonts/" + fontName);
                }
                return typefaceOther;
            }
        } catch (RuntimeException rex) {
            rex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public Typeface getHalweticaTypeface() {
        try {
            // Loaded once and cached. Only NullPointerException is caught, so other failures from
            // createFromAsset reach the caller; a caught one makes the method return null.
            if (halweticaTypeface == null) {
                halweticaTypeface = Typeface.createFromAsset(application.getAssets(), "fonts/helvetica.ttf");
            }
        } catch (NullPointerException e) {
        }
        return halweticaTypeface;
    }

    /**
     * Sets the quiz whose launch state is reset by resetQuizLaunch.
     *
     * @param quiz
     */
    public void setQuiz(Quiz quiz) {
        this.quiz = quiz;
    }

    /**
     * Resets the started-once flag of the quiz's launch record.
     */
    public void resetQuizLaunch() {
        // No-op until setQuiz has been given a quiz.
        if (quiz == null) {
            return;
        }
        // The database work runs on the io scheduler. The callable reads the quiz field when it
        // runs, so a setQuiz call made in between changes which quiz is reset.
        Observable.fromCallable(new Callable<QuizLaunch>() {
            @Override
            public QuizLaunch call() {
                try {
                    QuizLaunchDao quizLaunchDao = LocalCacheManager.getInstance().getAppDatabase().getQuizLaunchDao();
                    QuizLaunch localQuizLaunch = quizLaunchDao.getQuizLaunch(quiz.getId());
                    // A missing record is created for the quiz id, so unless the database call
                    // fails a stored row always ends with the flag false.
                    if (localQuizLaunch == null) {
                        localQuizLaunch = new QuizLaunch();
                        localQuizLaunch.setQuizId(quiz.getId());
                    }
                    localQuizLaunch.setQuizStartedOnce(false);

                    quizLaunchDao.insertOrUpdateQuizLaunch(localQuizLaunch);
                    return localQuizLaunch;
                } catch (Exception e) {
                }
                // In RxJava 2 a null from fromCallable becomes a NullPointerException passed to
                // onError, which ignores it, so database failures go unreported.
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<QuizLaunch>() {
                    @Override
                    public void onNext(QuizLaunch quizLaunch) {
                        // do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void setRegistrationClass(Class<?> registerClass) {
        this.registerClassInstance = registerClass;
    }

    public Class getRegisterClass() {
        return registerClassInstance;
    }

    public User getUser() {
        // Cached after the first non-null result; while AndroidUtils.getUser returns null it is
        // asked again on every call.
        if (user == null)
            user = AndroidUtils.getUser(application);
        return user;
    }

    public Class getLanguageClass() {
        return languageClassInstance;
    }

    public void setLanguageClass(Class<?> languageClass) {
        this.languageClassInstance = languageClass;
    }

    public void setLanguageLocale() {
        if (application == null) {
            return;
        }
        String selectedLanguage = getInstance().getBelmevikLanguage().codeStr;
        if (selectedLanguage != null) {
            // Because codeStr is "en" for every constant except HINDI, this test is true for any
            // language but Hindi and sets ENGLISH again; Hindi keeps its locale.
            if (selectedLanguage.equalsIgnoreCase(BelmevikLanguage.BANGLA.codeStr)
                    || selectedLanguage.equalsIgnoreCase(BelmevikLanguage.KANNADA.codeStr)
                    || selectedLanguage.equalsIgnoreCase(BelmevikLanguage.TAMIL.codeStr)
                    || selectedLanguage.equalsIgnoreCase(BelmevikLanguage.TELUGU.codeStr)) {
                selectedLanguage = BelmevikLanguage.ENGLISH.codeStr;
                getInstance().setSDKLanguage(selectedLanguage);
            }
        }
        // The locale is reapplied whatever the language check found.
        LocaleHelper.onAttach(application.getApplicationContext());
    }

    public boolean isQuizRoomJustFinished() {
        return isQuizRoomJustFinished;
    }

    public void setQuizRoomJustFinished(boolean quizRoomJustFinished) {
        isQuizRoomJustFinished = quizRoomJustFinished;
    }
    //method to check valid provided info and start sdk
    public void startBelmevik(String mobile, String email, BelmevikLanguage belmevikLanguage) {

        // Reads the static instance directly rather than through getInstance, so an uninitialized
        // SDK gives NullPointerException here instead of IllegalStateException.
        if (belmevik == null) {
            throw new NullPointerException("Please initialize SDK properly");
        }


        if (mobile == null) {
            throw new NullPointerException("Mobile number can't be empty or null");
        } else {
            // Only the length is checked: exactly 10 characters, whatever they are.
            if (mobile.length() != 10) {
                throw new IllegalArgumentException("Please provide valid mobile Number");
            }
        }

        if (email == null) {
            throw new NullPointerException("Email can't be empty or null");
        } else {
            if (!AndroidUtils.isEmailValid(email)) {
                throw new IllegalArgumentException("Please provide valid EMAIL");
            }
        }

        if (belmevikLanguage == null) {
            throw new NullPointerException("Mobile number can't be empty or null");
        }

        // A saved user means only the splash screen is opened; otherwise the language and a
        // pending user record are stored first.
        User user = AndroidUtils.getUser(application);
        if (user == null) {
            setSDKLanguage(belmevikLanguage.codeStr);
            // Any failure here, including in startActivity, is passed on to the caller.
            try {
                AddVerifyUser addVerifyUser = new AddVerifyUser();
                addVerifyUser.setEmail(email);
                addVerifyUser.setMobile(mobile);
                makeOldUser(addVerifyUser);
                Intent intent = new Intent(application, SplashActivity.class);
                intent.putExtra(SplashActivity.ARG_SDK, true);
                // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from the
                // application context rather than from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                application.startActivity(intent);
            } catch (Exception e) {
                throw e;
            }
        } else {
            Intent intent = new Intent(application, SplashActivity.class);
            intent.putExtra(SplashActivity.ARG_SDK, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }

    }

    /**
     * Fills the record with app version and device id and saves it under "oldUserModelOb".
     * getAppVersion must return non-null, since its length is read unchecked; the device and
     * serial fields both get the Android id, and only when it is non-empty.
     */
    private void makeOldUser(AddVerifyUser addVerifyUser) {
        Context context = Belmevik.getInstance().application;
        String android_id = AndroidUtils.getAndroidId(context);
        String versionName = AndroidUtils.getAppVersion(context);
        if (versionName.length() > 0) {
            addVerifyUser.setAppVersion(context.getString(R.string.app_name_server) + versionName);
        }
        if (android_id != null && android_id.length() > 0) {
            addVerifyUser.setDeviceid(android_id);
            addVerifyUser.setSerialno(android_id);
        }
        if (versionName.length() > 0) {
            addVerifyUser.setAppVersion(versionName);
        }
        if (android_id != null && android_id.length() > 0) {
            addVerifyUser.setDeviceid(android_id);
            addVerifyUser.setSerialno(android_id);
        }
        AppPreferenceManager.getManager().putObject("oldUserModelOb", addVerifyUser);
    }

    public void sendFireBaseEvent(){
    }
}
