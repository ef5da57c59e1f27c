/*
 * Requests one AdMob native ad per call for the ad unit id stored by initAd, passes the result or
 * failure to an onAdMobLoadListener, and reports each paid event's revenue to Singular and
 * AppsFlyer. Callers construct it with a Context, register the listener through onAdmonAdListener,
 * call initAd, and only then call loadAd or loadAdWithOpenBidding, because both read adId and the
 * listener from fields. The two load methods differ only in which listener method they call on
 * success and in whether custom mute-this-ad is requested. On failure both pass the caller's
 * backFill list back untouched.
 */
package com.belmevik.library.ad.nativeadbanner;

import android.content.Context;
import android.util.Log;

import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork;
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
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdmobHelperBackFill {

    public static final String AdMobBannerType="ADMOB";
    private String TAG = "AdMobNativeAdHelperWithFanBackFill";
    private Context context;
    private AdMobController adMobController;

    /**
     * Receives every load result and failure. It is dereferenced inside the SDK callbacks, so it
     * has to be set before a load completes.
     */
    private onAdMobLoadListener onAdMobLoadListener;

    private String adId;

    public AdmobHelperBackFill(Context context) {
        this.context = context;
    }

    /**
     * Initializes the Mobile Ads SDK and the shared AdMobController, then stores the ad unit id
     * that later loads and revenue reports read.
     */
    public void initAd(String adId) {
        MobileAds.initialize(context);
        adMobController = AdMobController.initializer(context);
        this.adId=adId;
    }


    /**
     * Starts one asynchronous native ad request and returns at once. Results arrive later through
     * onAdMobLoadListener, and nothing is requested when context is null.
     */
    public void loadAd(final ArrayList<String> backFill) {
        Log.d(TAG,"show_ad");

        // Only exceptions thrown while building or starting the request are caught and printed
        // here; the callbacks below run later, outside this block.
        try {
            if (context != null) {
                // The test device list is applied through MobileAds before every request, and that
                // configuration is global, so it also covers other ads requested afterwards.
                List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                // setRequestCustomMuteThisAd(true) asks for custom mute-this-ad support, which
                // loadAdWithOpenBidding does not request.
                AdLoader adLoader = new AdLoader.Builder(context, adId).
                        forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(final NativeAd nativeAd) {
                                // The listener gets the ad before the paid-event hook is attached;
                                // revenue is reported only if the SDK later fires onPaidEvent for
                                // this ad.
                                onAdMobLoadListener.onAdMobLoad(nativeAd);
                                nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(AdValue adValue) {
                                        // Revenue arrives in micros, so dividing by 1,000,000
                                        // gives currency units: 1,500,000 micros becomes 1.5.
                                        SingularAdData adData = new SingularAdData(
                                                "AdMob", adValue.getCurrencyCode(), adValue.getValueMicros() / 1000000d);
                                        // The mediation adapter class name from the response
                                        // records which network actually served the ad.
                                        adData.withAdUnitId(adId)
                                                .withNetworkName(nativeAd.getResponseInfo().getMediationAdapterClassName());


                                        Singular.adRevenue(adData);

                                        // AppsFlyer
                                        callAppsFlyerAdrevenue(adValue,adId);


                                    }
                                });

                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                Log.d(TAG,"show_ad_fail");
                                // The backFill list is returned exactly as passed in, leaving the
                                // caller to decide what to request next.
                                onAdMobLoadListener.onAdMobError(backFill);
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder().setRequestCustomMuteThisAd(true)
                                .build()).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } catch (NullPointerException ee) {
            ee.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same flow as loadAd, except success goes to onAdMobLoadOpenBidding and the native ad options
     * stay at their defaults.
     */
    public void loadAdWithOpenBidding(final ArrayList<String> backFill) {
        try {
            if (context != null) {
                List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
                RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
                MobileAds.setRequestConfiguration(configuration);
                AdLoader adLoader = new AdLoader.Builder(context, adId).
                        forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(final NativeAd nativeAd) {
                                onAdMobLoadListener.onAdMobLoadOpenBidding(nativeAd);
                                nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                                    @Override
                                    public void onPaidEvent(AdValue adValue) {
                                        SingularAdData adData = new SingularAdData(
                                                "AdMob", adValue.getCurrencyCode(), adValue.getValueMicros() / 1000000d);
                                        adData.withAdUnitId(adId)
                                                .withNetworkName(nativeAd.getResponseInfo().getMediationAdapterClassName());


                                        Singular.adRevenue(adData);

                                        //AppsFlyer
                                        callAppsFlyerAdrevenue(adValue,adId);


                                    }
                                });

                            }
                        })
                        .withAdListener(new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                super.onAdFailedToLoad(adError);
                                Log.d(TAG,"show_ad_fail");
                                onAdMobLoadListener.onAdMobError(backFill);
                            }
                        })
                        .withNativeAdOptions(new NativeAdOptions.Builder()
                                .build()).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        } catch (NullPointerException ee) {
            ee.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the paid event to AppsFlyer under the googleadmob mediation network, with micros
     * converted to units as for Singular. Currency.getInstance throws for a code that is not a
     * valid ISO 4217 code.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue, String adId) {

        Map<String,String> eventData = new HashMap<String,String>();
        // The country field is always the fixed value IN, wherever the ad was shown.
        eventData.put("country", "IN");
        eventData.put("ad_unit",adId);
        AppsFlyerAdRevenue.logAdRevenue(
                "AdMob",
                MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                adValue.getValueMicros()/1000000d,
                eventData);

    }

    /**
     * Sets the single listener used by both load methods; a later call replaces the earlier one.
     */
    public void onAdmonAdListener(onAdMobLoadListener listener){
        this.onAdMobLoadListener=listener;
    }
}
