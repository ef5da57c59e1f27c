// Stand-in support: the common part of the Google Mobile Ads full-screen stand-ins (interstitial,
// rewarded, rewarded interstitial, app open). It replaces no SDK class.
package standin;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;

/**
 * A loaded full-screen ad. Showing it puts up the plain placeholder screen; then the content
 * callback hears shown and impression, the paid listener a paid event, and once the user closes
 * the screen a rewarded ad reports the reward before the callback hears dismissed. An ad shows
 * once, as in the SDK; a second show fails.
 */
public abstract class FullScreenAd {
    private final String adUnitId;
    private final String label;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;
    private boolean shown;

    protected FullScreenAd(String adUnitId, String label) {
        this.adUnitId = adUnitId;
        this.label = label;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    /** Shows the placeholder; rewardListener is null for an ad without a reward. */
    protected void present(Activity activity, final OnUserEarnedRewardListener rewardListener) {
        if (shown) {
            failToShow("The ad has already been shown.");
            return;
        }
        shown = true;
        boolean up = StandIn.showScreen(activity, label + "\n" + adUnitId, () -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdImpression();
            }
            // After the shown callback, which may be where the paid listener is set, and before
            // the user can have closed the ad.
            if (onPaidEventListener != null) {
                onPaidEventListener.onPaidEvent(AdValue.none());
            }
        }, () -> {
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem() {
                    @Override
                    public int getAmount() {
                        return 1;
                    }

                    @Override
                    public String getType() {
                        return "reward";
                    }
                });
            }
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
        if (!up) {
            failToShow("The ad can only be shown over a live activity.");
        }
    }

    private void failToShow(final String message) {
        StandIn.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(0, message, "com.google.android.gms.ads"));
            }
        });
    }
}
