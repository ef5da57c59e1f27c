// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.rewarded.RewardItem
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad grants. */
public interface RewardItem {
    int getAmount();

    String getType();
}
