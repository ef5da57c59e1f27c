/*
 * Decides on the IntentService worker thread whether a finished quiz earns the full-play coin
 * reward, then grants it after a random delay. onHandleIntent loads the quiz and its progress rows
 * from the local database, drops MINI quizzes, incomplete progress and quizzes shorter than
 * QUESTIONS_REQUIRED_TO_EARN_COIN_REWARD, and counts answered rows. startCoin then posts addCoin,
 * which credits COIN_MULTIPLE only when every question was answered and saves the quiz start time.
 */
package com.belmevik.library.quizService;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belmevik.library.Belmevik;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class AllQuestionPlayedService extends IntentService {

    private static final String QUIZ_ID = "QUIZ_ID";
    private static final String BUNDLE = "bundle";
    private static String TAG = AllQuestionPlayedService.class.getSimpleName();

    public AllQuestionPlayedService() {
        super("AllQuestionPlayedService");
    }

    public static void startService(long quizId) {
        Intent intent = new Intent(Belmevik.getInstance().application, AllQuestionPlayedService.class);
        Bundle bundle = new Bundle();
        bundle.putLong(QUIZ_ID, quizId);
        intent.putExtra(BUNDLE, bundle);
        Belmevik.getInstance().application.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.d("REWARD_COIN", "STARTED");

        Bundle bundle = intent.getBundleExtra(BUNDLE);
        long quizId = bundle.getLong(QUIZ_ID);
        Quiz quiz = LocalCacheManager.getInstance().getAppDatabase().getQuizDao().getQuizById(quizId);
        if (quiz == null) {
            return;
        }
        if(quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())){
            return;
        }
        List<UserProgress> progressList = LocalCacheManager.getInstance().getAppDatabase().getUserProgressDao().getProgressListByQuizId(quizId);

        if (progressList == null || progressList.size() == 0) {
            return;
        }
        // Rows must cover every question: 9 rows for a 10-question quiz stops here.
        if (progressList.size() < quiz.getNoOfQuestions()) {
            return;
        }
        if (quiz.getNoOfQuestions() < AppConstant.QUESTIONS_REQUIRED_TO_EARN_COIN_REWARD) {
            return;
        }
        // Counts rows with any answer, right or wrong; addCoin compares this count with the
        // question total.
        int attemptedCount = 0;
        for (UserProgress userProgress : progressList) {
            if (userProgress.getUserAnswer() != null) {
                attemptedCount++;
            }
        }
        Logger.d("REWARD_COIN", "COUNT-" + attemptedCount);
        startCoin(attemptedCount, quiz);
    }

    private void startCoin(final int totalQuestionAttempted, final Quiz quiz) {
        // Posted to the main looper because the IntentService stops its worker thread once
        // onHandleIntent returns; the runnable is still lost if the process dies during the delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                addCoin(totalQuestionAttempted, quiz);
            }
        }, getRandomDelayAddCoin());
    }

    private void addCoin(int totalQuestionAttempted, Quiz quiz) {
        // Exact equality: 10 of 10 answered pays, 9 of 10 pays nothing.
        if (totalQuestionAttempted == quiz.getNoOfQuestions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The reason string REWARD_QUIZ-<id>, e.g. REWARD_QUIZ-42 for id 42, goes to the
                // job service from O on, otherwise to the plain service.
                QuizAddDeductionCoinJobService.startAddCoin(AppConstant.COIN_MULTIPLE, "REWARD_QUIZ-" + quiz.getId());
            } else {
                QuizAddDeductCoinService.startAddCoin(AppConstant.COIN_MULTIPLE, "REWARD_QUIZ-" + quiz.getId());
            }
            AppPreferenceManager.getManager().putString("lastQuizTime", getTime(quiz));
        }
    }

    private String getTime(Quiz quiz) {
        if (quiz != null) {
            return getTime(quiz.getStartTime());
        } else {
            return "";
        }
    }

    private String getTime(Date date) {
        if (date != null) {
            // A 12-hour clock with AM/PM in the default locale and time zone, so 14:05 becomes
            // 02:05 PM.
            Format formatter = new SimpleDateFormat("hh:mm a");
            String s = formatter.format(date);
            System.out.println("converted Date to String: " + s);
            return s;
        } else {
            return "";
        }
    }

    private static long getRandomDelayAddCoin() {
        try {
            long time;
            Random r = new Random();
            // nextInt(60000) gives 0 to 59999, so the delay falls between 1000 and 60999 ms.
            time = r.nextInt(60 * 1000) + 1000;
            Logger.e(TAG, "time" + time);
            return time;
        } catch (Exception e) {
            return 1000;
        }
    }
}
