package com.belmevik.library.cricketQuiz.listener;

/**
 * Told by CricketQuizScoreSubmitObserver whether a cricket quiz score was taken (onScoreSubmit)
 * or refused (onCancel).
 */
public interface CricketQuizSubmitScoreListener {

    void onScoreSubmit();

    void onCancel();
}
