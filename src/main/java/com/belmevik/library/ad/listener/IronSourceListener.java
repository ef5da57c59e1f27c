package com.belmevik.library.ad.listener;

import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.rewardedVideo.RewardedVideoGameJoinController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Reports of an IronSource rewarded video (IronSourceRewardVideo) to its controller: loaded, failed,
 * reward earned or closed early for either controller's listener, and the request to try the next
 * network of the preference list.
 */
public interface IronSourceListener {
    void onAdLoaded();

    void onAdLoadError();

    void onAdEnd(WeakReference<RewardedVideoController.RewardeVideosListener> listener);

    void onGameJoinAdEnd(WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listener);

    void onAdCloseClick(WeakReference<RewardedVideoController.RewardeVideosListener> listener);

    void onGameAdCloseClick(WeakReference<RewardedVideoGameJoinController.RewardeVideosListener> listener);

    void loadBackFill(String adParent, ArrayList<String> adPreference);
}
