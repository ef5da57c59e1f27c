/*
 * Fetches the answer statistics of one quiz question from the quiz API and writes them to the
 * local database when any option has a count. startService packs the quiz and question ids into a
 * nested bundle and starts the service. onHandleIntent unpacks the ids and makes the request on an
 * io thread, then filters and stores the result on a computation thread and logs the outcome on
 * the main thread. A failed response triggers retryOnce, which repeats the request without
 * retrying again, so one start costs at most two requests; a network failure is only logged.
 */
package com.belmevik.library.quizService;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.MDisposableSingleObserver;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.client.RxApiClient;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.QuizAnswerStat;
import com.belmevik.library.service.FirebaseJobService;
import com.belmevik.library.utils.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Service for loading the answer stats of a quiz question and caching them
 */
public class QuizAnswerStatsService extends IntentService {


    /**
     * Key of the nested bundle that carries both ids; onHandleIntent reads the ids from this
     * bundle, not from the intent extras directly.
     */
    public static final String ARG_BUNDLE = "BUNDLE";
    public static final String ARG_QUIZ_ID = "ARG_QUIZ_ID";
    public static final String ARG_QUESTION_ID = "ARG_QUESTION_ID";

    public QuizAnswerStatsService() {
        super("QuizAnswerStatsService");
    }

    /**
     * Uses the application context held by Belmevik, so callers need no Context of their own; each
     * call queues another intent, which the worker handles after the earlier ones.
     */
    public static void startService(long quizId, long questionId) {

        Intent intent = new Intent(Belmevik.getInstance().application, QuizAnswerStatsService.class);
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_QUESTION_ID, questionId);
        bundle.putLong(ARG_QUIZ_ID, quizId);
        intent.putExtra(ARG_BUNDLE, bundle);
        Belmevik.getInstance().application.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Logger.d("RESULT_STATS", "LOADING");
            if (intent == null)
                return;

            if (intent.getExtras() == null)
                return;

            final Bundle bundle = intent.getBundleExtra(ARG_BUNDLE);
            // Bundle.getLong gives 0 for a missing key, and the request is still made with that 0.
            final long quizId = bundle.getLong(ARG_QUIZ_ID);
            final long questionId = bundle.getLong(ARG_QUESTION_ID);
            QuizApiService apiService = RxApiClient.getClient(this).create(QuizApiService.class);
            apiService.getQuizStats(quizId, questionId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .map(new Function<QuizAnswerStat, QuizAnswerStat>() {
                        @Override
                        public QuizAnswerStat apply(QuizAnswerStat quizAnswerStat) {
                            Logger.d("RESULT_STATS", "LOADED");
                            // A result whose question id is 0 is passed on without being stored.
                            if (quizAnswerStat == null || quizAnswerStat.getQuestionId() == 0)
                                return quizAnswerStat;

                            Logger.d("QuizAnswerStatsService--->", quizAnswerStat.getOptionA() + "," + quizAnswerStat.getOptionB() + "," + quizAnswerStat.getOptionC());

                            // Only stats where at least one option count is non-zero are cached.
                            // Counts 0,0,3 insert a row; counts 0,0,0 skip the insert, so an
                            // all-zero response leaves the table as it was.
                            if (quizAnswerStat.getOptionA() != 0 || quizAnswerStat.getOptionB() != 0 || quizAnswerStat.getOptionC() != 0) {
                                LocalCacheManager.getInstance().getAppDatabase().getQuizAnswerStatDao().insert(quizAnswerStat);
                                // FirebaseJobService.printData runs only on API 21 and above,
                                // while the cache write above happens on every version.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    FirebaseJobService.printData(quizAnswerStat.toString());
                                }
                            }
                            return quizAnswerStat;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MDisposableSingleObserver<QuizAnswerStat>() {
                        @Override
                        public void success(QuizAnswerStat quizAnswerStat) {
                            Logger.d("RESULT_STATS", "LOADED" + quizAnswerStat.toString());
                        }

                        @Override
                        public void failure(String errorStr, int code) {
                            Logger.d("RESULT_STATS", "Failed" + errorStr);
                            // Only this failure path retries; onNetworkFail below gives up after
                            // logging.
                            retryOnce(quizId, questionId);
                        }

                        @Override
                        public void onNetworkFail(String errorMessage) {
                            Logger.d("RESULT_STATS", "Failed" + errorMessage);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the pipeline of onHandleIntent with the same filtering, but it skips
     * FirebaseJobService.printData and its failure callback does not retry again, which limits the
     * attempts to two.
     */
    private void retryOnce(long quizId, long questionId) {
        QuizApiService apiService = RxApiClient.getClient(this).create(QuizApiService.class);
        apiService.getQuizStats(quizId, questionId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<QuizAnswerStat, QuizAnswerStat>() {
                    @Override
                    public QuizAnswerStat apply(QuizAnswerStat quizAnswerStat) {
                        Logger.d("RESULT_STATS_Retry", "LOADED");
                        if (quizAnswerStat == null || quizAnswerStat.getQuestionId() == 0)
                            return quizAnswerStat;

                        Logger.d("QuizAnswerStatsService_Retry", quizAnswerStat.getOptionA() + "," + quizAnswerStat.getOptionB() + "," + quizAnswerStat.getOptionC());
                        if (quizAnswerStat.getOptionA() != 0 || quizAnswerStat.getOptionB() != 0 || quizAnswerStat.getOptionC() != 0)
                            LocalCacheManager.getInstance().getAppDatabase().getQuizAnswerStatDao().insert(quizAnswerStat);

                        return quizAnswerStat;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MDisposableSingleObserver<QuizAnswerStat>() {
                    @Override
                    public void success(QuizAnswerStat quizAnswerStat) {
                        Logger.d("RESULT_STATS", "LOADED" + quizAnswerStat.toString());
                    }

                    @Override
                    public void failure(String errorStr, int code) {
                        Logger.d("RESULT_STATS", "Failed" + errorStr);
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        Logger.d("RESULT_STATS", "Failed" + errorMessage);
                    }
                });
    }
}
