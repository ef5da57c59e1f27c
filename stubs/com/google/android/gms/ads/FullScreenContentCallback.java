// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.FullScreenContentCallback
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

/** Events of a full-screen ad being shown; every method does nothing unless overridden. */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
