/*
 * Shows an "already joined" popup with close and green tick icons and fills two ad slots. onCreate
 * hides the title, makes the window transparent and full width, initializes the Mobile Ads SDK,
 * loads the icons, starts a native ad through a helper that pairs an AdMob unit with a FAN
 * placement, and wires the close button to dismiss. onStart asks the caller-supplied
 * AdMobController for a native advanced ad, and onNativeInstallAdLoaded renders the loaded ad into
 * the relativeAd container. Both ad paths use ids for the APP_DIALOG_ALREADY_JOINED screen.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.belmevik.library.R;
import com.belmevik.library.ad.AdMobNativeAdHelperWithFanBackFill;
import com.belmevik.library.ad.FanNativeAd;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.utils.Logger;

public class DialogAlreadyJoined extends Dialog implements

        AdMobController.AdMobControllerListener {

    Context context;

    /**
     * Supplied by the caller and kept for the dialog's lifetime; it is the controller that calls
     * back into onNativeInstallAdLoaded.
     */
    private final AdMobController adMobController;

    private String TAG = "DialogAlreadyJoined";


    public DialogAlreadyJoined(Context context, AdMobController adMobController) {
        super(context);
        this.context = context;
        this.adMobController = adMobController;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_sdk_already_joined);
        // Initializes the Mobile Ads SDK before either ad path asks it for an ad.
        MobileAds.initialize(context);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // initUI, initAd and closePopup all use findViewById, so they must run after
        // setContentView.
        initUI();
        initAd();
        closePopup();
    }

    private void closePopup() {

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogAlreadyJoined.this.dismiss();
            }
        });
    }

    private void initUI() {
        // Both icons are loaded through the Glide helper into the image views from the layout.
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_close_black, (ImageView) findViewById(R.id.iv_close));
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_green_circle_tick, (ImageView) findViewById(R.id.iv_greenTick));
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs each time the dialog starts, so a native ad request is made on every show,
        // not only on the first one.
        adMobController.loadNativeAdvance(this,
                AdMobController.getAdID(
                        AdMobController.ADScreen.APP_DIALOG_ALREADY_JOINED, context));

    }

    private void initAd() {

        loadAdmobNative((NativeAdLayout) findViewById(R.id.native_ad_container));

    }

    /**
     * Both ids are looked up for the APP_DIALOG_ALREADY_JOINED screen; the helper is given the
     * AdMob unit id through initAd before loadAd receives the FAN placement id and the target
     * layout.
     */
    private void loadAdmobNative(NativeAdLayout adLayout) {

        AdMobNativeAdHelperWithFanBackFill ad = new AdMobNativeAdHelperWithFanBackFill(context);
        String ADMOB_AD_UNIT_ID = AdMobController.getAdID(AdMobController.ADScreen.APP_DIALOG_ALREADY_JOINED, context);
        String FACEBOOK_PLACEMENT_ID = FanNativeAd.getFANAdID(FanNativeAd.ADScreen.APP_DIALOG_ALREADY_JOINED, context);
        ad.initAd(ADMOB_AD_UNIT_ID);
        ad.loadAd(this, adLayout, FACEBOOK_PLACEMENT_ID);
    }


    @Override
    public void onNativeInstallAdLoaded(NativeAd Ad) {
        Logger.e(TAG, "on Native load ");
        AdMobController.displayBannerAd(context, Ad, (RelativeLayout) findViewById(R.id.relativeAd));
    }

}
