// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.AudienceNetworkAds
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

import android.content.Context;

/** SDK entry point; the stand-in has nothing to start. */
public class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
