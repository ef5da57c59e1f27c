/*
 * Shows a non-cancelable prompt about auto-start permission. onCreate builds the title from a
 * string resource and the manufacturer name, fills an info line with quiz amounts from master
 * data, logs a screen event, and wires Next to log an event, dismiss the dialog and then call the
 * AutoStartListener. The ad flow trims an ordered list of ad network names and asks the AdMob
 * banner helper to load into relativeAd. A FAN error callback falls back to the same AdMob loader.
 * The AdMob callbacks do nothing.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.autostartpermission.AutoStartListener;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanBannerAdHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.mediation.FirebaseConfiguarationHelper;
import com.belmevik.library.model.master.MasterDataHolder;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class DialogAutoStart extends Dialog implements AdMobAdListener, FanNativeBannerListener {
    private Context context;
    /**
     * Used as given in the title text, without any formatting or null check.
     */
    private String Manufacturer;
    private TextView tvAutoStartInfo;
    private TextView tvAutoStart;
    private TextView tvNext;
    private String Language;
    /**
     * Called only from the Next button, after the dialog is dismissed; a null listener makes that
     * tap throw.
     */
    private AutoStartListener autoStartListener;
    private String TAG = "DialogAutoStart";
    /**
     * Ordered ad network names; both initAd and loadAdMob remove entries from it.
     */
    private ArrayList<String> adList = new ArrayList<>();

    public DialogAutoStart(Context context, String manufacturer, AutoStartListener autoStartListener) {
        super(context);
        this.context = context;
        this.Manufacturer = manufacturer;
        this.autoStartListener = autoStartListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_sdk_auto_start_permission);
        if (this.getWindow() != null) {
            this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvNext = findViewById(R.id.tvNext);
        String androidTextOriginal = context.getString(R.string.sdk_auto_start_title);
        // Reads the current language code from the Belmevik singleton; only the exact code "en"
        // chooses the first branch.
        Language = Belmevik.getInstance().getBelmevikLanguage().codeStr;
        // English puts the manufacturer after the title, other languages before it
        if ("en".equals(Language)) {
            androidTextOriginal = androidTextOriginal + " " + Manufacturer;
        } else {
            androidTextOriginal = Manufacturer + " " + androidTextOriginal;
        }
        tvAutoStartInfo = findViewById(R.id.tvAutoStartInfo);
        MasterDataHolder masterDataHolder = AndroidUtils.getMasterData(context);
        // The info text is replaced only when master data, its quiz and the live quiz amount are
        // all present; otherwise the layout's text stays.
        if (masterDataHolder != null && masterDataHolder.getQuiz() != null && masterDataHolder.getQuiz().getLiveQuizAmount() != null) {
            String autoStartInfo = context.getString(R.string.sdk_auto_start_info, masterDataHolder.getQuiz().getLiveQuizAmount(), masterDataHolder.getQuiz().getMegaQuizAmount());
            tvAutoStartInfo.setText(autoStartInfo);
        }
        tvAutoStart = findViewById(R.id.tvAutoStart);

        tvAutoStart.setText(androidTextOriginal);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged first, then the dialog is dismissed, and only then does the
                // listener run.
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("Next_Auto_Start_Screen");
                dismiss();
                autoStartListener.onAutoStartClick();
            }
        });
        Belmevik.getInstance().getEventLogger().logFirebaseEvent("Auto_Start_Screen");
        // Back presses and outside taps do not close the dialog, so the Next button is the only
        // way out of it.
        setCancelable(false);
        initAd();
    }

    public void initAdPreference() {
        adList.add("FANAD");
        adList.add("ADMOB");
    }


    /**
     * Traced: initAdPreference gives ["FANAD", "ADMOB"], remove(0) leaves ["ADMOB"], and loadAdMob
     * removes its head again, so the helper is handed an empty list.
     */
    private void initAd() {
        initAdPreference();
        adList.remove(0);
        FirebaseConfiguarationHelper firebaseConfiguarationHelper = new FirebaseConfiguarationHelper(context);
        firebaseConfiguarationHelper.initFirebaseConfigurationSetting();
        loadAdMob(adList);

    }

    /**
     * Drops the head of the given list before loading, so the list must not be empty or remove(0)
     * throws IndexOutOfBoundsException; the caller's list is changed in place.
     */
    private void loadAdMob(ArrayList<String> backFillList) {
        backFillList.remove(0);
        String adUnitId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.APP_DIALOG_AUTO_START, context);
        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, adUnitId);
        adMobBannerHelper.setAdMobAdListener(this);
        // The listener is attached before loading so callbacks reach this dialog.
        adMobBannerHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), backFillList);
    }

    private void loadFanAd(ArrayList<String> adList) {

        String FanAdId = FanBannerAdHelper.getAdID(FanBannerAdHelper.AdBannerId.APP_DIALOG_AUTO_START, context);
        FanBannerAdHelper fanBannerAdHelper = new FanBannerAdHelper(context, FanAdId);
        fanBannerAdHelper.loadBannerAd((LinearLayout) findViewById(R.id.native_ad_container), adList);
        fanBannerAdHelper.setFanAdListener(this);
        // Logs the size of the list after the load has been requested.
        Logger.e(TAG, "onAdError " + adList.size());


    }

    @Override
    public void onFanAdError(ArrayList<String> AdList) {
        // A FAN error falls back to AdMob, which first drops the head of the list FAN reports.
        loadAdMob(AdList);
    }

    @Override
    public void onAdError(ArrayList<String> AdList) {


    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onFanAdLoadded() {

    }

    /**
     * Both this override and the keyboard shortcut override below have empty bodies.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {

    }
}
