// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.RewardedVideoAdListener
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

/** Events of an Audience Network rewarded video. */
public interface RewardedVideoAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
