/*
 * Carries one SingleQuizData from the caller's thread to the IntentService worker inside an Intent
 * bundle. submitSingleAnswer packs it and starts the service; onHandleIntent reads it back and
 * posts it through QuizApiService with an asynchronous Retrofit call whose outcome is only logged.
 */
package com.belmevik.library.quizService;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.utils.Logger;

import retrofit2.Response;

/**
 * Sends one answer of a live quiz to the server as soon as the player gave it, so that the
 * question's answer statistics count it.
 */
public class SingleQuestionService extends IntentService {

    private static final String BUNDLE = "BUNDLE";
    private static final String ARG_SINGLE_DATA = "single_quiz_data";
    /**
     * Used only in the log lines of the callbacks below.
     */
    private final String TAG = SingleQuestionService.class.getSimpleName();

    public SingleQuestionService() {
        super("SingleQuestionService");
    }

    /**
     * A start refused while the app is in the background is dropped.
     */
    public static void submitSingleAnswer(SingleQuizData data) {
        try {
            Intent intent = new Intent(Belmevik.getInstance().application, SingleQuestionService.class);
            Bundle bundle = new Bundle();
            // SingleQuizData implements Serializable, so it travels whole through the bundle and
            // is read back as a copy in onHandleIntent.
            bundle.putSerializable(ARG_SINGLE_DATA, data);
            intent.putExtra(BUNDLE, bundle);
            Belmevik.getInstance().application.startService(intent);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || intent.getBundleExtra(BUNDLE) == null) {
            return;
        }
        SingleQuizData data = (SingleQuizData) intent.getBundleExtra(BUNDLE).getSerializable(ARG_SINGLE_DATA);
        // A bundle without the answer ends the work with no request sent.
        if (data == null) {
            return;
        }
        // The call is enqueued, so onHandleIntent returns at once and the reply arrives on
        // Retrofit's callback; since every callback below only logs, a rejected or unsent answer
        // is not retried.
        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 5).create(QuizApiService.class)
                .submitSingleAnswer(data)
                .enqueue(new Callback<String>() {
                    @Override
                    public void success(Response<String> response) {
                        Logger.d(TAG, "answer sent " + data.getQuizQuestionId());
                    }

                    @Override
                    public void failure(String errorStr, int code) {
                        Logger.d(TAG, "answer not taken " + code + " " + errorStr);
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        Logger.d(TAG, "answer not sent " + errorMessage);
                    }
                });
    }
}
