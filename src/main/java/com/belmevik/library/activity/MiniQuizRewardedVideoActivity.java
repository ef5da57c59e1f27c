package com.belmevik.library.activity;

import android.os.Bundle;

import com.belmevik.library.rewardedVideo.RewardedVideoController;

import java.util.ArrayList;

/**
 * The rewarded-video screen after a mini quiz. It is the main quiz's screen (same layout, coins
 * and progress) but shows Fan and Mobvista videos from the mini quiz placements
 * ("miniQuizFanSection", "videoMiniQuizReward"); RewardedVideoController sends their backfill
 * back to this activity's loadAd. The other networks load as on the main quiz screen.
 */
public class MiniQuizRewardedVideoActivity extends MainQuizRewardedVideoActivity {

    private RewardedVideoController miniQuizRewardedVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        miniQuizRewardedVideo = new RewardedVideoController(this, this);
    }

    /**
     * Takes the first network off the list, like the main quiz screen does.
     */
    @Override
    public void loadAd(ArrayList<String> fbAdsArrayList) {
        if (fbAdsArrayList != null && fbAdsArrayList.size() > 0) {
            if (fbAdsArrayList.get(0).equals("Fan")) {
                fbAdsArrayList.remove(0);
                miniQuizRewardedVideo.loadFanRewardAd(this, "miniQuizFanSection", listener, fbAdsArrayList);
                return;
            } else if (fbAdsArrayList.get(0).equals("Mobvista")) {
                fbAdsArrayList.remove(0);
                miniQuizRewardedVideo.loadMobVistaRewardAd(this, "videoMiniQuizReward", listener, fbAdsArrayList);
                return;
            }
        }
        super.loadAd(fbAdsArrayList);
    }
}
