/*
 * Groups the three roles of the brain-game reward flow. AllBrainGameVideo is the screen-side
 * helper that checks the cooldown and shows ads. AllBrainGameVideoModel sends the coin update to
 * the server and broadcasts it. AllBrainGameVideoListener receives the result of that update. The
 * model and listener are implemented by one class, which reports back to the AllBrainGameVideo
 * registered through setAllBrainGame.
 */
package com.belmevik.library.helper.allgamevideoappwall;

import com.belmevik.library.model.master.MasterDataHolder;

import java.util.ArrayList;

public class AllBrainGameVideoContract {

    public interface AllBrainGameVideo {
        void initAdPreference();
        /**
         * Cooldown between videos in milliseconds; the helper converts the configured seconds by
         * multiplying by 1000.
         */
        long getVideoDifferenceTimeInMills();

        MasterDataHolder getMasterDataHolder();

        void onWatchVideoClick(String from);

        void showRewardVideo(String from);

        void saveWatchVideoTime();

        void showDialogDelay();

        void sendFirebaseEvent();

        void checkRewardVideoConditions(String from);

        long getLastWatchVideoTime();

        /**
         * The dashboard string selects the ad placement id passed on to the rewarded-video
         * controller.
         */
        void showFanReward(ArrayList<String> adPreference, String dashboard);

        void showUnityReward(ArrayList<String> adPreference, String dashboard);

        void showMobVistaReward(ArrayList<String> adPreference, String dashboard);

        void showPokktReward(ArrayList<String> adPreference, String dashboard);


        void showRewardToast();

        void openAppWall(String category);
    }

    public interface AllBrainGameVideoModel {
        void addCoinToUserWallet();

        void sendBrodCast();

        void setAllBrainGame(AllBrainGameVideo allBrainGameVideoHelper);

        void setAllBrainGameListener(AllBrainGameVideoListener allBrainGameVideoListener);

        String getUserId();
    }


    public interface AllBrainGameVideoListener {
        /**
         * Called by the response observer after the server accepts a coin update.
         */
        void coinAddedToUser();
        void setAllBrainGame(AllBrainGameVideo quizDashboardVideo);
        void onError();
    }

}
