// Stand-in: replaces com.mintegral.msdk.out.RewardVideoListener from the Mintegral SDK (not
// served). Only the members this project calls.
package com.mintegral.msdk.out;

/** Events of a Mintegral rewarded video. */
public interface RewardVideoListener {
    void onLoadSuccess(String placementId, String unitId);

    void onVideoLoadSuccess(String placementId, String unitId);

    void onVideoLoadFail(String errorMessage);

    void onAdShow();

    void onAdClose(boolean isCompleteView, String rewardName, float rewardAmount);

    void onShowFail(String errorMessage);

    void onVideoAdClicked(String placementId, String unitId);

    void onVideoComplete(String placementId, String unitId);

    void onEndcardShow(String placementId, String unitId);
}
