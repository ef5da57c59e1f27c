/*
 * Loads one AdMob native ad for the unit id saved by initAd, reports each paid event to Singular
 * and AppsFlyer, and passes the loaded ad to a listener held through a weak reference. initAd must
 * run before loadAd, because loadAd builds the AdLoader from the stored context and adId. When the
 * AdMob load fails, loadBackFill asks a remote-configuration helper and, only when isShowAd() is
 * false, loads a Facebook Audience Network native ad into the given NativeAdLayout with the
 * backfill id.
 */
package com.belmevik.library.ad;

import android.content.Context;
import android.util.Log;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdMobNativeAdHelperWithFanBackFill {
    private  String TAG = "AdMobNativeAdHelperWithFanBackFill";
    private Context context;
    private AdMobController adMobController;
    private String adId;
    /**
     * Held weakly so this helper does not keep the caller's listener reachable; if the listener
     * has been collected by the time the ad arrives, the ad is only logged and then dropped.
     */
    private WeakReference<AdMobController.AdMobControllerListener> listenerWeakReference;


    public AdMobNativeAdHelperWithFanBackFill(Context context) {
        this.context = context;

    }



    /**
     * Initializes MobileAds and the shared AdMobController and stores the unit id; without this
     * call adId is still null when loadAd builds its AdLoader.
     */
    public void initAd(String _id) {
        MobileAds.initialize(context);
        adMobController = AdMobController.initializer(context);
        this.adId = _id;

    }

    public void loadAd(AdMobController.AdMobControllerListener adMobControllerListener, final NativeAdLayout nativeAdLayout, final String adIdBackfill){
        // Replaces any earlier reference, so a load reports only to the listener passed in its
        // latest loadAd call.
        listenerWeakReference = new WeakReference<>(adMobControllerListener);
          Log.d(TAG, "show_ad");
        // The controller's test device ids are applied globally before every request, so those
        // devices receive test ads.
        List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        AdLoader.Builder builder = new AdLoader.Builder(context, adId);

        AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(final NativeAd nativeAd) {
                        Log.e("Singular----","*********onNativeAdLoaded***********");
                        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(final AdValue adValue) {
                                // Converts micros to currency units, for example 1,500,000 micros
                                // becomes 1.5.
                                double priceValue = adValue.getValueMicros()/1000000.0;
                                SingularAdData adData = new SingularAdData("AdMob", adValue.getCurrencyCode(), priceValue );
                                // The ad unit reported is always the primary adId, and the network
                                // name comes from the mediation adapter that served the ad.
                                adData.withAdUnitId(adId)
                                        .withNetworkName(nativeAd.getResponseInfo().getMediationAdapterClassName());
                                Singular.adRevenue(adData);
                                callAppsFlyerAdrevenue(adValue,adId);
                            }
                        });
                        if (listenerWeakReference != null && listenerWeakReference.get() != null) {
                            Log.d(TAG, "show_ad_not_null");
                            // This helper keeps no field for the ad; only the listener and the
                            // paid-event callback hold it after this point.
                            listenerWeakReference.get().onNativeInstallAdLoaded(nativeAd);

                            Log.d(TAG, "show_ad_one");
                        } else {
                            Log.d(TAG, "listenerWeakReference null");
                        }

                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // A failed load is logged and the backfill is started. The listener hears
                        // nothing.
                        super.onAdFailedToLoad(adError);
                        Log.d(TAG, "show_ad_fail");
                        loadBackFill(nativeAdLayout, adIdBackfill);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().setRequestCustomMuteThisAd(true).build())
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Sends the same revenue to AppsFlyer with the country fixed to "IN" and the primary unit id
     * as ad_unit.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue, String adId) {

        Map<String, String> eventValue = new HashMap<String, String>();
        eventValue.put("country", "IN");
        eventValue.put("ad_unit", adId);
        double priceValue = adValue.getValueMicros()/1000000.0;
        AppsFlyerAdRevenue.logAdRevenue("AdMob", MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                priceValue, eventValue);
    }

    /**
     * A new configuration helper is created on each call; when isShowAd() is true nothing is
     * loaded and no listener is told.
     */
    private void loadBackFill(NativeAdLayout nativeAdLayout,String adBackId) {

        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        if (!firebaseConfiguarationHelper.isShowAd()) {
            FanNativeAd ad = new FanNativeAd(context, nativeAdLayout);
            // The Facebook ad object is built first, then the shared initializer runs, and only
            // then does the load start.
            FanNativeAd.initializer(context);
            ad.loadNativeAd(adBackId);
        }
    }

}
