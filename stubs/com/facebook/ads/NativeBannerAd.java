// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.NativeBannerAd
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;

import standin.StandIn;

/**
 * An Audience Network native banner; NativeBannerAdView renders it as a plain placeholder. The
 * listener given to buildLoadAdConfig() hears the load later on the main thread.
 */
public class NativeBannerAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeBannerAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    String getPlacementId() {
        return placementId;
    }

    public NativeBannerAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeBannerAdLoadConfigBuilder();
    }

    public void loadAd(NativeAdLoadConfig config) {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "No placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    /** Called by NativeBannerAdView once the banner is on screen. */
    void recordImpression() {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
    }

    public interface NativeAdLoadConfig {
    }

    /** Sets the listener on the ad; build() gives the config for loadAd. */
    public class NativeBannerAdLoadConfigBuilder {
        public NativeBannerAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeAdLoadConfig build() {
            return new NativeAdLoadConfig() {
            };
        }
    }
}
