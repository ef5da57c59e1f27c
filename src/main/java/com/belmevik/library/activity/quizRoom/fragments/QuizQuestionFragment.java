/*
 * Shows one question of a timed quiz screen, runs its countdown, takes a single A/B/C answer,
 * stores it in the local cache and hands it to background submission services. onCreate reads the
 * screen, question, quiz and full question list from the arguments. onCreateView then records the
 * join and checks earlier progress, which can block submissions or show a late-join or elimination
 * card. onResume creates the Handler that drives the entrance animation, the one-second timer loop
 * and the exit timed to the screen end. An answer flows from onCheckedChanged into a UserProgress
 * record and a LocalCacheManager insert, and once that insert completes, checkForFinalSubmission
 * picks the coin, final, all-played or single-answer submissions.
 */
package com.belmevik.library.activity.quizRoom.fragments;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.TransactionTooLargeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.belmevik.library.Belmevik;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.AnimationCreator;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.quizRoom.model.QuizQuestion;
import com.belmevik.library.activity.quizRoom.model.QuizType;
import com.belmevik.library.activity.quizRoom.model.ScreenInfo;
import com.belmevik.library.activity.quizRoom.quizHelper.MediaControllerService;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.callback.UserProgressCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.model.User;
import com.belmevik.library.quizService.AllQuestionPlayedService;
import com.belmevik.library.quizService.FinalSubmissionService;
import com.belmevik.library.quizService.QuizAddDeductCoinService;
import com.belmevik.library.quizService.QuizAddDeductionCoinJobService;
import com.belmevik.library.quizService.SingleQuestionService;
import com.belmevik.library.quizService.SingleQuizData;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.views.AppRadioButton;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own RadioGroup listener, attached only while the answer window is open, and as the
 * click listener of the disable overlay.
 */
public class QuizQuestionFragment extends MediaSupportFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Argument keys; getInstance writes and onCreate reads them, so both must use the same
     * constants.
     */
    private static final String ARG_SCREEN_INFO = "ARG_SCREEN_INFO";
    private static final String ARG_QUESTION_INFO = "ARG_QUESTION_INFO";
    private static final String ARG_QUIZ = "ARG_QUIZ";
    private static final String ARG_QUESTION_LIST = "ARG_QUESTION_LIST";
    private ScreenInfo screenInfo;
    private QuizQuestion currentQuestion;
    private Quiz quiz;
    /**
     * Inflated layout; it stays null if inflation threw in onCreateView, which clearAllAnimation
     * checks for while findViewById does not.
     */
    View rootView;
    /**
     * Created in onResume and set to null in onPause; postTimerUpdate, startTimer and
     * checkForFinalSubmission treat null as not resumed and post nothing.
     */
    Handler handler;
    /**
     * Set the first time a tick lands past the answering window, so the time-up sound and clock
     * shake run once per fragment instance even though later ticks keep reaching that branch.
     */
    boolean isTimeout = false;
    /**
     * Record built by the latest answer in onCheckedChanged; checkForFinalSubmission and
     * submitSingleLastRunnable read its answer and answer time, and they are only reached after an
     * answer has set it.
     */
    private UserProgress userProgress;
    /**
     * Collects the insert subscription from onCheckedChanged; onStop clears it.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Posted in onResume to fire 500 ms before the screen end, so the 500 ms slide-out finishes as
     * the screen ends.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            exitAnimation();
        }
    };
    /**
     * Posted 500 ms after resume, once the root slide-in of the same length is over.
     */
    Runnable contentAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            enterAnimationContent();
        }
    };

    /**
     * Set by checkUserProgress for late-joined or eliminated users in non-MINI quizzes; while
     * true, single-answer submissions are skipped, though the answer is still stored locally.
     */
    boolean isUserBlocked = false;

    /**
     * Each run reschedules itself through startTimer, giving a one-second tick until onPause
     * removes it and drops the handler.
     */
    Runnable runnableQuestionTimer = new Runnable() {
        @Override
        public void run() {
            startTimer();
        }
    };

    /**
     * Posted after a random 1000 to 10999 ms delay when the last question of a non-MINI quiz is
     * answered.
     */
    Runnable allQuestionRunnable = new Runnable() {
        @Override
        public void run() {
            AllQuestionPlayedService.startService(quiz.getId());
        }
    };

    /**
     * Full question list of the quiz; getBlankUserProgressForSequence looks up earlier questions
     * here by sequence.
     */
    private ArrayList<QuizQuestion> quizQuestions = new ArrayList<>();
    /**
     * Posted for a last question answered correctly; it submits that answer between 2000 and 7999
     * ms after the screen start instead of at once.
     */
    Runnable submitSingleLastRunnable = new Runnable() {
        @Override
        public void run() {
            if (currentQuestion.getMyAnswer() != null) {
                SingleQuizData data = new SingleQuizData();

                // The user id comes from the Belmevik singleton here, while the immediate path in
                // checkForFinalSubmission uses AndroidUtils.getUser and returns when it is null;
                // here a missing user still submits, with no user id set.
                User user = Belmevik.getInstance().getUser();
                if(user != null && user.getId() != null){
                    //noinspection ConstantConditions
                    data.setUserId(user.getId());
                }

                data.setQuizId(quiz.getId());
                data.setQuizQuestionId(currentQuestion.getId());
                data.setCorrectAnswer(currentQuestion.getAnswer());
                data.setGivenAnswer(currentQuestion.getMyAnswer());
                // Answer time is the milliseconds from screen start to the tap, as stored in
                // userProgress.
                data.setAnswerTime(userProgress.getAnswerTime());
                if (!isUserBlocked)
                    SingleQuestionService.submitSingleAnswer(data);
            }
        }
    };

    /**
     * Returns a new instance of this fragment for the given screen, question and quiz.
     */
    public static QuizQuestionFragment getInstance(ScreenInfo screenInfo, QuizQuestion currentQuestion, Quiz quiz, ArrayList<QuizQuestion> quizQuestions) {
        // The values travel in the arguments bundle, which the framework keeps when it recreates
        // the fragment, so onCreate can always read them there; the list must be non-null because
        // onCreate passes it to addAll.
        QuizQuestionFragment fragment = new QuizQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_SCREEN_INFO, screenInfo);
        bundle.putParcelable(ARG_QUESTION_INFO, currentQuestion);
        bundle.putParcelable(ARG_QUIZ, quiz);
        bundle.putParcelableArrayList(ARG_QUESTION_LIST, quizQuestions);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns 1000 plus a random value in [0, 6000), so 1000 to 6999 ms.
     */
    private static long getRandomDelay() {
        int min = 1000;
        int max = 6000;
        Random r = null;
        try {
            r = new Random();
            min = min + (r.nextInt(max));
        } catch (Exception ignored) {
        }
        return min;
    }

    /**
     * Same scheme with a range of 10000: 1000 to 10999 ms.
     */
    private static long getRandomDelayAddCoin() {
        int min = 1000;
        int max = 10000;
        Random r;
        try {
            r = new Random();
            min = min + (r.nextInt(max));
        } catch (Exception ignored) {
        }
        return min;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by getInstance; a fragment built another way has none and
        // fails here.
        screenInfo = getArguments().getParcelable(ARG_SCREEN_INFO);
        currentQuestion = getArguments().getParcelable(ARG_QUESTION_INFO);
        quiz = getArguments().getParcelable(ARG_QUIZ);
        // addAll throws if the list argument is missing.
        quizQuestions.addAll(getArguments().getParcelableArrayList(ARG_QUESTION_LIST));
    }

    /**
     * Inflates the layout and shows the position as sequence/total, e.g. 3/10, then records the
     * join and fills the texts. Any exception is printed and whatever rootView holds is returned,
     * which is null if inflation failed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_sdk_question, container, false);
            ((TextView) findViewById(R.id.tv_questionCountDisplay)).setText(screenInfo.getQuestionSequence() + "/" + screenInfo.getTotalQuestion());
            // Passes the current sequence to LocalCacheManager; its callback then checks earlier
            // progress, which can block submissions or show a card.
            setUserJoined();
            if (currentQuestion != null) {
                addQuestionText();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Removes the three animation and timer runnables and drops the handler, so ticks stop while
     * paused; onResume rebuilds both from the current clock.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacks(contentAnimationRunnable);
            handler.removeCallbacks(runnableQuestionTimer);
            handler = null;
        }
        clearAllAnimation();
    }

    /**
     * Checks rootView first because onPause can run after a failed inflation.
     */
    private void clearAllAnimation() {
        if (rootView != null) {
            rootView.clearAnimation();
            findViewById(R.id.tv_questionText).clearAnimation();
            findViewById(R.id.radioBtn_optionOne).clearAnimation();
            findViewById(R.id.radioBtn_optionTwo).clearAnimation();
            findViewById(R.id.radioBtn_optionThree).clearAnimation();
            findViewById(R.id.iv_timeUpClock).clearAnimation();
        }
    }

    /**
     * Slides the whole view out over 500 ms and hides it.
     */
    private void exitAnimation() {
        rootView.setAnimation(AnimationCreator.outToBottomAnimation(500));
        rootView.setVisibility(View.GONE);
    }

    private void enterAnimation() {
        rootView.setAnimation(AnimationCreator.inFromBottomAnimation(500));
    }

    /**
     * Reveals the inner block hidden in onResume and gives the question text and three options
     * fade-ins whose second argument rises from 50 to 350 in steps of 100, in on-screen order.
     */
    public void enterAnimationContent() {
        rootView.findViewById(R.id.rl_innerQuizQuestion).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.tv_questionText).setAnimation(AnimationCreator.fadeInAnimation(150, 50));
        rootView.findViewById(R.id.radioBtn_optionOne).setAnimation(AnimationCreator.fadeInAnimation(150, 150));
        rootView.findViewById(R.id.radioBtn_optionTwo).setAnimation(AnimationCreator.fadeInAnimation(150, 250));
        rootView.findViewById(R.id.radioBtn_optionThree).setAnimation(AnimationCreator.fadeInAnimation(150, 350));
    }

    /**
     * Looks up views in rootView, so it only works after onCreateView has inflated it.
     */
    public final <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    /**
     * Skips posting when paused (handler null), which is what ends the tick loop.
     */
    private void postTimerUpdate(long time) {
        if (handler != null) {
            handler.postDelayed(runnableQuestionTimer, time);
        }
    }

    /**
     * Runs once per second: it reschedules itself first, then turns the time left to the screen
     * end into tt and either opens the answering window with a countdown or shows time up and
     * locks the options.
     */
    private void startTimer() {
        if (handler == null) {
            return;
        }
        postTimerUpdate(1000);
        // Adding 1000 before the integer division makes timerTickS one more than the whole seconds
        // left, e.g. 12400 ms left gives 13.
        Long timerTickMs = screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis() + 1000;
        Long timerTickS = timerTickMs / 1000;
        // remParts is timerTickS minus its whole minutes, i.e. the seconds modulo 60 for
        // non-negative values; a screen already ended gives a negative count and so a tt above 18.
        long remParts = TimeUnit.SECONDS.toSeconds(timerTickS) - TimeUnit.SECONDS.toMinutes(timerTickS) * 60;
        // seconds elapsed since the screen started; the last 10 seconds are the answering window
        long tt = 18 - remParts;
        // Trace: 12400 ms left gives timerTickS 13, remParts 13, tt 5, newTT 5, showing 5 with
        // progress 50. tt 10 shows 0 at full progress and tt 0 shows 10 at zero.
        if (tt <= 10) {
            playTicSound();
            enableQuiz();
            if (tt == 10) {
                ((TextView) findViewById(R.id.tv_timerDisplay)).setText("0");
                ((CircleProgressbar) findViewById(R.id.cpb_timerProgress)).setProgress(100f);
            } else {
                // newTT counts down the seconds left in the window; the progress (10 - newTT) * 10
                // equals tt * 10 percent.
                long newTT = 10 - tt;
                if (newTT == 10) {
                    ((TextView) findViewById(R.id.tv_timerDisplay)).setText("10");
                    ((CircleProgressbar) findViewById(R.id.cpb_timerProgress)).setProgress(0f);
                } else {
                    ((TextView) findViewById(R.id.tv_timerDisplay)).setText(newTT + "");
                    ((CircleProgressbar) findViewById(R.id.cpb_timerProgress)).setProgress((10 - newTT) * 10);
                }
            }
        } else {
            ((TextView) findViewById(R.id.tv_timerDisplay)).setText("0");
            ((CircleProgressbar) findViewById(R.id.cpb_timerProgress)).setProgress(100f);
            String timerText = ((TextView) findViewById(R.id.tv_timerDisplay)).getText().toString();
            if (timerText.equalsIgnoreCase("0")) {

            }
            // Every tt here is at least 11, so the first tick past the window sets isTimeout and
            // plays the time-up effects; later ticks only refresh the display and keep the options
            // locked.
            if (!isTimeout) {
                if (tt >= 11) {
                    isTimeout = true;
                    playTimeoutSound();
                }
            }
            disableQuiz();

        }

    }

    /**
     * Shakes the clock and asks the hosting QuizRoomActivity to play the time-up sound; the cast
     * assumes that host, and playback exceptions are printed.
     */
    private void playTimeoutSound() {
        shakeAlarmClock();
        if (getActivity() != null) {
            try {
                //noinspection ConstantConditions
                ((QuizRoomActivity) getActivity())
                        .playFile(MediaControllerService.Sounds.ON_TIME_UP);
            } catch (TransactionTooLargeException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Swaps the timer panel for the time-up panel and rocks the clock image through 0, 20, 0, -20,
     * 0 degrees; 50 ms per pass plus 15 repeats takes about 800 ms.
     */
    private void shakeAlarmClock() {
        findViewById(R.id.rl_questionTimer).setVisibility(View.INVISIBLE);
        findViewById(R.id.rl_questionTimeUp).setVisibility(View.VISIBLE);
        GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_ic_timeout_clock, ((ImageView) findViewById(R.id.iv_timeUpClock)));
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_timeUpClock), "rotation", 0f, 20f, 0f, -20f, 0f);
        shakeAnimator.setRepeatCount(15);
        shakeAnimator.setDuration(50L);
        shakeAnimator.start();
    }

    /**
     * Called on every tick inside the window, so the tick sound plays once per second.
     */
    private void playTicSound() {
        if (getActivity() != null) {
            try {
                //noinspection ConstantConditions
                ((QuizRoomActivity) getActivity())
                        .playFile(MediaControllerService.Sounds.TIC_TIC);
            } catch (TransactionTooLargeException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the answer listener and shows the overlay; pointing the overlay's click listener at
     * onClick, which does nothing, makes it clickable, so it takes taps meant for the options
     * below.
     */
    public void disableQuiz() {
        ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(null);
        findViewById(R.id.view_disable).setVisibility(View.VISIBLE);
        findViewById(R.id.view_disable).setOnClickListener(this);
    }


    /**
     * Opens the options only while the question holds no answer; once answered, each tick's call
     * falls back to disableQuiz, so the window cannot reopen.
     */
    public void enableQuiz() {
        if (currentQuestion != null && currentQuestion.getMyAnswer() == null) {
            findViewById(R.id.view_disable).setVisibility(View.INVISIBLE);
            findViewById(R.id.view_disable).setOnClickListener(null);
            ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(this);
        } else {
            disableQuiz();
        }
    }

    /**
     * Looks up a stored answer for this question and, if one exists, locks input and re-checks the
     * matching option. disableQuiz runs first so setChecked does not reach onCheckedChanged and
     * store the answer again.
     */
    private void checkForAlreadySubmitted() {
        if (currentQuestion == null) {
            return;
        }
        LocalCacheManager.getInstance().getUserProgressByQuestionId(currentQuestion.getId(), new UserProgressCallback() {
            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {

            }

            @Override
            public void onUserProgress(final UserProgress userProgressFromDb) {
                if (userProgressFromDb != null) {
                    disableQuiz();
                    if (userProgressFromDb.getUserAnswer() != null) {

                        // Only A, B and C map to options; any other stored value leaves every
                        // option unchecked.
                        switch (userProgressFromDb.getUserAnswer()) {
                            case "A":
                                ((RadioButton) findViewById(R.id.radioBtn_optionOne)).setChecked(true);
                                break;
                            case "B":
                                ((RadioButton) findViewById(R.id.radioBtn_optionTwo)).setChecked(true);
                                break;
                            case "C":
                                ((RadioButton) findViewById(R.id.radioBtn_optionThree)).setChecked(true);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onUserProgressInserted() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onDisposable(Disposable mDisposable) {

            }
        });
    }

    /**
     * Fills the question and three option texts; a non-empty image URL is loaded with Glide and
     * replaces the divider, otherwise the image is hidden and the divider shown.
     */
    private void addQuestionText() {
        ((TextView) findViewById(R.id.tv_questionText)).setText(currentQuestion.getQuestion());
        ((TextView) findViewById(R.id.radioBtn_optionOne)).setText(currentQuestion.getOptionA());
        ((TextView) findViewById(R.id.radioBtn_optionTwo)).setText(currentQuestion.getOptionB());
        ((TextView) findViewById(R.id.radioBtn_optionThree)).setText(currentQuestion.getOptionC());
        if (currentQuestion.getImageUrl() != null && currentQuestion.getImageUrl().length() > 0) {

            Glide.with(getActivity()).load(currentQuestion.getImageUrl()).into((ImageView) findViewById(R.id.iv_quizQuestionImage));
            findViewById(R.id.view_divider).setVisibility(View.GONE);
            findViewById(R.id.iv_quizQuestionImage).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.view_divider).setVisibility(View.VISIBLE);
            findViewById(R.id.iv_quizQuestionImage).setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new handler and schedules work from the clock. Within 11000 ms of the screen start
     * it plays the entrance, fades the content in at 500 ms and starts ticks at 1100 ms; later, it
     * shows the content at once.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            handler = new Handler();
            if ((AndroidUtils.getMobileTimeInMillis() - screenInfo.getScreenStartAt()) < 11000L) {
                if (handler != null) {
                    rootView.findViewById(R.id.rl_innerQuizQuestion).setVisibility(View.INVISIBLE);
                    enterAnimation();
                    handler.postDelayed(contentAnimationRunnable, 500L);
                    postTimerUpdate(1100L);
                }
            } else {
                rootView.findViewById(R.id.rl_innerQuizQuestion).setVisibility(View.VISIBLE);
                // Strictly more than 11000 ms; e.g. resuming 14 s in goes straight to the shaking
                // clock and starts no timer loop, while exactly 11000 ms ticks immediately.
                if (AndroidUtils.getMobileTimeInMillis() > screenInfo.getScreenStartAt() + 11000L) {
                    shakeAlarmClock();
                } else {
                    postTimerUpdate(0);
                }
            }
            // The exit is only scheduled with more than 500 ms left; e.g. 8000 ms left posts it
            // after 7500 ms.
            if (screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis() > 500) {
                if (handler != null) {
                    handler.postDelayed(runnable, (screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis()) - 500);
                }
            }
            // Restores any answer already stored for this question.
            checkForAlreadySubmitted();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Snapshots the question into a UserProgress: ids, quiz type, the question as Gson JSON, its
     * sequence narrowed to int as question number, correct and chosen answer, fun fact, creation
     * time from the device clock and the given answer time in ms.
     */
    public UserProgress getUserProgress(Quiz quiz, QuizQuestion quizQuestion, long answerTime) {
        UserProgress userProgress = new UserProgress();
        userProgress.setQuizId(quiz.getId());
        userProgress.setQuestionId(quizQuestion.getId());
        userProgress.setQuizType(quiz.getQuizType());
        userProgress.setQuestionDataStr(new Gson().toJson(quizQuestion));
        userProgress.setQuestionNumber((int) quizQuestion.getSequence());
        userProgress.setCorrectAnswer(quizQuestion.getAnswer());
        userProgress.setUserAnswer(quizQuestion.getMyAnswer());
        userProgress.setTriviaText(quizQuestion.getFunFact());
        userProgress.setCratedOn(AndroidUtils.getMobileTimeInMillis());
        userProgress.setAnswerTime(answerTime);
        return userProgress;
    }


    /**
     * Question 1 has no earlier questions, so nothing is checked; otherwise all stored progress of
     * the quiz is loaded, this question's record is removed, and the rest is compared against the
     * sequence.
     */
    private void loadUserProgressList() {
        if (currentQuestion.getSequence() == 1) {
            return;
        }
        LocalCacheManager.getInstance().getUserProgressListByQuizId(quiz.getId(), new UserProgressCallback() {
            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {
                if (userProgressList != null) {
                    removeCurrentUserProgress(userProgressList);
                    checkUserProgress(userProgressList);
                }
            }

            @Override
            public void onUserProgress(UserProgress userProgress) {

            }

            @Override
            public void onUserProgressInserted() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onDisposable(Disposable mDisposable) {

            }
        });
    }

    /**
     * Keeps the last matching record and removes it; with no match, remove is called with null.
     */
    private void removeCurrentUserProgress(List<UserProgress> userProgressList) {
        UserProgress currentProgress = null;
        for (UserProgress userProgress : userProgressList) {
            if (userProgress.getQuestionId() == currentQuestion.getId()) {
                currentProgress = userProgress;
            }
        }
        userProgressList.remove(currentProgress);
    }

    /**
     * Expects one record per earlier question, i.e. sequence - 1 records. With that count,
     * joinedOn > 1 shows the late-join card and a flagged record shows the elimination card, each
     * blocking non-MINI quizzes; any other count goes to the rebuild branch.
     */
    private void checkUserProgress(List<UserProgress> userProgressList) {
        if (userProgressList.size() == currentQuestion.getSequence() - 1) {
            boolean isEliminated = isEliminatedBefore(userProgressList);
            if (quiz.getJoinedOn() > 1) {
                if (!quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
                    isUserBlocked = true;
                }
                if (getActivity() != null) {
                    ((QuizRoomActivity) getActivity()).makeLateJoinedCard();
                }
            } else if (isEliminated) {
                if (!quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
                    isUserBlocked = true;
                }
                if (getActivity() != null) {
                    ((QuizRoomActivity) getActivity()).makeEliminationCard();
                }
            }
        } else if (userProgressList.size() != currentQuestion.getSequence() - 1) {
            // some earlier questions have no stored progress; fill them in as blank answers
            List<UserProgress> insertUserProgress = new ArrayList<>();
            // Walks sequences 1 to sequence - 1; the first record found flagged, whether a new
            // blank or an existing wrong or unanswered one, turns isEliminated on, and blanks
            // built after that are not flagged.
            boolean isEliminated = false;
            // Trace: sequence 4 with stored records for 1 and 3, both correct, gives size 2
            // against 3. Record 1 stays, 2 becomes a blank flagged eliminated, 3 is kept, and one
            // blank is inserted with a card shown.
            for (int i = 1; i < currentQuestion.getSequence(); i++) {
                UserProgress userProgress = getUserProgressBySequence(userProgressList, i);
                if (userProgress == null) {
                    userProgress = getBlankUserProgressForSequence(i, isEliminated);
                    if (userProgress != null) {
                        if (!isEliminated) {
                            isEliminated = userProgress.isEliminatedOnThis();
                        }
                        insertUserProgress.add(userProgress);
                    }
                } else {

                    // A record with neither elimination nor a used life whose answer is missing or
                    // differs from the correct one (case-insensitive) is flagged and written back.
                    if (!userProgress.isEliminatedOnThis() && !userProgress.isLifeUsedOnThis()) {
                        if (userProgress.getUserAnswer() == null || !userProgress.getUserAnswer().equalsIgnoreCase(userProgress.getCorrectAnswer())) {
                            userProgress.setEliminatedOnThis(true);
                            LocalCacheManager.getInstance().updateUserProgress(userProgress, null);
                        }
                    }

                    if (!isEliminated && userProgress.isEliminatedOnThis()) {
                        isEliminated = true;
                    }
                }
                if (isEliminated) {
                    if (!quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
                        isUserBlocked = true;
                    }
                }
            }

            // Any blank means a question went unanswered, so a card is always shown: late-join
            // when joinedOn > 1, else elimination, with non-MINI quizzes also blocked; the blanks
            // are then stored in one insert.
            if (insertUserProgress.size() > 0) {
                if (quiz.getJoinedOn() > 1) {
                    if (!quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
                        isUserBlocked = true;
                    }
                    if (getActivity() != null) {
                        ((QuizRoomActivity) getActivity()).makeLateJoinedCard();
                    }
                } else {
                    if (!quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
                        isUserBlocked = true;
                    }
                    if (getActivity() != null) {
                        ((QuizRoomActivity) getActivity()).makeEliminationCard();
                    }
                }
                LocalCacheManager.getInstance().insertAllUserProgress(insertUserProgress);
            }

        }
    }

    /**
     * True if any record in the list is flagged.
     */
    private boolean isEliminatedBefore(List<UserProgress> userProgressList) {
        for (UserProgress userProgress : userProgressList) {
            if (userProgress.isEliminatedOnThis()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Locks the group and detaches itself first, so only one answer per question is taken. Answer
     * time is ms since screen start, e.g. a tap 13.2 s in gives 13200. An id outside the three
     * options leaves the answer unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioGroupItem) {
        findViewById(R.id.radioGroup).setEnabled(false);
        ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(null);
        if (radioGroupItem == R.id.radioBtn_optionOne) {
            currentQuestion.setMyAnswer("A");
        } else if (radioGroupItem == R.id.radioBtn_optionTwo) {
            currentQuestion.setMyAnswer("B");
        } else if (radioGroupItem == R.id.radioBtn_optionThree) {
            currentQuestion.setMyAnswer("C");
        }
        userProgress = getUserProgress(quiz, currentQuestion, (AndroidUtils.getMobileTimeInMillis() - screenInfo.getScreenStartAt()));
        try {
            if (getActivity() != null) {
                ((QuizRoomActivity) getActivity()).playFile(MediaControllerService.Sounds.ANSWER_CLICK);
            }
        } catch (TransactionTooLargeException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // checkForFinalSubmission waits for the insert callback, so the submissions follow the
        // local write.
        LocalCacheManager.getInstance().insertUserProgress(userProgress, new UserProgressCallback() {
            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {
            }

            @Override
            public void onUserProgress(UserProgress userProgress) {

            }

            @Override
            public void onUserProgressInserted() {
                checkForFinalSubmission();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onDisposable(Disposable mDisposable) {
                // Kept so onStop can dispose a pending insert.
                compositeDisposable.add(mDisposable);
            }
        });
        disableQuiz();
    }


    /**
     * Paints the option whose id matches radioButton with the correct or error background; the
     * other options stay untouched.
     */
    private void disableAppRadioButton(AppRadioButton radioButton, boolean isCorrect) {
        if (radioButton.getId() == findViewById(R.id.radioBtn_optionOne).getId()) {
            if (isCorrect) {
                Drawable bg = ContextCompat.getDrawable(getActivity(),
                        R.drawable.battel_correct_ans_bg);
                findViewById(R.id.radioBtn_optionOne).setBackgroundDrawable(bg);
            } else {
                Drawable bg = ContextCompat.getDrawable(getActivity(), R.drawable.sdk_rbtn_error_options);
                findViewById(R.id.radioBtn_optionOne).setBackgroundDrawable(bg);
            }
        }


        if (radioButton.getId() == findViewById(R.id.radioBtn_optionTwo).getId()) {
            if (isCorrect) {
                Drawable bg = ContextCompat.getDrawable(getActivity(),
                        R.drawable.battel_correct_ans_bg);
                findViewById(R.id.radioBtn_optionTwo).setBackgroundDrawable(bg);
            } else {
                Drawable bg = ContextCompat.getDrawable(getActivity(), R.drawable.sdk_rbtn_error_options);
                findViewById(R.id.radioBtn_optionTwo).setBackground(bg);
            }
        }


        if (radioButton.getId() == findViewById(R.id.radioBtn_optionThree).getId()) {
            if (isCorrect) {
                Drawable bg = ContextCompat.getDrawable(getActivity(),
                        R.drawable.battel_correct_ans_bg);
                findViewById(R.id.radioBtn_optionThree).setBackgroundDrawable(bg);
            } else {
                Drawable bg = ContextCompat.getDrawable(getActivity(), R.drawable.sdk_rbtn_error_options);
                findViewById(R.id.radioBtn_optionThree).setBackgroundDrawable(bg);
            }
        }
    }



    /**
     * Returns the first record with that question number, or null.
     */
    public UserProgress getUserProgressBySequence(List<UserProgress> userProgressList, int sequence) {
        for (UserProgress userProgress : userProgressList) {
            if (userProgress.getQuestionNumber() == sequence) {
                return userProgress;
            }
        }
        return null;
    }

    /**
     * Passes the current sequence to LocalCacheManager.setJoinedOn. The callback replaces the quiz
     * field with the returned quiz, so checkUserProgress reads the updated joinedOn. It then shows
     * the late-join card when joinedOn > 1 and loads progress; exceptions are printed.
     */
    public void setUserJoined() {
        try {
            LocalCacheManager.getInstance().setJoinedOn(quiz, (int) (currentQuestion.getSequence()), new QuizCallback() {
                @Override
                public void onQuiz(Quiz quiz) {
                    QuizQuestionFragment.this.quiz = quiz;
                    if (quiz.getJoinedOn() > 1 && getActivity() != null) {
                        ((QuizRoomActivity) getActivity()).makeLateJoinedCard();
                    }
                    loadUserProgressList();
                }

                @Override
                public void noQuiz() {

                }

                @Override
                public void onQuizList(List<Quiz> quizzes) {

                }

                @Override
                public void onQuizInsertOrUpdate() {

                }

                @Override
                public void onTotalPrizeMoney(Long prize) {

                }
            });

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the collected disposables when stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        compositeDisposable.clear();
    }

    /**
     * Builds a record from the list question with that sequence, using 10000 ms as answer time,
     * and flags it eliminated only when no elimination was seen earlier; returns null if no
     * question has that sequence, so the caller inserts nothing.
     */
    public UserProgress getBlankUserProgressForSequence(int sequence, boolean isEliminated) {
        for (QuizQuestion quizQuestion : quizQuestions) {
            if (quizQuestion.getSequence() == sequence) {
                UserProgress userProgress = getUserProgress(quiz, quizQuestion, 10000);
                if (!isEliminated) {
                    userProgress.setEliminatedOnThis(true);
                }
                return userProgress;
            }
        }
        return null;
    }

    /**
     * A correct MINI answer adds COIN_MULTIPLE coins, tagged MINI_QUIZ- plus the quiz id, through
     * the job service on API 26 and up or the older service below. The last question of a non-MINI
     * quiz posts allQuestionRunnable.
     */
    private void checkForFinalSubmission() {
        if (quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString()) && userProgress != null && userProgress.getUserAnswer() != null && userProgress.getUserAnswer().equalsIgnoreCase(userProgress.getCorrectAnswer())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                QuizAddDeductionCoinJobService.startAddCoin(AppConstant.COIN_MULTIPLE, "MINI_QUIZ-" + quiz.getId());
            } else {
                QuizAddDeductCoinService.startAddCoin(AppConstant.COIN_MULTIPLE, "MINI_QUIZ-" + quiz.getId());
            }
        }
        if (quiz.getNoOfQuestions() == currentQuestion.getSequence() && !quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())) {
            try {
                if (getActivity() != null && handler != null && !getActivity().isFinishing()) {

                    handler.postDelayed(allQuestionRunnable, getRandomDelayAddCoin());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // A last question answered correctly triggers the final submission now and sends the
        // single answer later through submitSingleLastRunnable; any other answer, including a
        // wrong last one, is submitted at once unless blocked.
        if (quiz.getNoOfQuestions() == currentQuestion.getSequence() && userProgress != null && userProgress.getUserAnswer() != null && userProgress.getUserAnswer().equalsIgnoreCase(userProgress.getCorrectAnswer())) {
            FinalSubmissionService.finalSubmit(quiz.getId());

            if (userProgress.getUserAnswer() != null) {
                // The target is 2000 to 7999 ms after screen start; e.g. random 3000 with now
                // 13200 ms past start gives 4000 - 13200 = -9200, and a negative delay runs
                // without waiting.
                long delayTime = (getRandomDelay() + 1000) + screenInfo.getScreenStartAt() - AndroidUtils.getMobileTimeInMillis();
                try {
                    if (handler != null && !getActivity().isFinishing()) {
                        handler.postDelayed(submitSingleLastRunnable, delayTime);
                    }
                } catch (Exception ignored) {

                }
            }

        } else if (currentQuestion.getMyAnswer() != null) {
            SingleQuizData data = new SingleQuizData();
            // Needs a user; without one nothing is submitted.
            User user = AndroidUtils.getUser(getActivity());
            if (user == null) {
                return;
            }
            //noinspection ConstantConditions
            data.setUserId(user.getId());
            data.setQuizId(quiz.getId());
            data.setQuizQuestionId(currentQuestion.getId());
            data.setCorrectAnswer(currentQuestion.getAnswer());
            data.setGivenAnswer(currentQuestion.getMyAnswer());
            data.setAnswerTime(userProgress.getAnswerTime());
            if (!isUserBlocked)
                SingleQuestionService.submitSingleAnswer(data);
        }
    }

    /**
     * Target of the disable overlay; it does nothing, so overlay taps are swallowed.
     */
    @Override
    public void onClick(View view) {

    }
}
