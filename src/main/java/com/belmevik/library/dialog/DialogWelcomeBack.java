/*
 * Shows a returning user their current coin balance with a coin icon, plus a banner ad; the close
 * icon dismisses it. Building the view sets up Firebase configuration and loads an AdMob banner,
 * and a FAN error callback also leads to an AdMob load. adList is the shared list of ad network
 * names given to the banner helpers.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;

public class DialogWelcomeBack extends Dialog implements AdMobAdListener, FanNativeBannerListener, GoogleApiClient.OnConnectionFailedListener {

    private String TAG = "DialogAutoStart";
    private TextView tv_congralutationCoin;
    private Context context;
    /**
     * Ad network names passed to the banner helpers; initAdPreference appends "ADMOB" each time it
     * runs.
     */
    private ArrayList<String> adList;
    private TextView tvAutoStart,tvAutoStartInfo;
    public DialogWelcomeBack(Context context) {
        super(context);
        adList = new ArrayList<>();
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getWindow()!=null)
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(R.layout.dialog_sdk_new_dialog_welcome_back);
        // Runs right after setContentView, so the ad containers it looks up already exist.
        initAd();
        tv_congralutationCoin = findViewById(R.id.tv_congralutationCoin);
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if(userWallet!=null) {
            // The balance is narrowed to int and shown as a bare number; with no wallet the layout
            // text stays.
            int coin = (int) userWallet.getCoinBalance();
            tv_congralutationCoin.setText("" + coin);
        }

        if(getWindow()!=null)getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to 90 by 90 pixels
        // here; without them the icon would have empty bounds.
        Drawable img = ContextCompat.getDrawable(context, R.drawable.sdk_ic_coin_stack);
        img.setBounds(0, 0, 90, 90);
        tv_congralutationCoin.setCompoundDrawables(img, null, null, null);
        findViewById(R.id.iv_close).setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    public void onAdError(ArrayList<String> list) {

    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onFanAdLoadded() {

    }

    /**
     * When the FAN banner fails, an AdMob banner is loaded in its place.
     */
    @Override
    public void onFanAdError(ArrayList<String> e) {
        Logger.e(TAG, "Lang---error fan");
        loadAdMobAd();

    }





    public void initAdPreference() {
        adList.add("ADMOB");

    }

    /**
     * Preferences are filled and Firebase configuration is set up before the AdMob banner is
     * requested.
     */
    private void initAd() {
        initAdPreference();
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        loadAdMobAd();

    }

    /**
     * Loads a FAN banner for the Old_User_SignUp_Popup slot into native_ad_container, with this
     * dialog as its listener.
     */
    private void loadFanAd() {
        String fanAddId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Old_User_SignUp_Popup, context);
        Logger.e(TAG, "fan ad id " + fanAddId);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, fanAddId);
        fanBannerAdHelper.loadBannerAd(findViewById(R.id.native_ad_container), adList);
        fanBannerAdHelper.setFanAdListener(this);
    }


    /**
     * Loads an AdMob banner for the Old_User_SignUp_Popup slot into relativeAd; the listener is
     * attached before loading.
     */
    private void loadAdMobAd() {
        String admobAdId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Old_User_SignUp_Popup, context);
        Logger.e(TAG, "admob ad id " + admobAdId);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, admobAdId);
        adMobBannerHelper.setAdMobAdListener(this);
        adMobBannerHelper.loadBannerAd(findViewById(R.id.relativeAd), adList,false);
        Logger.e(TAG, "onAdError Admob" + adList.size());
    }
}
