/*
 * Runs an interstitial waterfall. onInitAd hands the model's ordered list of network names to
 * loadAd, which takes the first name off that same list and starts the matching controller. Each
 * controller reports back through the AdInterstitialListener methods below. A failure while names
 * remain arms a five-second timeout and tries the next network; a load, the timeout or an empty
 * list settles the round. The static isCallActivity flag is shared with
 * AdMobInterstitialController, and once it is set, later failure and timeout callbacks do nothing.
 */
package com.belmevik.library.ad.interstitialhelper;

import android.os.Handler;

import com.belmevik.library.utils.Logger;

import java.util.ArrayList;

public class AdCallBackHelper implements AdInterstitialListener {

    private AdCallBackListener adCallBackListener;
    private String TAG = AdCallBackHelper.class.getSimpleName();
    private AdInterstitialHelperModel adInterstitialHelperModel;
    AdMobInterstitialController adMobInterstitialController;
    Handler handler;
    /**
     * Static, so one flag covers every helper and controller instance. It becomes true once the
     * current round has an outcome, and only onInitAd resets it.
     */
    public static boolean isCallActivity=false;
    Runnable runnable;


    public AdCallBackHelper(AdCallBackListener adCallBackListener) {
        this.adCallBackListener = adCallBackListener;

    }


    public void onInitAd(AdInterstitialHelperModel adInterstitialHelperModel) {
        isCallActivity=false;
        this.adInterstitialHelperModel = adInterstitialHelperModel;
        loadAd(adInterstitialHelperModel.getAdList());
    }

    public void loadAd(ArrayList<String> adList) {
        if (adList != null && adList.size() > 0) {
            // getAdList returns the model's own list, so removing the head here shortens it for
            // every later callback. Example: [Fan, AdMob] starts Fan and leaves [AdMob] for the
            // next failure.
            String adNetwork = adList.get(0);
            adList.remove(0);
            for (String s : adList
            ) {
                Logger.i(TAG, s);
            }
            // A name other than "AdMob" or "Fan" is removed but starts nothing, so no callback
            // follows for it.
            switch (adNetwork) {
                case "AdMob":
                    loadAdMob(adList);
                    break;
                case "Fan":
                    loadFanAd(adList);
                    break;
            }
        }
    }

    public void loadAdMob(ArrayList<String> adList) {
        // Kept in a field so the timeout runnable in onAdFailure can drop this controller's loaded
        // ad.
        adMobInterstitialController = new AdMobInterstitialController(adInterstitialHelperModel, AdCallBackHelper.this);
        adMobInterstitialController.initAd();
    }

    public void loadFanWaterfall(ArrayList<String> adList) {
        new FanAdController(adInterstitialHelperModel, AdCallBackHelper.this).initAd();

    }

    public void loadFanAd(ArrayList<String> adList) {

        FanAdController fanAdController = new FanAdController(adInterstitialHelperModel, this);
        fanAdController.initAd();
    }




    @Override
    public void onAdLoad(AdInterstitialHelperModel adInterstitialHelperModel) {
        // Setting the flag first turns any pending timeout and any later failure callback into
        // no-ops; the timeout is also removed from the handler.
        isCallActivity=true;
        try {
            if (adCallBackListener != null)
                adCallBackListener.onAdShow();
            if (handler != null)
                handler.removeCallbacks(runnable);
        } catch (Exception e) {

        }
    }


    @Override
    public void onAdFailure(AdInterstitialHelperModel adInterstitialHelperModel) {
        if (!isCallActivity) {
            // An empty list means the failing network was the last one, so the round ends at once,
            // with true passed to onAdEnd.
            if (adInterstitialHelperModel.getAdList().size() == 0) {
                isCallActivity = true;
                // The round is over, so its pending timeout must not fire into the next round.
                if (handler != null)
                    handler.removeCallbacks(runnable);
                adCallBackListener.onAdEnd(adInterstitialHelperModel.getScreenName(), true);
            } else {
                if (handler != null)
                    handler.removeCallbacks(runnable);
                // The timeout covers the next network's attempt. If nothing settles the round
                // within 5000 ms, it drops any AdMob ad and ends the round with true.
                handler = new Handler();
                runnable= (() -> {
                            if (!isCallActivity) {
                                isCallActivity = true;
                                if (adMobInterstitialController != null) {
                                    adMobInterstitialController.destroyAdMob();
                                }
                                adCallBackListener.onAdEnd(adInterstitialHelperModel.getScreenName(), true);
                            }
                        }
                );

                handler.postDelayed(runnable,5000);
            }
            Logger.e(TAG, "error code ");
            // This runs after the timeout is armed. With an empty list it starts nothing.
            loadAd(adInterstitialHelperModel.getAdList());
            Logger.e(TAG, "size of adlist " + adInterstitialHelperModel.getAdList().size());
        }
    }

    @Override
    public void onAdEnd(AdInterstitialHelperModel adInterstitialHelperModel) {
        // Passes false, while the exhausted-list and timeout paths pass true.
        adCallBackListener.onAdEnd(adInterstitialHelperModel.getScreenName(), false);

    }


}
