// Stand-in: replaces the Facebook Audience Network class com.facebook.ads.RewardedVideoAd
// (audience-network-sdk is not served). Only the members this project calls.
package com.facebook.ads;

import android.content.Context;
import android.text.TextUtils;

import standin.StandIn;

/**
 * An Audience Network rewarded video. The listener given to buildLoadAdConfig() hears the load
 * later on the main thread; show() puts up the plain placeholder screen, and when the user closes
 * it the video counts as completed, then closed.
 */
public class RewardedVideoAd implements Ad {
    private final Context context;
    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        StandIn.post(() -> {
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

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        boolean up = StandIn.showScreen(context, "Audience Network rewarded video (stand-in)\n" + placementId, () -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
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

    public interface RewardedVideoLoadAdConfig {
    }

    /** Sets the listener on the ad; build() gives the config for loadAd. */
    public class RewardedVideoAdLoadConfigBuilder {
        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
            listener = adListener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig() {
            };
        }
    }
}
