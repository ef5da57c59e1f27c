/*
 * Wraps one RewardedVideoController bound to the dashboard activity and the
 * "Dashboard_Section_Detail_GAME" placement. The show methods hand the caller's network preference
 * list to the controller's loaders, passing a weak listener reference to this helper. The
 * controller reports back through the callbacks, and only the Fan, MobVista and Pokkt completion
 * callbacks credit coins; the others leave the balance as it is.
 */
package com.belmevik.library.helper.allgamecoinearn;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.belmevik.library.activity.BelmevikDashboard;
import com.belmevik.library.rewardedVideo.RewardedVideoController;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Rewarded video of the all-games detail strip on the dashboard: shows the next ad network of
 * the preference list and, once a video was watched to the end, adds AppConstant.COIN_MULTIPLE
 * coins through the dashboard.
 */
public class AllGameDetailDashboardWatchVideoHelper implements RewardedVideoController.RewardeVideosListener {

    private static final String TAG = "AllGameDetailDashboardWatchVideoHelper";
    private static final String PLACEMENT = "Dashboard_Section_Detail_GAME";
    private final Context context;
    private final RewardedVideoController mRewardedVideoAd;
    private final WeakReference<RewardedVideoController.RewardeVideosListener> listener;

    /**
     * The context must be a BelmevikDashboard, since it is cast to one here and again whenever
     * coins are added; any other context throws ClassCastException.
     */
    public AllGameDetailDashboardWatchVideoHelper(Context context) {
        this.context = context;
        mRewardedVideoAd = new RewardedVideoController(context, (BelmevikDashboard) context);
        // The listener is registered before initializer runs, and the weak reference it returns is
        // what each show method passes on.
        listener = mRewardedVideoAd.listener(this);
        mRewardedVideoAd.initializer(context, (BelmevikDashboard) context);
    }

    /**
     * All three show methods pass the same placement and preference list; they differ only in
     * which loader of the controller they call.
     */
    public void showFanReward(ArrayList<String> adPreference) {
        mRewardedVideoAd.loadFanRewardAd(context, PLACEMENT, listener, adPreference);
    }

    public void showMobVistaReward(ArrayList<String> adPreference) {
        mRewardedVideoAd.loadMobVistaRewardAd(context, PLACEMENT, listener, adPreference);
    }

    public void showPokktReward(ArrayList<String> adPreference) {
        mRewardedVideoAd.loadPokktRewardAd(context, PLACEMENT, listener, adPreference);
    }

    /**
     * Each completed video adds the fixed AppConstant.COIN_MULTIPLE through the dashboard's
     * UpdateCoin, whatever the reward item held.
     */
    private void addCoins() {
        Logger.e(TAG, "video completed, adding coins");
        ((BelmevikDashboard) context).UpdateCoin(AppConstant.COIN_MULTIPLE);
    }

    @Override
    public void adFanCompleted() {
        addCoins();
    }

    @Override
    public void adMobVistaCompleted() {
        addCoins();
    }

    @Override
    public void adPokktCompleted() {
        addCoins();
    }

    /**
     * The reward data and close callbacks below, and completions from Vungle and ironSource, do
     * nothing here and add no coins.
     */
    @Override
    public void rewardData(RewardItem rewardItem) {
    }

    @Override
    public void rewardunityData(String rewardItem) {
    }

    @Override
    public void rewardinMobiData(Object rewardItem) {
    }

    @Override
    public void adUnityClosed() {
    }

    @Override
    public void adinMobiClosed() {
    }

    @Override
    public void adMobClosed() {
    }

    @Override
    public void adMobTutorialClose() {
    }

    @Override
    public void adVungleComplete() {
    }

    @Override
    public void ironSourceComplete() {
    }

    @Override
    public void ironSourceClosed() {
    }

    @Override
    public void adFanClosed() {
    }
}
