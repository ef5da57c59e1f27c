/*
 * Loads AdMob native ads through AdLoader and either keeps each loaded ad in a field or hands it
 * to a caller's listener. The no-listener loadAd forms store the ad in nativeAppInstallAd, which
 * getNativeAppInstallAd reads back, falling back to the helper kept by TemporaryCache when this
 * instance has none. The listener form keeps its listener only through a weak reference and never
 * touches the stored ad. On a load failure the two storing forms request again at once, while the
 * listener form does so only while its listener is still reachable. The init methods start the
 * Mobile Ads SDK with the stored context.
 */
package com.belmevik.library.activity.winner.winnerAd;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.utils.TemporaryCache;

import java.lang.ref.WeakReference;

public class AdMobNativeAdHelper {

    /**
     * Used to build every AdLoader; the listener form requests nothing at all when it is null.
     */
    private Context context;
    /**
     * Latest ad delivered to the storing loadAd forms; each new load replaces it.
     */
    private NativeAd nativeAppInstallAd;
    /**
     * Shared by all pending listener-form loads: a later call replaces it, so an earlier load that
     * finishes afterwards delivers its ad to the newer listener.
     */
    private WeakReference<AdMobController.AdMobControllerListener> listenerWeakReference;
    private String TAG = "AdMobNativeAdHelper";

    public AdMobNativeAdHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns this instance's ad if one has loaded, else the nativeAppInstallAd field of the
     * helper held by TemporaryCache, read directly rather than through its getter; the result is
     * null when neither holds an ad.
     */
    public NativeAd getNativeAppInstallAd() {
        if (nativeAppInstallAd != null) {
            return nativeAppInstallAd;
        } else return TemporaryCache.getInstance().getAdMobNativeAdHelper().nativeAppInstallAd;
    }

    public void setNativeAppInstallAd(NativeAd nativeAppInstallAd) {
        this.nativeAppInstallAd = nativeAppInstallAd;
    }

    public void init() {
        MobileAds.initialize(context);
    }


    /**
     * Starts both the Mobile Ads SDK and AdMobController with the stored context.
     */
    public void init(String SampleId) {
        MobileAds.initialize(context);
        AdMobController.initializer(context);
    }

    /**
     * Requests with the ad unit id written into this method and stores the result; a failure
     * starts this same request again.
     */
    public void loadAd() {
        AdLoader adLoader = new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000000")
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                        // Makes the ad available through getNativeAppInstallAd, replacing any
                        // earlier one.
                        setNativeAppInstallAd(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        loadAd();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Same flow as the no-argument form, but with the caller's ad unit id, which the retry reuses.
     */
    public void loadAd(String SampleId) {
        AdLoader adLoader = new AdLoader.Builder(context, SampleId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {

                        setNativeAppInstallAd(unifiedNativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // The retry requests again with the same SampleId.
                        loadAd(SampleId);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        // Methods in the NativeAdOptions.Builder class can be
                        // used here to specify individual options settings.
                        .build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void loadAd(AdMobController.AdMobControllerListener listener, String SampleId) {

        // Without a context nothing is requested and the listener is not stored.
        if (context != null) {
            // Held weakly so a pending load does not keep the listener from being garbage
            // collected; if it is collected first, the loaded ad is only logged.
            listenerWeakReference = new WeakReference<>(listener);
            Log.d(TAG, "show_ad");
            AdLoader adLoader = new AdLoader.Builder(context, SampleId)
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                                Log.d(TAG, "show_ad_not_null");
                                // The ad goes only to the listener; nativeAppInstallAd keeps its
                                // previous value.
                                listenerWeakReference.get().onNativeInstallAdLoaded(unifiedNativeAd);
                                Log.d(TAG, "show_ad_one");
                            } else {
                                Log.d(TAG, "listenerWeakReference null");
                            }
                        }
                    }) .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // The retry uses the same SampleId and hands its ad to the listener,
                            // if the listener is still alive.
                            AdMobController.AdMobControllerListener retryListener =
                                    listenerWeakReference != null ? listenerWeakReference.get() : null;
                            // Retrying stops once the listener has been collected, so failures end
                            // when no one is left to receive the ad.
                            if (retryListener != null) {
                                loadAd(retryListener, SampleId);
                            }
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            // Methods in the NativeAdOptions.Builder class can be
                            // used here to specify individual options settings.
                            .build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
}
