/*
 * Loads one native ad for the given unit and shows it in a caller's RelativeLayout using the
 * single-title template sdk_ad_banner_single_title_yel. The steps match the banner loader above:
 * set the test devices globally, request through an AdLoader, then on success inflate, populate
 * and swap the layout's contents, and on failure return backFillList to the listener. No
 * paid-event listener is attached here, so this class reports no ad revenue.
 */
package com.belmevik.library.admob;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.belmevik.library.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdmobSingleTitle   {

    private Context context;
    private String addId;

    private AdMobAdListener adMobAdListener;

    public AdmobSingleTitle(Context context, String addId, AdMobAdListener adMobAdListener) {
        this.context = context;
        this.addId = addId;
        this.adMobAdListener = adMobAdListener;
    }


    /**
     * Returns as soon as the request is queued; the layout changes only inside the loaded
     * callback.
     */
    public void loadBannerAd(RelativeLayout relativeLayout, final ArrayList<String> backFillList) {


        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // The request configuration is process-wide, so it affects every later ad request, not
        // only this one.
        MobileAds.setRequestConfiguration(configuration);

        // Requests use the ad unit passed to the constructor.
        AdLoader adLoader = new AdLoader.Builder(context, addId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // A null parent means the XML root's layout params are dropped, and the
                        // RelativeLayout's defaults apply on addView.
                        NativeAdView adView = (NativeAdView) layoutInflater.inflate(R.layout.sdk_ad_banner_single_title_yel, null);
                        relativeLayout.setGravity(Gravity.CENTER);
                        populateAppGridInstallAdView(nativeAd, adView, addId);
                        // Removing the old children first keeps only the newest ad when the same
                        // layout is loaded again.
                        relativeLayout.removeAllViews();
                        relativeLayout.addView(adView);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // Hands the caller's backFillList back unchanged; no retry happens here.
                        adMobAdListener.onAdError(backFillList);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Binds the headline, call-to-action and icon views, copies the ad's text and optional icon
     * into them, and sets the background from the first image. setNativeAd comes last, after every
     * asset view is registered.
     */
    public void populateAppGridInstallAdView(NativeAd nativeAppInstallAd, NativeAdView adView, String addId) {

        if (adView != null) {

            adView.setHeadlineView(adView.findViewById(R.id.tvTitle));
            adView.setCallToActionView(adView.findViewById(R.id.tvAction));

            adView.setIconView(adView.findViewById(R.id.ivIcon));
            ImageView imageView = adView.findViewById(R.id.ivBackgorund);


            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());

            ((TextView) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());

            // A missing icon leaves ivIcon showing whatever the layout defines.
            if (nativeAppInstallAd.getIcon() != null)
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

            List<NativeAd.Image> images = nativeAppInstallAd.getImages();


            // A null or empty image list leaves the background view unchanged; only the first
            // image is ever used.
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
