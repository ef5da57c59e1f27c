/*
 * Runs the same download as the job variant, but in an IntentService started directly with
 * startService and with a narrower window. onHandleIntent reads the quiz id from a nested bundle
 * and reloads the quiz. It returns for a quiz whose end time has passed or that already has cached
 * data. Otherwise it requests the data and waits on a latch, so the worker thread stays busy until
 * onDataLoaded has stored the response.
 */
package com.belmevik.library.quizService;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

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
 * Downloads and caches the data of a quiz that has not ended yet and starts soon
 */

public class QuizDataDownloadService extends IntentService {
    private static final String BUNDLE = "BUNDLE";
    private static final String ARG_QUIZ_ID = "quiz_id";
    /**
     * Uses the same tag text as the job service, so log lines of both classes appear under one
     * tag.
     */
    private String TAG = "QuizDataDownloadJobService";

    public QuizDataDownloadService(){
        super("QuizDataDownloadService");
    }

    /**
     * A null quiz is ignored here, so no intent is sent.
     */
    public static void startDownload(final Quiz quiz) {
        if(quiz!=null) {
            Intent intent = new Intent(Belmevik.getInstance().application, QuizDataDownloadService.class);
            Bundle bundle = new Bundle();
            bundle.putLong(ARG_QUIZ_ID, quiz.getId());
            intent.putExtra(BUNDLE, bundle);
            Belmevik.getInstance().application.startService(intent);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent==null){
            return;
        }
            try {
                final Bundle bundle = intent.getBundleExtra(BUNDLE);
                final long quizId = bundle.getLong(ARG_QUIZ_ID);
                if (quizId == 0) {
                    return;
                }
                final Quiz quiz = LocalCacheManager.getInstance().getAppDatabase().getQuizDao().getQuizById(quizId);
                QuizData cachedQuizData = LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().getQuizData(quizId);
                long currentTime = System.currentTimeMillis();
                // A stored end time earlier than now means the quiz is over and nothing is
                // downloaded; a quiz with no end time passes this check.
                if (quiz != null && quiz.getEndTime() != null && quiz.getEndTime().getTime() < currentTime) {
                    return;
                }
                // Checked after the end-time test; an existing row for this id stops the work
                // whatever its language.
                if (cachedQuizData != null) {
                    return;
                }
                long starTime = quiz.getStartTime().getTime();
                // The window runs from one hour (3,600,000 ms) before the start to 15 minutes
                // (900,000 ms) after it, half the lead time of the job service. A quiz starting in
                // 45 minutes is fetched, and one starting in 70 minutes is not.
                if (starTime > currentTime) {
                    if (starTime - currentTime > 1000 * 60 * 60) {
                        return;
                    }
                } else if (starTime < currentTime) {
                    if (currentTime - starTime > 1000 * 60 * 15) {
                        return;
                    }
                }

                Log.d("Pram", Belmevik.getInstance().getBelmevikLanguage().codeStr + "," + quizId);
                QuizApiService apiService = RxApiClient.getClientV3(this).create(QuizApiService.class);
                final CountDownLatch latch = new CountDownLatch(1);
                // Uses the same key as the job service: language code, comma, quiz id.
                apiService.getQuizData(Belmevik.getInstance().getBelmevikLanguage().codeStr + "," + quizId).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new MDisposableSingleObserver<String>() {
                            @Override
                            public void success(String data) {

                                try {
                                    if (data != null) {
                                        Logger.d("Data_strjjj", data);
                                    }
                                    onDataLoaded(quiz, data);
                                } finally {
                                    latch.countDown();
                                }
                            }

                            @Override
                            public void failure(String errorStr, int code) {
                                Logger.d("Data_str", errorStr + code);
                                latch.countDown();
                            }

                            @Override
                            public void onNetworkFail(String errorMessage) {
                                Logger.d("Data_str", errorMessage);
                                latch.countDown();
                            }
                        });
                // Blocks the IntentService worker until one callback counts down; onHandleIntent
                // does not return before then, so the service does not stop itself while the
                // request is running.
                latch.await();

            }catch (Exception e){
                e.printStackTrace();
            }
    }

    /**
     * Builds and upserts the same QuizData row as the job service: the id, the calling sequence as
     * JSON, the start and outro end in milliseconds, the language code and the raw response.
     */
    private void onDataLoaded(Quiz quiz, String data) {
        if(quiz==null){
            return;
        }
        Logger.d("DATA_LOADING","CREATING_ DATA ENTRY");
        CallingSequence callingSequence = QuizCallingCreator.getCallingSequence(quiz);
        QuizData quizData = new QuizData(quiz.getId(), new Gson().toJson(callingSequence), quiz.getStartTime().getTime(), callingSequence.getQuizOutroEnd(), Belmevik.getInstance().getBelmevikLanguage().codeStr,data);
        LocalCacheManager.getInstance().getAppDatabase().getQuizDataDao().insertOrUpdateQuizData(quizData);
        Logger.d("DATA_LOADING","DATA ENTRY COMPLETED");
        printQuizData(quizData);
    }

    private void printQuizData(QuizData quizData) {
        try {
            Logger.e(TAG,"quiz data "+quizData.getCallingSequenceStr());
            Logger.e(TAG,"quiz data "+quizData.toString());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
