/*
 * Loads one native ad for the ad unit given at construction and shows it as a banner inside a
 * RelativeLayout that the caller supplies. loadBannerAd applies the test-device configuration,
 * builds an AdLoader and sends the request. When the ad loads, it inflates sdk_ad_admob_banner,
 * fills it through populateAppGridInstallAdView and replaces the layout's children with it. Each
 * paid event on the loaded ad is reported twice: to Singular directly and to AppsFlyer through
 * callAppsFlyerAdrevenue. On failure the listener receives backFillList, so the caller can decide
 * what to show instead.
 */
package com.belmevik.library.admob;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.google.android.gms.ads.nativead.NativeAdView;
import com.belmevik.library.R;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdMobBannerAd   {

    private Context context;
    /**
     * Ad unit id used for the request and passed as the unit id in both revenue reports.
     */
    private String addId;

    private AdMobAdListener adMobAdListener;

    public AdMobBannerAd(Context context, String adMobId, AdMobAdListener adMobAdListener) {
        this.context = context;
        this.addId = adMobId;
        this.adMobAdListener = adMobAdListener;
    }


    /**
     * Asynchronous: returns as soon as the request is sent. The layout is changed only later, in
     * the loaded callback, and is left untouched if loading fails.
     */
    public void loadBannerAd(RelativeLayout relativeLayout, final ArrayList<String> backFillList) {


        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // MobileAds.setRequestConfiguration sets a process-wide configuration, so it also applies
        // to ad requests made elsewhere after this call.
        MobileAds.setRequestConfiguration(configuration);

        AdLoader adLoader = new AdLoader.Builder(context, addId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Inflated with a null parent, so the root's layout params from the XML
                        // are not kept and the RelativeLayout's defaults apply when the view is
                        // added below.
                        NativeAdView adView = (NativeAdView) layoutInflater.inflate(R.layout.sdk_ad_admob_banner, null);
                        relativeLayout.setGravity(Gravity.CENTER);
                        populateAppGridInstallAdView(nativeAd, adView, addId);
                        // Clearing first means that repeated loads into the same layout leave only
                        // the newest ad in it.
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(adView);
                        nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                            @Override
                            public void onPaidEvent(AdValue adValue) {
                                // Ad values arrive in micros, so dividing by 1E06 gives currency
                                // units; for example, 1500000 micros becomes 1.5.
                                SingularAdData adData = new SingularAdData("AdMob", adValue.getCurrencyCode(), adValue.getValueMicros() / 1E06);
                                adData.withAdUnitId(addId).withNetworkName(nativeAd.getResponseInfo().getMediationAdapterClassName());
                                Singular.adRevenue(adData);
                                callAppsFlyerAdrevenue(adValue,addId);
                            }
                        });
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // The backFillList goes back to the listener unchanged; nothing is retried
                        // here.
                        adMobAdListener.onAdError(backFillList);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * The country parameter is always the fixed value "IN", whatever the device, and ad_unit
     * carries the same id that was given to Singular.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue,String addId) {
        Map<String, String> additionalParams = new HashMap<>();
        additionalParams.put("country", "IN");
        additionalParams.put("ad_unit",addId);
        // Currency.getInstance throws IllegalArgumentException when the reported code is not a
        // valid ISO 4217 currency code.
        AppsFlyerAdRevenue.logAdRevenue("AdMob",
                MediationNetwork.googleadmob,
                Currency.getInstance(adValue.getCurrencyCode()),
                adValue.getValueMicros()/1E06,
                additionalParams);

}

    /**
     * Binds the template's headline, call-to-action and icon views to the ad's assets, fills the
     * background with the ad's first image when there is one, and then registers the ad with the
     * view.
     */
    public void populateAppGridInstallAdView(NativeAd nativeAppInstallAd, NativeAdView adView, String addId) {

        if (adView != null) {

            // The asset views are registered with the NativeAdView before setNativeAd, so the SDK
            // knows which views belong to which assets.
            adView.setHeadlineView(adView.findViewById(R.id.tvTitle));
            adView.setCallToActionView(adView.findViewById(R.id.tvAction));
            adView.setIconView(adView.findViewById(R.id.ivIcon));
            ImageView imageView = adView.findViewById(R.id.ivBackgorund);


            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
            ((TextView) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
            // The icon is optional in a native ad; when it is absent, ivIcon keeps whatever the
            // layout defines.
            if (nativeAppInstallAd.getIcon() != null)
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

            List<NativeAd.Image> images = nativeAppInstallAd.getImages();


            // Only the first image is used; a null or empty list leaves the background view as it
            // was inflated.
            if (images != null) {
                if (images.size() > 0)
                    imageView.setImageDrawable(images.get(0).getDrawable());
            }


            // Assign native ad object to the native view.
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            adView.setNativeAd(nativeAppInstallAd);
        }
    }
}
