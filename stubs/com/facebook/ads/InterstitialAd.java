// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.InterstitialAd
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;

import standin.StandIn;

/**
 * An Audience Network interstitial. The listener given to buildLoadAdConfig() hears the load
 * later on the main thread; show() puts up the plain placeholder screen (displayed, impression,
 * then dismissed when the user closes it).
 */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd() {
        StandIn.post(() -> {
            if (destroyed) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                if (listener != null) {
                    listener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "No placement id"));
                }
                return;
            }
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(this);
            }
        });
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        loadAd();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded || destroyed) {
            return false;
        }
        loaded = false;
        boolean up = StandIn.showScreen(context, "Audience Network interstitial (stand-in)\n" + placementId, () -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onLoggingImpression(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
        if (!up) {
            StandIn.post(() -> {
                if (listener != null) {
                    listener.onError(this, new AdError(AdError.INTERNAL_ERROR_CODE, "Nothing to show the ad over"));
                }
            });
        }
        return up;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    public interface InterstitialLoadAdConfig {
    }

    /** Sets the listener on the ad; build() gives the config for loadAd. */
    public class InterstitialAdLoadConfigBuilder {
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            listener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig() {
            };
        }
    }
}
