/*
 * Rating prompt that acts on the first rating change. Above 3 stars it opens the store listing for
 * this package and stores doNotShowRatingPO as true. At 3 or below it stores the current time
 * under lowRatingPopUpTime and opens DialogFeedback. Either way it dismisses itself. "Not now"
 * only dismisses.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.utils.AppPreferenceManager;

public class DialogRateUs extends Dialog implements RatingBar.OnRatingBarChangeListener {

    Context context;
    private RatingBar reatingBar;
    private TextView tvNotNow;

    public DialogRateUs(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_sdk_rate_us);
        reatingBar = findViewById(R.id.reatingBar);
        reatingBar.setOnRatingBarChangeListener(this);
        tvNotNow = findViewById(R.id.tvNotNow);
        tvNotNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The bar's current rating decides: 4 goes to the store, 3 or less to feedback. fromUser
        // is not checked, so a rating set in code also triggers this.
        if(ratingBar.getRating() > 3){
            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("market://details?id=" + context.getPackageName()));
            try {
                context.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // No app can open the store listing on this device.
            }
            // Stored even when no app could open the store listing.
            AppPreferenceManager.getManager().putBoolean("doNotShowRatingPO",true);
        }
        else{
            // Milliseconds since the epoch, the moment of the low rating.
            AppPreferenceManager.getManager().putLong("lowRatingPopUpTime",System.currentTimeMillis());
            DialogFeedback dialogFeedback = new DialogFeedback(context);
            // The cast needs an Activity context; the feedback dialog is shown only while the host
            // is not finishing.
            if(context != null && !((Activity)context).isFinishing())
            {
                dialogFeedback.show();
            }
        }
        // Closes the prompt after either branch, so a single rating change ends it.
        dismiss();
    }
}
