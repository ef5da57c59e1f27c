package com.belmevik.library.cricketQuiz.listener;

import com.belmevik.library.cricketQuiz.model.CricketQuizRankMatrix;

/**
 * Receives a cricket quiz's rank break-up (prize per rank) from CricketQuizRankMatrixObserver.
 */
public interface CricketQuizRankBreakUpCallback {

    void loadHourlyQuizRankBreakUp(CricketQuizRankMatrix cricketQuizRankMatrix);

    void onFailedToLoadHourlyQuizRankMatrix();
}
