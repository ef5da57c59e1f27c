package com.belmevik.library.rewardedinterstitial;

/**
 * Outcome of RewardedInterstitialHelper: onAdsFail with its status code, or onAdsLoad once the
 * ad has run.
 */
public interface RewardedInterstitialListener {
    void onAdsFail(Integer errorCode);

    void onAdsLoad(Boolean isRewardEarned);
}
