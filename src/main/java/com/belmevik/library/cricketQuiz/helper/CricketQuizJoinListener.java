package com.belmevik.library.cricketQuiz.helper;

/**
 * Receives the outcome of joining a cricket quiz (CricketQuizJoinHelper, CricketQuizJoinHelperObserver):
 * progress, a free quiz to start, a paid quiz's entry coins to deduct, or an error.
 */
public interface CricketQuizJoinListener {

    void showProgress();

    void dismissProgress();

    void onSuccessResult();

    void onApiError(Throwable e);

    void onError(int errorCode);

    void onUpdateCoin(int coin);
}
