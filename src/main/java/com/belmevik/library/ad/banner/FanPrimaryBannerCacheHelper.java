/*
 * Shows a FAN banner first for each registered layout pair and falls back to an AdMob native ad
 * when FAN reports an error. initLinearForFan records a LinearLayout for FAN and a RelativeLayout
 * for AdMob, then starts a FAN load using the adList preference. onFanAdError runs
 * loadBannerAdmobBackfill, which fills every registered RelativeLayout. A second path,
 * loadBannerAd together with viewHolderView, runs the other way round: it tries AdMob first and,
 * on failure, loads FAN into each registered LinearLayout when the Firebase helper's isShowAd
 * returns false. Both paths share the cached ad and the layout lists.
 */
package com.belmevik.library.ad.banner;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FanPrimaryBannerCacheHelper implements FanNativeBannerListener {

    private Context context;
    /**
     * Uses the same tag string as AdmobBannerCacheHelper, so log lines from both classes appear
     * under one tag.
     */
    private String TAG = "AdmobBannerCacheHelper";
    private  String adId;
    String FanId;

    private NativeAd appInstallAd;
    /**
     * Set when loadBannerAd fails. From then on, every viewHolderView call that finds no cached ad
     * starts a FAN load for each registered LinearLayout.
     */
    private boolean isBackFillRequired = false;
    /**
     * Holders queued by viewHolderView and filled by loadBannerAd's callback.
     */
    private ArrayList<RelativeLayout> relativeLayouts = new ArrayList<>();
    private ArrayList<LinearLayout> linearLayouts = new ArrayList<>();
    /**
     * Holders registered by initLinearForFan; only loadBannerAdmobBackfill fills them.
     */
    private ArrayList<RelativeLayout> newRelativeLayouts = new ArrayList<>();
    /**
     * FAN load preference list. It is empty after the two-argument constructor and holds two
     * entries after the three-argument one.
     */
    private ArrayList<String> adList = new ArrayList<>();
    /**
     * Id passed to the FAN load in initLinearForFan. Only the three-argument constructor sets it,
     * so it is null after the two-argument one.
     */
    private String fanId;

    /**
     * Does not call initAdPreference, so adList stays empty.
     */
    public FanPrimaryBannerCacheHelper(Context context, String adId) {
        this.context = context;
        this.adId=adId;
        this.FanId=FanId;
    }

    public FanPrimaryBannerCacheHelper(Context context, String adId, String fanId) {
        this.context = context;
        this.adId=adId;
        this.fanId = fanId;
        initAdPreference();
    }

    /**
     * With no cached ad the holder is queued. If an earlier AdMob load failed, a FAN load also
     * starts for every registered LinearLayout, using an empty id list and adID, so repeated calls
     * start repeated FAN loads.
     */
    public void viewHolderView(View view, String adID) {
        if (getAppInstallAd() != null) {
            putAdView((RelativeLayout) view);
        } else {
            Logger.e(TAG, "app install not found");
            relativeLayouts.add((RelativeLayout) view);
            if(isBackFillRequired){

                for (LinearLayout linearLayout : linearLayouts) {
                    loadFanAd(new ArrayList<String>(), linearLayout, adID);
                }
            }

        }

    }

    /**
     * The request uses the field this.adId. Inside the failure listener, however, the adId
     * parameter shadows the field, so loadFanAd receives the argument passed to this method.
     */
    public void loadBannerAd(String adId) {

        if (context != null) {

            AdLoader.Builder builder = new AdLoader.Builder(context, this.adId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    setAppInstallAd(nativeAd);
                    if (relativeLayouts.size() > 0) {
                        for (RelativeLayout relativeLayout : relativeLayouts) {
                            if (getAppInstallAd() != null) {
                                putAdView(relativeLayout);
                            }
                        }
                    }
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    isBackFillRequired=true;
                    FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
                    firebaseConfiguarationHelper.initFirebaseConfigurationSetting();

                    // FAN backfill runs only when isShowAd returns false; with no LinearLayouts
                    // registered, nothing is loaded.
                    if(!firebaseConfiguarationHelper.isShowAd()){
                        for (LinearLayout linearLayout : linearLayouts) {
                            loadFanAd(new ArrayList<String>(),linearLayout,adId);

                        }
                    }

                }
            })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build()


                    .loadAd(new AdRequest.Builder().build());


        }
    }

    /**
     * Started from onFanAdError. The test-device configuration is set before this request. A
     * failed load is ignored, so the layouts stay as FAN left them.
     */
    public void loadBannerAdmobBackfill(){

        if (context != null) {
            List<String> testDeviceIds = Arrays.asList(AdMobController.TESTINGDEVICEID);
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);

            AdLoader.Builder builder = new AdLoader.Builder(context, this.adId);
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {

                    // Replaces the shared cached ad, so viewHolderView and putAdView use this ad
                    // from then on.
                    setAppInstallAd(nativeAd);
                    // Fills the RelativeLayouts paired with FAN layouts; each successful call
                    // repopulates all of them.
                    if (newRelativeLayouts.size() > 0) {
                        for (RelativeLayout relativeLayout : newRelativeLayouts) {
                            if (getAppInstallAd() != null) {
                                putAdView(relativeLayout);
                            }
                        }
                    }

                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {

                }
            })
                    .withNativeAdOptions(new NativeAdOptions.Builder()
                            .build())
                    .build()


                    .loadAd(new AdRequest.Builder().build());


        }

    }

    public NativeAd getAppInstallAd() {
        return appInstallAd;
    }

    public void setAppInstallAd(NativeAd appInstallAd) {
        this.appInstallAd = appInstallAd;
    }

    /**
     * Reads the cached field rather than a parameter, so getAppInstallAd must be non-null first.
     * The holder is cleared before the new view is added, so a repeated call swaps the view.
     */
    public void putAdView(RelativeLayout adview) {

        NativeAdView apppInstallAdView = (NativeAdView) LayoutInflater.from(context)
                .inflate(R.layout.sdk_ad_banner_single_title_yel, null);

        adview.setGravity(Gravity.CENTER);

        populateAppInstallAdView(appInstallAd, apppInstallAdView, adId);
        adview.removeAllViews();
        adview.addView(apppInstallAdView);


    }

    /**
     * Binds the layout's title, action and icon views to the ad. A missing icon is caught and
     * skipped, but a null ad throws at getHeadline.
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
            adView.setNativeAd(nativeAppInstallAd);
        }
    }


    /**
     * Starts a FAN load in a new helper on each call and makes this object its listener, so the
     * helper's errors reach onFanAdError and trigger an AdMob backfill.
     */
    public void loadFanAd(ArrayList<String> fanNativeBannerIdList, LinearLayout fanLinearLayout, String addId) {
        FanBannerAdHelper fanAdHelper = new FanBannerAdHelper(context, addId);
        fanAdHelper.loadBannerAd(fanLinearLayout,fanNativeBannerIdList);
        fanAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + fanNativeBannerIdList.size());

    }

    /**
     * Same steps as loadFanAd; initLinearForFan calls it with adList and fanId.
     */
    public void loadFanAdPrimary(ArrayList<String> fanNativeBannerIdList, LinearLayout fanLinearLayout, String addId) {
        FanBannerAdHelper fanAdHelper = new FanBannerAdHelper(context, addId);
        fanAdHelper.loadBannerAd(fanLinearLayout,fanNativeBannerIdList);
        fanAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + fanNativeBannerIdList.size());

    }

    /**
     * Each FAN error reported to this listener starts a new AdMob backfill request, whichever
     * layout failed.
     */
    @Override
    public void onFanAdError(ArrayList<String> fanNativeBannerIdList) {
        Logger.e("err----->","calling");
        loadBannerAdmobBackfill();

    }

    @Override
    public void onFanAdLoadded() {

    }

    /**
     * Adds both layouts without a duplicate check, so registering the same pair twice stores it
     * twice. The FAN load starts at once with the current adList and fanId.
     */
    public void initLinearForFan(LinearLayout fanLinearLayout, RelativeLayout relativeLayout) {
        linearLayouts.add(fanLinearLayout);
        newRelativeLayouts.add(relativeLayout);
        loadFanAdPrimary(adList, fanLinearLayout,fanId);
        Logger.e(TAG, "size of linear layout" + linearLayouts.size());
    }


    /**
     * Appends on every call, so a second call duplicates the entries; FANAD is placed before
     * ADMOB.
     */
    public void initAdPreference(){
        adList.add("FANAD");
        adList. add("ADMOB");
    }

}
