/*
 * Shows a congratulations popup with the user's current coin balance, a message built from an
 * intro coin bonus kept in app preferences, and a banner ad. onCreate reads the bonus before
 * building the view, inflates the layout, starts the ad flow, sizes the window to full width, then
 * fills the texts and wires the close and continue buttons, both of which only dismiss. The ad
 * flow fills an ordered list of ad network names, sets up Firebase configuration, then asks the
 * AdMob banner helper to load into the relativeAd container and report back to this dialog. The ad
 * callbacks do nothing beyond one log line.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;

public class CongratulationsDialog extends Dialog implements AdMobAdListener,
        FanNativeBannerListener, GoogleApiClient.OnConnectionFailedListener {


    private Context context;
    private TextView tv_congralutationCoin;
    private TextView tv_introCoin;
    /**
     * Filled in onCreate from the "introcoinbonus" preference and used as the format argument of
     * the intro message.
     */
    int introCoinBonus;
    private String TAG = "DialogAutoStart";
    /**
     * Ordered ad network names handed to the banner helpers; it is a field, so each call to
     * initAdPreference appends two more entries.
     */
    private ArrayList<String> adList = new ArrayList<>();

    private TextView tvAutoStartInfo;

    public CongratulationsDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getWindow() != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        introCoinBonus = AppPreferenceManager.get(context).getInt("introcoinbonus");
        setContentView(R.layout.dialog_sdk_congratulations);

        // Runs after setContentView because the ad loaders look up their containers with
        // findViewById.
        initAd();
        if (this.getWindow() != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tv_congralutationCoin = (TextView) findViewById(R.id.tv_congralutationCoin);
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        // With no wallet the balance text keeps whatever the layout sets.
        if (userWallet != null) {
            int coin = (int) userWallet.getCoinBalance();
            tv_congralutationCoin.setText(String.valueOf(coin));
        }
        Drawable img = ContextCompat.getDrawable(context, R.drawable.sdk_ic_coin_stack);

        // setCompoundDrawables draws nothing unless the drawable has bounds, so the icon is fixed
        // at 90 by 90 pixels here.
        img.setBounds(0, 0, 90, 90);

        tv_introCoin = (TextView) findViewById(R.id.tv_introCoin);
        tv_congralutationCoin.setCompoundDrawables(img, null, null, null);

        tv_introCoin.setVisibility(View.VISIBLE);

        // The resource string is formatted with the bonus value and then parsed as HTML, so any
        // markup in the string is rendered rather than shown as text.
        tv_introCoin.setText(Html.fromHtml(context.getString(R.string.won_100_coins_for_playing_sample_quiz,introCoinBonus)));

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CongratulationsDialog.this.dismiss();

            }
        });
        findViewById(R.id.tvContinue).setOnClickListener(v -> dismiss());

    }
 /**
  * Produces ["FANAD", "ADMOB"] on an empty list.
  */
 public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }

    /**
     * Order matters: the name list is filled before the AdMob load so the helper receives both
     * entries, and Firebase configuration is set up before that load starts.
     */
    private void initAd() {
        initAdPreference();
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        loadAdMobAd();

    }

    private void loadFanAd() {

        // The FAN placement id is looked up for the same New_User_SignUp_Popup slot that the AdMob
        // path uses.
        String FanAdId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.New_User_SignUp_Popup, context);
        Logger.e(TAG, "fan ad id " + FanAdId);

        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, FanAdId);
        // Loads into native_ad_container with the shared name list; the listener is attached on
        // the next line, after the load call.
        fanBannerAdHelper.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), adList);
        fanBannerAdHelper.setFanAdListener(this);
    }

    private void loadAdMobAd() {

        String adUnitId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.New_User_SignUp_Popup, context);
        Logger.e(TAG, "admob ad id " + adUnitId);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, adUnitId);
        // The listener is attached before loading so success and error callbacks reach this
        // dialog.
        adMobBannerHelper.setAdMobAdListener(this);
        // Passes the full name list and a false flag to the helper's three-argument loadBannerAd.
        adMobBannerHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), adList,false);
        Logger.e(TAG, "onAdError Admob" + adList.size());
    }

    @Override
    public void onFanAdLoadded() {

    }

    @Override
    public void onFanAdError(ArrayList<String> AdList) {
        Logger.e(TAG, "Lang---error fan");

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onAdError(ArrayList<String> AdList) {

    }

    @Override
    public void onAdSuccess() {

    }
}
