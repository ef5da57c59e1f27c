package com.belmevik.library.cricketQuiz.listener;

import com.belmevik.library.cricketQuiz.model.CricketQuizWinnersData;

/**
 * Receives the recent cricket quiz winners from CricketQuizRecentWinnersObserver.
 */
public interface CricketQuizRecentWinnerListener {

    void onHourlyQuizRecentWinnerListLoaded(CricketQuizWinnersData cricketQuizWinnersData);

    void onHourlyQuizRecentWinnerListFailedToLoad();
}
