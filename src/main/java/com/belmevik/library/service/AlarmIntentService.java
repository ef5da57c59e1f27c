/*
 * Refreshes stored quizzes and sets their alarms on an IntentService worker thread. startService
 * sends an explicit intent, and onHandleIntent stops when there is no user or the user id is
 * empty. Otherwise it fetches from the server when the last refresh is more than ten minutes old
 * and the device is online, and reads the database in every other case. The fetch merges each quiz
 * into the quiz and video tables, queues data downloads for active quizzes and stores the refresh
 * time. On success the database is read again, alarms are set for the live and upcoming quizzes
 * and an update broadcast goes out.
 */
package com.belmevik.library.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;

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
import java.util.concurrent.CountDownLatch;

public class AlarmIntentService extends IntentService {
    private String TAG = AlarmIntentService.class.getSimpleName();
    /**
     * Application context, set at the top of onHandleIntent and handed to NotificationSdkManager.
     */
    Context context;

    /**
     * The name given to super labels the worker thread.
     */
    public AlarmIntentService() {
        super("AlarmIntentService");
    }


    /**
     * Sends an explicit intent with no action through Context.startService, which throws on
     * Android 8.0 and later when the app is in the background; AlarmJobService starts this class
     * only below that level. Nothing is caught here, so any failure reaches the caller.
     */
    public static void startService() {
        Intent intent = new Intent(Belmevik.getInstance().application, AlarmIntentService.class);
        Belmevik.getInstance().application.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        this.context = getApplicationContext();

        // A missing user, or one whose id is the empty string, ends the intent with no refresh; a
        // null id passes both checks.
        if (Belmevik.getInstance().getUser() == null) {
            return;
        }

        if (Belmevik.getInstance() != null && Belmevik.getInstance().getUser() != null && Belmevik.getInstance().getUser().getId() != null && Belmevik.getInstance().getUser().getId().length() == 0) {
            return;
        }

        checkForLastUpdate();
    }


    private void checkForLastUpdate() {
        // Example: a refresh 3 minutes ago reads the database only; one 12 minutes ago, or none
        // stored, goes to the server.
        if (shouldLoadQuizFromServer()) {
            loadQuizFromServer();
        } else {
            loadQuizFromDb();
        }
    }

    private void loadQuizFromServer() {
        Logger.e(TAG, "load Quiz From Server ");
        // Without a connection the stored quizzes still get their alarms.
        boolean isConnected = AndroidUtils.isInternetOn(Belmevik.getInstance().application);
        if (!isConnected) {
            loadQuizFromDb();
            return;
        }
        QuizApiService quizApiService = RxApiClient.getClientV3(Belmevik.getInstance().application).create(QuizApiService.class);
        // The request runs on io and the merging map on computation, so no database call here
        // happens on the main thread.
        Single<List<Quiz>> single = quizApiService.getQuizList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<List<Quiz>, List<Quiz>>() {
                    @Override
                    public List<Quiz> apply(List<Quiz> quizes) {
                        // A null or empty list merges nothing, but the refresh time is still saved
                        // below.
                        if (quizes != null && quizes.size() > 0) {
                            QuizDao quizDao = LocalCacheManager.getInstance().getAppDatabase().getQuizDao();
                            VideoDao videoDao = LocalCacheManager.getInstance().getAppDatabase().getVideoDao();
                            for (Quiz quiz : quizes) {
                                // A deleted quiz loses its video files and rows, then its quiz and
                                // quiz-data rows; the two try blocks fail on their own, so video
                                // errors do not block the row deletion.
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
                                    // quizOutroEnd from the calling sequence becomes the end time
                                    // in both branches.
                                    CallingSequence calculator = QuizCallingCreator.getCallingSequence(quiz);
                                    Quiz quizAlreadyAvailable = quizDao.getQuizById(quiz.getId());
                                    if (quizAlreadyAvailable != null) {
                                        // Only the schedule, prize, four video slots and active
                                        // flag are copied onto the stored row; alarm flags and
                                        // question count keep their stored values.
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
                                        quizAlreadyAvailable.setEndTime(new Date(calculator.quizOutroEnd));

                                        // When the returned value differs from the server id, the
                                        // end time is set again and the id forced before a second
                                        // update whose result is not checked.
                                        long rowId = quizDao.updateQuiz(quizAlreadyAvailable);
                                        if (rowId != quiz.getId()) {
                                            quizAlreadyAvailable.setEndTime(Quiz.fromTimestamp(calculator.getQuizOutroEnd()));
                                            quizAlreadyAvailable.setId(quiz.getId());
                                            quizDao.updateQuiz(quizAlreadyAvailable);
                                        }

                                        // Active quizzes queue their data download, through the
                                        // job-based downloader on Android 8.0 and later and the
                                        // plain service below that.
                                        if (quiz.isActive()) {
                                            if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O){
                                                QuizDataDownloadJobService.startDownload(quizAlreadyAvailable);
                                            }else {
                                                QuizDataDownloadService.startDownload(quizAlreadyAvailable);
                                            }
                                        }
                                    } else {
                                        // A new quiz is inserted as received, plus the computed
                                        // end time.
                                        quiz.setEndTime(new Date(calculator.quizOutroEnd));
                                        quizDao.insertQuiz(quiz);
                                        if (quiz.isActive()) {
                                            if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O){
                                                QuizDataDownloadJobService.startDownload(quiz);
                                            }else {
                                                QuizDataDownloadService.startDownload(quiz);
                                            }
                                        }
                                    }
                                    // Videos are inserted for every quiz that is not deleted,
                                    // active or not.
                                    videoDao.insertAll(QuizDashboardHelper.getVideoList(quiz));
                                }
                            }
                        }
                        // Reached only if the merge completed, so an error keeps the old time and
                        // the next intent tries the server again.
                        AppPreferenceManager.getManager().putLong("quiz_list_last_refreshed_key", System.currentTimeMillis());
                        return quizes;
                    }
                });

        // doFinally runs on the main thread after success, failure or disposal, once the
        // observer's callback has returned, and releases the wait below.
        final CountDownLatch latch = new CountDownLatch(1);
        single
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        latch.countDown();
                    }
                })
                .subscribe(new MDisposableSingleObserver<List<Quiz>>() {
                    @Override
                    public void success(List<Quiz> quizes) {
                        // The re-read sets alarms from the rows the merge just stored.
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
        // The intent ends only when the request has, so the service holds the process until then.
        try {
            latch.await();
        } catch (InterruptedException e) {
            // The interrupt is printed and not raised again, and onHandleIntent then returns
            // normally.
            e.printStackTrace();
        }


    }

    private boolean shouldLoadQuizFromServer() {
        AppPreferenceManager prefMgr = AppPreferenceManager.getManager();
        long lastRefreshTime = prefMgr.getLong("quiz_list_last_refreshed_key", 0L);
        long currTime = System.currentTimeMillis();
        // Ten minutes is 600,000 ms; the default of 0 means the first run always fetches.
        return currTime - lastRefreshTime > DateUtils.MINUTE_IN_MILLIS * 10;
    }

    private void loadQuizFromDb() {

        // The live quiz (onQuiz) and each quiz still to start (onQuizList) get their alarm, and
        // onQuizList broadcasts an update. The other callbacks do nothing.
        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {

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

    private void broadcastQuizUpdated() {
        Logger.d("BELMEVIK_FIREBASE", "QUIZ_UPDATED");
        // Implicit broadcast with no package or component, matched by its action alone.
        Intent i = new Intent("ACTION_QUIZ_UPDATED");
        sendBroadcast(i);
    }


    /**
     * A new NotificationSdkManager is built per quiz with the application context.
     */
    private void setAlarmForQuiz(Quiz quiz) {
        new NotificationSdkManager(context).setQuizAlarm(quiz);
    }
}
