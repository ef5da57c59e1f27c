/*
 * Groups three interfaces for the dashboard rewarded-video flow. QuizDashboardVideo is the screen
 * side that chooses and shows ads and checks the wait between videos. QuizDashboardVideoModel
 * credits coins and broadcasts the change. QuizDashboardVideoListener receives the outcome of a
 * credit. The model and listener each take the screen through setQuizDashboard.
 */
package com.belmevik.library.helper.quizdashboardvideo;

import com.belmevik.library.model.master.MasterDataHolder;

import java.util.ArrayList;

public class QuizDashboardVideoContract {

    public interface QuizDashboardVideo {
        void initAdPreference();

        void showFanReward(ArrayList<String> adpreferance);

        void showUnityReward(ArrayList<String> adpreferance);

        void showAdMobAd(ArrayList<String> adpreferance);

        void openAppWall(String adUnitIdAppwall);

        void showMobVistaAd(ArrayList<String> adpreferance);

        /**
         * Implementations return the required gap between videos in milliseconds, with 0 meaning
         * no wait.
         */
        long getVideoDifferenceTimeInMills();

        void onWatchVideoClick();

        void showRewardVideo();

        void checkRewardVideoConditions();

        /**
         * Returns 0 when no watch time has been recorded, which callers treat as free to show a
         * video.
         */
        long getLastWatchVideoTime();

        void saveWatchVideoTime();

        void showDialogDelay();

        void showRewardToast();

        MasterDataHolder getMasterDataHolder();

        void sendFirebaseEvent();
    }

    public interface QuizDashboardVideoModel {

        void addCoinToUserWallet();

        void sendBrodCast();

        void setQuizDashboard(QuizDashboardVideo quizDashboardVideo);

        void setQuizDashboardListener(QuizDashboardVideoListener quizDashboardVideoListener);

        String getUserId();
    }

    public interface QuizDashboardVideoListener {

        void coinAddedToUser();

        void setQuizDashboard(QuizDashboardVideo quizDashboardVideo);

        void onError();
    }
}
