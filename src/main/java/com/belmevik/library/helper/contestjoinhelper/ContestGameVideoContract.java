/*
 * Three interfaces split the contest reward-video flow. ContestGameVideoModel names the user,
 * credits the contest and broadcasts coin updates. ContestGameVideoListener receives the error and
 * coin-added results. AllBrainGameVideo picks and shows rewarded ads from several networks,
 * enforces a wait between videos and shows the reward toast. The model receives an
 * AllBrainGameVideo through setAllBrainGame so that it can call back into the screen side, for
 * example showRewardToast.
 */
package com.belmevik.library.helper.contestjoinhelper;

import com.belmevik.library.model.master.MasterDataHolder;

import java.util.ArrayList;

public class ContestGameVideoContract {

    public interface ContestGameVideoModel{
        String getUserId();
        void setAllBrainGame(ContestGameVideoContract.AllBrainGameVideo quizDashboard);
        void addCoinToUserWallet();
        void setAllBrainGameListener(ContestGameVideoContract.ContestGameVideoListener quizDashboardVideoListener);
        void sendBrodCast();
    }

    public interface ContestGameVideoListener{

        void onError();
        void coinAddedToUser();
        void setAllBrainGame(ContestGameVideoContract.AllBrainGameVideo quizDashboard);
    }

    public interface  AllBrainGameVideo{
        void initAdPreference();
        void showRewardVideo(String dashboardProductType);
        MasterDataHolder getMasterDataHolder();
        void showUnityReward(ArrayList<String> adPreference, String dashboardProductType);
        void showFanReward(ArrayList<String> adPreference, String TAG_JoinContestWatchVideoEntry);
        void showRewardToast();
        void openAppWall(String s);
        void showMobVistaReward(ArrayList<String> adPreference,String TAG_JoinContestWatchVideoEntry);
        void onWatchVideoClick(String dashboardProductType);

        void showPokktReward(ArrayList<String> adPreference,String TAG_JoinContestWatchVideoEntry);
        void showDialogDelay();
        void sendFirebaseEvent();
        void saveWatchVideoTime();
        /**
         * Returns epoch milliseconds, where 0 means no watch is recorded, which lets the next
         * video play at once.
         */
        long getLastWatchVideoTime();
        void checkRewardVideoConditions(String dashboardProductType);
        long getVideoDifferenceTimeInMills();

    }
}
