// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.OnPaidEventListener
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

/** Hears the revenue an ad earned. */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
