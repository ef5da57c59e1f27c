/*
 * Shows a dialog telling the user they lack coins, with a banner ad, a Watch Now button and a
 * close icon. onCreate inflates the layout and starts an AdMob banner through AdMobController with
 * an empty backfill list, so there is no second network to fall back to. Watch Now logs a Firebase
 * event, opens EarnCoinInstallCampaignActivity and dismisses the dialog, while the close icon only
 * dismisses. The ad callbacks are empty, so neither a failed nor a loaded ad changes anything in
 * the dialog.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.helper.glideHelper.GlideHelper;

import java.util.ArrayList;

public class DialogOopsNoEnoughCoins extends Dialog implements AdMobAdListener{

    Context context;

    public DialogOopsNoEnoughCoins(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * On creating the view
     *
     * @param savedInstanceState
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(0));

        setContentView(R.layout.dialog_sdk_oops_no_enough_coins);
        MobileAds.initialize(context);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The width fills the screen and the height wraps the content.
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // This dialog is passed as the ad listener, so load results arrive at its empty onAdError
        // and onAdSuccess.
        AdMobController adMobController = new AdMobController(context, this,false);
        // The empty list means no backfill networks. The placement id is the one for the
        // coin-entry game dialog.
        adMobController.loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), new ArrayList<>(), AdMobController.getAdID(AdMobController.ADScreen.APP_DIALOG_COINENTRY_GAME, context));

        findViewById(R.id.btn_watchNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                // The event is logged before the activity starts, so it is recorded even if the
                // launch fails.
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("Watch_Now_Coin_EntryGame");
                Intent installAndEarnCoinIntent = new Intent(context, EarnCoinInstallCampaignActivity.class);
                context.startActivity(installAndEarnCoinIntent);
                // Dismissing after startActivity leaves the dialog closed when the user returns
                // from the earn-coins screen.
                dismiss();
            }
        });

        // Both helpers look up views, so they must run after setContentView.
        closePopUp();
        initUI();
    }

    /**
     * pop up close
     */
    private void closePopUp(){
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                dismiss();
            }
        });
    }

    /**
     * init UI
     */
    private void initUI(){
        GlideHelper.setImageDrawable(context,R.drawable.sdk_ic_sad,(ImageView)findViewById(R.id.iv_oops_sadSmiley));
        GlideHelper.setImageDrawable(context,R.drawable.sdk_ic_close_black,(ImageView)findViewById(R.id.iv_close));
    }

    @Override
    public void onAdError(ArrayList<String> backFillList) {

    }

    @Override
    public void onAdSuccess() {

    }
}
