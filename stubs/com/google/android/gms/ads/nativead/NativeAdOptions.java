// Stand-in: replaces the Google Mobile Ads SDK class com.google.android.gms.ads.nativead.NativeAdOptions
// (play-services-ads is not served). Only the members this project calls.
package com.google.android.gms.ads.nativead;

/** Options of a native ad request; the stand-in keeps them and uses them for nothing. */
public class NativeAdOptions {
    private final boolean customMuteThisAdRequested;

    NativeAdOptions(boolean customMuteThisAdRequested) {
        this.customMuteThisAdRequested = customMuteThisAdRequested;
    }

    public static class Builder {
        private boolean customMuteThisAdRequested;

        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            this.customMuteThisAdRequested = requestCustomMuteThisAd;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(customMuteThisAdRequested);
        }
    }
}
