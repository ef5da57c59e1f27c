package com.belmevik.library.cricketQuiz;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

/**
 * Syncs the cricket quiz list in the background. CricketQuizDataObserver caches the list (which
 * stamps "cricketQuizSyncTime") and, having no listener here, loads the quizzes' user counts.
 */
public class CricketQuizIntentService extends IntentService {

    private static final String TAG = "CricketQuizIntentService";

    public CricketQuizIntentService() {
        super("CricketQuizIntentService");
    }

    public static void startCricketQuizIntentService(Context context) {
        try {
            context.startService(new Intent(context, CricketQuizIntentService.class));
        } catch (IllegalStateException e) {
            // The app may not start a background service right now; the next start syncs.
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (!AndroidUtils.isInternetOn(getApplicationContext())) {
            Logger.d(TAG, "no internet, sync skipped");
            return;
        }
        new CricketQuizHelper().getHourlyQuizFromServer();
    }
}
