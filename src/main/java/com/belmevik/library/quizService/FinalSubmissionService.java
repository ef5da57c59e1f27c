/*
 * Sends a quiz's final result to the server, but only for a winning player. onHandleIntent, on the
 * worker thread, loads the quiz and its progress rows, skips paid quizzes the user never joined,
 * and asks getFinalQuizData for the payload, which is null for anyone who did not win. The payload
 * is posted through QuizApiService; either failure callback calls resubmit, which tries once more
 * and no further. Any exception while building or sending is printed and dropped.
 */
package com.belmevik.library.quizService;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.model.User;
import com.belmevik.library.model.WinnerModel;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import java.util.List;

import retrofit2.Response;

public class FinalSubmissionService extends IntentService {

    private static final String BUNDLE = "BUNDLE";
    public static final String ARG_QUIZ_ID = "from_final_submit";
    public static final String ARG_ERROR_MESSAGE = "error_message";
    private String TAG = FinalSubmissionService.class.getSimpleName();

    public FinalSubmissionService() {
        super("FinalSubmissionService");
    }

    public static void finalSubmit(long quizId) {
        Intent intent = new Intent(Belmevik.getInstance().application, FinalSubmissionService.class);
        Bundle bundle = new Bundle();
        bundle.putLong(ARG_QUIZ_ID, quizId);
        intent.putExtra(BUNDLE, bundle);
        Belmevik.getInstance().application.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            final Bundle bundle = intent.getBundleExtra(BUNDLE);
            long quizId = bundle.getLong(ARG_QUIZ_ID);
            Quiz quiz = LocalCacheManager.getInstance().getAppDatabase().getQuizDao().getQuizById(quizId);
            if (quiz == null) {
                return;
            }
            // A quiz with an entry amount is sent only if the user joined it; free quizzes pass
            // regardless.
            if (quiz.getEntryAmount() > 0 && !quiz.isUserJoinedThisGame()) {
                return;
            }
            List<UserProgress> progressList = LocalCacheManager.getInstance().getAppDatabase().getUserProgressDao().getProgressListByQuizId(quizId);
            if (progressList == null || progressList.size() == 0) {
                return;
            }
            final FinalQuizData finalQuizData = getFinalQuizData(quiz, progressList);
            if (finalQuizData == null) {
                return;
            }
            String tempData = new Gson().toJson(finalQuizData);
            Logger.d("FINAL_DATA", tempData);
            // enqueue is asynchronous, so onHandleIntent returns before any reply; the callbacks
            // keep finalQuizData for the retry.
            ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 5).create(QuizApiService.class)
                    .finalSubmit(finalQuizData)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void success(Response<String> response) {
                        }

                        @Override
                        public void failure(String errorStr, int code) {
                            resubmit(finalQuizData);
                        }

                        @Override
                        public void onNetworkFail(String errorMessage) {
                            resubmit(finalQuizData);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isWon needs the row whose question number equals the question total to hold a correct
     * answer, compared ignoring case; a wrong or missing answer on that row, or any row flagged
     * eliminated, sets isEliminated.
     */
    private FinalQuizData getFinalQuizData(Quiz quiz, List<UserProgress> progressList) {
        int eliminatedOnQuestionCount = 0;
        int totalAnswerCount = 0;
        int totalCorrectAnswerCount = 0;
        int coinUsedLastForLifeline=0;
        boolean isWon = false;
        boolean isEliminated = false;
        long averageTime = 0;
        FinalQuizData quizData = new FinalQuizData();
        // The stored coin balance; every balance in the payload is reckoned from it.
        long coins = SharedPrefController.getSharedPreferencesController(FinalSubmissionService.this)
                .getLongValue("com.belmevik.library.Coins");
        for (UserProgress progress : progressList) {
            if (progress.getQuestionNumber() == quiz.getNoOfQuestions() && progress.getUserAnswer() != null && progress.getUserAnswer().equalsIgnoreCase(progress.getCorrectAnswer())) {
                isWon = true;
            } else if (progress.getQuestionNumber() == quiz.getNoOfQuestions()) {
                isEliminated = true;
            }
            if (progress.getUserAnswer() != null) {
                totalAnswerCount++;
                if (progress.getUserAnswer() != null && progress.getUserAnswer().equalsIgnoreCase(progress.getCorrectAnswer())) {
                    totalCorrectAnswerCount++;
                }
            }
            // The lifeline cost, 3 × COIN_MULTIPLE, is taken once, at the first row with a
            // lifeline; later lifelines add nothing.
            if(progress.isLifeUsedOnThis()&& coinUsedLastForLifeline==0){
                coinUsedLastForLifeline=3* AppConstant.COIN_MULTIPLE;
            }
            if (progress.isEliminatedOnThis()) {
                isEliminated = true;
            }
            // Summed over all rows, then divided by the question total rather than the row count.
            averageTime += progress.getAnswerTime();
        }
        // Non-MINI quizzes allow one miss: with 10 questions, 9 correct passes and 8 correct marks
        // the player eliminated.
        int quizRamaining = quiz.getNoOfQuestions() - 1;
        if (!quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
            if (totalCorrectAnswerCount >= quizRamaining) {
                Logger.e(TAG, "user is winner");
            } else {
                Logger.e(TAG, "winner eliminated");
                isEliminated = true;
            }
        }
        // A quiz with zero questions throws ArithmeticException here; the catch in onHandleIntent
        // absorbs it and nothing is sent.
        averageTime = averageTime / quiz.getNoOfQuestions();
        long coinEarned = 0;
        // MINI quizzes earn one coin per correct answer; others earn COIN_MULTIPLE only when every
        // question was answered, so 10 of 10 earns it and 9 of 10 earns nothing.
        if (quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
            coinEarned = totalCorrectAnswerCount;
        } else {
            if (totalAnswerCount == quiz.getNoOfQuestions()) {
                coinEarned = AppConstant.COIN_MULTIPLE;
            }
        }
        User user = Belmevik.getInstance().getUser();
        // With no current user the fields stay unset and the empty FinalQuizData is returned,
        // skipping the checks below.
        if (user != null) {
            if (user != null && user.getCity() != null) {
                quizData.setCity(user.getCity());
            }
            quizData.setUserId(user.getId());
            quizData.setQuizId(quiz.getId());
            quizData.setQuizType(quiz.getQuizType());
            if (isWon && !isEliminated) {
                quizData.setInMoneyGame(true);
            }

            // The initial count adds the lifeline cost back onto the stored balance, so 100 coins
            // and one lifeline give 100 + 3 × COIN_MULTIPLE; the final count is the stored balance
            // plus coinEarned.
            quizData.setInitialCoinCount(coins+coinUsedLastForLifeline);
            quizData.setTotalCoinUsed(coinUsedLastForLifeline);
            quizData.setTotalCoinEarned(coinEarned);
            quizData.setFinalCoinCount(coins + coinEarned);
            quizData.setIsLastAnsweredCorrect(isWon);
            quizData.setTotalCorrectAnsweres(totalCorrectAnswerCount);
            quizData.setTotalAnswered(totalAnswerCount);
            quizData.setFirstName(user.getFirstName());
            quizData.setProfileImage(user.getProfileImage());
            quizData.setAverageTime(averageTime);
            try {
                // The app version field carries the sdk_app_name_service string; if the lookup
                // throws, it stays unset.
                String appName = getString(R.string.sdk_app_name_service);
                quizData.setAppVersion(appName);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // These are the same conditions as reaching the final return, so the winner record
            // under ACTION_WINNER_OBJECT is saved exactly when a payload is returned, before the
            // server has the result.
            if (isWon && !isEliminated && !(quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())
                    && quiz.getNoOfQuestions() != totalCorrectAnswerCount)) {
                String imageUrl = "";
                String name = "";
                if (user != null) {
                    imageUrl = user.getProfileImage();
                    name = user.getDisplayName();
                }
                WinnerModel winnerModel = new WinnerModel();
                winnerModel.setImageUrl(imageUrl);
                winnerModel.setQuizId(quiz.getId());
                winnerModel.setName(name);
                AppPreferenceManager.getManager().putObject("ACTION_WINNER_OBJECT", winnerModel);
            }
            // Three ways to lose: a MINI quiz without every answer right, a last question not
            // answered correctly, or elimination.
            if (quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
                if (quiz.getNoOfQuestions() != totalCorrectAnswerCount) {
                    return null;
                }
            }
            if (!isWon) {
                return null;
            }
            if (isEliminated) {
                return null;
            }
            String tempData = new Gson().toJson(quizData);
            printData(tempData);
        }
        return quizData;
    }

    /**
     * The second and last attempt with the same payload; its failures are not retried.
     */
    public void resubmit(final FinalQuizData finalQuizData) {
        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 5).create(QuizApiService.class)
                .finalSubmit(finalQuizData)
                .enqueue(new Callback<String>() {
                    @Override
                    public void success(Response<String> response) {
                    }

                    @Override
                    public void failure(String errorStr, int code) {
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        broadcastNoInternet(errorMessage);
                    }
                });
    }

    void broadcastNoInternet(String errorMessage) {
        errorMessage.equalsIgnoreCase("Something went wrong!");
    }

    public static void printData(String textStr) {
    }

}
