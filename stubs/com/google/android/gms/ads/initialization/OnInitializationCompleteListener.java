// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.initialization.OnInitializationCompleteListener
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.initialization;

/** Hears that MobileAds finished initialising. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
