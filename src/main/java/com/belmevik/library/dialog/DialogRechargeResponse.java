/*
 * Shows a message passed in by the caller with one button that closes the dialog, plus an ad slot.
 * After initializing MobileAds, onCreate fills adList and loads a FanBannerAdHelper banner into
 * native_ad_container. If that banner fails, onFanAdError loads an AdMob banner into relativeAd.
 * The AdMob callbacks are empty, so a second failure leaves the slot empty.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.views.AppTextView;

import java.util.ArrayList;

public class DialogRechargeResponse extends Dialog implements AdMobAdListener, FanNativeBannerListener {
    private String message;
    private String TAG = "DialogRechargeResponse";
    Context context;
    private ArrayList<String> adList = new ArrayList<>();

    public DialogRechargeResponse(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_sdk_minimum_amount_redeem);
        // Initializes the AdMob SDK before any AdMob banner can be requested; this repeats each
        // time the dialog is created.
        MobileAds.initialize(context);
        ((AppTextView) findViewById(R.id.tvMessage)).setText(message);

        initAd();

        findViewById(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initAd() {

        // The list is filled before loading, so the helper receives both entries in order, "FANAD"
        // then "ADMOB".
        initAdPreference();
        loadFanAd(adList);
    }

    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    private void loadFanAd(ArrayList<String> adList) {
        String fanAdId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.REDEMPTION_ERROR, context);
        Logger.e(TAG, "fan ad id " + fanAdId);
        FanBannerAdHelper _fanBannerAdHelper = new FanBannerAdHelper(context, fanAdId);
        _fanBannerAdHelper.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), adList);
        _fanBannerAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + adList.size());
    }

    private void loadAdMobAd() {
        String adMobAdId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.REDEMPTION_ERROR, context);

        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, adMobAdId);
        adMobBannerHelper.setAdMobAdListener( this);
        // The listener is set before loading so results reach onAdSuccess and onAdError, which
        // both do nothing.
        adMobBannerHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd),adList);

    }

    @Override
    public void onFanAdError(ArrayList<String> adList) {
        // Falls back to AdMob when the FanBannerAdHelper banner fails; the field list is used, not
        // this argument.
        loadAdMobAd();
    }

    @Override
    public void onFanAdLoadded() {
    }

    @Override
    public void onAdSuccess() {
    }

    /**
     * End of the ad chain: no further network is tried after an AdMob failure.
     */
    @Override
    public void onAdError(ArrayList<String> adList) {

    }
}
