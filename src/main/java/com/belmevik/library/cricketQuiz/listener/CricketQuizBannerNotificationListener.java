package com.belmevik.library.cricketQuiz.listener;

/**
 * Told by CricketQuizBannerNotificationReceiver when the next cricket quiz banner should be shown.
 */
public interface CricketQuizBannerNotificationListener {

    void showNextQuizBanner();
}
