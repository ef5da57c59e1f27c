/*
 * Shows a welcome dialog with the user's coin balance, a bonus line and a banner ad. onCreate
 * starts the ad load first, then fills the texts from the stored wallet and from preferences. A
 * remote configuration flag picks AdMob or Facebook as the first banner. A Facebook failure falls
 * back to AdMob, and an AdMob failure ends the chain.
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

import androidx.annotation.NonNull;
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

public class WelcomeDialog extends Dialog implements AdMobAdListener, FanNativeBannerListener, GoogleApiClient.OnConnectionFailedListener {
   private TextView tvAutoStartInfo;
    int newCoinBalance;

   private final String TAG = "DialogAutoStart";
    TextView tv_congralutationCoin,tv_yougotCoin ;
    private Context context;
    /**
     * Network order handed to both banner helpers; filled by initAdPreference.
     */
    private ArrayList<String>adList = new ArrayList<>();
    int popuCoins;

    public WelcomeDialog(@NonNull Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_sdk_new_flow_welcome);
        // Runs right after setContentView, so the ad containers exist when the loaders look them
        // up.
        initAd();

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popuCoins= AppPreferenceManager.get(context).getInt("popupcoins");

        tv_congralutationCoin=findViewById(R.id.tv_congralutationCoin);
        tv_yougotCoin=findViewById(R.id.tv_yougotCoin);
        // Read from the "coinwalletBallance" preference and used only in the bonus line below.
        newCoinBalance= AppPreferenceManager.get(context).getInt("coinwalletBallance");

        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        // With no stored wallet, the header keeps its layout text.
        if (userWallet != null) {
            long coins = userWallet.getCoinBalance();
            // The long balance is narrowed to int for display; values within int range show
            // unchanged.
            int coinsI= (int) coins;
            tv_congralutationCoin.setText(String.valueOf(coinsI));
        }

        Drawable icon = ContextCompat.getDrawable(context, R.drawable.sdk_ic_coin_stack);
        int h = 90;
        int w = 90;
        // setCompoundDrawables draws with the drawable's own bounds, so the 90 x 90 pixel bounds
        // must be set first or the icon would not appear.
        icon.setBounds(0, 0, w, h);
        tv_congralutationCoin.setCompoundDrawables(null, null, icon, null);

        // The string resource is formatted with the preference balance and parsed as HTML, so its
        // markup renders as styled text.
        tv_yougotCoin.setText(Html.fromHtml(context.getString(R.string.you_get_30_coins_as_sign_uo_bonus1,newCoinBalance)));

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               dismiss();
            }
        });
    }

    /**
     * Each call appends both names again, so calling it more than once duplicates entries.
     */
    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }


    private void initAd() {
        initAdPreference();
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        // When isShowAd is true, the chain starts with AdMob and skips Facebook entirely; when
        // false, it starts with Facebook, whose error callback then tries AdMob.
        if (firebaseConfiguarationHelper.isShowAd()) {
            loadAdMobAd();
        } else {
            loadFanAd();
        }
    }


    @Override
    public void onFanAdLoadded() {

    }

    /**
     * Ignores the list it receives and always goes straight to AdMob.
     */
    @Override
    public void onFanAdError(ArrayList<String> adList) {
        Logger.e(TAG,"Lang---error fan");
        loadAdMobAd();
    }

    private void loadFanAd(){
        String fanAdId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.Guest_New_User_Popup,context);
        Logger.e(TAG,"fan ad id "+fanAdId);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context,fanAdId);
        // The cast requires native_ad_container to be a LinearLayout.
        fanBannerAdHelper.loadBannerAd((LinearLayout)findViewById(R.id.native_ad_container),adList);
        fanBannerAdHelper.setFanAdListener(this);
    }

    private void loadAdMobAd(){
        String admobAd = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Guest_New_User_Popup, context);
        Logger.e(TAG,"admob ad id "+admobAd);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, admobAd);
        adMobBannerHelper.setAdMobAdListener(this);
        // Unlike the Facebook path, the listener is attached before loading starts.
        adMobBannerHelper.loadBannerAd((RelativeLayout)findViewById(R.id.relativeAd),adList,false);
        Logger.e(TAG,"onAdError Admob"+adList.size());
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onAdSuccess() {

    }

    /**
     * Empty, so an AdMob banner failure is not retried on another network.
     */
    @Override
    public void onAdError(ArrayList<String> adList) {

    }
}
