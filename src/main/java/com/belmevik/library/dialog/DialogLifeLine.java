/*
 * Floating activity that lets the player spend a lifeline from the static
 * CricketQuizActivity.lifelineCount or, when none are left, load a rewarded video to go on. With
 * lives left, a three-second countdown takes one life and finishes on its own, and tapping the
 * timer area does the same at once. With no lives, Quit opens DialogLifelineQuit and Continue
 * shows a progress dialog while the ad loads. The ad listener callbacks then close that progress
 * dialog. Back press pauses the countdown behind the same quit dialog.
 */
package com.belmevik.library.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.belmevik.library.R;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.cricketQuiz.CricketQuizActivity;
import com.belmevik.library.views.KanitBoldTextView;
import com.belmevik.library.views.KanitLightTextView;
import com.belmevik.library.views.KanitSemiBoldTextView;

public class DialogLifeLine extends AppCompatActivity implements View.OnClickListener, OnShowAdCompleteListener {

    private static final String TAG = "DialogLifeLine";
    CountDownTimer countDownTimer;
    private KanitLightTextView btn_quit, btn_continue;
    private KanitSemiBoldTextView tv_timer, tv_playquiz_body;
    private KanitBoldTextView tvlifeline;
    private RelativeLayout rl_continue_timer, rl_quit_continue;
    private Context context;
    public int counter = 3;
    boolean isScoreSubmit = false;
    DialogProgress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only API 26 gets an unspecified orientation; every other version is locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_dialog_life_line);
        context = this;

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The window is 95% of the screen width, for example 1080 px gives 1026 px, with the
        // height fitting its content.
        int width = (int) (displayMetrics.widthPixels * 0.95);

        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        }
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.y = -100;   //y position
        getWindow().setAttributes(wmlp);

        // Taps outside the window do not close it, so the player has to pick an action.
        setFinishOnTouchOutside(false);
        initUi();
    }

    private void initUi() {

        btn_quit = findViewById(R.id.btn_quit);
        btn_continue = findViewById(R.id.btn_continue);
        tv_timer = findViewById(R.id.tv_timer);
        tvlifeline = findViewById(R.id.tvlifeline);
        rl_continue_timer = findViewById(R.id.rl_continue_timer);
        rl_quit_continue = findViewById(R.id.rl_quit_continue);
        tv_playquiz_body = findViewById(R.id.tv_playquiz_body);

        btn_quit.setOnClickListener(this);
        btn_continue.setOnClickListener(this);
        rl_continue_timer.setOnClickListener(this);

        // The branch is chosen once, when the activity is created, from the shared count at that
        // moment.
        if (CricketQuizActivity.lifelineCount > 0) {

            tvlifeline.setText(CricketQuizActivity.lifelineCount + " Life");
            rl_continue_timer.setVisibility(View.VISIBLE);
            rl_quit_continue.setVisibility(View.GONE);
            tv_playquiz_body.setText("Tap on continue to move ahead");

            // The counter is shown before it is decremented, so the first tick reads (3), the next
            // (2), and so on until onFinish.
            countDownTimer = new CountDownTimer(3000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_timer.setText("(" + counter + ")");
                    counter--;
                }

                @Override
                public void onFinish() {
                    // The count is decremented only while positive, so this path never pushes it
                    // below zero.
                    if (CricketQuizActivity.lifelineCount > 0) {
                        CricketQuizActivity.lifelineCount--;
                    }
                    finish();
                }
            }.start();

        } else {

            // There is no timer in this branch, so countDownTimer stays null and the cancel and
            // restart paths skip it.
            tvlifeline.setText("0 Life");
            tv_playquiz_body.setText("Watch a video for next question");
            rl_continue_timer.setVisibility(View.GONE);
            rl_quit_continue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.btn_quit) {
            new DialogLifelineQuit(context).show();

        } else if (id == R.id.btn_continue) {

            // Continue is disabled for 20 s so repeated taps cannot start several ad loads, and
            // the delayed runnable turns it back on whether or not the ad succeeds.
            btn_continue.setClickable(false);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    btn_continue.setClickable(true);
                }
            }, 20000);

            showProgress();
            // This activity is the listener, so onShowAdDismiss or onShowAdError is what removes
            // the progress dialog.
            RewardedVideoAd.getInstance().loadRewardedAd(context, context.getString(R.string.AlraVo_Insufficient_life_RV), this);

        } else if (id == R.id.rl_continue_timer) {
            // Tapping the timer spends the life at once, and the timer is cancelled so onFinish
            // cannot take a second one.
            if (CricketQuizActivity.lifelineCount > 0) {
                CricketQuizActivity.lifelineCount--;
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending onFinish from decrementing the count or calling finish
        // after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * A single DialogProgress is created lazily and reused, and it is not shown while the activity
     * is finishing and its window is going away.
     */
    public void showProgress() {
        if (progress == null)
            progress = new DialogProgress(context, false);
        if (!isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(false);
            }
        }
    }

    /**
     * The field is cleared so the next showProgress builds a new dialog, and any exception from
     * dismissing is swallowed.
     */
    public void dismissProgress() {
        try {
            if (progress != null) {
                progress.dismiss();
                progress.cancel();
                progress = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onAdShowing() {

    }

    /**
     * When show is true, a new DialogProgress is always built with that flag, and otherwise the
     * existing one is reused. Either way it is made non-cancelable, and a BadTokenException from
     * showing it is ignored.
     */
    public void showProgressCancelable(boolean show) {
        try {
            if (show || progress == null) {
                progress = new DialogProgress(context, show);
            } else {
                progress.showSelectedText(false);
            }
            if (!isFinishing()) {
                progress.setCancelable(false);
                if (!progress.isShowing()) {
                    progress.show();
                    progress.showSelectedText(false);
                }

            }
        } catch (WindowManager.BadTokenException ignored) {
        }
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        isScoreSubmit = true;
    }

    @Override
    public void onShowAdDismiss() {
        // Once the ad is closed, the progress dialog goes away and the activity finishes, so the
        // quiz continues.
        dismissProgress();
        finish();
    }

    @Override
    public void onShowAdError() {
        // On error only the progress dialog is removed, so the player stays here and Continue
        // comes back after its 20 s delay.
        dismissProgress();
    }

    @Override
    public void onBackPressed() {
        Log.e("MMMMMMMM", "Dialog wala backpress ********* ");
        // The countdown is paused so it cannot spend a life while the quit confirmation is open.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        DialogLifelineQuit dialogLifelineQuit = new DialogLifelineQuit(this);
        dialogLifelineQuit.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // "No" keeps the user here, so the countdown starts over.
                if (!isFinishing() && countDownTimer != null) {
                    // onTick decrements counter, so it must be reset to 3 first, or the restarted
                    // display would carry on from the old value, such as (0).
                    counter = 3;
                    countDownTimer.start();
                }
            }
        });
        dialogLifelineQuit.show();
    }
}
