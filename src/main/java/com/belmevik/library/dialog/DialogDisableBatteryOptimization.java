/*
 * Asks the user to turn off battery optimization for the app and shows a banner ad underneath.
 * Creating the dialog logs a screen event and stores the time it was shown. Either button logs its
 * own event and closes the dialog, and the disable button also opens the system
 * battery-optimization settings and shows an on-screen hint layout. The ad list loses entries as
 * it passes through initAd and loadAdMob, and a FAN banner error sends its backfill list back into
 * loadAdMob.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.helper.AppToastView;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.utils.AppPreferenceManager;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DialogDisableBatteryOptimization extends Dialog implements AdMobAdListener, View.OnClickListener, FanNativeBannerListener {
   private ArrayList<String> adList = new ArrayList<>();
   private String TAG = DialogDisableBatteryOptimization.class.getSimpleName();
    Context context;

    public DialogDisableBatteryOptimization(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_sdk_disable_battery_optimization);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initUI();
        findViewById(R.id.btn_disableNow).setOnClickListener(this);
        findViewById(R.id.btn_later).setOnClickListener(this);
        initAd();
    }

    private void initUI() {
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Battery_Optimisation_Screen");
        // Overwritten each time the dialog is created, so the preference holds the most recent
        // display time.
        AppPreferenceManager.getManager().putLong("batteryOptimizationTime", System.currentTimeMillis());
        GlideHelper.setImageDrawable(context,R.drawable.sdk_icon,(ImageView)findViewById(R.id.iv_Belmevik) );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_disableNow) {
            try {
                Intent intent = new Intent();
                // Opens the system list of battery optimization settings, not a prompt for this
                // one app.
                intent.setAction(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                // If no activity handles the intent, startActivity throws
                // ActivityNotFoundException; it is caught here so the hint, the event and the
                // dismissal still happen.
                context.startActivity(intent);
            } catch (Exception exception) {
            }
            new AppToastView(context)
                    .showBatterOptimizationText(R.layout.dialog_dont_optimize_belmevik);
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("DisableNow_Battery_Optimisation");
        } else if (id == R.id.btn_later) {
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Later_Battery_Optimisation");
        }
        // Any click routed here closes the dialog, whichever button it came from.
        dismiss();
    }

    @Override
    public void onAdError(ArrayList<String> backFillList) {

    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onFanAdLoadded() {

    }

    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");

    }

    private void initAd() {
        initAdPreference();
        // Trace: the list starts as [FANAD, ADMOB], this leaves [ADMOB], and loadAdMob removes one
        // more, so the open-bidding request receives an empty list.
        adList.remove(0);
        new FirebaseConfiguarationHelper(context).initFirebaseConfigurationSetting();
        loadAdMob(adList);
    }

    private void loadAdMob(ArrayList<String> adList) {
        // Requires a non-empty list, since remove(0) on an empty one throws
        // IndexOutOfBoundsException.
        adList.remove(0);
        String admobBanner = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.Battery_Popup_OB, context);
        AdMobBannerHelper adMobView = new AdMobBannerHelper(context, admobBanner);
        adMobView.setAdMobAdListener(this);
        adMobView.loadBannerAdWithOpenBidding((RelativeLayout) findViewById(R.id.relativeAd), adList);
    }
    private void loadFanAd(ArrayList<String> backFillList) {
        String fanIDBanner = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.APP_DIALOG_DISABLE_BATTERY, context);
        FanBannerAdHelper mAdView = new FanBannerAdHelper(context, fanIDBanner);
        mAdView.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), backFillList);
        mAdView.setFanAdListener(this);
        Logger.e(TAG, "onAdError " + backFillList.size());
    }
    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
        // The backfill list from the failed banner loses one more entry inside loadAdMob before it
        // is used.
        loadAdMob(backFillList);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }
}
