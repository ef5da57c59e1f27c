package com.belmevik.library.ad.listener;

import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.rewardedVideo.RewardedVideoGameJoinController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Reports of a Pokkt rewarded video to RewardedVideoGameJoinController: loaded, failed, reward
 * earned for either controller's listener, closed early, and the request to try the next network
 * of the preference list.
 */
public interface PokktRewardedVideoListener {
    void onAdLoaded();

    void onAdLoadError();

    void onAdEnd(WeakReference<RewardedVideoController.RewardeVideosListener> listener);

    void onAdEndJoinController(WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listener);

    void onAdCloseClick();

    void loadBackFill(String adParent, ArrayList<String> adPreference);
}
