package com.belmevik.library.database.callback;

import com.belmevik.library.database.entity.Quiz;

import java.util.List;

/**
 * Results of LocalCacheManager's quiz reads and writes, delivered on the main thread.
 */
public interface QuizCallback {

    void onQuiz(Quiz quiz);

    void onQuizList(List<Quiz> quizList);

    /**
     * No quiz matched, or the read failed.
     */
    void noQuiz();

    void onQuizInsertOrUpdate();

    void onTotalPrizeMoney(Long totalPrizeMoney);
}
