package com.belmevik.library.ad.listener;

import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.rewardedVideo.RewardedVideoGameJoinController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Reports of an AdMob rewarded video to its controller: loaded, failed, reward earned (onAdEnd for
 * RewardedVideoController's listener, onGameJoinAdEnd for RewardedVideoGameJoinController's),
 * closed early, and the request to try the next network of the preference list.
 */
public interface AdmobRewardListener {
    void onAdLoaded();

    void onAdLoadError();

    void onAdEnd(WeakReference<RewardedVideoController.RewardeVideosListener> listener);

    void onGameJoinAdEnd(WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listener);

    void onAdCloseClick();

    void onAdCloseClick(WeakReference<RewardedVideoController.RewardeVideosListener> listener);

    void loadBackFill(String adParent, ArrayList<String> adPreference);
}
