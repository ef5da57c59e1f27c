/*
 * Exit-confirmation dialog with an ad slot. Yes and back both open the launcher home screen and
 * finish the host Activity, while No only closes the dialog. Both buttons clear the static
 * BeforeSplashActivity.isOpenAds flag and log a Firebase event first. onCreate sets up the window,
 * wires the buttons, fills adList and requests an AdMob native ad into relativeAd. A
 * FanBannerAdHelper loader is also present; its error callback falls back to the same AdMob load.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.appOpenAd.BeforeSplashActivity;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;

public class DialogBelmevikAppExit extends Dialog implements AdMobAdListener, FanNativeBannerListener, AdMobController.AdMobControllerListener {

    private String TAG = "DialogBelmevikAppExit";
    Context context;
    private EditText etFeedBack;
    /**
     * Filled in onCreate through initAdPreference and handed to the ad helpers; every
     * initAdPreference call appends again, so a second call would leave duplicate entries.
     */
    private ArrayList<String> adList = new ArrayList<>();

    public DialogBelmevikAppExit(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts window features before content is added, so this must stay ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_belmevik_app_exit);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full screen width, height from the layout, over the transparent background set
            // above.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        initUi();
        initAd();

    }

    private void initUi() {
        findViewById(R.id.tvActionYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Static flag shared with BeforeSplashActivity, cleared on every exit path
                    // except back.
                    BeforeSplashActivity.isOpenAds = false;
                    Belmevik.getInstance().getEventLogger().logFirebaseEvent("App_Exit_Yes");
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    // The launcher intent sends the user home, then the host is finished. The cast
                    // needs an Activity context; a ClassCastException is caught below, after the
                    // home screen has already opened.
                    startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(startMain);
                    ((Activity) context).finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.tvActionNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BeforeSplashActivity.isOpenAds = false;
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("App_Exit_No");
                // Only dismisses a dialog that is currently on screen.
                if (isShowing())
                    dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The base call closes the dialog first; unlike Yes, no Firebase event is logged.
        super.onBackPressed();
        try {
            BeforeSplashActivity.isOpenAds = false;
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(startMain);
            ((Activity) context).finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Appends without clearing, so the order is always "FANAD" then "ADMOB" per call.
     */
    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }


    private void initAd() {
        initAdPreference();
        // Startup goes straight to the AdMob native ad; the FanBannerAdHelper path runs only
        // through loadFanAd.
        loadAdmob();
    }

    private void loadFanAd(ArrayList<String> adList) {
        String audienceNetworkAdId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.BELMEVIK_APP_EXIT, context);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, audienceNetworkAdId);
        fanBannerAdHelper.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), adList);
        fanBannerAdHelper.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + adList.size());

    }

    @Override
    public void onFanAdError(ArrayList<String> adList) {
        // Falls back to AdMob when the FanBannerAdHelper banner fails; the list argument is not
        // used, the field is.
        loadAdmob();

    }

    @Override
    public void onFanAdLoadded() {
    }

    @Override
    public void onAdSuccess() {
    }

    @Override
    public void onNativeInstallAdLoaded(NativeAd nativeAppInstallAd) {
        // Renders the loaded native ad into the same relativeAd container that loadAdmob targets.
        AdMobController.displayBannerAd(context, nativeAppInstallAd,
                (RelativeLayout) findViewById(R.id.relativeAd)
        );
    }

    private void loadAdmob() {
        String admobAdId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.App_Exit_Native_OB, context);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, admobAdId);
        adMobBannerHelper.setAdMobAdListener(this);
        // The listener is set before loading so the helper's results can reach this dialog's
        // callbacks.
        adMobBannerHelper.loadNativeAdWithOpenBidding((RelativeLayout) findViewById(R.id.relativeAd), adList);

    }

    @Override
    public void onAdError(ArrayList<String> adList) {

    }

}
