/*
 * Notice dialog with a single action that dismisses it. When created, it initializes MobileAds and
 * loads an AdMob banner into relativeAd using the redemption-error ad id. Both ad callbacks are
 * empty, so a failed ad changes nothing in the dialog.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.MobileAds;
import com.belmevik.library.R;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;

import java.util.ArrayList;

public class DialogMinimumRedeemLimit extends Dialog implements AdMobAdListener {

    Context context;

    public DialogMinimumRedeemLimit(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_sdk_minimum_amount_redeem);

        MobileAds.initialize(context);
        // An empty backfill list is passed, so there is no other network to fall back on, and this
        // dialog receives the load result as the listener.
        new AdMobController(context, this, false).loadBannerAd((RelativeLayout) findViewById(R.id.relativeAd), new ArrayList<String>(), AdMobController.getAdID(AdMobController.ADScreen.REDEMPTION_ERROR, context));


        findViewById(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onAdError(ArrayList<String> backFillId) {

    }
}
