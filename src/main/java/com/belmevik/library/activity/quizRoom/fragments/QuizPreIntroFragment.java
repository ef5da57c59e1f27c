/*
 * Shows the countdown screen before a quiz and, for paid coin quizzes, a panel where the user can
 * join by paying an entry fee. The Quiz and ScreenInfo passed to getInstance drive everything.
 * onResume schedules the slide-in, the slide-out and a once-a-second updateTime loop on the shared
 * handler, and onPause cancels them. Each updateTime pass refreshes the timer text and chooses
 * between the join panel and the intro panel. A tap on the join button runs onJoinClick, whose
 * request callbacks deduct the cached coins, mark the quiz joined and start an 11-second timer
 * whose end sets isJoined and brings back the intro panel.
 */
package com.belmevik.library.activity.quizRoom.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.SplashActivity;
import com.belmevik.library.activity.quizRoom.AnimationCreator;
import com.belmevik.library.activity.quizRoom.DialogQuizRule;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.quizRoom.model.QuizJoin;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.activity.quizRoom.model.ScreenInfo;
import com.belmevik.library.activity.quizRoom.quizHelper.PreIntroController;
import com.belmevik.library.client.ApiClient;
import com.belmevik.library.client.Callback;
import com.belmevik.library.client.QuizApiService;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.dao.QuizDao;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.model.UserWallet;
import com.belmevik.library.service.WalletIntentService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.views.AppTextView;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import retrofit2.Response;

public class QuizPreIntroFragment extends MediaSupportFragment implements View.OnClickListener {
    /**
     * Bundle keys shared by getInstance, which writes both values, and onCreate, which reads them
     * back.
     */
    private static final String ARG_QUIZ_INFO = "ARG_QUIZ_INFO";
    private static final String ARG_SCREEN_INFO = "arg_screen_info";
    /**
     * Runs every delayed task in this fragment: the exit animation, the view exit and the timer
     * refresh, all of which onPause removes.
     */
    Handler handler = new Handler();
    View rootView;
    ScreenInfo screenInfo;
    TextView tv_gameInstruction;
    ImageView iv_quizInstruction;
    PreIntroController controller;
    Quiz quiz;
    TextView tvCountdownTimer;
    TextView tvEntryFee;
    DialogQuizRule dialogQuizRule;
    private String TAG = "QuizPreIntroFragment";
    RelativeLayout relativeGameJoin;
    RelativeLayout relativePreIntro;
    ImageView ivCoinsStack;
    private ImageView ivCoinsTick;
    /**
     * Tap guard for the join button; it stays true until an offline check, a network failure or an
     * unhandled error code clears it.
     */
    boolean isJoinBtnClick;

    /**
     * Null until the first join tap, when setFrameAnimation fills it from the coin image
     * background; every stop call in this file runs after that point.
     */
    AnimationDrawable frameAnimation;
    /**
     * Post-join timer; each caller checks for null first, so at most one is ever created per
     * fragment instance.
     */
    CountDownTimer countDownTimer;
    /**
     * Becomes true only when the 11-second post-join timer finishes; after that, updateTime always
     * shows the intro panel.
     */
    private boolean isJoined =false;
    /**
     * True once a join succeeded or the server answered 208 in this session; hideOtherDetails then
     * shows the joined-successfully state.
     */
    private boolean isJoinNow = false;

    /**
     * Application context from the library singleton, used for wallet reads, connectivity checks
     * and toasts, so these calls do not depend on the fragment being attached.
     */
    Context context;
    private boolean alreadyJoin = false;
    private boolean haveLowBalance = false;

    /**
     * Stores both objects as parcelables so onCreate can read them back after the fragment is
     * recreated.
     */
    public static QuizPreIntroFragment getInstance(ScreenInfo info, Quiz quiz) {
        QuizPreIntroFragment fragment = new QuizPreIntroFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SCREEN_INFO, info);
        args.putParcelable(ARG_QUIZ_INFO, quiz);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires arguments set by getInstance; screenInfo and quiz are dereferenced without null
     * checks in every later lifecycle method.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenInfo = getArguments().getParcelable(ARG_SCREEN_INFO);
        quiz = getArguments().getParcelable(ARG_QUIZ_INFO);
        context = Belmevik.getInstance().application;


    }

    /**
     * Inflates the layout and must run before any findViewById call, because the generic
     * findViewById below searches rootView. Any exception while binding views is caught, and the
     * inflated view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_sdk_quiz_intro, container, false);
            findViewById(R.id.rl_openQuizRule).setOnClickListener(this);
            iv_quizInstruction = findViewById(R.id.iv_quizInstruction);
            tv_gameInstruction = findViewById(R.id.tv_gameInstruction);
            tvJoinNow = findViewById(R.id.tvJoinNow);
            relativeGameJoin = findViewById(R.id.relativeGameJoin);
            ivCoinsStack = findViewById(R.id.ivCoinsStack);
            ivCoinsTick = findViewById(R.id.ivCoinsTick);
            tvEntryFee = findViewById(R.id.tvEntryFee);
            tvCountdownTimer = findViewById(R.id.tvCountdownTimer);
            relativePreIntro = findViewById(R.id.relativePreIntro);
            btnJoinNow = findViewById(R.id.btnJoinNow);
            btnJoinNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first tap reaches onJoinClick. The flag is cleared again only when
                    // a join attempt fails.
                    if (!isJoinBtnClick) {
                        isJoinBtnClick = true;
                        onJoinClick();
                    }
                }
            });

            // The controller drives the instruction text and image. The prize line is then picked
            // in order: coin-only quizzes show questions times COIN_MULTIPLE (for example, 10
            // questions times a multiple of 5 gives 50), COIN_POT quizzes show the pot amount
            // beside the coin stack, and every other quiz shows prize money.
            controller = new PreIntroController(tv_gameInstruction, iv_quizInstruction, getActivity());

            /**
             * Coin Quiz
             */
            if (quiz.isCoinOnly()) {
                ((ImageView) findViewById(R.id.iv_coinStack)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_playAndWin)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_playAndWin)).setText(getString(R.string.sdk_play_and_win_coins, "" + (quiz.getNoOfQuestions() * AppConstant.COIN_MULTIPLE)));
            }
            /**
             * Coin Pot Quiz
             */
            else if (quiz.getQuizType().equals("COIN_POT")) {
                ((TextView) findViewById(R.id.tv_playAndWin)).setVisibility(View.GONE);
                ((LinearLayout) findViewById(R.id.ll_potAmount)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_playAndWinAmount)).setText("" + quiz.getPrizeMoney());
                ((ImageView) findViewById(R.id.iv_coinStack)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) findViewById(R.id.iv_coinStack)).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_playAndWin)).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_playAndWin)).setText(getString(R.string.sdk_play_and_win, "" + quiz.getPrizeMoney()));
            }
        } catch (Exception e) {
        }
        return rootView;

    }

    /**
     * All timings compare the device clock with the screen window in ScreenInfo, so resuming late
     * skips steps whose moment has already passed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The slide-in plays only if the screen started less than 500 ms ago, so a resume in the
        // middle of the screen shows the views without replaying it.
        if (AndroidUtils.getMobileTimeInMillis() - screenInfo.getScreenStartAt() < 500) {
            enterAnimation();
        }
        // The rows slide out 1000 ms before the screen ends. With 3000 ms left, this fires at 2000
        // ms; with 800 ms left, it is not posted.
        if ((screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis()) > 1000) {
            handler.postDelayed(runnable, (screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis()) - 1000);

        }

        // The whole view drops out 500 ms before the end. With 3000 ms left, this fires at 2500
        // ms; with 400 ms left, neither task is posted.
        if ((screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis()) > 500) {
            handler.postDelayed(runnableExitView, (screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis()) - 500);

        }

        controller.startText(quiz.getIntroCardId());

        // Starts the self-reposting loop; onPause removes timeUpdateRunnable to end it.
        updateTime();


    }


    /**
     * Cancels every handler task posted by onResume and updateTime, so none of them touches the
     * views while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        controller.stopText();
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnableExitView);
        handler.removeCallbacks(timeUpdateRunnable);
        clearAnimation();
    }

    /**
     * Starts a 450 ms slide-down on the root and hides it at once; the animation still draws over
     * the GONE view.
     */
    private void exitRooView() {
        rootView.startAnimation(AnimationCreator.outToBottomAnimation(450));
        rootView.setVisibility(View.GONE);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            exitAnimation();
        }
    };

    Runnable runnableExitView = new Runnable() {
        @Override
        public void run() {
            exitRooView();
        }
    };


    /**
     * Slides the three text rows out in opposite directions and makes them INVISIBLE, so they keep
     * their layout space.
     */
    private void exitAnimation() {
        /* first row animation*/
        findViewById(R.id.tv_gameStartsIn).startAnimation(AnimationCreator.outToRightAnimation(500));
        findViewById(R.id.tv_gameStartsIn).setVisibility(View.INVISIBLE);
        /* second row time left animation*/
        findViewById(R.id.tv_gameStartsInSeconds).startAnimation(AnimationCreator.outToLeftAnimation(500));
        findViewById(R.id.tv_gameStartsInSeconds).setVisibility(View.INVISIBLE);

        /* third row Detail Animation  */
        findViewById(R.id.tv_playAndWin).startAnimation(AnimationCreator.outToRightAnimation(500));
        findViewById(R.id.tv_playAndWin).setVisibility(View.INVISIBLE);


    }

    private void enterAnimation() {
        /* first row animation*/
        findViewById(R.id.tv_gameStartsIn).startAnimation(AnimationCreator.inFromLeftAnimation(500));

        /* second row time left animation*/
        findViewById(R.id.tv_gameStartsInSeconds).startAnimation(AnimationCreator.inFromRightAnimation(500));

        /* third row Detail Animation  */
        findViewById(R.id.tv_playAndWin).startAnimation(AnimationCreator.inFromLeftAnimation(500));


    }


    /**
     * Searches only rootView, so it returns null for every id until onCreateView has inflated the
     * layout.
     */
    public final <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Called from onPause to drop any running view animations on the root and the three animated
     * rows.
     */
    public void clearAnimation() {
        rootView.clearAnimation();
        findViewById(R.id.tv_gameStartsIn).clearAnimation();
        findViewById(R.id.tv_gameStartsInSeconds).clearAnimation();
        findViewById(R.id.tv_playAndWin).clearAnimation();
    }


    Runnable timeUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            updateTime();
        }
    };


    /**
     * Reposts itself first, so the one-second loop continues even if a later step throws. The 6000
     * ms offset makes the timer read 6 s more than the real time left. For example, 14,300 ms left
     * becomes 20,300, which gives 20 s and shows "00:20".
     */
    private void updateTime() {
        handler.postDelayed(timeUpdateRunnable, 1000);
        long leftTimeLong = screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis();
        leftTimeLong = leftTimeLong + 6000;
        long seconds = leftTimeLong / 1000;
        // Takes minutes within the hour and seconds within the minute. For example, 125 s gives 2
        // minutes and 5 seconds, shown as "02:05".
        long minutes = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);
        long sec = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) * 60);
        StringBuilder timerBuilder = new StringBuilder();
        if (minutes <= 9) {
            timerBuilder.append("0" + minutes);
        } else {
            timerBuilder.append("" + minutes);
        }

        if (sec <= 9) {
            timerBuilder.append(":0" + sec);
        } else {
            timerBuilder.append(":" + sec);
        }
        // Integer division truncates toward zero, so up to 6999 ms past the end still shows
        // "00:00". At -7000 ms the value is -1 s, and "Live" replaces the garbled text.
        if (sec > -1) {
            ((TextView) findViewById(R.id.tv_gameStartsInSeconds)).setText(timerBuilder);
        } else {
            ((TextView) findViewById(R.id.tv_gameStartsInSeconds)).setText("Live");
        }
        // The join panel shows only while at least 15 s of the screen remain, the quiz is an
        // active coin game, and the post-join timer has not finished.
        if (isTimeRemaingForJoining() && isCoinGame() && !isJoined) {
            hideOtherDetails();
        } else {
            showOtherDetails();
        }

    }

    /**
     * Puts the coin animation list in the image background behind a transparent foreground, then
     * starts it through the toggle.
     */
    private void setFrameAnimation(ImageView imView) {
        imView.setImageResource(R.color.sdk_transparent_coin);
        imView.setBackgroundResource(R.drawable.animationlistcoin);
        setFrameAnimationObject(imView);
    }

    private void setFrameAnimationObject(ImageView imView) {
        frameAnimation = (AnimationDrawable) imView.getBackground();
        startStopAniamtionFrame();
    }

    /**
     * Toggles the animation: it starts a looping run when idle and stops it when running. The
     * success callback relies on this to stop the animation started by the tap.
     */
    private void startStopAniamtionFrame() {
        if (!frameAnimation.isRunning()) {
            frameAnimation.start();
            frameAnimation.setOneShot(false);
        } else {
            frameAnimation.stop();
        }
    }

    AppTextView tvJoinNow;
    Button btnJoinNow;


    /**
     * Handles taps on the rule container registered in onCreateView, and opens the rule dialog
     * only while the activity is alive.
     */
    @Override
    public void onClick(View v) {
        if (getActivity()!=null && !getActivity().isFinishing()){
            dialogQuizRule = new DialogQuizRule(getActivity(), quiz.getRuleId());
            dialogQuizRule.show();
        }

    }

    /**
     * Rebuilt on every timer tick. The order of checks matters: a join during this session wins
     * over the persisted joined flag, which wins over the balance check.
     */
    private void hideOtherDetails() {
        relativeGameJoin.setVisibility(View.VISIBLE);

        if (isJoinNow) {
            String enteryFee = getString(R.string.sdk_entry_fee_for_quiz_was, "" + quiz.getEntryAmount());
            tvEntryFee.setText(enteryFee);

            String note = getString(R.string.countdown_note_joined_succesfully);
            tvCountdownTimer.setText(note);
            btnJoinNow.setVisibility(View.VISIBLE);

            ivCoinsTick.setVisibility(View.VISIBLE);
            ivCoinsStack.setVisibility(View.GONE);
            // This later GONE is the final visibility of the join button in this branch.
            btnJoinNow.setVisibility(View.GONE);
        } else if (quiz.isUserJoinedThisGame()) {
            String enteryFee = getString(R.string.sdk_entry_fee_for_quiz_was, "" + quiz.getEntryAmount());
            tvEntryFee.setText(enteryFee);

            String note = getString(R.string.countdown_note_already_joined);
            tvCountdownTimer.setText(note);
            ivCoinsTick.setVisibility(View.VISIBLE);
            ivCoinsStack.setVisibility(View.GONE);
            btnJoinNow.setVisibility(View.GONE);
            // A quiz that was joined earlier still starts the 11-second timer, so the panel
            // returns to the intro after it ends.
            if (countDownTimer == null) {
                startCountDownTime();
            }
        } else {
            // Without enough coins the button is hidden, so the user cannot start a join from this
            // panel.
            if (!isUserHaveBalanceToPlayQuiz()) {
                String enteryFee = getString(R.string.sdk_entry_fee_for_quiz_is, "" + quiz.getEntryAmount());
                tvEntryFee.setText(enteryFee);

                String note = getString(R.string.countdown_note_not_enough_coins);
                tvCountdownTimer.setText(note);

                btnJoinNow.setVisibility(View.GONE);
            } else {
                String enteryFee = getString(R.string.sdk_entry_fee_for_quiz_is, "" + quiz.getEntryAmount());
                tvEntryFee.setText(enteryFee);

                String note = getString(R.string.countdown_note_enough_coins);
                tvCountdownTimer.setText(note);

                btnJoinNow.setVisibility(View.VISIBLE);
            }
        }
        // The join panel and the intro panel are always shown one at a time.
        relativePreIntro.setVisibility(View.GONE);
    }

    private void showOtherDetails() {
        relativeGameJoin.setVisibility(View.GONE);
        relativePreIntro.setVisibility(View.VISIBLE);
    }

    /**
     * Uses the same 6000 ms offset as the timer. For example, 15,000 ms left gives 21 s, which is
     * true; 14,999 ms gives 20 s, which is false. Joining therefore closes 15 s before the screen
     * ends.
     */
    private boolean isTimeRemaingForJoining() {
        long leftTimeLong = screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis();
        leftTimeLong = leftTimeLong + 6000;
        long seconds = leftTimeLong / 1000;
        if (seconds > 20) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A quiz counts as a coin game only if it exists, is active and has a non-zero entry amount.
     */
    private boolean isCoinGame() {
        if (quiz == null) {
            return false;
        }
        if (!quiz.isActive()) {
            return false;
        }

        return quiz.getEntryAmount() != 0;
    }

    /**
     * A missing wallet counts as no balance. An equal balance is enough, so a balance of 50 passes
     * for an entry of 50.
     */
    private boolean isUserHaveBalanceToPlayQuiz() {
        UserWallet userWallet = AndroidUtils.getUserWallet(Belmevik.getInstance().application);
        if (userWallet == null) {
            return false;
        }
        if (userWallet.getCoinBalance() >= quiz.getEntryAmount()) {
            return true;
        }
        return false;

    }

    /**
     * The coin animation starts before any check, so each early return leaves it running with the
     * tap guard still set.
     */
    private void onJoinClick() {

        setFrameAnimation(ivCoinsStack);
        Logger.e(TAG, " onJoinClick");
        if (quiz.isUserJoinedThisGame()) {
            return;
        }
        UserWallet userWallet = AndroidUtils.getUserWallet(context);
        if (userWallet == null) {
            return;
        }
        // The balance is checked again at tap time, because the wallet may have changed since the
        // panel was last drawn.
        if (quiz.getEntryAmount() <= userWallet.getCoinBalance()) {
            if (AndroidUtils.isInternetOn(context)) {
                joinRequest(quiz);
                Logger.e(TAG, " joinRequest called ");

            } else {
                Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                frameAnimation.stop();
                isJoinBtnClick = false;
            }
        }
    }


    /**
     * Sends the join request with user details and entry coins. Quizzes whose type matches MINI,
     * ignoring case, are marked unpaid, and all other quizzes are marked paid.
     */
    private void joinRequest(final Quiz quiz) {

        if (quiz == null) {
            return;
        }
        Logger.e(TAG, " joinRequest called  quiz not null");

        QuizJoin quizJoin = new QuizJoin();
        quizJoin.setUserId(Belmevik.getInstance().getUser().getId());
        quizJoin.setActive(1L);
        quizJoin.setQuizId(quiz.getId());
        quizJoin.setEntryCoins(quiz.getEntryAmount());
        Logger.e(TAG, "quiz join entry amount" + quiz.getEntryAmount());
        quizJoin.setFirstName(Belmevik.getInstance().getUser().getFirstName());
        quizJoin.setProfileImage(Belmevik.getInstance().getUser().getProfileImage());
        try {
            quizJoin.setAppVersion(context.getString(R.string.sdk_app_name_service));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
            quizJoin.setPaid(0L);
        } else {
            quizJoin.setPaid(1L);
        }
        Gson gson = new Gson();
        String request = gson.toJson(quizJoin);
        Logger.d(TAG, "request--->" + request);
        QuizApiService apiService;

        Logger.d(TAG,"QuizPreIntroFragment");
        // Builds a client with a 15-second timeout for the join call.
        apiService = ApiClient.getTimeoutAdapter(Belmevik.getInstance().BASE_URL, 15L).create(QuizApiService.class);
        apiService.join(quizJoin).enqueue(new Callback<String>() {
            @Override
            public void success(Response<String> response) {
                // On success, clears the global 400 flag and subtracts the entry fee from the
                // cached coin count. For example, 500 cached coins with an entry of 50 leaves 450.
                Belmevik.IsLiveQuiz400 = false;
                Logger.e(TAG, "response coin" + response);
                long totalCoin = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue("com.belmevik.library.Coins");
                SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue("com.belmevik.library.Coins", (totalCoin - quiz.getEntryAmount()));
                quiz.setUserJoinedThisGame(true);
                onLiveQuizJoined(quiz);
                // showOtherDetails applies only until the next timer tick: isJoined is still
                // false, so updateTime brings back the join panel in its joined-successfully
                // state.
                showOtherDetails();
                startStopAniamtionFrame();
                ivCoinsTick.setVisibility(View.VISIBLE);
                ivCoinsStack.setVisibility(View.GONE);
                isJoinNow = true;
                if (countDownTimer == null) {
                    startCountDownTime();
                }
            }

            @Override
            public void failure(String errorStr, int code) {
                Logger.e(TAG, "already joined--->" + code + "--" + errorStr);
                // A 208 reply is handled like a join: the coins are deducted locally and the
                // wallet service is started. The coin animation runs 5 s longer through
                // startCountAnimation before it stops.
                if (code == 208) {   // already joined
                    Belmevik.IsLiveQuiz400 = false;
                    Logger.e(TAG, "already joined errorStr " + code);
                    long totalCoin = SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).getLongValue("com.belmevik.library.Coins");
                    SharedPrefController.getSharedPreferencesController(Belmevik.getInstance().application).setLongValue("com.belmevik.library.Coins", (totalCoin - quiz.getEntryAmount()));
                    quiz.setUserJoinedThisGame(true);
                    WalletIntentService.startService(true);
                    isJoinNow = true;
                    startCountAnimation();
                } else if (code == 400) {

                    // A 400 reply restarts the app at the splash screen in a fresh task, clearing
                    // the current one.
                    Intent intent = new Intent(Belmevik.getInstance().application, SplashActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else {
                    // Any other code stops the animation and rearms the button so the user can tap
                    // again.
                    frameAnimation.stop();
                    isJoinBtnClick = false;
                }
            }

            @Override
            public void onNetworkFail(String error) {
                Logger.e(TAG, "quiz network failure ");
                Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_SHORT).show();
                frameAnimation.stop();
                isJoinBtnClick = false;
            }
        });
    }

    /**
     * Notifies the hosting QuizRoomActivity, which must be that type, and writes the joined flag
     * to the local quiz table on the io scheduler, off the main thread.
     */
    private void onLiveQuizJoined(final Quiz liveQuiz) {
        liveQuiz.setUserJoinedThisGame(true);
        if (getActivity() != null) {
            ((QuizRoomActivity) getActivity()).onUserJoinedThisGame();
        }
        final QuizDao quizDao =
                LocalCacheManager.getInstance().getAppDatabase().getQuizDao();

        Completable.fromAction(new Action() {
            @Override
            public void run() {
                quizDao.updateQuiz(liveQuiz);

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {

            }

        });

    }


    /**
     * Ticks only log. After 11 s, onFinish sets isJoined, and the next updateTime pass switches
     * back to the intro panel for good.
     */
    private void startCountDownTime() {

        countDownTimer = new CountDownTimer(11000, 1000) {

            public void onTick(long millisUntilFinished) {
                long timeRemaining = millisUntilFinished /1000;

                Logger.e(TAG,"time remaining"+timeRemaining);
            }

            public void onFinish() {
                Logger.e(TAG,"finish");
                isJoined =true;
            }
        };
        countDownTimer.start();
    }
    
    /**
     * Lets the coin animation run 5 s more, then stops it through the toggle and starts the
     * 11-second timer unless one already exists.
     */
    private void startCountAnimation() {

        new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                long timeRemaining = millisUntilFinished /1000;

                Logger.e(TAG,"time remaining"+timeRemaining);
            }

            public void onFinish() {
                startStopAniamtionFrame();
                if (countDownTimer == null) {
                    startCountDownTime();
                }
            }
        }.start();
    }
}
