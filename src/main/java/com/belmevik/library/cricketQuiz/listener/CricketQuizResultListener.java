package com.belmevik.library.cricketQuiz.listener;

import com.belmevik.library.cricketQuiz.model.CricketQuizResult;

import java.util.List;

/**
 * Receives the user's score and rank in a cricket quiz from CricketQuizResultObserver.
 */
public interface CricketQuizResultListener {

    void onUserScoreAndRankLoaded(List<CricketQuizResult> cricketQuizResultList);

    void onUserScoreAndRankFailedToLoad();
}
