/*
 * Declares the three callbacks RewardedVideoAd uses to report dismissal, errors and showing.
 */
package com.belmevik.library.ad;

public interface OnShowAdCompleteListener {
    void onShowAdDismiss();
    void onShowAdError();
    void onAdShowing();
}
