/*
 * Shows a dialog with a minute:second countdown that closes itself when it reaches zero. onCreate
 * builds a transparent, titleless window, wires both buttons to onClick, and starts a
 * CountDownTimer. The timer's length comes from a stored expiry timestamp when the host is one of
 * three known activities, and from the constructor's minutes otherwise. onClick and the timer's
 * onFinish both dismiss, and onStop cancels the timer so no tick runs after the dialog closes.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.earncoins.EarnCoinActivity;
import com.belmevik.library.activity.earncoins.EarnCoinInstallCampaignActivity;
import com.belmevik.library.activity.wallet.CoinWalletActivity;
import com.belmevik.library.utils.SharedPrefController;

import java.util.concurrent.TimeUnit;

public class DialogComingVideo extends Dialog implements View.OnClickListener {

    ImageView iv_closeDialog;
    TextView btn_comingVideo;
    TextView timer;
    /**
     * Countdown length in minutes, used only when no stored expiry timestamp is found.
     */
    int time;
    /**
     * Also checked against three activity types to decide whether the stored timer is read.
     */
    Context context;
    CountDownTimer countDownTimer;

    public DialogComingVideo(Context context, int time) {
        super(context);
        this.context = context;
        this.time = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_coming_video);
        timer = findViewById(R.id.timer);
        btn_comingVideo = findViewById(R.id.btn_comingVideo);
        iv_closeDialog = findViewById(R.id.iv_closeDialog);
        iv_closeDialog.setOnClickListener(this);
        btn_comingVideo.setOnClickListener(this);
        // Stays 0 when the context is none of the three activities, which makes the minutes
        // fallback below apply; all three branches read the same "AdWatchtimer" key.
        long timeInMillis = 0L;
        if (context instanceof EarnCoinInstallCampaignActivity) {
            timeInMillis = SharedPrefController.getSharedPreferencesController(context).getLongValue("AdWatchtimer");
        } else if (context instanceof EarnCoinActivity) {
            timeInMillis = SharedPrefController.getSharedPreferencesController(context).getLongValue("AdWatchtimer");
        } else if (context instanceof CoinWalletActivity) {
            timeInMillis = SharedPrefController.getSharedPreferencesController(context).getLongValue("AdWatchtimer");
        }
        // Without a stored expiry timestamp, count down the given number of minutes from now
        Long expiryTime = (timeInMillis == 0L) ? (System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(time)) : timeInMillis;
        Long currentTime = System.currentTimeMillis();

        // Remaining milliseconds until expiry; a stored timestamp already in the past makes this
        // zero or negative.
        Long validTime = expiryTime - currentTime;
        countDownTimer = new CountDownTimer(validTime, 1000) {
            public void onTick(long millisUntilFinished) {
                // Minutes are not wrapped at 60, and seconds are what is left after whole minutes:
                // 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, shown as "02:05".
                String hms = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                timer.setText("" + hms);
            }

            public void onFinish() {
                try {
                    // Dismiss only while it is still showing.
                    if (context != null && isShowing()) {
                        dismiss();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        // Both the close icon and the watch-later button dismiss; only the watch-later button logs
        // an event first.
        if (context != null && isShowing()) {
            if (v.getId() == R.id.btn_comingVideo) {
                Belmevik.getInstance().getEventLogger().logFirebaseEvent("WatchLater_Video");
            }
            dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // However the dialog closes, the countdown stops with it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
