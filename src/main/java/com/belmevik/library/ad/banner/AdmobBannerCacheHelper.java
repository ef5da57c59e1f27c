/*
 * Loads one AdMob native ad for the ad unit given at construction and shows it in RelativeLayout
 * holders using the sdk_ad_banner_single_title_yel layout. Holders that arrive before the ad is
 * loaded are queued in relativeLayouts and filled from the load callback, while holders that
 * arrive later are filled at once from the cached ad. Each paid event on a loaded ad is reported
 * to Singular and AppsFlyer, with the value converted from micros. A failed load sets
 * isBackFillRequired and initialises the Firebase configuration helper, and LinearLayouts can be
 * registered for backfill through initLinearForBackFill.
 */
package com.belmevik.library.ad.banner;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.Logger;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdmobBannerCacheHelper implements FanNativeBannerListener {

    /**
     * Used to build the AdLoader and to inflate ad views; when it is null, both load methods
     * return without making a request.
     */
    private Context context;
    private String TAG = "AdmobBannerCacheHelper";
    private  String adId;
    /**
     * The most recently loaded native ad. It is null until the first load succeeds and is replaced
     * by every later success. putAdView reads this field directly, so it must be non-null before
     * that call.
     */
    private NativeAd appInstallAd;
    /**
     * Set to true when a load fails; nothing in this class sets it back to false.
     */
    private boolean isBackFillRequired = false;
    /**
     * Holders that asked for an ad before one was cached. They stay in the list after being
     * filled, so each later successful load repopulates every one of them with the new ad.
     */
    private ArrayList<RelativeLayout> relativeLayouts = new ArrayList<>();
    /**
     * Layouts registered through initLinearForBackFill, each instance held at most once.
     */
    private ArrayList<LinearLayout> linearLayouts = new ArrayList<>();
    public AdmobBannerCacheHelper(Context context, String adId) {
        this.context = context;
        this.adId=adId;
    }

    /**
     * Casts the view to RelativeLayout, so any other view type throws ClassCastException. With an
     * ad cached the holder is filled now; otherwise it waits in relativeLayouts until
     * onNativeAdLoaded fires.
     */
    public void viewHolderView(View view, String adID) {
        if (getAppInstallAd() != null) {
            putAdView((RelativeLayout) view);
        } else {
            Logger.e(TAG, "app install not found");
            relativeLayouts.add((RelativeLayout) view);

        }

    }

    /**
     * Starts an asynchronous native ad request for the constructor's adId; the result arrives in
     * one of the two listeners below.
     */
    public void loadBannerAd(String backFill) {

        if (context != null) {
            Log.d(TAG, "recentloadBannerAd: " + adId);

            // Set before loadAd, so the test-device list applies to this request as well. MobileAds
            // configuration is process-wide.
            List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            AdLoader.Builder builder = new AdLoader.Builder(context, adId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    // Cache the ad first, because putAdView reads the field rather than the
                    // callback argument.
                    setAppInstallAd(nativeAd);
                    // Fill every holder that viewHolderView queued before this ad arrived.
                    if (relativeLayouts.size() > 0) {
                        for (RelativeLayout relativeLayout : relativeLayouts) {
                            if (getAppInstallAd() != null) {
                                putAdView(relativeLayout);
                            }
                        }
                    }

                    // Each paid event on this ad is reported to both Singular and AppsFlyer.
                    nativeAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            // Values arrive in micros, so 1,250,000 micros becomes 1.25 in the
                            // currency given by getCurrencyCode.
                            SingularAdData singularAdData = new SingularAdData("AdMob",
                                    adValue.getCurrencyCode(),
                                    adValue.getValueMicros() / 1000000d);
                            // The network name is the mediation adapter class name taken from the
                            // ad's response info.
                            singularAdData.withAdUnitId(adId)
                                    .withNetworkName(nativeAd.getResponseInfo().getMediationAdapterClassName());
                            Singular.adRevenue(singularAdData);
                            callAppsFlyerAdrevenue(adValue, adId);
                        }
                    });

                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Records the failure; a new Firebase helper is created and initialised on
                    // every failed load.
                    isBackFillRequired = true;
                    FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
                    firebaseConfiguarationHelper.initFirebaseConfigurationSetting();

                    firebaseConfiguarationHelper.isShowAd();

                }
            })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build()


                    .loadAd(new AdRequest.Builder().build());

        }
    }

    /**
     * Same flow as loadBannerAd. The paid-event listener here reads the ad it was set on, so the
     * network name comes from that ad even if a later load has replaced the cached one.
     */
    public void loadBannerAdOB() {
        if (context != null) {
            Log.d(TAG, "recentloadBannerAd: " + adId);
            AdLoader.Builder builder = new AdLoader.Builder(context, adId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    appInstallAd = nativeAd;
                    setAppInstallAd(appInstallAd);
                    if (relativeLayouts.size() > 0) {
                        for (RelativeLayout relativeLayout : relativeLayouts) {
                            if (getAppInstallAd() != null) {
                                putAdView(relativeLayout);
                            }
                        }
                    }

                    appInstallAd.setOnPaidEventListener(new OnPaidEventListener() {
                        @Override
                        public void onPaidEvent(AdValue adValue) {
                            SingularAdData singularAdData = new SingularAdData("AdMob",
                                    adValue.getCurrencyCode(),
                                    adValue.getValueMicros() / 1000000d);
                            singularAdData.withAdUnitId(adId)
                                    .withNetworkName(nativeAd.getResponseInfo().getMediationAdapterClassName());
                            Singular.adRevenue(singularAdData);
                            callAppsFlyerAdrevenue(adValue, adId);
                        }
                    });

                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isBackFillRequired = true;
                    FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
                    firebaseConfiguarationHelper.initFirebaseConfigurationSetting();

                    firebaseConfiguarationHelper.isShowAd();

                }
            })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build()


                    .loadAd(new AdRequest.Builder().build());
            // Test-device settings are applied here after the request above has been issued; since
            // the configuration is process-wide, they stay in force for later requests from any
            // class.
            List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

        }
    }

    /**
     * Logs AdMob revenue to AppsFlyer with a fixed "country" entry and the ad unit id.
     * Currency.getInstance throws IllegalArgumentException when the code is not a valid ISO 4217
     * currency code, and this method does not catch it.
     */
    private void callAppsFlyerAdrevenue(AdValue adValue, String adId) {

        Map<String, String> additionalParam = new HashMap<String, String>();
        additionalParam.put("country", "IN");
        additionalParam.put("ad_unit", adId);

        AppsFlyerAdRevenue.logAdRevenue("AdMob",
                MediationNetwork.googleadmob,
                Currency.getInstance(
                        adValue.getCurrencyCode()),
                adValue.getValueMicros() / 1000000d,
                additionalParam);
    }


    public NativeAd getAppInstallAd() {
        return appInstallAd;
    }

    public void setAppInstallAd(NativeAd appInstallAd) {
        this.appInstallAd = appInstallAd;
    }

    public void putAdView(RelativeLayout adview) {

        // Inflated with a null parent, so layout params on the XML root are not applied; each call
        // creates a new view.
        NativeAdView apppInstallAdView = (NativeAdView) LayoutInflater.from(context)
                .inflate(R.layout.sdk_ad_banner_single_title_yel, null);

        adview.setGravity(Gravity.CENTER);

        populateAppInstallAdView(appInstallAd, apppInstallAdView, adId);
        // Clearing first means a repeated call swaps the ad view instead of stacking a second one.
        adview.removeAllViews();
        adview.addView(apppInstallAdView);


    }

    /**
     * Binds the title, call-to-action and icon views by id from the inflated layout and fills them
     * from the ad. The ad must be non-null, because getHeadline is called outside any try; a null
     * adView makes the method do nothing.
     */
    public void populateAppInstallAdView(NativeAd nativeAppInstallAd,
                                         NativeAdView adView, String addId) {

        if (adView != null) {
            adView.setHeadlineView(adView.findViewById(R.id.tvTitle));
            adView.setCallToActionView(adView.findViewById(R.id.tvAction));

            adView.setIconView(adView.findViewById(R.id.ivIcon));

            ((TextView) adView.getHeadlineView()).setText(
                    nativeAppInstallAd.getHeadline());
            ((TextView) adView.getCallToActionView()).setText(
                    nativeAppInstallAd.getCallToAction());
            // getIcon can return null for ads without an icon; the resulting NullPointerException
            // is caught and the icon view is left empty.
            try {
                if (nativeAppInstallAd.getIcon().getDrawable() != null) {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            nativeAppInstallAd.getIcon().getDrawable());
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            // Called after the asset views are assigned, so the ad is registered with those views.
            adView.setNativeAd(nativeAppInstallAd);
        }
    }


    /**
     * Creates a new FanBannerAdHelper on each call, starts its load into fanLinearLayout, then
     * sets this object as its listener. The id list size is logged at error level.
     */
    private void loadFanAd(ArrayList<String> fanNativeBannerIdList, LinearLayout fanLinearLayout, String addId) {
        FanBannerAdHelper fanAdHelper = new FanBannerAdHelper(context, addId);
        fanAdHelper.loadBannerAd(fanLinearLayout,fanNativeBannerIdList);
        fanAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + fanNativeBannerIdList.size());

    }

    /**
     * Both FAN callbacks are empty, so FAN errors and loads trigger nothing in this class.
     */
    @Override
    public void onFanAdError(ArrayList<String> fanNativeBannerIdList) {
    }

    @Override
    public void onFanAdLoadded() {

    }

    /**
     * Registers a layout once. For views, contains compares with equals, which is identity, so the
     * same instance is never added twice.
     */
    public void initLinearForBackFill(LinearLayout fanLinearLayout) {

        if (!linearLayouts.contains(fanLinearLayout)) {
            linearLayouts.add(fanLinearLayout);
        }
        Logger.e(TAG, "size of linear layout" + linearLayouts.size());
    }
}
