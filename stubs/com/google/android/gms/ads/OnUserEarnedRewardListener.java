// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.OnUserEarnedRewardListener
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Hears the reward of a rewarded ad. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
