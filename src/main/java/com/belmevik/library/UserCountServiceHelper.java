/*
 * Runs a started service that, for one quiz id, asks LiveUserCountService to sync the live user
 * count every ten seconds for up to 100 seconds. startUserCountService passes the id in an intent
 * extra. onStartCommand reads it, cancels any running timer and starts a fresh one, so each
 * service instance runs at most one timer. Each tick syncs only if more than ten seconds have
 * passed since the time stored in shared preferences. The final callback syncs without that check
 * and stops the service, and stopUserCountService or destruction cancels the timer.
 */
package com.belmevik.library;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.belmevik.library.quizService.LiveUserCountService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import java.util.Date;

public class UserCountServiceHelper extends Service {
    private static String TAG = "UserCountServiceHelper";
    /**
     * Shared between onStartCommand and the timer callbacks; a later start with another id
     * replaces it, and the new timer then syncs that id.
     */
    long quizId = 0;
    CountDownTimer countDownTimer;
    public static final String TAG_QUIZID = "TAGQUIZID";


    public static void startUserCountService(long quizId, Context context) {
        Logger.e(TAG, "startUserCountService " + quizId);
        Intent intent = new Intent(context, UserCountServiceHelper.class);
        intent.putExtra(TAG_QUIZID, quizId);
        context.startService(intent);
    }

    public static void stopUserCountService(Context context) {
        try {
            Logger.e(TAG, "stopUserCountService " + new Date());
            Intent intent = new Intent(context, UserCountServiceHelper.class);
            context.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.e(TAG, "onStartCommand");
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Logger.e(TAG, "found bundle ");
                quizId = bundle.getLong(TAG_QUIZID);
                // A missing extra reads as 0, and a zero id leaves any running timer untouched.
                if (quizId != 0) {
                    Logger.e(TAG, "found quizId  " + quizId);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    initCountDownTimer();
                    startCountDownTimer();
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void initCountDownTimer() {
        // 100 seconds in total with a 10-second interval, so about ten ticks before onFinish.
        countDownTimer = new CountDownTimer(100 * 1000, 10 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isTenSecondsSinceLastSync()) {
                    LiveUserCountService.startService(quizId);
                } else {
                    Logger.e(TAG, "12 seconds not completed");
                }
            }

            @Override
            public void onFinish() {
                Logger.e(TAG, "finish");
                LiveUserCountService.startService(quizId);
                stopSelf();
            }
        };
    }

    private void startCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops pending ticks and the final sync once the service is stopped.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private boolean isTenSecondsSinceLastSync() {
        long updatedOn = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue("com.belmevik.library.user_playing_updatedON");
        // For example, a stored 1,000,000 ms and a current 1,012,000 ms give 12,000 > 10,000, so
        // the tick syncs; at 1,008,000 it is skipped.
        return AndroidUtils.getMobileTimeInMillis() - updatedOn > (10 * 1000);
    }

}
