// Stand-in: replaces com.mintegral.msdk.out.MTGRewardVideoHandler from the Mintegral SDK (not
// served). Only the members this project calls.
package com.mintegral.msdk.out;

import android.app.Activity;
import android.text.TextUtils;

import standin.StandIn;

/**
 * A Mintegral rewarded video. load() reports success later on the main thread; show() puts up the
 * plain placeholder screen, and when the user closes it the video counts as watched to the end.
 */
public class MTGRewardVideoHandler {
    private final Activity activity;
    private final String placementId;
    private final String unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    /** Drops a video loaded earlier. */
    public void clearVideoCache() {
        ready = false;
    }

    public void load() {
        StandIn.post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                if (listener != null) {
                    listener.onVideoLoadFail("No unit id");
                }
                return;
            }
            ready = true;
            if (listener != null) {
                listener.onLoadSuccess(placementId, unitId);
                listener.onVideoLoadSuccess(placementId, unitId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        if (!ready) {
            fail("No video ready");
            return;
        }
        ready = false;
        boolean up = StandIn.showScreen(activity, "Mintegral rewarded video (stand-in)\n" + unitId, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoComplete(placementId, unitId);
                listener.onAdClose(true, rewardId, 1f);
            }
        });
        if (!up) {
            fail("Nothing to show the video over");
        }
    }

    private void fail(final String message) {
        StandIn.post(() -> {
            if (listener != null) {
                listener.onShowFail(message);
            }
        });
    }
}
