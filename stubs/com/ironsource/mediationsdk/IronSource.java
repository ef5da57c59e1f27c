// Stand-in: replaces com.ironsource.mediationsdk.IronSource from the IronSource mediation SDK (not
// served). Only the members this project calls.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.lang.ref.WeakReference;

import standin.StandIn;

/**
 * IronSource entry point for rewarded video. init with the rewarded video unit makes a video
 * available: the listener hears it later on the main thread. showRewardedVideo puts up the plain
 * placeholder screen over the activity given to init (opened, started); when the user closes it
 * the video has ended, the reward is granted and the video is closed.
 */
public class IronSource {
    private static WeakReference<Activity> activity = new WeakReference<>(null);
    private static RewardedVideoListener rewardedVideoListener;
    private static boolean rewardedVideoAvailable;

    private IronSource() {
    }

    public enum AD_UNIT {
        REWARDED_VIDEO
    }

    public static void init(Activity initActivity, String appKey, AD_UNIT... adUnits) {
        activity = new WeakReference<>(initActivity);
        for (AD_UNIT adUnit : adUnits) {
            if (adUnit == AD_UNIT.REWARDED_VIDEO) {
                StandIn.post(() -> {
                    rewardedVideoAvailable = true;
                    if (rewardedVideoListener != null) {
                        rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
                    }
                });
            }
        }
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void showRewardedVideo() {
        if (!rewardedVideoAvailable) {
            failToShow("No rewarded video available");
            return;
        }
        rewardedVideoAvailable = false;
        final Placement placement = new Placement();
        boolean up = StandIn.showScreen(activity.get(), "IronSource rewarded video (stand-in)", () -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdOpened();
                rewardedVideoListener.onRewardedVideoAdStarted();
            }
        }, () -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdEnded();
                rewardedVideoListener.onRewardedVideoAdRewarded(placement);
                rewardedVideoListener.onRewardedVideoAdClosed();
            }
        });
        if (!up) {
            failToShow("Nothing to show the video over");
        }
    }

    /** Tells the SDK the activity resumed; the stand-in has nothing to resume. */
    public static void onResume(Activity resumedActivity) {
    }

    /** Tells the SDK the activity paused; the stand-in has nothing to pause. */
    public static void onPause(Activity pausedActivity) {
    }

    private static void failToShow(final String message) {
        StandIn.post(() -> {
            if (rewardedVideoListener != null) {
                rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, message));
            }
        });
    }
}
