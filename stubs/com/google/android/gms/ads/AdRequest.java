// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.AdRequest
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads;

/** An ad request; the stand-in carries no targeting. */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
