/*
 * Dialog-styled activity that offers entry to the cricket quiz it receives in the "dialogsend"
 * extra, in return for watching a rewarded video. Continue shows progress and loads the ad. When
 * the ad is dismissed, a per-quiz "video watched" flag is stored, the join is started through
 * CricketQuizJoinHelper, and the activity finishes. Join results come back through the listener
 * methods: success opens the quiz, and code 208 records the quiz time and opens the quiz-over
 * screen.
 */
package com.belmevik.library.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.belmevik.library.R;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.cricketQuiz.CricketQuizActivity;
import com.belmevik.library.cricketQuiz.CricketQuizOverActivity;
import com.belmevik.library.cricketQuiz.helper.CricketQuizHelper;
import com.belmevik.library.cricketQuiz.helper.CricketQuizJoinListener;
import com.belmevik.library.cricketQuiz.model.CricketQuiz;
import com.belmevik.library.helper.CricketQuizJoinHelper;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

/**
 * Acts as its own click, rewarded-ad and join listener; cricketQuiz must be set from the intent
 * before Continue is used.
 */
public class DialogScoreScreen extends AppCompatActivity implements View.OnClickListener, OnShowAdCompleteListener, CricketQuizJoinListener {
    private static final String TAG = DialogScoreScreen.class.getSimpleName();
    private Context context;

    private ImageView ivcloseicon;
    private RelativeLayout rlcontinue;
    DialogProgress progress;
    CricketQuiz cricketQuiz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only API 26 leaves orientation unspecified; every other version locks portrait.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_score_screen);
        this.context = this;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int displayWidth = displayMetrics.widthPixels;
        // The window takes 95% of the screen width: 1080 px gives 1026 px.
        double width = displayWidth * 0.95;
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            getWindow().setLayout((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Moves the window 100 px up from its default gravity position; touches outside do not
        // close it.
        params.y = -100;
        getWindow().setAttributes(params);
        setFinishOnTouchOutside(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extra must hold a serialized CricketQuiz; the logging lines below dereference
            // it.
            cricketQuiz = (CricketQuiz) bundle.getSerializable("dialogsend");
            Log.e("&&&&&&& ", "_------------- " + cricketQuiz);
            Log.e("&&&&&&& ", "_------------- " + cricketQuiz.getName());
        }
        initUi();
    }

    private void initUi() {
        rlcontinue = findViewById(R.id.rlcontinue);
        ivcloseicon = findViewById(R.id.ivcloseicon);
        rlcontinue.setOnClickListener(this);
        ivcloseicon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rlcontinue) {
            // Continue stays disabled until the ad ends or fails, so repeated taps do not start
            // more loads.
            rlcontinue.setEnabled(false);
            showProgress();
            RewardedVideoAd.getInstance().loadRewardedAd(context, getResources().getString(R.string.sdk_cricket_quiz_video_entry_admob), this);
        } else if (id == R.id.ivcloseicon) {
            finish();
        }
    }

    /**
     * Reuses one progress dialog; a fresh one is created only after dismissProgress has cleared
     * the field.
     */
    @Override
    public void showProgress() {
        if (progress == null) {
            progress = new DialogProgress(context, false);
        }
        else {
            progress.showSelectedText(true);
        }
        if (!isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(true);
            }
        }
    }

    @Override
    public void dismissProgress() {
        // Dismisses, cancels and drops the reference, so the next showProgress builds a new
        // dialog; any exception here is swallowed.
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
    public void onUpdateCoin(int coin) {

    }

    @Override
    public void onSuccessResult() {
        startHourlyQuiz();
    }

    @Override
    public void onError(int code) {
        // 208 from the join means the user is already in this quiz: the quiz time is saved and the
        // quiz-over screen opens instead of the quiz. Other codes are ignored.
        if (code == 208) {
            Logger.e(TAG, "error code 208 open hourly quiz activity");
            CricketQuizHelper helper = new CricketQuizHelper();
            helper.saveCricketQuizTime(cricketQuiz.getId());
            openHourlyQuizOverActivity();
        }
    }

    @Override
    public void onApiError(Throwable t) {

    }

    /**
     * Rebuilds the progress dialog when a cancelable one is requested or none exists; otherwise it
     * reuses the dialog with the selected-text mode off. A BadTokenException while showing is
     * ignored.
     */
    public void showProgressCancelable(boolean isCancelable) {
        try {
            if (isCancelable || progress == null) {
                dismissProgress();
                progress = new DialogProgress(context, isCancelable);
            }
            else {
                progress.showSelectedText(false);
            }
            if (!isFinishing()) {
                progress.setCancelable(false);
                if (!progress.isShowing()) {
                    progress.show();
                    progress.showSelectedText(false);
                }
            }

        } catch (WindowManager.BadTokenException WindowException) {

        }
    }

    @Override
    public void onShowAdDismiss() {
          dismissProgress();
        // The watched flag is keyed by quiz id and stored before the join starts, then the
        // activity finishes; Continue is re-enabled after finish is called.
        SharedPrefController.getSharedPreferencesController(this).setBoolean(Constants.Cricket_WATCH_REWARD_Video_DONE + cricketQuiz.getId(), true);
        joinCricketQuiz(cricketQuiz);
        finish();
        rlcontinue.setEnabled(true);
    }

    @Override
    public void onShowAdError() {
         // A failed ad clears the progress and re-enables Continue so the user can retry.
         dismissProgress();
        rlcontinue.setEnabled(true);
    }

    @Override
    public void onAdShowing() {
        dismissProgress();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    /**
     * Checks the quiz window in order: ended gives an "ended" toast, not started gives a
     * start-time toast, otherwise join unless the end is close. With the end 90,000 ms away, the
     * "about to end" toast is shown instead.
     */
    public void onCricketQuizClicked(Object object) {
        if (object instanceof CricketQuiz) {
            CricketQuiz cricketQuiz = (CricketQuiz) object;
            CricketQuizHelper helper = new CricketQuizHelper();
            boolean isQuizTimeEnd = helper.isCricketQuizTimeEnd(cricketQuiz);
            boolean istartTime = helper.isCricketQuizTimeStarted(cricketQuiz);
            long endTime = cricketQuiz.getEndTime().getTime();
            long mobileTime = System.currentTimeMillis();
            long quizEndTimeInMilli = endTime - mobileTime;
            // Joining is refused in the last two minutes before the quiz ends
            boolean isEndingSoon = endTime > mobileTime && (quizEndTimeInMilli < 120000);
            if (!isQuizTimeEnd) {
                if (istartTime) {
                    if (!isEndingSoon) {
                        joinCricketQuiz(cricketQuiz);
                    }
                    else {
                        Toast.makeText(this, "This quiz is about to end,You can't join it",Toast.LENGTH_LONG).show();
                    }
                }
                else {
                    String time = AndroidUtils.getBrainTimeStr(cricketQuiz.getStartTime());
                    Toast.makeText(this, "This Quiz Will Start at " + time,Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(this, "Quiz is Ended",Toast.LENGTH_LONG).show();
            }
        }
    }
    private void joinCricketQuiz(CricketQuiz cricketQuiz) {
        CricketQuizJoinHelper hourlyQuizJoinHelper = new CricketQuizJoinHelper(cricketQuiz, this, this);
        hourlyQuizJoinHelper.joinHourlyQuiz();
    }
    /**
     * Saves the play time only when none is stored (0), so an earlier start time is kept. Then it
     * opens the quiz screen with the quiz under the resource-named extra key.
     */
    private void startHourlyQuiz() {
        CricketQuizHelper cricketQuizHelper = new CricketQuizHelper(cricketQuiz);
        long cricketQuizPlayTime = cricketQuizHelper.getCricketQuizTime(cricketQuiz.getId());
        if (cricketQuizPlayTime == 0l) {
            cricketQuizHelper.saveCricketQuizTime(cricketQuiz.getId());
        }
        Intent cricketQuizIntent = new Intent(this, CricketQuizActivity.class);
        cricketQuizIntent.putExtra(getString(R.string.ARG_CRIC_QUIZ_EXTRA), cricketQuiz);
        startActivity(cricketQuizIntent);
    }
    /**
     * Passes the quiz id and its start time in milliseconds to the quiz-over screen.
     */
    private void openHourlyQuizOverActivity() {
        Intent hourlyIntent = new Intent(this, CricketQuizOverActivity.class);
        hourlyIntent.putExtra("cricketQuizId", cricketQuiz.getId());
        hourlyIntent.putExtra("cricketQuizStartTime_", cricketQuiz.getStartTime().getTime());
        startActivity(hourlyIntent);
    }
}
