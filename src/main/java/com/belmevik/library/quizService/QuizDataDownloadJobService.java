/*
 * Downloads the raw data of one cached quiz and stores it with the quiz's calling sequence, as
 * work enqueued through JobIntentService.enqueueWork. startDownload puts the quiz id in a nested
 * bundle and enqueues it. onHandleWork reloads the quiz from the database and skips quizzes that
 * already have data or lie outside a window around the start time. Otherwise it requests the data
 * and blocks on a latch until the response is handled. onDataLoaded builds the QuizData row and
 * inserts or updates it.
 */
package com.belmevik.library.quizService;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.JobIntentService;
import androidx.core.app.MyJobIntentService;

import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.quizRoom.quizHelper.CallingSequence;
import com.belmevik.library.activity.quizRoom.quizHelper.QuizCallingCreator;
import com.belmevik.library.client.MDisposableSingleObserver;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.client.RxApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.QuizData;
import com.belmevik.library.utils.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.CountDownLatch;

/**
 * Job service that downloads and caches the data of a quiz close to its start time
 */
public class QuizDataDownloadJobService extends MyJobIntentService {

    /**
     * Job id passed to enqueueWork; every request from this class uses the same one.
     */
    private static final int JOBID = 22134;
    private static final String BUNDLE = "BUNDLE";
    private static final String ARG_QUIZ_ID = "quiz_id";
    private String TAG = "QuizDataDownloadJobService";

    /**
     * Every exception, including one from a null quiz, is printed and dropped, so callers never
     * see a failure to enqueue.
     */
    public static void startDownload(final Quiz quiz) {
        try {
            Intent intent = new Intent(Belmevik.getInstance().application, QuizDataDownloadJobService.class);
            Bundle bundle = new Bundle();
            bundle.putLong(ARG_QUIZ_ID, quiz.getId());
            intent.putExtra(BUNDLE, bundle);
            JobIntentService.enqueueWork(Belmevik.getInstance().application, QuizDataDownloadJobService.class, JOBID, intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        try {
            final Bundle bundle = intent.getBundleExtra(BUNDLE);
            final long quizId = bundle.getLong(ARG_QUIZ_ID);
            // Bundle.getLong yields 0 for a missing key, so 0 is treated as no quiz and the work
            // ends.
            if (quizId == 0) {
                return;
            }
            final Quiz quiz = LocalCacheManager.getInstance().getAppDatabase().getQuizDao().getQuizById(quizId);
            QuizData quizData = LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().getQuizData(quizId);
            // Data is downloaded once per quiz id: an existing row stops the work, whatever
            // language it was fetched in.
            if (quizData != null) {
                return;
            }
            long currentTime = System.currentTimeMillis();
            long starTime = quiz.getStartTime().getTime();
            // Downloads only from two hours (7,200,000 ms) before the start to 15 minutes (900,000
            // ms) after it. A start 90 minutes away lets the work go on, while 20 minutes after
            // the start it returns. When both times are equal, neither branch returns.
            if (starTime > currentTime) {
                if (starTime - currentTime > 1000 * 60 * 60 * 2) {
                    return;
                }
            } else if (starTime < currentTime) {
                if (currentTime - starTime > 1000 * 60 * 15) {
                    return;
                }
            }

            Logger.e("QuizDateService", Belmevik.getInstance().getBelmevikLanguage().codeStr + "," + quizId);
            QuizApiService apiService = RxApiClient.getClientV3(this).create(QuizApiService.class);
            final CountDownLatch latch = new CountDownLatch(1);
            // The request key is the current language code, a comma and the quiz id, so quiz 42 is
            // requested as the code followed by ",42".
            apiService.getQuizData(Belmevik.getInstance().getBelmevikLanguage().codeStr + "," + quizId).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new MDisposableSingleObserver<String>() {
                        @Override
                        public void success(String data) {
                            // countDown sits in finally so that the waiting worker thread is
                            // released even when storing the data throws.
                            try {
                                if (data != null) {
                                    Logger.e("Data_str", data);
                                }
                                onDataLoaded(quiz, data);
                                Logger.d("Data_str", data);
                            } finally {
                                latch.countDown();
                            }
                        }

                        @Override
                        public void failure(String errorStr, int code) {
                            Logger.d("Data_str", errorStr);
                            // A failure releases the latch without storing anything, so the quiz
                            // has no data row and a later enqueue downloads again.
                            latch.countDown();
                        }

                        @Override
                        public void onNetworkFail(String errorMessage) {
                            Logger.d("Data_str", errorMessage);
                            latch.countDown();
                        }
                    });
            // The work ends only when the request has, so the job holds the process until then.
            latch.await();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the response with the calling sequence serialised to JSON by Gson, the start time and
     * outro end in milliseconds and the language code, so the row records the language of the
     * data. The quiz used is the one read before the request.
     */
    private void onDataLoaded(Quiz quiz, String data) {
        if (quiz == null) {
            return;
        }
        Logger.d("DATA_LOADING", "CREATING_ DATA ENTRY");
        CallingSequence callingSequence = QuizCallingCreator.getCallingSequence(quiz);
        QuizData quizData = new QuizData(quiz.getId(), new Gson().toJson(callingSequence), quiz.getStartTime().getTime(), callingSequence.getQuizOutroEnd(), Belmevik.getInstance().getBelmevikLanguage().codeStr, data);
        LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().insertOrUpdateQuizData(quizData);
        Logger.d("DATA_LOADING", "DATA ENTRY COMPLETED");
        printQuizData(quizData);
    }

    /**
     * Logging only; any exception from it is printed here and does not reach onDataLoaded.
     */
    private void printQuizData(QuizData quizData) {
        try {
            Logger.e(TAG, "quiz data " + quizData.getCallingSequenceStr());
            Logger.e(TAG, "quiz data " + quizData.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
