package com.belmevik.library.launchQuizGame;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.utils.Logger;

import java.util.List;

/**
 * Started by the splash screen (which stops it first, so each launch starts afresh). It reads the
 * next live quiz from the local database and, when that quiz starts, broadcasts
 * {@link GameStartReciever#START_GAME} and {@link ShowQuizBannerOnGame#SHOW_BANNER} to the
 * screens in front. It stops itself once it has sent them, or at once when no quiz is due.
 */
public class GameLaunchService extends Service {

    private static final String TAG = "GameLaunchService";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable launchRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.d(TAG, "quiz start reached, broadcasting");
            sendBroadcast(new Intent(GameStartReciever.START_GAME).setPackage(getPackageName()));
            sendBroadcast(new Intent(ShowQuizBannerOnGame.SHOW_BANNER).setPackage(getPackageName()));
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(launchRunnable);
        LocalCacheManager.getInstance().getLiveQuiz(new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {
                long delay = quiz.getStartTime() == null ? -1
                        : quiz.getStartTime().getTime() - System.currentTimeMillis();
                // A quiz that has already started was announced when it started.
                if (delay > 0) {
                    Logger.d(TAG, "quiz " + quiz.getId() + " starts in " + delay + " ms");
                    handler.postDelayed(launchRunnable, delay);
                } else {
                    stopSelf();
                }
            }

            @Override
            public void onQuizList(List<Quiz> quizList) {
            }

            @Override
            public void noQuiz() {
                stopSelf();
            }

            @Override
            public void onQuizInsertOrUpdate() {
            }

            @Override
            public void onTotalPrizeMoney(Long totalPrizeMoney) {
            }
        });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
