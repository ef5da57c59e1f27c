/*
 * Refreshes the stored quiz schedule and sets quiz alarms as queued background work. startService
 * queues an intent for this class, and onHandleWork stops early when no signed-in user with a
 * non-empty id exists. Otherwise it fetches from the server when the last stored refresh is over
 * ten minutes old and the device is online, and reads the database in every other case. The server
 * path merges the fetched list into the quiz and video tables and queues data downloads; on
 * success it reads the database again, where alarms are set and an update is broadcast. The worker
 * thread blocks on a latch until the request has ended, and each destruction of the service sends
 * a broadcast to ServiceRestartReciver.
 */
package com.belmevik.library.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.core.app.MyJobIntentService;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.dashboard.QuizDashboardHelper;
import com.belmevik.library.activity.quizRoom.quizHelper.CallingSequence;
import com.belmevik.library.activity.quizRoom.quizHelper.QuizCallingCreator;
import com.belmevik.library.client.MDisposableSingleObserver;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.client.RxApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.dao.VideoDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.Video;
import com.belmevik.library.notification.NotificationSdkManager;
import com.belmevik.library.quizService.QuizDataDownloadJobService;
import com.belmevik.library.quizService.QuizDataDownloadService;
import com.belmevik.library.quizService.VideoCleanerService;
import com.belmevik.library.reciever.ServiceRestartReciver;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

public class AlarmIntentJobService extends MyJobIntentService {
    /**
     * Application context used by setAlarmForQuiz; onHandleWork assigns it before any path that
     * needs it.
     */
    private Context context;
    /**
     * Holds the quiz last delivered to onQuiz in loadQuizFromDb.
     */
    Quiz quiznew;
    private String TAG = AlarmIntentJobService.class.getSimpleName();
    /**
     * Action string put on the intent that startService queues.
     */
    public static final String Alarm_DATA = "action.Alarm_DATA";
    /**
     * Job id passed to enqueueWork together with this class for every queued intent.
     */
    static int DOWNLOAD_JOB_ID = 77708;


    /**
     * Timer state for startTimer and stoptimertask; counter goes up once per tick.
     */
    private Timer timer;
    private TimerTask timerTask;
    public int counter = 0;
    IBinder binder = null;

    @Override
    protected void onHandleWork(Intent intent) {
        // The second assignment replaces the service itself with the application context, which
        // outlives this unit of work and is what NotificationSdkManager receives.
        context = this;
        context = getApplicationContext();
        // A null user ends the work here with nothing refreshed.
        if (Belmevik.getInstance() != null && Belmevik.getInstance().getUser() == null) {
            return;
        }
        // A user whose id is the empty string is also skipped; a null id is not caught by this
        // check and goes on.
        if (Belmevik.getInstance() != null && Belmevik.getInstance().getUser() != null && Belmevik.getInstance().getUser().getId() != null && Belmevik.getInstance().getUser().getId().length() == 0) {
            return;
        }
        checkForLastUpdate();
    }

    /**
     * Queues one unit of work with the application held by Belmevik. Every exception, a null
     * Belmevik instance included, is caught and printed, so callers never see a failure and the
     * work is then just not queued.
     */
    public static void startService() {
        try {
            Intent intent = new Intent(Belmevik.getInstance().application, AlarmIntentJobService.class);
            intent.setAction(Alarm_DATA);
            enqueueWork(Belmevik.getInstance().application, AlarmIntentJobService.class,DOWNLOAD_JOB_ID, intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    private void checkForLastUpdate() {
        Logger.e(TAG, "check for last updated");
        // Example: a refresh stored 4 minutes ago gives false and only the database is read; one
        // 11 minutes ago, or none stored, goes to the server.
        if (shouldLoadQuizFromServer()) {
            loadQuizFromServer();
        } else {
            loadQuizFromDb();
        }
    }

    private void loadQuizFromServer() {
        Logger.e(TAG, "load Quiz From Server ");
        // Offline, the stored quizzes are used so alarms are still set without a network.
        boolean isConnected = AndroidUtils.isInternetOn(Belmevik.getInstance().application);
        if (!isConnected) {
            loadQuizFromDb();
            return;
        }
        QuizApiService quizApiService = RxApiClient.getClientV3(Belmevik.getInstance().application).create(QuizApiService.class);
        // The request runs on the io scheduler and the merging map on computation, so the database
        // work below never runs on the main thread.
        Single<List<Quiz>> single = quizApiService.getQuizList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<List<Quiz>, List<Quiz>>() {
                    @Override
                    public List<Quiz> apply(List<Quiz> quizes) {
                        Logger.e(TAG, "load Quiz From Server Fetch");
                        // A null or empty list skips the merge, but the refresh time below is
                        // still saved, so the next server fetch waits another ten minutes.
                        if (quizes != null && quizes.size() > 0) {
                            QuizDao quizDao = LocalCacheManager.getInstance().getAppDatabase().getQuizDao();
                            VideoDao videoDao = LocalCacheManager.getInstance().getAppDatabase().getVideoDao();
                            for (Quiz quiz : quizes) {
                                // A quiz the server marks deleted loses its video files and rows
                                // first, then its quiz and quiz-data rows. Each block swallows its
                                // own exceptions, so a failed video cleanup does not stop the quiz
                                // rows from being deleted.
                                if (quiz.isDeleted()) {
                                    try {
                                        List<Video> videoList = LocalCacheManager.getInstance().getAppDatabase().getVideoDao().getVideoListByQuizId(quiz.getId());
                                        if (videoList != null && videoList.size() > 0) {
                                            for (Video video : videoList) {
                                                VideoCleanerService.deleteVideoFile(video);
                                            }
                                            LocalCacheManager.getInstance().getAppDatabase().getVideoDao().deleteAllVideo(videoList);
                                        }
                                    } catch (Exception w) {

                                    }
                                    try {
                                        LocalCacheManager.getInstance().getAppDatabase().getQuizDao().onDeleteQuizById(quiz.getId());
                                        LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().onDeleteByQuizId(quiz.getId());
                                    }catch (Exception e){

                                    }

                                } else {
                                    // The calling sequence supplies quizOutroEnd, which becomes
                                    // the stored end time in both the update and the insert
                                    // branch.
                                    CallingSequence calculator = QuizCallingCreator.getCallingSequence(quiz);
                                    // For an existing row, the server's schedule, prize, four
                                    // video slots, active and alarm flags and question count
                                    // overwrite the stored values; any other stored field keeps
                                    // its value.
                                    Quiz quizAlreadyAvailable = quizDao.getQuizById(quiz.getId());
                                    if (quizAlreadyAvailable != null) {
                                        quizAlreadyAvailable.setStartTime(quiz.getStartTime());
                                        quizAlreadyAvailable.setPrizeMoney(quiz.getPrizeMoney());
                                        quizAlreadyAvailable.setVideoLengthOne(quiz.getVideoLengthOne());
                                        quizAlreadyAvailable.setVideoUrlOne(quiz.getVideoUrlOne());
                                        quizAlreadyAvailable.setVideoLengthTwo(quiz.getVideoLengthTwo());
                                        quizAlreadyAvailable.setVideoUrlTwo(quiz.getVideoUrlTwo());
                                        quizAlreadyAvailable.setVideoLengthThree(quiz.getVideoLengthThree());
                                        quizAlreadyAvailable.setVideoUrlThree(quiz.getVideoUrlThree());
                                        quizAlreadyAvailable.setVideoLengthFour(quiz.getVideoLengthFour());
                                        quizAlreadyAvailable.setVideoUrlFour(quiz.getVideoUrlFour());
                                        quizAlreadyAvailable.setActive(quiz.isActive());
                                        quizAlreadyAvailable.setAlarm(quiz.isAlarm());
                                        quizAlreadyAvailable.setForceAlarm(quiz.isForceAlarm());
                                        quizAlreadyAvailable.setNoOfQuestions(quiz.getNoOfQuestions());

                                        quizAlreadyAvailable.setEndTime(new Date(calculator.quizOutroEnd));
                                        // The value updateQuiz returns is compared with the server
                                        // id; when they differ, the end time is set again and the
                                        // id forced to the server id before a second update whose
                                        // result is only logged.
                                        long rowId = quizDao.updateQuiz(quizAlreadyAvailable);
                                        if (rowId != quiz.getId()) {
                                            quizAlreadyAvailable.setEndTime(Quiz.fromTimestamp(calculator.getQuizOutroEnd()));
                                            quizAlreadyAvailable.setId(quiz.getId());
                                            Long retryRowId = quizDao.updateQuiz(quizAlreadyAvailable);
                                            Logger.e(TAG, "end time_" + quiz.getId() + "_ j" + retryRowId);
                                        }
                                        // Active quizzes get their data download queued, through
                                        // the job-based downloader on Android 8.0 (API 26) and
                                        // later and the plain service below that.
                                        if (quiz.isActive()) {
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                QuizDataDownloadJobService.startDownload(quizAlreadyAvailable);
                                            } else {
                                                QuizDataDownloadService.startDownload(quizAlreadyAvailable);
                                            }
                                        }
                                    } else {
                                        // A quiz not yet stored is inserted as the server sent it,
                                        // plus the computed end time.
                                        quiz.setEndTime(new Date(calculator.quizOutroEnd));
                                        quizDao.insertQuiz(quiz);
                                        if (quiz.isActive()) {
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                QuizDataDownloadJobService.startDownload(quiz);
                                            } else {
                                                QuizDataDownloadService.startDownload(quiz);
                                            }
                                        }
                                    }
                                    // Videos for the quiz are inserted whether it was updated or
                                    // new, and also when it is inactive.
                                    videoDao.insertAll(QuizDashboardHelper.getVideoList(quiz));
                                }
                            }
                        }
                        // Reached only when the merge ran without throwing, so a failed request or
                        // merge keeps the old time and the next run tries the server again.
                        AppPreferenceManager.getManager().putLong("quiz_list_last_refreshed_key", System.currentTimeMillis());
                        return quizes;
                    }
                });

        // The latch keeps onHandleWork from returning before the request ends. doFinally counts it
        // down on the main thread after success, error or disposal, once the observer's callback
        // has returned, so on success loadQuizFromDb has already been called when the worker is
        // released.
        final CountDownLatch latch = new CountDownLatch(1);
        single
                .observeOn(AndroidSchedulers.mainThread()).doFinally(new Action() {
                    @Override
                    public void run() {
                        latch.countDown();
                    }
                }).subscribe(new MDisposableSingleObserver<List<Quiz>>() {
                    @Override
                    public void success(List<Quiz> quizes) {
                        // Reading the database after the merge sets alarms from the rows just
                        // stored.
                        loadQuizFromDb();
                    }

                    @Override
                    public void failure(String errorStr, int code) {
                        Logger.d("Loading", errorStr);
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        Logger.d("Loading", errorMessage);
                    }
                });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared, so code further up the thread can
            // still see it.
            Thread.currentThread().interrupt();
        }


    }

    private boolean shouldLoadQuizFromServer() {
        AppPreferenceManager prefMgr = AppPreferenceManager.getManager();
        long lastRefreshTime = prefMgr.getLong("quiz_list_last_refreshed_key", 0L);
        long currTime = System.currentTimeMillis();
        // Ten minutes is 600,000 ms. A stored time of 0 (never refreshed) always passes, while a
        // clock set back before the stored time gives a negative gap and stays on the database.
        return currTime - lastRefreshTime > DateUtils.MINUTE_IN_MILLIS * 10;
    }

    private void loadQuizFromDb() {

        // onQuiz keeps the live quiz in quiznew; it and each quiz still to start (onQuizList) get
        // their alarm, and onQuizList broadcasts an update. The other callbacks do nothing.
        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {
                quiznew = quiz;
                setAlarmForQuiz(quiz);

            }

            @Override
            public void onQuizList(List<Quiz> quizList) {
                for (Quiz quiz : quizList) {
                    setAlarmForQuiz(quiz);
                }
                broadcastQuizUpdated();
            }

            @Override
            public void noQuiz() {

            }

            @Override
            public void onQuizInsertOrUpdate() {

            }

            @Override
            public void onTotalPrizeMoney(Long totalPrize) {

            }
        });


    }


    /**
     * A new NotificationSdkManager is built for each quiz, using the application context.
     */
    private void setAlarmForQuiz(Quiz quiz) {
        new NotificationSdkManager(context).setQuizAlarm(quiz);
    }


    private void broadcastQuizUpdated() {
        Logger.d("BELMEVIK_FIREBASE", "QUIZ_UPDATED");
        // Implicit broadcast with no package or component, matched by its action alone.
        Intent i = new Intent("ACTION_QUIZ_UPDATED");
        sendBroadcast(i);
    }

    @Override
    public void onDestroy() {
        // Once the framework teardown is done, an explicit broadcast goes to
        // ServiceRestartReciver, every time the service is destroyed.
        super.onDestroy();
        prepareAndStartForeground();
    }

    /**
     * Logs counter every second after a one-second delay. Each call creates a new Timer, and
     * stoptimertask cancels only the one held last.
     */
    public void startTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                Log.i("Count", "=========  " + (counter++));
            }
        };
        timer.schedule(timerTask, 1000, 1000);
    }

    /**
     * Cancelling and then nulling the timer makes a repeated call do nothing.
     */
    public void stoptimertask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void prepareAndStartForeground() {
        // setClass makes this an explicit broadcast, aimed only at ServiceRestartReciver, with the
        // action "restartservice".
        Intent intent = new Intent();
        intent.setAction("restartservice");
        intent.setClass(this, ServiceRestartReciver.class);
        this.sendBroadcast(intent);
    }

}
