/*
 * Shows a dialog that invites the user to play a short quiz, with an AdMob banner underneath.
 * onCreate sets the shared AppConstant.clickEvent to "Earncoin" and wires the play button. The
 * button dismisses the dialog, clears AppConstant.showDialog and opens a web page through
 * OpenWebApi, passing clickEvent. The banner uses the referral placement with adList as backfill.
 * A FAN failure reloads AdMob, while an AdMob failure does nothing here because onAdError is
 * empty.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.ad.banner.AdMobBannerHelper;
import com.belmevik.library.ad.banner.FanNativeBannerListener;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.OpenWebApi;
import com.belmevik.library.views.KanitLightTextView;

import java.util.ArrayList;

public class DialogPlayShortQuiz extends Dialog implements View.OnClickListener, AdMobAdListener, FanNativeBannerListener {

    private Context context;
    private KanitLightTextView btn_playquiz_playnow;
    private static final String TAG = "DialogPlayShortQuiz";
    private ArrayList<String> adList = new ArrayList<>();

    public DialogPlayShortQuiz(Context context) {
        super(context);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        setContentView(R.layout.dialog_play_short_quiz_and_win);

        if (getWindow() != null)
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

        Log.e("xxxx", "-----------dialog---------"+ Belmevik.getInstance().getBelmevikLanguage().codeStr);
        OpenWebApi openWebApi = new OpenWebApi();
        // This is static shared state, and the click handler reads it only when the button is
        // tapped. Any other code that changes clickEvent in the meantime changes the page that
        // opens.
        AppConstant.clickEvent = "Earncoin";
        btn_playquiz_playnow =findViewById(R.id.btn_playquiz_playnow);
        btn_playquiz_playnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Cleared on every tap, before the web page opens.
                AppConstant.showDialog =false;
                // The OpenWebApi instance created above is captured by the click listener and
                // reused on each tap.
                openWebApi.openWebPage(context,AppConstant.clickEvent);
            }
        });

        MobileAds.initialize(context);
        initAd();

    }

    /**
     * Any view registered with this dialog as its listener just closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }


    /**
     * Appends on every call, so calling it more than once repeats the "FANAD", "ADMOB" order in
     * the backfill list.
     */
    public void initAdPreference() {

        adList.add("FANAD");
        adList.add("ADMOB");

    }


    private void initAd() {

        initAdPreference();
        loadAdmob();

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

    /**
     * A FAN failure requests a new AdMob banner with the same adList.
     */
    @Override
    public void onFanAdError(ArrayList<String> backFillList) {
        loadAdmob();
    }


    /**
     * Uses the referral dialog placement, and passes this dialog as listener so AdMob results
     * reach its empty callbacks. The banner is placed into relativeAd.
     */
    public void loadAdmob(){

        String placementId = AdMobBannerHelper.getAdID(AdMobBannerHelper.AdBannerId.APP_DIALOG_REFERAL, context);

        AdMobBannerHelper adMobBannerHelper = new AdMobBannerHelper(context, placementId);
        adMobBannerHelper.setAdMobAdListener(this);
        adMobBannerHelper.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), adList);
    }

}
