package com.belmevik.library.imagequizwatchvideo;

import com.belmevik.library.model.master.MasterDataHolder;

import java.util.ArrayList;

public class QuizCricketVideoContract {

    /**
     * Actions of the view that offers reward videos
     */
    public interface QuizCricketVideo {

        /**
         * watch video event is fired
         */
        void onWatchVideoClick();

        /**
         * show reward video ad
         */
        void showRewardVideo();

        void initAdPreference();

        /**
         * to check whether a reward video may be shown now
         */
        void checkRewardVideoConditions();

        /**
         * this method is responsible to show reward video ad delayed Dialog
         */
        void showDialogDelay();

        /**
         * To send Firebase events in Reward Video
         */
        void sendFirebaseEvent();

        /**
         * Toast shown after coins were added
         */
        void showRewardToast();

        /**
         * To get last reward video watch in dashboard
         */
        long getLastWatchVideoTime();

        /**
         * To get video difference time in mills
         */
        long getVideoDifferenceTimeInMills();

        /**
         * To get master data
         */
        MasterDataHolder getMasterDataHolder();

        /**
         * To save watch video
         */
        void saveWatchVideoTime();
        /* Apps Wall */
        void openAppWall(String quizLabel);
        
        /*mobVista*/void showMobVistaAd(ArrayList<String> rvPreference);


        // fan
        void showFanReward(ArrayList<String> adsConfigured);

        //unity
        void showUnityReward(ArrayList<String> adsConfigured);

        //admob
        void showAdMobAd(ArrayList<String> adsConfigured);

    }

    /**
     * User model class
     */
    public interface QuizDashboardVideoModel {
        /**
         * to add reward coins to the user wallet on the server
         */
        void addCoinToUserWallet();

        /**
         * After view call is from this method to Responsible to broadcast coin update
         */
        void sendBrodCast();

        /**
         * to get user id
         */
        String getUserId();

        void setQuizDashboard(QuizCricketVideo getFreeCoinWatchVideoHelper);


        void setQuizDashboardListener(QuizDashboardVideoListener quizDashboardListener);
    }

    /**
     * User listener class
     */
    public interface QuizDashboardVideoListener {
        /**
         * it will be responsible to view user coin update on dashboard
         */
        void coinAddedToUser();

        /**
         * handle exception
         */
        void onError();

        void setQuizDashboard(QuizCricketVideo getFreeCoinWatchVideoHelper);

    }

}
