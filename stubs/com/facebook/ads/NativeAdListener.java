// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.NativeAdListener
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

/** Events of an Audience Network native or native banner ad. */
public interface NativeAdListener {
    void onMediaDownloaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
