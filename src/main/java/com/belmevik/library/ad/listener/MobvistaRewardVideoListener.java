package com.belmevik.library.ad.listener;

import com.belmevik.library.rewardedVideo.RewardedVideoController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Reports of a Mintegral (Mobvista) rewarded video (MobVistaRewardVideo) to its controller: loaded,
 * failed, reward earned, closed early, and the request to try the next network of the preference
 * list.
 */
public interface MobvistaRewardVideoListener {
    void onAdLoaded();

    void onAdLoadError();

    void onAdEnd(WeakReference<RewardedVideoController.RewardeVideosListener> listener);

    void onAdCloseClick();

    void loadBackFill(String adParent, ArrayList<String> adPreference);
}
