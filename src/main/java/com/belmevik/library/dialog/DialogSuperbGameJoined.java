/*
 * Shows confirmation after the user joins a quiz by paying entry coins. onCreate builds the
 * window, loads a banner ad, and fills the prize, start time and entry-coin texts from the Quiz
 * passed in. It then marks the quiz as joined and saves it through QuizDao on a background thread.
 * When that save completes, checkTimeOfQuiz may open QuizRoomActivity if the start time is close.
 * The reminder button swaps this dialog for DialogSetRemainder.
 */
package com.belmevik.library.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.admob.AdMobAdListener;
import com.belmevik.library.admob.AdMobController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.MDisposableSingleObserver;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.Match;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class DialogSuperbGameJoined extends Dialog implements AdMobAdListener, View.OnClickListener {
    private Quiz liveQuiz;
    TextView tv_superb_totalUsersJoined;
    Button btnRem;
    Match match;
    /**
     * Holds the subscription for the quiz save in onLiveQuizJoined; onStop clears it so a late
     * completion cannot open the quiz room after the dialog has stopped.
     */
    CompositeDisposable disposable = new CompositeDisposable();
    private Context context;
    /**
     * Used only to fill the "successfully joined" text.
     */
    private long entryCoins;

    public DialogSuperbGameJoined(@NonNull Context context, Quiz quiz, long entryCoins) {
        super(context);
        this.context=context;
        this.liveQuiz=quiz;
        this.entryCoins=entryCoins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(getWindow() != null){
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(R.layout.dialog_sdk_superb_joined_game);
        // Initialises the Mobile Ads SDK before the banner request below is made.
        MobileAds.initialize(context);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full screen width with a wrapped height; set after setContentView so the dialog's
            // content is already in place.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        RelativeLayout relativeAdLayout = findViewById(R.id.relativeAd);
        // This dialog receives the ad callbacks, and both onAdError and onAdSuccess ignore them,
        // so a failed banner leaves the layout unchanged.
        AdMobController bannerAdViewLoader = new AdMobController(context, this, false);
        bannerAdViewLoader.loadBannerAd(relativeAdLayout, new ArrayList<>(), AdMobController.getAdID(AdMobController.ADScreen.APP_DIALOG_COINENTRY_GAME, context));
        // initUI runs after setContentView because it looks up the views; onQuizJoined runs after
        // it.
        initUI();
        onQuizJoined();
    }

    private void initUI() {
        GlideHelper.setImageDrawable(context, R.drawable.sdk_ic_superb, (ImageView) findViewById(R.id.iv_superb));

        GlideHelper.setImageDrawable(context, R.drawable.sdk_tick_yel, (ImageView) findViewById(R.id.iv_yel_tickOne));
        GlideHelper.setImageDrawable(context, R.drawable.sdk_tick_yel, (ImageView) findViewById(R.id.iv_yel_tickTwo));
        GlideHelper.setImageDrawable(context, R.drawable.sdk_tick_yel, (ImageView) findViewById(R.id.iv_yel_tickThree));

        TextView tv_superb_prizeMoney = findViewById(R.id.tv_superb_prizeMoney);
        TextView tv_superb_gameBegin = findViewById(R.id.tv_superb_gameBegin);
        TextView tv_superb_joinSuccess = findViewById(R.id.tv_superb_joinSuccess);
         tv_superb_totalUsersJoined = findViewById(R.id.tv_superb_totalUsersJoined);
        btnRem = findViewById(R.id.btnRem);
        btnRem.setOnClickListener(this);
        // With a null quiz, the three texts keep their layout values and nothing is saved or
        // time-checked.
        if (liveQuiz != null) {
            long prizeMoney = liveQuiz.getPrizeMoney();
            // The number is concatenated into a String so it fills the string resource's format
            // argument.
            tv_superb_prizeMoney.setText(context.getString(R.string.sdk_prize_money_for_game, prizeMoney + ""));
            Date startDate = new Date(liveQuiz.getStartTime().getTime());
            String startTime = getTime(startDate);
            tv_superb_gameBegin.setText(context.getString(R.string.sdk_game_will_begin_at, startTime));
            tv_superb_joinSuccess.setText(context.getString(R.string.sdk_successfully_joined, entryCoins + ""));
            // Only a non-null quiz is marked, saved and then checked against the clock.
            onLiveQuizJoined();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // clear() disposes the pending subscriptions but leaves the container usable, so a later
        // add still works.
        disposable.clear();
    }

    /**
     * Formats the time as day/month, then the 12-hour clock and the AM/PM marker followed by a
     * trailing space, in the default locale and time zone; for example 14:30 becomes "02:30 PM ".
     * A null date gives an empty string.
     */
    private String getTime(Date startDate) {
        if (startDate != null) {
            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM hh:mm a ");
            String startDateStr = dateFormatter.format(startDate);
            System.out.println("converted Date to String: " + startDateStr);
            return startDateStr;
        }
        return "";
    }

    /**
     * Asks the server for the number of users in this quiz id and writes the count into
     * tv_superb_totalUsersJoined on the main thread. Both failure callbacks fill the same text
     * from getRandomUser instead.
     */
    private void showTotalUser() {
        String quizId = String.valueOf(liveQuiz.getId());

        ApiClient.ApiInterface ai = ApiClient.get(Belmevik.getInstance().BASE_URL).create(ApiClient.ApiInterface.class);

        ai.getTotalUser(quizId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MDisposableSingleObserver<Integer>() {
                    @Override
                    public void success(Integer integer) {
                        String text = context.getString(R.string.sdk_total_users_joined, integer + "");
                        tv_superb_totalUsersJoined.setText(text);
                    }

                    @Override
                    public void failure(String error, int error_code) {
                        int randomNum = getRandomUser();
                        String text = context.getString(R.string.sdk_total_users_joined, randomNum + "");
                        tv_superb_totalUsersJoined.setText(text);
                    }

                    @Override
                    public void onNetworkFail(String networkFail) {
                        int randomNum = getRandomUser();
                        String text = context.getString(R.string.sdk_total_users_joined, randomNum + "");
                        tv_superb_totalUsersJoined.setText(text);
                    }
                });
    }

    /**
     * nextInt(3000) yields 0..2999 and 1000 is added, so the result lies in 1000..3999; for
     * example, a draw of 500 gives 1500. If an exception is caught, 898 is returned without the
     * offset.
     */
    private int getRandomUser() {
        int randomNum = 898;
        try {
            Random rand = new Random();
            randomNum = rand.nextInt(3000);
        }catch (Exception e){
            return randomNum;
        }

        return (randomNum+1000);

    }

    private void onQuizJoined() {}

    private void onLiveQuizJoined() {
        // The flag is set on the in-memory object first, so the row written by updateQuiz carries
        // it.
        liveQuiz.setUserJoinedThisGame(true);
        QuizDao quizDao = LocalCacheManager.getInstance().getAppDatabase().getQuizDao();
        // The database write runs on the io scheduler, and completion is observed on the main
        // thread so checkTimeOfQuiz can start an activity.
        Completable.fromAction(new Action() {
            @Override
            public void run() {
                quizDao.updateQuiz(liveQuiz);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onComplete() {
                // The time check runs only after a successful save; onError does nothing.
                checkTimeOfQuiz();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * Compares the quiz start time with the current clock, both in epoch milliseconds, and decides
     * whether to open QuizRoomActivity.
     */
    private void checkTimeOfQuiz() {
        long quizTime=liveQuiz.getStartTime().getTime();
        long currentTime=System.currentTimeMillis();
        // A current time equal to the start time goes to the else branch with a difference of 0,
        // which opens the room.
        if (currentTime>quizTime){
            long time=currentTime-quizTime;
            // Started less than 5 minutes ago (300000 ms): for example, 240000 ms late opens the
            // room. This branch does not dismiss the dialog.
            if (time<5*60*1000){
                Intent quizIntent=new Intent(context, QuizRoomActivity.class);
                context.startActivity(quizIntent);
            }
        }else {
            long time=quizTime-currentTime;
            // Starts within 2 minutes (120000 ms): for example, 90000 ms ahead opens the room and
            // dismisses the dialog. Anything further away leaves the dialog open.
            if (time<2*60*1000){
                Intent quizIntent=new Intent(context, QuizRoomActivity.class);
                context.startActivity(quizIntent);
                dismiss();
            }
        }
    }

    @Override
    public void onAdError(ArrayList<String> ids) {

    }

    @Override
    public void onAdSuccess() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only btnRem registers this listener.
        if (id == R.id.btnRem) {
            Belmevik.getInstance().getEventLogger().logFirebaseEvent("Set_Reminder_for_Coin_EntryGame");
            DialogSetRemainder dialogSetRemainder = new DialogSetRemainder(context);
            // The cast requires the context to be an Activity. The reminder dialog is shown only
            // while that Activity is not finishing.
            if (!((Activity) context).isFinishing()) {
                dialogSetRemainder.show();
            }
            // Dismisses this dialog whether or not the reminder dialog was shown.
            dismiss();
        }
    }
}
