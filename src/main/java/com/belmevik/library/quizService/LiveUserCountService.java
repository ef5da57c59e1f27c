/*
 * Fetches how many players are currently in a quiz and, when the server reports a positive count,
 * stores it and announces the change. startService wraps the quiz id in a nested bundle,
 * onHandleIntent queues the request, and the success callback writes the count to a static field
 * and to shared preferences with a timestamp before broadcasting ACTION_USER_COUNT_CHANGE.
 */
package com.belmevik.library.quizService;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.belmevik.library.Belmevik;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import retrofit2.Response;

public class LiveUserCountService extends IntentService {

    private String TAG = LiveUserCountService.class.getSimpleName();
    /**
     * The latest positive count seen in this process; null until the first one arrives.
     */
    public static Long usercountrecords;
    public static final String QUIZ_ID = "quiz_id";
    public static final String BUNDLE = "bundle";

    public LiveUserCountService() {
        super("LiveUserCountService");
    }

    public static void startService(long quiz_id) {
    try{
        Intent intent = new Intent(Belmevik.getInstance().application, LiveUserCountService.class);
        Bundle bundle = new Bundle();
        bundle.putLong(QUIZ_ID, quiz_id);
        intent.putExtra(BUNDLE, bundle);
        Belmevik.getInstance().application.startService(intent);
    }catch (IllegalStateException e){
        // From O on, starting a service while the app is in the background throws
        // IllegalStateException; it is printed and the request is skipped.
        e.printStackTrace();
    }

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // A null intent or one without the bundle is ignored and no request is made.
        if (intent == null) {
            return;
        }
        if (intent.getBundleExtra(BUNDLE) == null) {
            return;
        }

        Bundle bundle = intent.getBundleExtra(BUNDLE);
        long quizId = bundle.getLong(QUIZ_ID);

        ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 10).create(QuizApiService.class)
                .getLiveUserCount(quizId)
                .enqueue(new Callback<Long>() {
                    @Override
                    public void success(Response<Long> response) {
                        if (response.body() != null) {
                            Logger.e(TAG, "response body ");
                            // Zero or negative counts are dropped, leaving the previous stored
                            // values in place.
                            if (response.body() > 0) {
                                Logger.e(TAG, "response body " + (response.body() + ""));
                                Logger.e(TAG, "user count " + (response.body() + ""));
                                usercountrecords = response.body();
                                SharedPrefController sharedPrefController = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application);
                                sharedPrefController.setLongValue("com.belmevik.library.users_playing", response.body());
                                // Stored with the count so readers can tell how old it is.
                                sharedPrefController.setLongValue("com.belmevik.library.user_playing_updatedON", AndroidUtils.getMobileTimeInMillis());
                                broadcastUserChange();
                            }
                        }
                    }

                    @Override
                    public void failure(String errorStr, int code) {
                        Logger.e(TAG, "response body failurea ");
                    }

                    @Override
                    public void onNetworkFail(String errorMessage) {
                        Logger.e(TAG, "response network failure");
                    }
                });


    }

    /**
     * Carries no extras; receivers read the count from the static field or the preferences.
     */
    private void broadcastUserChange() {
        Intent intent = new Intent("ACTION_USER_COUNT_CHANGE");
        sendBroadcast(intent);
    }

}
