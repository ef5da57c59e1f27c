/*
 * Counts down to when the next rewarded video is ready and closes itself at zero. onCreate shows
 * the starting time at once, then a CountDownTimer refreshes the label about every second and
 * dismisses the dialog at the end. onStop cancels the timer, so a dialog closed early by OK or
 * Back stops ticking.
 */
package com.belmevik.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belmevik.library.R;

import java.util.concurrent.TimeUnit;

/**
 * Tells the user that the next rewarded video is not ready yet and counts down the time left
 * (remainingTime, in milliseconds). It closes when the countdown ends or OK is tapped.
 */
public class DialogRewardVideoDelay extends Dialog implements View.OnClickListener {

    private final long remainingTime;
    private CountDownTimer countDownTimer;

    public DialogRewardVideoDelay(Context context, long remainingTime) {
        super(context);
        this.remainingTime = remainingTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_reward_video_delay);
        final TextView timer = findViewById(R.id.tvRewardVideoDelayTimer);
        findViewById(R.id.btnRewardVideoDelayOk).setOnClickListener(this);
        // The time is shown before the first tick so the label is never blank. A negative
        // remainingTime is clamped to 0 and shows "00:00".
        timer.setText(format(Math.max(remainingTime, 0)));
        // With 0 ms the timer finishes straight away, so the dialog closes almost as soon as it
        // opens.
        countDownTimer = new CountDownTimer(Math.max(remainingTime, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timer.setText(format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The isShowing check stops the dialog from dismissing itself again if it has
                // already closed.
                if (isShowing()) {
                    dismiss();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * mm:ss, e.g. 95,000 ms gives "01:35".
     */
    private static String format(long millis) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        // Minutes are not capped at 59, so 3,600,000 ms gives "60:00".
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(minutes);
        return String.format("%02d:%02d", minutes, seconds);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
