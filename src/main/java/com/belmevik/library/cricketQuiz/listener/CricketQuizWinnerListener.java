package com.belmevik.library.cricketQuiz.listener;

import com.belmevik.library.activity.winner.models.WinnerData;

/**
 * Receives the winners of one cricket quiz from CricketQuizWinnerObserver.
 */
public interface CricketQuizWinnerListener {

    void onHourlyQuizWinnersLoaded(WinnerData winnerData);

    void onHourlyQuizWinnersFailedToLoad();
}
