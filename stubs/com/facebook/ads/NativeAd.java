// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.NativeAd
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import standin.StandIn;

/**
 * An Audience Network native ad with placeholder assets: an advertiser name naming the stand-in,
 * no body and no call to action. The listener given to buildLoadAdConfig() hears the load later
 * on the main thread; registering the ad's view records the impression.
 */
public class NativeAd implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        StandIn.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                listener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "No placement id"));
            } else {
                listener.onAdLoaded(this);
                listener.onMediaDownloaded(this);
            }
        });
    }

    public String getAdvertiserName() {
        return "Audience Network native ad (stand-in)";
    }

    public String getAdBodyText() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
    }

    public void unregisterView() {
    }

    /** Releases the ad: its listener hears nothing more. */
    public void destroy() {
        listener = null;
    }

    public interface NativeLoadAdConfig {
    }

    /** Sets the listener on the ad; build() gives the config for loadAd. */
    public class NativeAdLoadConfigBuilder {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            listener = adListener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig() {
            };
        }
    }
}
