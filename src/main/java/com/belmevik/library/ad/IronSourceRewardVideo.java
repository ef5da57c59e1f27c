/*
 * Drives an ironSource rewarded video. Init registers this object as the SDK's rewarded-video
 * listener and arms isRewardVideoAvailable. The availability callback then either shows the video
 * at once or runs init again. Close and reward disarm the flag, so later availability changes
 * neither show nor re-init until init is called again. Ad end and reward reach the
 * IronSourceListener at most once per opened view, and show failures ask it for a backfill.
 */
package com.belmevik.library.ad;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.ad.listener.IronSourceListener;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class IronSourceRewardVideo implements RewardedVideoListener {
    private String TAG = "IronSourceRewardVideo";
    /**
     * The listener is read from this reference only once, in the constructor. All later callbacks
     * use that strong copy, so get() must have returned non-null at that point.
     */
    private WeakReference<IronSourceListener> videoListenerWeakReference;
    private IronSourceListener ironSourceListener;
    private WeakReference<RewardedVideoController.RewardeVideosListener> listener;
    private ArrayList<String> adPreference;
    /**
     * Armed by initRewardVideoAd and cleared by close or reward. It gates both showing and the
     * re-init loop in the availability callback.
     */
    boolean isRewardVideoAvailable;
    EarnCoinInstallCampaignActivity earnCoinInstallCampaignActivity;
    private String Type = "";
    private Context context;
    /**
     * Reset when a view opens and set by whichever of ad end or reward comes first, so onAdEnd
     * fires once per view.
     */
    private boolean adEndDelivered;



    public IronSourceRewardVideo(Context context,WeakReference<IronSourceListener> videoListenerWeakReference,
       final WeakReference<RewardedVideoController.RewardeVideosListener> listener,     ArrayList<String> adPreference, String type) {
        this.videoListenerWeakReference = videoListenerWeakReference;
        this.ironSourceListener = videoListenerWeakReference.get();
        this.listener=listener;
         this.adPreference=adPreference;
        this.context = context;
        this.Type = type;
    }


    /**
     * The context must be an EarnCoinInstallCampaignActivity, or both casts throw
     * ClassCastException.
     */
    public void initRewardVideoAd() {
        IronSource.init((EarnCoinInstallCampaignActivity) context, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.setRewardedVideoListener(this);

        isRewardVideoAvailable = true;
        IntegrationHelper.validateIntegration((EarnCoinInstallCampaignActivity) context);
    }

    /**
     * Does nothing after a close or reward until init arms the flag again.
     */
    public void playRewardVideo() {
        if (isRewardVideoAvailable) {
            IronSource.showRewardedVideo();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {
        adEndDelivered = false;
        Logger.d("onRewardedVideoAdOpened","onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // The flag is cleared before the listener is told, so availability callbacks raised after
        // the close do not start another video.
        isRewardVideoAvailable=false;
        Logger.d("onRewardedVideoAdClosed","onRewardedVideoAdClosed");
       ironSourceListener.onAdCloseClick(listener);
    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean availableVideo) {
        ironSourceListener.onAdLoaded();
        Logger.d("onRewardedVideoAvailabilityChanged","onRewardedVideoAvailabilityChanged_"+availableVideo);
        // Plays only if a video is available and no close or reward has happened since the last
        // init. If no video is available before any close or reward, init runs again.
        if (availableVideo&&isRewardVideoAvailable) {
            IronSource.showRewardedVideo();
        }
        else if (isRewardVideoAvailable) {
            initRewardVideoAd();
        }

    }

    @Override
    public void onRewardedVideoAdStarted() {
        Logger.d("onRewardedVideoAdStarted","onRewardedVideoAdStarted");
    }

    @Override
    public void onRewardedVideoAdEnded() {
        if (!adEndDelivered) {
            adEndDelivered = true;
            ironSourceListener.onAdEnd(listener);
        }
        Logger.d("onRewardedVideoAdEnded","onRewardedVideoAdEnded");
    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        isRewardVideoAvailable=false;
        // Reward and ad end share onAdEnd, which reaches the listener once per view.
        if (!adEndDelivered) {
            adEndDelivered = true;
            ironSourceListener.onAdEnd(listener);
        }
        Logger.d("onRewardedVideoAdRewarded","onRewardedVideoAdRewarded");
    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {
        Logger.d("onRewardedVideoAdShowFailed",error.getErrorMessage());
        // Type and adPreference are passed through unchanged from the constructor, so the listener
        // can choose the backfill source.
        ironSourceListener.loadBackFill(Type,adPreference);
    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {
        Logger.d("onRewardedVideoAdClicked","onRewardedVideoAdClicked");
    }
}
