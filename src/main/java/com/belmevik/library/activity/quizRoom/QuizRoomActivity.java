/*
 * Runs one live quiz session from entry to game over. Each resume starts and binds the media sound
 * service, and the bind callback starts the flow. That flow reads the live quiz from the local
 * cache, checks its start and end times, asks the server whether it is active (with one retry),
 * then decrypts the cached questions and calling sequence on an io thread. It hands them to a
 * LiveQuizController, which calls startScreenFromController once per screen to swap fragments or
 * play videos. currentQuiz, questionList, callingSequence and mediaControllerService are shared
 * across these steps; pause and stop tear down the controller, video, service binding and
 * background music.
 */
package com.belmevik.library.activity.quizRoom;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.TransactionTooLargeException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.UserCountServiceHelper;
import com.belmevik.library.activity.BelmevikActivity;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.activity.MainQuizRewardedVideoActivity;
import com.belmevik.library.activity.MiniQuizRewardedVideoActivity;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.activity.quizRoom.fragments.QuizCorrectAnswerFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizNoVideoFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizPreIntroFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizQuestionCountFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizQuestionFragment;
import com.belmevik.library.activity.quizRoom.fragments.QuizQuestionResultFragment;
import com.belmevik.library.activity.quizRoom.model.QuizQuestion;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.activity.quizRoom.model.ScreenInfo;
import com.belmevik.library.activity.quizRoom.quizHelper.AESCrypto;
import com.belmevik.library.activity.quizRoom.quizHelper.CallingSequence;
import com.belmevik.library.activity.quizRoom.quizHelper.LiveQuizController;
import com.belmevik.library.activity.quizRoom.quizHelper.MediaControllerService;
import com.belmevik.library.activity.quizRoom.quizHelper.VideoController;
import com.belmevik.library.activity.quizRoom.quizHelper.VideoDownloader;
import com.belmevik.library.activity.quizRoom.quizHelper.VideoHelper;
import com.belmevik.library.activity.quizRoom.quizHelper.encryptions.KeyEncryptionHelper;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.QuizData;
import com.belmevik.library.dialog.DialogGameExit;
import com.belmevik.library.dialog.DialogIncorrectTime;
import com.belmevik.library.helper.RotateAnimationHelper;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.helper.quiztwominutesnotification.QuizTwoMinutesNotificationHelper;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.quizService.LiveUserCountService;
import com.belmevik.library.quizService.QuizAnswerStatsService;
import com.belmevik.library.quizService.QuizDataDownloadJobService;
import com.belmevik.library.quizService.QuizDataDownloadService;
import com.belmevik.library.quizService.QuizJoinedService;
import com.belmevik.library.quizService.VideoCleanerService;
import com.belmevik.library.timecheck.TimeCheck;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import javax.crypto.BadPaddingException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Activtity that handles all quiz room sequence using quiz questions and calling sequence form api
 */
public class QuizRoomActivity extends BelmevikActivity implements TimeCheck.onTimeChange, CallingSequenceAsyn.OnCompletedListener, DialogGameExit.GameExitListener {

    /**
     * Intent extra key; onExit puts it as true on the dashboard intent it starts.
     */
    public static String EXIT_TAG = "exitTAG";
    /**
     * Built in onCreate around the hidden player view; startVideo plays through it, and non-video
     * screens and onPause call onStop on it.
     */
    private VideoController videoController;
    /**
     * The single container that startScreen replaces and getCurrentFragment reads back.
     */
    int fragmentContainerId = R.id.container;
    /**
     * Written only by postStatsFetch; the delayed stats runnable reads its question sequence when
     * it fires.
     */
    ScreenInfo screenInfo;
    /**
     * Set in onServiceConnected and cleared in stopEverthing, so playFile and the stopSounds calls
     * do nothing while the service is not bound.
     */
    MediaControllerService mediaControllerService;
    /**
     * Guards unbindService, which would otherwise be called on a connection that is not bound when
     * onPause and onStop both tear down.
     */
    boolean isServiceBound;
    /**
     * Parsed from the cached JSON in loadQuizSequence and passed to the controller; a null value
     * makes the room finish before any screen starts.
     */
    CallingSequence callingSequence;
    MasterDataHolder masterDataHolder;
    /**
     * The screen most recently handed over by the controller or passed to postStatsFetch.
     */
    ScreenInfo latestScreenInfo;
    /**
     * Assigned only when the cached live quiz has started and not yet ended; the calls that follow
     * assume it is set.
     */
    Quiz currentQuiz;
    /**
     * relativeParentMove holds the loading overlay bound to R.id.relativeCenter; it is hidden once
     * the quiz status check or loadQuizSequence runs.
     */
    RelativeLayout relativeCenter, relativeParentMove;
    /**
     * Set by the OUTRO and QUIZ_ENDED screens; once true, postUnJoinService stops reporting the
     * user as leaving.
     */
    boolean isQuizEnded;

    /**
     * True from onStop until the next onStart, so playInBackGround does not start a new player
     * while the room is stopped.
     */
    boolean stopMusic;
    /**
     * Created while the activity is constructed, so it posts onto the main looper; the stats
     * runnable runs there.
     */
    Handler handler = new Handler();
    private LiveQuizController controller;
    private RotateAnimationHelper rotateAnimationHelper;
    /**
     * Set from the io thread on each load and read on the main thread afterwards.
     */
    private List<QuizQuestion> questionList = new ArrayList<>();
    private MediaPlayer backGroundMediaPlayer;
    /**
     * Posted by postStatsFetch after a random delay. It finds the question for the current screen
     * and starts the answer stats service for this quiz and question. Any exception, including one
     * from reading screenInfo, is logged and dropped.
     */
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            try {
                QuizQuestion quizQuestion = getQuizQuestionBySequence(screenInfo.getQuestionSequence());

                if (currentQuiz != null && screenInfo != null && quizQuestion != null) {
                    QuizAnswerStatsService.startService(currentQuiz.getId(), quizQuestion.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private String TAG = "QuizRoomActivity";
    private QuizRoomLifeCycleObserver lifeCycleAware;

    /**
     * Registered in onResume and unregistered in onPause, so the count label is refreshed only
     * while the room is in front. The action is compared without regard to case.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Intents with no action are ignored.
            if (intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equalsIgnoreCase("ACTION_USER_COUNT_CHANGE")) {
                updateUserCount();
            }

        }
    };


    /**
     * A new instance is made on each resume; it finishes the room as soon as no connected network
     * remains.
     */
    private NetworkConnectivityReceiver networkConnectivityReceiver;




    /**
     * Only sets up views, animations and the lifecycle observer here; the quiz flow itself begins
     * later, when onResume binds the media service.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // FLAG_SECURE keeps the window's content out of screenshots and screen recordings.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

            setContentView(R.layout.activity_sdk_quiz_room);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        try {
            // Shows the loading overlay until the quiz status check or loadQuizSequence hides it.
            relativeParentMove = findViewById(R.id.relativeCenter);
            if (relativeParentMove != null) {
                relativeParentMove.setVisibility(View.VISIBLE);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        Logger.e(TAG, "quiz Room activity" + new Date());

        // Applied again outside the try above, so the flag is in place even if that block threw.
        QuizRoomActivity.super.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Supplies the final video URL used by the FINAL_QUESTION screen.
        masterDataHolder = AndroidUtils.getMasterData(QuizRoomActivity.this);
        GlideHelper.setImageDrawable(this, R.drawable.sdk_img_yellow_user, (ImageView) findViewById(R.id.iv_userOnline));
        try {

            // The player stays invisible until VideoController plays something;
            // setLifeCycleObserver must run before startVideo, which reads the observer.
            PlayerView playerView = findViewById(R.id.player_view);
            playerView.setVisibility(View.INVISIBLE);
            videoController = new VideoController(QuizRoomActivity.this, playerView);
            startRotateAnimation();
            rotateAnimtion();
            setLifeCycleObserver();
        }  catch (Exception e) {
            e.printStackTrace();
        }
        saveAd();

    }

    /**
     * Play the quiz loading animation
     */
    private void startRotateAnimation() {
        // The helper is kept in a field so onPause can cancel its animation.
        rotateAnimationHelper = new RotateAnimationHelper(this);
        rotateAnimationHelper.rotateImage(findViewById(R.id.relativeLogo));
    }

    /**
     * Play the quiz loading animation
     */
    private void rotateAnimtion() {
        View img = findViewById(R.id.ivBelmevikLoading);
        AndroidUtils.rotateView(img, 0, 2000L);


    }


    /**
     * Finishes the room at once when offline. Otherwise it compares server time with the device
     * clock taken before the request. A gap of more than 120000 ms (two minutes) either way shows
     * "Incorrect Time!" and finishes. Any request failure or network error still goes on to
     * createCallingSequence.
     */
    private void checkTime() {
        Logger.e(TAG, "checkTime start" + new Date());

        if (!AndroidUtils.isInternetOn(this)) {
            Toast.makeText(this, "No Internet", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        final long systemTime = System.currentTimeMillis();
        Call<Long> timeFromServer = ApiClient.get(Belmevik.getInstance().ENCRYPTION_URL, 5L).create(QuizApiService.class).getCurrentTimeFromServer();
        Callback<Long> longCallback = new Callback<Long>() {
            @Override
            public void success(Response<Long> object) {

                Logger.e(TAG, "checkTime success" + new Date());
                // For example, server 1,000,200,000 and device 1,000,000,000 gives +200,000, which
                // is over 120,000, so the room closes; a gap of -90,000 falls to the else branch
                // and the quiz continues.
                if (object.body() - systemTime > 120000) {
                    Toast.makeText(QuizRoomActivity.this, "Incorrect Time!", Toast.LENGTH_SHORT).show();
                    finish();
                } else if (object.body() - systemTime < -120000) {
                    Toast.makeText(QuizRoomActivity.this, "Incorrect Time!", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    createCallingSequence();
                }

            }

            @Override
            public void failure(String errorStr, int code) {
                createCallingSequence();
            }

            @Override
            public void onNetworkFail(String errorMessage) {
                createCallingSequence();
            }
        };
        timeFromServer.enqueue(longCallback);

    }

    /**
     * Called on every resume; TimeCheck reports back through this activity's isTimeChanged and
     * showPopUp callbacks.
     */
    private void checkTimeFor() {
        new TimeCheck(this).checkTimeFromServer();
    }

    /**
     * @param timeFromServer
     * @return Returns difference between client and server
     */
    private long serverClientTimeDifference(long timeFromServer) {
        long clientTime = System.currentTimeMillis();
        long difference = clientTime - timeFromServer;
        if (difference > 0) {
            Logger.e(TAG, "need to minus time in calling sequence");
            if (difference < 5000) {
                return 0;
            }
            return difference;
        } else if (difference < 0) {
            Logger.e(TAG, "need to add time in calling sequence");
            if (difference > -5000) {
                return 0;
            }
            return difference;
        } else {

            //nothing need
            return 0;
        }
    }

    /**
     * The offset is stored under "timeOfServer", where 0 means nothing is stored. A first non-zero
     * value is stored as is, and a zero difference resets the stored value to 0. The sign of the
     * value read at entry picks which helper may replace it; both helpers read the preference
     * again, so they see any reset done just above.
     */
    private void saveTimeDifferenceInAppPreference(long difference) {
        long previousSavedTime = AppPreferenceManager.getManager().getLong("timeOfServer", 0);

        if (previousSavedTime == 0) {
            AppPreferenceManager.getManager().putLong("timeOfServer", difference);

        } else if (difference == 0) {
            AppPreferenceManager.getManager().putLong("timeOfServer", 0);

        }
        if (previousSavedTime < 0) {
            timeISNegative(difference);

        }
        if (previousSavedTime > 0) {
            timeISPositive(difference);

        }
    }

    /**
     * Replaces a positive stored offset only when the new one is more than 5000 ms larger. For
     * example, stored 3000 and new 9000 gives 3000 - 9000 = -6000, which is below -5000, so 9000
     * is stored; stored 9000 and new 3000 gives +6000, so it is kept.
     */
    private void timeISPositive(long difference) {
        long previousSavedTime = AppPreferenceManager.getManager().getLong("timeOfServer", 0);
        long previousTimeDifference = previousSavedTime - difference;
        if (previousTimeDifference < -5000) {
            Logger.e(TAG, "timeISPositive previousSavedTime in else if  " + previousSavedTime);
            Logger.e(TAG, "timeISPositive time is different more than 10 seconds  in else if ");
            Logger.e(TAG, "timeISPositive previousTimeDifference in else if " + previousTimeDifference);
            Logger.e(TAG, "timeISPositive save to Preference application in else if ");
            Logger.e(TAG, "timeISPositive save to Preference application difference in else if " + difference);

            AppPreferenceManager.getManager().putLong("timeOfServer", difference);
        } else {
            Logger.e(TAG, "previousSavedTime else " + previousSavedTime);
            Logger.e(TAG, "time is not more than 10 seconds ");
            Logger.e(TAG, "previousTimeDifference else" + previousTimeDifference);

        }
    }

    /**
     * The mirror case for a negative stored offset: it is replaced only when the new value is more
     * than 5000 ms further below. For example, stored -3000 and new -9000 gives 6000, which is
     * over 5000, so -9000 is stored; stored -9000 and new -3000 gives -6000, so it is kept.
     */
    private void timeISNegative(long difference) {
        long previousSavedTime = AppPreferenceManager.getManager().getLong("timeOfServer", 0);

        long previousTimeDifference = previousSavedTime - difference;

        Logger.e(TAG, "Seconds 10" + 5000);
        if (previousTimeDifference > 5000) {
            Logger.e(TAG, " timeISNegative previousSavedTime in else if  " + previousSavedTime);
            Logger.e(TAG, " timeISNegative time is different more than 10 seconds  in else if ");
            Logger.e(TAG, " timeISNegative  previousTimeDifference in else if " + previousTimeDifference);
            Logger.e(TAG, "timeISNegative save to Preference application in else if ");
            Logger.e(TAG, "save to Preference application difference in else if " + difference);


            AppPreferenceManager.getManager().putLong("timeOfServer", difference);
        } else {

            Logger.e(TAG, " timeISNegative previousSavedTime else " + previousSavedTime);
            Logger.e(TAG, " timeISNegative time is not more than 10 seconds ");
            Logger.e(TAG, " timeISNegative previousTimeDifference else" + previousTimeDifference);
        }
    }

    /**
     * displays warning regarding time is incorrect
     */
    private void inCorrectTimeDialog() {
        // The dialog cannot be cancelled, so the only way out is dismissing it, which runs
        // AppExit.
        DialogIncorrectTime dialogIncorrectTime = new DialogIncorrectTime(QuizRoomActivity.this, "Warning: System time is incorrect :)");
        dialogIncorrectTime.setCancelable(false);
        dialogIncorrectTime.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                AppExit();


            }
        });
        dialogIncorrectTime.show();
    }

    /**
     * Finishes the room, sends the user to the home screen, then System.exit(0) ends the whole
     * process, so no later code or queued lifecycle work of this app runs.
     */
    public void AppExit() {
        this.finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        System.exit(0);

    }

    /**
     * Runs from onServiceConnected, so it runs again on every resume, because each resume binds
     * the service anew. A quiz whose start is still ahead, or whose end is at or before the device
     * time, sends the user to the dashboard. For example, with an end at 10:30:00 and device time
     * exactly 10:30:00, the <= test leaves the room. Only a quiz inside its window becomes
     * currentQuiz.
     */
    private void createCallingSequence() {
        Logger.e(TAG, "createCallingSequence started " + new Date());
        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {
                if (quiz.getStartTime().getTime() > AndroidUtils.getMobileTimeInMillis()) {
                    openDashboard();
                } else if (quiz.getEndTime().getTime() <= AndroidUtils.getMobileTimeInMillis()) {

                    openDashboard();
                } else {
                    currentQuiz = quiz;
                    checkQuizLaunch(currentQuiz);
                }
                Logger.e(TAG, "createCallingSequence end " + new Date());

            }

            @Override
            public void onQuizList(List<Quiz> quizzes) {

            }

            @Override
            public void onTotalPrizeMoney(Long prizeMony) {

            }

            @Override
            public void noQuiz() {
                openDashboard();
            }

            @Override
            public void onQuizInsertOrUpdate() {

            }
        });


    }

    /**
     * Asks the server whether the quiz is live. An active quiz or an empty body loads the
     * sequence. An inactive one gets a single retry through checkQuizLaunchRetry. A failed request
     * or network error also loads the sequence, so an unreachable server does not keep the user
     * out.
     */
    private void checkQuizLaunch(Quiz quiz) {
        Logger.e(TAG, "checkQuizLaunch started " + new Date());


        final Quiz currentQuize = quiz;
        Call<Quiz> quizCall = ApiClient.get(Belmevik.getInstance().ENCRYPTION_URL).create(ApiClient.ApiInterface.class).getQuizStatus(quiz.getId() + "");
        quizCall.enqueue(new Callback<Quiz>() {
            @Override
            public void success(Response<Quiz> object) {

                if (object.body() != null && object.body().isActive()) {
                    loadQuizSequence();
                } else if (object.body() != null && !object.body().isActive()) {
                    checkQuizLaunchRetry(currentQuize);

                } else {
                    loadQuizSequence();
                }

                Logger.e(TAG, "checkQuizLaunch end " + new Date());
                // Hides the loading overlay only in the success path; the failure paths rely on
                // loadQuizSequence hiding it.
                relativeParentMove.setVisibility(View.GONE);
            }

            @Override
            public void failure(String errorStr, int code) {
                loadQuizSequence();
            }

            @Override
            public void onNetworkFail(String errorMessage) {
                loadQuizSequence();
            }


        });


    }

    /**
     * Same check as checkQuizLaunch, but a second inactive answer ends the attempt:
     * openDashboard(quiz) marks the quiz inactive in the local database and leaves the room.
     */
    private void checkQuizLaunchRetry(Quiz quiz) {
        Logger.e(TAG, "checkQuizLaunch started " + new Date());


        final Quiz currentQuize = quiz;
        Call<Quiz> quizCall = ApiClient.get(Belmevik.getInstance().ENCRYPTION_URL).create(ApiClient.ApiInterface.class).getQuizStatus(quiz.getId() + "");
        quizCall.enqueue(new Callback<Quiz>() {
            @Override
            public void success(Response<Quiz> object) {
                if (object.body() != null && object.body().isActive()) {
                    loadQuizSequence();
                } else if (object.body() != null && !object.body().isActive()) {
                    openDashboard(currentQuize);

                } else {
                    loadQuizSequence();
                }

                Logger.e(TAG, "checkQuizLaunch end " + new Date());
                relativeParentMove.setVisibility(View.GONE);
            }

            @Override
            public void failure(String errorStr, int code) {
                loadQuizSequence();
            }

            @Override
            public void onNetworkFail(String errorMessage) {
                loadQuizSequence();
            }


        });


    }


    /**
     * Load the downloaded quiz questions and calling sequence and start the live quiz, else close the room
     */
    private void loadQuizSequence() {
        // Work runs on the io scheduler and the result is handled on the main thread. A missing
        // cache row throws when its fields are read, which reaches onError and finishes the room.
        Logger.d(TAG, "Sequence loaded ");
        if (relativeParentMove != null && relativeParentMove.getVisibility() == View.VISIBLE) {
            relativeParentMove.setVisibility(View.GONE);
        }
        Observable.fromCallable(() -> {

            QuizData quizData = LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().getQuizData(currentQuiz.getId());
            String configJson = "";
            try {
                // The first decryption try. A padding or number-format failure is swallowed and
                // leaves configJson empty, which triggers the fallback below.
                configJson = AESCrypto.decryptPlainTextno("PLACEHOLDER_KEY1", quizData.quizQuestionStr);
            } catch (BadPaddingException | NumberFormatException e) {
                // Data sealed for the second attempt (AESCrypto.encryptionUtil) is no hex text, so
                // the first attempt fails on its hex parse; that, too, leads to the second.
                e.printStackTrace();
            }
            // Fallback: testing builds derive a key through KeyEncryptionHelper and use
            // decryptUtils; other builds retry decryptPlainTextno with a second fixed key.
            if (configJson.length() == 0) {
                if (AppConstant.IsTestingOn) {

                    KeyEncryptionHelper keyEncryptionHelper = new KeyEncryptionHelper();
                    String dynamicKey = keyEncryptionHelper.getDynamicKey("quiz_key");
                    configJson = AESCrypto.decryptUtils(dynamicKey, quizData.quizQuestionStr);


                } else {
                    configJson = AESCrypto.decryptPlainTextno("PLACEHOLDER_KEY2", quizData.quizQuestionStr);
                }

            }

            Gson gson = new Gson();
            List<QuizQuestion> questions = gson.fromJson(configJson, new TypeToken<List<QuizQuestion>>() {
            }.getType());
            // An empty or unparsable list deletes the cached quiz data so it can be downloaded
            // again. On a first load questionList is still empty, so onNext then finishes the
            // room.
            if (questions == null || questions.size() == 0) {
                LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().onDeleteByQuizId(currentQuiz.getId());

                return true;

            }

            long currentTime = System.currentTimeMillis();
            long lastUpdated = AppPreferenceManager.getManager().getLong("lastSysnQuestions", 0);
            String language = Belmevik.getInstance().getBelmevikLanguage().codeStr;
            // At most once per 15 minutes (60000 * 15 = 900,000 ms), or when no sync has run yet,
            // and only for a language other than English: if the first question contains a run of
            // five question marks, the cache is dropped and downloaded again. For example, a last
            // sync 1,000,000 ms ago passes the time test.
            if ((lastUpdated == 0 || ((currentTime - lastUpdated) > 60000 * 15)) && language != null && !language.equals(Belmevik.BelmevikLanguage.ENGLISH.codeStr)) {
                QuizQuestion question = questions.get(0);
                if (question.getQuestion().contains("?????")) {


                    AppPreferenceManager.getManager().putLong("lastSysnQuestions", currentTime);
                    LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().onDeleteByQuizId(currentQuiz.getId());

                    // On API level 26 (Android O) and above the download runs as a job service;
                    // below that it runs as a plain service.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        QuizDataDownloadJobService.startDownload(currentQuiz);
                    } else {
                        QuizDataDownloadService.startDownload(currentQuiz);
                    }
                    // The flag returned here is not read by onNext. What matters is that
                    // questionList and callingSequence were left untouched, so on a first load the
                    // room finishes while the download runs.
                    return false;


                }
            }
            // Copying into an ArrayList lets the screen code cast questionList to ArrayList when
            // passing it to fragments, whatever list type Gson returned.
            questionList = new ArrayList<>(questions);
            // The calling sequence is stored as plain JSON beside the encrypted questions and is
            // parsed without decryption.
            callingSequence = gson.fromJson(quizData.callingSequenceStr, CallingSequence.class);
            return true;

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                        // Both checks read fields set by the callable; either one missing closes
                        // the room before any controller starts.
                        if (questionList == null || questionList.size() == 0) {
                            Logger.d(TAG, "quiz list is null or size zero ");
                            finish();
                            return;
                        }

                        if (callingSequence == null) {
                            Logger.d(TAG, "callingSequence is null ");
                            finish();
                            return;
                        }
                        if (currentQuiz.getEntryAmount() > 0) {
                            currentQuiz.isUserJoinedThisGame();
                        }


                        // A quiz whose outro has already ended on the device clock is over. For
                        // example, an outro end of 10:45 checked at 10:46 opens the dashboard.
                        if (callingSequence != null && callingSequence.getQuizOutroEnd() <= AndroidUtils.getMobileTimeInMillis()) {
                            Logger.e(TAG, "calling sequence ");
                            Date date = new Date(callingSequence.getQuizOutroEnd());
                            Logger.e(TAG, "calling sequence " + date);
                            openDashboard();
                            return;

                        }

                        // The controller drives every screen from here on through
                        // startScreenFromController. The join report is paired with the leave
                        // report that onStop sends through postUnJoinService.
                        controller = new LiveQuizController(QuizRoomActivity.this);
                        controller.setQuizId(currentQuiz, questionList);
                        controller.startControlling(callingSequence);
                        QuizJoinedService.onUserJoin(currentQuiz, true);
                        // calculate current time and store in preferences
                        saveQuizLaunchTime();

                    }

                    // Any exception in the callable, such as a decryption or JSON failure, ends
                    // here and closes the room.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Save current time as quiz played time in shared preferences
     */
    private void saveQuizLaunchTime() {
        // Records the wall-clock launch time for this quiz through the notification helper.
        long quizTime = System.currentTimeMillis();
        QuizTwoMinutesNotificationHelper quizTwoMinutesNotificationHelper = new QuizTwoMinutesNotificationHelper(currentQuiz);
        quizTwoMinutesNotificationHelper.saveQuizPlayedTime(quizTime);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Every existing fragment is removed first, so only the new screen remains.
     * commitAllowingStateLoss lets a controller callback that arrives after state is saved commit
     * without the IllegalStateException that commit would throw. The second finishing check stops
     * the commit if the room started finishing meanwhile.
     */
    public void startScreen(Fragment fragment) {
        if (isFinishing()) {
            return;
        }
        removeAllPrevFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(fragmentContainerId, fragment);
        fragmentTransaction.addToBackStack(null);
        if (isFinishing()) {
            return;
        }
        fragmentTransaction.commitAllowingStateLoss();


    }

    /**
     * Removes each fragment in its own transaction and stops at the first point where the room is
     * finishing. It is also used before videos so no fragment covers the player.
     */
    public void removeAllPrevFragment() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (isFinishing()) {
                return;
            }
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();

        }
    }

    private Fragment getCurrentFragment() {

        return getSupportFragmentManager().findFragmentById(fragmentContainerId);
    }

    /**
     * Intro and outro names are played without a file check; any other file must already be
     * downloaded, otherwise QuizNoVideoFragment is shown. The start offset is the device time
     * minus the screen start, so a late joiner resumes mid-video. For example, a screen that began
     * 12,000 ms ago starts 12,000 ms in. Playback happens only while the lifecycle observer
     * reports the room resumed.
     */
    private void startVideo(ScreenInfo screenInfo, String fileName) {
        try {
            Logger.d("Calling", "Filename:---------------" + fileName);
            if (fileName.equals(VideoHelper.OutroName) || fileName.equals(VideoHelper.IntroName) || VideoDownloader.isFileAvailable(fileName)) {
                videoController.removeForcefully();
                if (lifeCycleAware.isQuizRoomResume()) {
                    Logger.e(TAG, "QuizRoomResume is resumed ");
                    videoController.startVideo(fileName, AndroidUtils.getMobileTimeInMillis() - screenInfo.getScreenStartAt(), ".belmevik_vv");
                    removeAllPrevFragment();
                }
            } else {
                startScreen(QuizNoVideoFragment.getInstance(screenInfo));
            }

        } catch (Exception e) {
            // On any exception the video is tried again without the availability check, and the
            // current fragments are left in place.
            Logger.d("Calling video ", "Filename:---------------" + e.getMessage());
            if (lifeCycleAware.isQuizRoomResume()) {
                Logger.e(TAG, "QuizRoomResume is resumed ");
                videoController.startVideo(fileName, AndroidUtils.getMobileTimeInMillis() - screenInfo.getScreenStartAt(), ".belmevik_vv");
            }
        }
    }

    /**
     * A linear scan that returns the first question whose sequence matches, or null, which is then
     * passed on to the fragments as is.
     */
    public QuizQuestion getQuizQuestionBySequence(long sequenceNumber) {
        for (QuizQuestion questionQuiz : questionList) {
            if (questionQuiz.getSequence() == sequenceNumber) {
                return questionQuiz;
            }
        }
        return null;
    }

    public void playFile(MediaControllerService.Sounds sound) throws TransactionTooLargeException {
        // Does nothing while the service is unbound, so sounds requested during pause or before
        // the bind are dropped.
        if (mediaControllerService == null) {
            return;
        }
        // Each sound enum value maps to one service call; values without a case play nothing.
        switch (sound) {
            case TIC_TIC:
                mediaControllerService.playTimeTicSound();
                break;

            case BG_MUSIC:
                mediaControllerService.playBGMSound(true);
                break;
            case LIFE_USED:
                mediaControllerService.playLifeUsed();

                break;
            case ON_TIME_UP:
                mediaControllerService.playTimeUpSound();
                break;
            case ANSWER_CLICK:
                mediaControllerService.playAnswerClick();
                break;
            case WRONG_ANSWER:
                mediaControllerService.playIncorrectAnswerSound();
                break;
            case CORRECT_ANSWER:
                mediaControllerService.playCorrectAnswerSound();
                break;
        }
    }

    /**
     * this method make card visible when user is late joined
     */
    public void makeLateJoinedCard() {
        // For a paid quiz the user has not joined, the coin message replaces the late card; a MINI
        // quiz gets no card at all. If a null or other exception is caught, the code falls through
        // and still shows the late-joined card.
        try {

            if (currentQuiz != null) {
                if (currentQuiz.getEntryAmount() > 0 && !currentQuiz.isUserJoinedThisGame()) {
                    showNotEnoughCoin();
                    return;
                }
                if (currentQuiz.getQuizType() != null && currentQuiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
                    return;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        findViewById(R.id.rl_bottomMessageSheet).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_bottomMessageSheet).setBackgroundColor(getResources().getColor(R.color.sdk_purple_extra));
        ((TextView) findViewById(R.id.tv_warningTag)).setText(getString(R.string.sdk_joined_late));
        ((TextView) findViewById(R.id.tv_warningText)).setText(getString(R.string.sdk_late_enjoy));
    }

    public void onUserJoinedThisGame() {
        // Marks the user as joined, after which showNotEnoughCoin and both card methods stop
        // showing the coin message.
        currentQuiz.setUserJoinedThisGame(true);

    }


    /**
     * this method show not enough money if user is late or not enough coin to joined
     */
    private void showNotEnoughCoin() {

        // Called on nearly every screen change, but acts only for a paid quiz the user has not
        // joined. The balance is read from preferences and only changes the heading. For example,
        // entry 50 with 80 coins shows the enough-coins-but-late heading, while 30 coins shows the
        // not-enough heading. Tapping the sheet opens the earn-coins screen and closes the room.
        if (currentQuiz.getEntryAmount() > 0 && !currentQuiz.isUserJoinedThisGame()) {
            Logger.d(TAG, "showNotEnoughCoin ");
            long currentCoins = SharedPrefController.getSharedPreferencesController(this).getLongValue("com.belmevik.library.Coins");
            findViewById(R.id.rl_bottomMessageSheet).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_bottomMessageSheet).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(QuizRoomActivity.this, EarnCoinInstallCampaignActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            findViewById(R.id.rl_bottomMessageSheet).setBackgroundColor(getResources().getColor(R.color.sdk_purple_extra));
            if (currentCoins >= currentQuiz.getEntryAmount()) {
                ((TextView) findViewById(R.id.tv_warningTag)).setText(getString(R.string.sdk_enough_coins_late));

            } else {
                ((TextView) findViewById(R.id.tv_warningTag)).setText(getString(R.string.sdk_not_enough_coins));

            }


            try {
                String redirectMsg = getString(R.string.sdk_not_enough_coins_redirect);
                SpannableString spannableString = new SpannableString(redirectMsg);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        try {

                            Intent intent = new Intent(QuizRoomActivity.this, EarnCoinInstallCampaignActivity.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };
                int linkColor = ContextCompat.getColor(this, R.color.sdk_whiteColor);
                String clickableString = getString(R.string.sdk_tap_to_earn);
                // If the tap-to-earn text is not found in the message, indexOf gives -1. setSpan
                // then throws IndexOutOfBoundsException, and the catch below shows the plain
                // message without the link.
                int clickableStringStartIndex = redirectMsg.indexOf(clickableString);
                int clickableStringEndIndex = clickableStringStartIndex + clickableString.length();
                spannableString.setSpan(clickableSpan, clickableStringStartIndex, clickableStringEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(linkColor), clickableStringStartIndex, clickableStringEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ((TextView) findViewById(R.id.tv_warningText)).setText(spannableString);

            } catch (Exception e) {
                e.printStackTrace();
                String redirectMsg = getString(R.string.sdk_not_enough_coins_redirect);
                ((TextView) findViewById(R.id.tv_warningText)).setText(redirectMsg);
            }
        }
    }

    public void makeEliminationCard() {
        // Uses the same paid-quiz and MINI gating as makeLateJoinedCard, then shows a red
        // eliminated sheet. A null quiz type throws here and is caught, so no card appears.
        try {

            if (currentQuiz == null) {
                return;
            }

            if (currentQuiz.getEntryAmount() > 0 && !currentQuiz.isUserJoinedThisGame()) {
                showNotEnoughCoin();
                return;
            }
            if (currentQuiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
                return;
            }

            findViewById(R.id.rl_bottomMessageSheet).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_bottomMessageSheet).setBackgroundColor(getResources().getColor(R.color.sdk_beanRed));
            ((TextView) findViewById(R.id.tv_warningTag)).setText(getString(R.string.sdk_you_are_eliminated));
            ((TextView) findViewById(R.id.tv_warningText)).setText(getString(R.string.sdk_late_enjoy));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.d(TAG, "onRestart");
    }


    @Override
    protected void onResume() {
        // Binding is what restarts the quiz, through onServiceConnected. Calling startService as
        // well keeps the service running on its own until stopEverthing calls stopService. The
        // label is filled from stored values before any broadcast arrives.
        super.onResume();
        Logger.d(TAG, "onResume");
        try {
            registerReceiver();


            Intent intent = new Intent(this, MediaControllerService.class);
            startService(intent);
            bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
            updateUserCount();
            checkTimeFor();
            registerNetworkConnectivityReceiver();


        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onPause() {
        // Undoes onResume. Stopping the controller stops screen callbacks while paused, and the
        // binding is torn down so the next resume rebuilds the whole flow through a fresh bind.
        super.onPause();
        Logger.d("onPause", "onPause");

        try {
            unRegisterReceiver();
            unRegisterNetworkConnectivityReceiver();
            if (controller != null) {
                controller.stopControlling();
            }
            if (videoController != null) {
                videoController.onStop();
            }
            if (rotateAnimationHelper != null) {
                rotateAnimationHelper.cancelAnimation();
            }


            if (isServiceBound) {
                stopEverthing();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The controller's entry point for each screen. Most cases refresh the coin sheet and the user
     * count, stop the video for fragment screens, and stop sounds before videos. Every exception
     * is logged and swallowed, so a bad screen does not close the room.
     */
    public void startScreenFromController(ScreenInfo screenInfo) {

        if (questionList == null || questionList.size() == 0) {
            finish();
            return;
        }
        this.latestScreenInfo = screenInfo;
        try {

            if (screenInfo.getFragmentType() != null) {
                switch (screenInfo.getFragmentType()) {
                    // The pre-intro starts the periodic user count service for this quiz;
                    // QUESTION_DISPLAY stops it while a question is on screen, and OUTRO stops it
                    // at the end.
                    case PRE_INTRO:
                        Logger.e(TAG, "PRE_INTRO " + new Date());
                        checkForUserPlaying();
                        updateUserCountSet();
                        startScreen(QuizPreIntroFragment.getInstance(screenInfo, currentQuiz));
                        try {
                            UserCountServiceHelper.startUserCountService(currentQuiz.getId(), this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;

                    case INTRO:
                        showNotEnoughCoin();
                        Logger.e(TAG, "INTRO " + new Date());

                        checkForUserPlaying();
                        updateUserCountSet();
                        if (mediaControllerService != null) {
                            mediaControllerService.stopSounds();
                        }
                        startVideo(screenInfo, VideoHelper.IntroName);
                        break;
                    case QUESTION_COUNT:
                        showNotEnoughCoin();
                        Logger.e(TAG, "QUESTION_COUNT " + new Date());

                        checkForUserPlaying();

                        updateUserCountSet();
                        videoController.onStop();
                        startScreen(QuizQuestionCountFragment.getInstance(screenInfo, getQuizQuestionBySequence(screenInfo.getQuestionSequence())));
                        break;
                    case QUESTION_DISPLAY:
                        UserCountServiceHelper.stopUserCountService(this);
                        showNotEnoughCoin();
                        Logger.e(TAG, "QUESTION_DISPLAY " + new Date());
                        videoController.onStop();
                        startScreen(QuizQuestionFragment.getInstance(screenInfo, getQuizQuestionBySequence(screenInfo.getQuestionSequence()), currentQuiz, (ArrayList<QuizQuestion>) questionList));
                        break;
                    case QUESTION_ANSWER:
                        showNotEnoughCoin();
                        updateUserCountSet();
                        Logger.e(TAG, "QUESTION_ANSWER " + new Date());
                        videoController.onStop();
                        // The stats fetch is scheduled before the answer fragment is shown;
                        // postStatsFetch also records this screen for the delayed runnable.
                        postStatsFetch(screenInfo);


                        startScreen(QuizCorrectAnswerFragment.getInstance(screenInfo, getQuizQuestionBySequence(screenInfo.getQuestionSequence()), currentQuiz, (ArrayList<QuizQuestion>) questionList));
                        break;
                    case QUESTION_STATS:
                        showNotEnoughCoin();
                        updateUserCountSet();
                        Logger.e(TAG, "Question stats  " + new Date());
                        checkForUserPlaying();
                        videoController.onStop();

                        startScreen(QuizQuestionResultFragment.getInstance(screenInfo, getQuizQuestionBySequence(screenInfo.getQuestionSequence()), currentQuiz, (ArrayList<QuizQuestion>) questionList));
                        break;
                    case VIDEO:
                        showNotEnoughCoin();
                        Logger.e(TAG, "Video time " + new Date());
                        checkForUserPlaying();
                        if (mediaControllerService != null) {
                            mediaControllerService.stopSounds();
                        }
                        startVideo(screenInfo, VideoDownloader.getFileName(screenInfo.getVideoUrl()));
                        String filename = VideoDownloader.getFileName(screenInfo.getVideoUrl());
                        // For these named videos the method returns here, so the user count
                        // service is restarted only for other video screens.
                        if (filename.equals(VideoHelper.OutroName) || filename.equals(VideoHelper.IntroName) || filename.equals(VideoHelper.Brutal)
                                || filename.equals(VideoHelper.FinalName) || filename.equals(VideoHelper.NOBRAINER)) {

                            return;
                        }
                        try {
                            UserCountServiceHelper.startUserCountService(currentQuiz.getId(), this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case FINAL_QUESTION:
                        showNotEnoughCoin();
                        Logger.e(TAG, "final question" + new Date());
                        checkForUserPlaying();
                        updateUserCountSet();
                        removeAllPrevFragment();
                        if (mediaControllerService != null) {
                            mediaControllerService.stopSounds();
                        }
                        // The final video's URL comes from master data rather than from the screen
                        // info.
                        startVideo(screenInfo, VideoDownloader.getFileName(masterDataHolder.getQuiz().getFinalVideoUrl()));

                        break;

                    case OUTRO:
                        showNotEnoughCoin();
                        Logger.e(TAG, "quiz ended " + new Date());
                        isQuizEnded = true;
                        if (mediaControllerService != null) {
                            mediaControllerService.stopSounds();
                        }
                        startVideo(screenInfo, VideoDownloader.getFileName(VideoHelper.OutroName));
                        UserCountServiceHelper.stopUserCountService(this);
                        break;

                    case QUIZ_ENDED:
                        showNotEnoughCoin();
                        Logger.e(TAG, "quiz ended " + new Date());
                        // Marks the room as just finished on the library singleton, and sets
                        // isQuizEnded so onStop does not report a leave. The next screens start
                        // before finish, and the zero transition removes the closing animation.
                        Belmevik.getInstance().setQuizRoomJustFinished(true);
                        isQuizEnded = true;
                        VideoCleanerService.startService();


                        if (currentQuiz != null) {
                            Logger.e(TAG, "current  quiz" + currentQuiz.getId());
                            Belmevik.isGameStart = false;
                            openNextActivity(currentQuiz.getId());

                        }
                        finish();
                        overridePendingTransition(0, 0);
                        break;

                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openNextActivity(long quizId) {

        Intent intent = new Intent(this, GameOverActivity.class);
        intent.putExtra("from_quiz_room", true);
        intent.putExtra("QuizID", quizId);
        intent.putExtra("quizType", currentQuiz.getQuizType());
        intent.putExtra("quiz_time", currentQuiz.getStartTime().getTime());
        // Cast to long so the receiver can read the count as a long extra.
        intent.putExtra("TAG_QUIZ_QUE_COUNT", (long) currentQuiz.getNoOfQuestions());
        startActivity(intent);
        // The rewarded video screen of the quiz's type opens above the game over screen, so it
        // comes before the winners.
        Intent rewardedVideo = new Intent(this, QuizType.MINI.toString().equalsIgnoreCase(currentQuiz.getQuizType())
                ? MiniQuizRewardedVideoActivity.class : MainQuizRewardedVideoActivity.class);
        rewardedVideo.putExtra("QuizID", quizId);
        rewardedVideo.putExtra("quizType", currentQuiz.getQuizType());
        startActivity(rewardedVideo);
    }

    @Override
    public void onBackPressed() {
        // Logs an analytics event and then only shows the exit dialog; super is not called, so
        // leaving happens only through the dialog's onExit.
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Are_you_exit_screen_appear_BG");

        DialogGameExit dialogGameExit = new DialogGameExit(this);
        dialogGameExit.setGameExitListener(this);
        if (!isFinishing()) {
            dialogGameExit.show();
        }
        return;
    }

    /**
     * mark the quiz inactive and open dashboard when quiz is not active on server
     *
     * @param quiz
     */
    private void openDashboard(Quiz quiz) {
        // The quiz is saved as inactive in the local database before the dashboard opens.
        quiz.setActive(false);
        LocalCacheManager.getInstance().getAppDatabase().getQuizDao().insertQuiz(quiz);
        startActivity(new Intent(QuizRoomActivity.this, BelmevikDashboard.class));
        finish();

    }

    private void openDashboard() {

        startActivity(new Intent(QuizRoomActivity.this, BelmevikDashboard.class));
        finish();

    }

    /**
     * Listens for the user count broadcast that the count service's update triggers; the matching
     * receiver refreshes the label.
     */
    private void registerReceiver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_USER_COUNT_CHANGE");


        registerReceiver(receiver, intentFilter);
    }

    private void unRegisterReceiver() {
        try {
            // unregisterReceiver throws when nothing is registered, for example after an onResume
            // that failed early; that is logged and ignored.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerNetworkConnectivityReceiver() {
        networkConnectivityReceiver = new NetworkConnectivityReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkConnectivityReceiver, filter);
    }

    private void unRegisterNetworkConnectivityReceiver() {
        try {
            unregisterReceiver(networkConnectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void updateUserCountSet() {


        // Shows the stored count, using withSuffix above 999; for example, 1500 shows as "1.50 k".
        long userCount = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue("com.belmevik.library.users_playing");

        if (userCount > 999) {

            ((TextView) findViewById(R.id.tv_onlineUserCount)).setText("" + withSuffix(userCount));
        } else {
            ((TextView) findViewById(R.id.tv_onlineUserCount)).setText("" + userCount);
        }
    }

    public void updateUserCount() {


        SharedPrefController sharedPrefController = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application);
        // When no update time is stored yet, the current time is stored. For example, a first call
        // at time T means checkForUserPlaying will not start the live count service until more
        // than 10000 ms after T.
        long updatedOn = sharedPrefController.getLongValue("com.belmevik.library.user_playing_updatedON");
        if (updatedOn != 0) {
            Logger.e(TAG, "last updated time was not ");
        } else {
            sharedPrefController.setLongValue("com.belmevik.library.user_playing_updatedON", AndroidUtils.getMobileTimeInMillis());
        }

        long userCount = sharedPrefController.getLongValue("com.belmevik.library.users_playing");
        Logger.e(TAG, "user cound " + userCount);
        if (userCount > 999) {

            ((TextView) findViewById(R.id.tv_onlineUserCount)).setText("" + withSuffix(userCount));
        } else {
            ((TextView) findViewById(R.id.tv_onlineUserCount)).setText("" + userCount);
        }
    }

    /**
     * Start the live user count fetch if the stored count is older than ten seconds
     */
    private void checkForUserPlaying() {
        try {
            Logger.e(TAG, "check for playling");
            SharedPrefController sharedPrefController = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application);
            long lastUpdated = sharedPrefController.getLongValue("com.belmevik.library.user_playing_updatedON");
            Logger.e(TAG, "last updated " + lastUpdated);
            // The threshold is 10000 ms. For example, a count updated 25,000 ms ago starts
            // LiveUserCountService; one updated 4,000 ms ago does not. With no stored time the gap
            // is the whole device clock, so the service starts. A null currentQuiz throws and is
            // caught.
            long timeNeededTostartService = 10000;
            long differenceTIme = (AndroidUtils.getMobileTimeInMillis() - lastUpdated);
            if (differenceTIme > timeNeededTostartService) {
                Logger.e(TAG, "get live user count ");
                LiveUserCountService.startService(currentQuiz.getId());
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetch live answer ststs at a random delay
     *
     * @param currenInfo
     */
    public void postStatsFetch(ScreenInfo currenInfo) {
        // Screens that already carry answer stats need no fetch. The delay is the screen start
        // plus a random 500 to 999 ms minus the current time. For example, a screen that started
        // 200 ms ago with a random 700 waits 500 ms. A negative delay makes the handler run the
        // fetch as soon as possible.
        this.screenInfo = currenInfo;
        this.latestScreenInfo = currenInfo;
        if (currenInfo.getAnswerStat() != null) {

            return;
        }

        long delay = currenInfo.getScreenStartAt() + getRandomDelay() - AndroidUtils.getMobileTimeInMillis();
        Logger.d("RESULT_STATS", " TRY TO LOAD " + delay);

        handler.postDelayed(runnable, delay);

    }

    /**
     * @return Return a random delay
     */
    private long getRandomDelay() {
        try {
            Random random = new Random();
            // nextInt(1000) yields 0 to 999; values below 500 are moved up by 500, giving an even
            // spread over 500 to 999 ms. For example, 230 becomes 730 and 640 stays 640.
            int delay = random.nextInt(1000);
            if (delay < 500) {
                delay += 500;
            }
            return delay;
        } catch (Exception e) {
            return 1000;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop");
        // The leave report goes out before teardown, and postUnJoinService skips it once the quiz
        // has ended.
        postUnJoinService();
        try {

            // stopMusic is set before stopping, so a late playInBackGround cannot start a new
            // player. stopEverthing is guarded by isServiceBound, so a second call after onPause
            // skips the unbind.
            stopMusic = true;
            stopBackGround();
            stopEverthing();


        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (backGroundMediaPlayer != null) {
                backGroundMediaPlayer.release();
            }
        }

    }

    private void stopEverthing() {
        // Unbinds only when bound, nulls the service so playFile and the stopSounds calls do
        // nothing, and stops the started service that onResume began.
        if (isServiceBound) {
            unbindService(mServiceConnection);
        }
        isServiceBound = false;
        mediaControllerService = null;
        stopService(new Intent(this, MediaControllerService.class));

    }


    public void postUnJoinService() {
        // Reports the user as having left an unfinished quiz; no report is made before a quiz is
        // assigned.
        if (isQuizEnded) {
            return;
        }
        if (currentQuiz != null) {
            QuizJoinedService.onUserJoin(currentQuiz, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.d(TAG, "onStart");
        // Clears the stop flag set by onStop so the background music can start again.
        stopMusic = false;
        try {
            playInBackGround();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void playInBackGround() {
        try {

            Logger.e(TAG, "play playInBackGround");
            // Builds a raw-resource URI from the package name and the background sound file name.
            Uri mediaUri = Uri.parse("android.resource://" + Belmevik.getInstance().application.getPackageName() + "/raw/" + MediaControllerService.Sounds.BG_MUSIC.soundFileName);
            // With an existing player, a new one is created only when the probe throws; otherwise
            // the current player is kept as it is.
            if (backGroundMediaPlayer != null) {
                Logger.e(TAG, "play playInBackGround != null");
                try {
                    // probes the player; a released player throws IllegalStateException
                    backGroundMediaPlayer.isPlaying();
                } catch (IllegalStateException e) {
                    if (!stopMusic) {
                        startBackgroundMusic(mediaUri);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            if (!stopMusic) {
                startBackgroundMusic(mediaUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startBackgroundMusic(Uri mediaUri) {
        stopMusic = false;
        // Prepared synchronously, then looped at a volume of 0.09 on the music stream. If any step
        // throws, a player that never started stays in the field.
        backGroundMediaPlayer = new MediaPlayer();
        try {
            backGroundMediaPlayer.setDataSource(this, mediaUri);
            backGroundMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            backGroundMediaPlayer.setVolume(0.09f, 0.09f);
            backGroundMediaPlayer.prepare();
            backGroundMediaPlayer.setLooping(true);
            backGroundMediaPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopBackGround() {

        try {

            // Every path, including each catch and the finally block, ends by releasing the player
            // and clearing the field, so onStop and the next onStart see null.
            if (backGroundMediaPlayer != null) {
                if (backGroundMediaPlayer.isPlaying()) {
                    backGroundMediaPlayer.reset();
                    backGroundMediaPlayer.stop();
                }
                backGroundMediaPlayer.release();
                backGroundMediaPlayer = null;
                Logger.e(TAG, "play stopBackGround = null");
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (backGroundMediaPlayer != null) {
                backGroundMediaPlayer.stop();
            }
            backGroundMediaPlayer.release();
            backGroundMediaPlayer = null;


        } catch (IllegalStateException e) {
            e.printStackTrace();
            if (backGroundMediaPlayer != null) {
                backGroundMediaPlayer.release();
                backGroundMediaPlayer = null;
            }


        } catch (Exception e) {
            e.printStackTrace();
            if (backGroundMediaPlayer == null) {
                return;
            }
            backGroundMediaPlayer.release();
            backGroundMediaPlayer = null;

        } finally {
            if (backGroundMediaPlayer != null) {
                backGroundMediaPlayer.release();
                backGroundMediaPlayer = null;
            }
        }
    }


    /**
     * The quiz starts only once the media service is connected, so sounds are available from the
     * first screen. The binder is cast to the service's local binder, which means the service runs
     * in this process. A disconnect only clears the bound flag.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MediaControllerService.LocalBinder binder = (MediaControllerService.LocalBinder) service;

            mediaControllerService = binder.getService();
            isServiceBound = true;
            createCallingSequence();

        }
    };

    @Override
    protected void onSaveInstanceState(Bundle InstanceState) {
        super.onSaveInstanceState(InstanceState);

        // The bundle is cleared after super saves it, so a recreated room starts with an empty
        // container and rebuilds its screens from the calling sequence.
        InstanceState.clear();


    }

    @Override
    public void onTaskCompleted() {
        // Called when CallingSequenceAsyn reports it has completed; the room closes.
        finish();
    }

    @Override
    public void isTimeChanged() {
        // When TimeCheck reports that the time changed, the calling sequence is reloaded on the
        // thread pool for the current quiz; with no quiz yet, the report is ignored.
        if (currentQuiz == null) {
            return;
        }
        new CallingSequenceAsyn(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, currentQuiz.getId());
    }

    @Override
    public void showPopUp() {
        // The TimeCheck pop-up request closes the room.
        finish();
    }

    public void setLifeCycleObserver() {
        // startVideo reads this observer to decide whether the room is resumed.
        lifeCycleAware = new QuizRoomLifeCycleObserver();

        QuizRoomActivity.this.getLifecycle().addObserver(lifeCycleAware);

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onExit() {
        // The dashboard receives EXIT_TAG as true, and the room closes.
        Intent intent = new Intent(this, BelmevikDashboard.class);
        intent.putExtra(EXIT_TAG, true);
        startActivity(intent);
        finish();
    }

    private class NetworkConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isOnline(context)) {
                finish();
            }
        }

        /**
         * getActiveNetworkInfo returns null when no network is active, which counts as offline and
         * finishes the room.
         */
        public boolean isOnline(Context context) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        }
    }


    /**
     * exp is the whole number of thousand-steps in count, and the value is divided by 1000^exp.
     * For example, 1,500 gives exp 1 and "1.50 k"; 2,500,000 gives exp 2 and "2.50 M". The six
     * letters cover every positive long up to 'E'. The format uses the default locale, so the
     * decimal separator may differ.
     */
    public static String withSuffix(long count) {
        if (count < 1000) return "" + count;

        double value = count;
        int exp = (int) (Math.log(value) / Math.log(1000));
        return String.format("%.2f %c",
                value / Math.pow(1000, exp),
                "kMGTPE".charAt(exp - 1));
    }

    private void saveAd() {
    }

}
