package com.belmevik.library.quizService;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import com.belmevik.library.Belmevik;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.utils.AndroidUtils;

/**
 * Records in the cached quiz whether the player is in its quiz room: set when the room starts the
 * live quiz, cleared when the player leaves the room before the quiz ends. The moment of the last
 * entry is kept with it.
 */
public class QuizJoinedService extends IntentService {

    private static final String BUNDLE = "BUNDLE";
    private static final String ARG_QUIZ_ID = "quiz_id";
    private static final String ARG_JOINED = "is_joined";

    public QuizJoinedService() {
        super("QuizJoinedService");
    }

    /**
     * Only the quiz id goes to the service, which reads the stored quiz back, so the rest of the
     * row is kept as stored. A start refused while the app is in the background is dropped.
     */
    public static void onUserJoin(Quiz quiz, boolean isJoined) {
        if (quiz == null) {
            return;
        }
        try {
            Intent intent = new Intent(Belmevik.getInstance().application, QuizJoinedService.class);
            Bundle bundle = new Bundle();
            bundle.putLong(ARG_QUIZ_ID, quiz.getId());
            bundle.putBoolean(ARG_JOINED, isJoined);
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
        Bundle bundle = intent.getBundleExtra(BUNDLE);
        long quizId = bundle.getLong(ARG_QUIZ_ID);
        boolean isJoined = bundle.getBoolean(ARG_JOINED);
        QuizDao quizDao = LocalCacheManager.getInstance().getAppDatabase().getQuizDao();
        Quiz quiz = quizDao.getQuizById(quizId);
        if (quiz == null) {
            return;
        }
        quiz.setUserJoined(isJoined);
        if (isJoined) {
            quiz.setUserJoinedTimeMillis(AndroidUtils.getMobileTimeInMillis());
        }
        quizDao.updateQuiz(quiz);
    }
}
