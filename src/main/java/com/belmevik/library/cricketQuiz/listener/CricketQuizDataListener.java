package com.belmevik.library.cricketQuiz.listener;

import com.belmevik.library.cricketQuiz.model.CricketQuiz;

import java.util.List;

/**
 * Receives the list of cricket quizzes loaded from the server by CricketQuizDataObserver.
 */
public interface CricketQuizDataListener {

    void onCricketQuizLoaded(List<CricketQuiz> cricketQuizList);

    void onCricketQuizFailedToLoad();
}
