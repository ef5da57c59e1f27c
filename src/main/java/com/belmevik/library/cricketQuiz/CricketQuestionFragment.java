package com.belmevik.library.cricketQuiz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.TransactionTooLargeException;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.AutoSizeableTextView;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.daimajia.androidanimations.library.bouncing_entrances.BounceInDownAnimator;
import com.daimajia.androidanimations.library.fading_entrances.FadeInLeftAnimator;
import com.daimajia.androidanimations.library.fading_entrances.FadeInRightAnimator;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.AnimationCreator;
import com.belmevik.library.activity.quizRoom.quizHelper.MediaControllerService;
import com.belmevik.library.ad.OnShowAdCompleteListener;
import com.belmevik.library.ad.RewardedVideoAd;
import com.belmevik.library.cricketQuiz.model.CricketQuizQuestions;
import com.belmevik.library.dialog.DialogProgress;
import com.belmevik.library.utils.Constants;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;
import com.belmevik.library.views.AppRadioButton;
import com.belmevik.library.views.KanitBoldTextView;

import java.util.ArrayList;

/**
 * Acts as the ad callback target for both lifeline ads as well as the question screen, so every ad
 * result lands in onShowAdDismiss, onShowAdError or onAdShowing, which tell the two lifelines
 * apart only through skipOrStrike.
 */
public class CricketQuestionFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnShowAdCompleteListener {

    /**
     * question bundle key
     */
    private static final String ARG_QUESTION = "ARG_QUESTION";
    /**
     * Bundle keys for the values getInstance stores and onCreate reads back; the two sides must
     * use the same keys or onCreate gets defaults such as 0 and null.
     */
    private static final String ARG_QUESTION_COUNT = "ARG_QUESTION_COUNT";
    private static final String ARG_HATRICK = "ARG_HATRICK";
    private static final String ARG_QUESTION_LIST = "ARG_QUESTION_LIST";
    private static final String ARG_QUIZ_ID = "ARG_QUIZ_ID";
    /**
     * Replaced with a fresh Handler in onResume and set to null in onPause, so every post below
     * checks for null and nothing is queued while the fragment is paused.
     */
    Handler handler = new Handler();
    /**
     * Static, so it is shared by every instance: checked sets it to true when an answer is picked,
     * and runnableSoundOff turns it back to false one second later.
     */
    public static boolean isPlayTick;
    /**
     * sound off time out
     */
    Runnable runnableSoundOff = new Runnable() {
        @Override
        public void run() {
            isPlayTick = false;
        }
    };
    Runnable runnableQuestionTimer = new Runnable() {
        @Override
        public void run() {
        }
    };
    Runnable contentAnimationRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Root of the inflated layout; the findViewById below searches only inside it, so every lookup
     * must come after onCreateView has set it.
     */
    private View rootView;
    private CricketQuizQuestions question;
    private AppRadioButton radioBtn_optionOne, radioBtn_optionTwo, radioBtn_optionThree;
    private ImageView ivOne, ivTwo, ivThree, ivStar, ivStar1, ivStar2, ivstrike, ivskip;
    TextView tv_questionText;
    private int QuestionCount;
    private boolean isTimeout = false;
    /**
     * Empty until a lifeline is used, then "strike" or "skip"; passed to the activity's
     * onQuestionOpen and read in onShowAdDismiss to tell the two ads apart.
     */
    private String skipOrStrike = "";
    /**
     * Full question list, used for the "n/total" counter and handed back to the activity's
     * startFragment when this question ends.
     */
    private ArrayList<CricketQuizQuestions> quizQuestions = new ArrayList<>();
    private LinearLayout linearStar, strikeQuestion, skipQuestion, lifeLine_question;
    private TextView tvDescriptionsHatrick;
    private RelativeLayout rl_strick, rl_skip;
    /**
     * Compared with 2 in checked; a correct answer at that value plays the star row animation.
     */
    private int hatrick;
    /**
     * Part of both shared preference keys used here, the saved answer key and the stored question
     * list key, so answers of different quizzes are kept apart.
     */
    private long quiz_id;
    /**
     * Created lazily by showProgress and set back to null by dismissProgress, so each ad load
     * after a dismissal gets a new dialog.
     */
    DialogProgress progress;


    /**
     * remove current fragment runnable and notify to activity
     */
    Runnable runnableOnEnd = new Runnable() {
        // Posted two seconds after an answer or skip; onPause removes it, which is why onResume
        // calls checkRadioButtonSelected.
        @Override
        public void run() {
            onEndQuestion();
        }
    };
    /**
     * Runs exitAnimation; onPause removes it together with the other runnables from the handler.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            exitAnimation();
        }
    };
    private String TAG = "CricketQuestionFragment";

    /**
     * The framework re-creates fragments through this no-argument constructor, so all per-question
     * data travels in the arguments bundle built by getInstance.
     */
    public CricketQuestionFragment() {
        // Required empty public constructor
    }

    /**
     * this method is used as the constructor of the fragment
     *
     * @param question this argument pass the question
     * @return return the this class object
     */
    public static CricketQuestionFragment getInstance(CricketQuizQuestions question,
                                                      ArrayList<CricketQuizQuestions> quizQuestions, int questionCount, int hatrick, long Quiz_id) {
        // Puts every value into the bundle rather than into fields so it survives the fragment
        // being re-created; quizQuestions must not be null, since onCreate passes the stored list
        // to addAll.
        CricketQuestionFragment fragment = new CricketQuestionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_QUESTION_COUNT, questionCount);
        args.putInt(ARG_HATRICK, hatrick);
        args.putLong(ARG_QUIZ_ID, Quiz_id);
        args.putParcelable(ARG_QUESTION, question);
        args.putParcelableArrayList(ARG_QUESTION_LIST, quizQuestions);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns on uniform auto-sizing in a way that works on every API level: API 27 and above use
     * the platform method, and older devices use the AndroidX AutoSizeableTextView interface when
     * the view implements it. Any other view is left unchanged. onCreateView calls it with 10 to
     * 20 dp in 1 dp steps for the question text.
     */
    public static void setAutoSizeTextTypeUniformWithConfiguration(
            TextView textView, int autoSizeMinTextSize, int autoSizeMaxTextSize,
            int autoSizeStepGranularity, int unit) throws IllegalArgumentException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            textView.setAutoSizeTextTypeUniformWithConfiguration(
                    autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        } else if (textView instanceof AutoSizeableTextView) {
            ((AutoSizeableTextView) textView).setAutoSizeTextTypeUniformWithConfiguration(
                    autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        }
    }

    /**
     * Copies the arguments into fields before onCreateView runs; without arguments every field
     * keeps its default (counts 0, question null, empty list).
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

            hatrick = getArguments().getInt(ARG_HATRICK);
            QuestionCount = getArguments().getInt(ARG_QUESTION_COUNT);
            quiz_id = getArguments().getLong(ARG_QUIZ_ID);
            question = getArguments().getParcelable(ARG_QUESTION);
            // Appends to the existing list instead of replacing it; ArrayList.addAll throws
            // NullPointerException if the bundle holds no list under this key.
            quizQuestions.addAll(requireArguments().getParcelableArrayList(ARG_QUESTION_LIST));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, then shows the counter as QuestionCount over the list size,
        // for example question 3 of a 10 item list shows "3/10".
        rootView = inflater.inflate(R.layout.fragment_cricket_question, container, false);
        ((TextView) rootView.findViewById(R.id.tv_questionCountDisplay)).setText(QuestionCount + "/" + quizQuestions.size());

        radioBtn_optionOne = findViewById(R.id.radioBtn_optionOne);
        radioBtn_optionTwo = findViewById(R.id.radioBtn_optionTwo);
        radioBtn_optionThree = findViewById(R.id.radioBtn_optionThree);
        ivOne = findViewById(R.id.ivOne);
        ivTwo = findViewById(R.id.ivTwo);
        ivThree = findViewById(R.id.ivThree);
        ivStar = findViewById(R.id.ivStar);
        ivStar1 = findViewById(R.id.ivStar1);
        ivStar2 = findViewById(R.id.ivStar2);
        linearStar = findViewById(R.id.linearStar);
        tvDescriptionsHatrick = findViewById(R.id.tvDescriptionsHatrick);
        rl_strick = findViewById(R.id.rl_strick);
        rl_skip = findViewById(R.id.rl_skip);

        tv_questionText = findViewById(R.id.tv_questionText);

        ivstrike = findViewById(R.id.ivstrike);
        ivskip = findViewById(R.id.ivskip);
        // Lets long questions shrink from 20 dp down to 10 dp in 1 dp steps so they fit the text
        // box.
        setAutoSizeTextTypeUniformWithConfiguration(tv_questionText, 10, 20, 1, TypedValue.COMPLEX_UNIT_DIP);

        strikeQuestion = findViewById(R.id.strike_question);
        skipQuestion = findViewById(R.id.skip_question);
        lifeLine_question = findViewById(R.id.lifeLine_question);


        // Shows the lifeline count from the activity's static field, which disableAppRadioButton
        // lowers on each wrong answer.
        KanitBoldTextView kanitBoldTextView = (KanitBoldTextView) findViewById(R.id.lifeLine_count);
        kanitBoldTextView.setText("" + CricketQuizActivity.lifelineCount);

        // grayColorBG is set by a strike press and cleared by any answer or skip, so the strike
        // icon stays greyed on the next question only when no option was picked after the strike.
        if (CricketQuizActivity.grayColorBG) {
            ivstrike.setBackground(getResources().getDrawable(R.drawable.strikeout_disable_new));

        } else {
            ivstrike.setBackground(getResources().getDrawable(R.drawable.strikeoutnew));

        }

        // The listener fires on both check and uncheck, because isChecked is not tested; only the
        // option text decides which branch runs.
        radioBtn_optionThree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // An option with no text, as left blank by a strike, is not treated as an answer:
                // checking it only resets its background to the normal option drawable. For
                // example, with answer "C" under a strike, option one stays empty and tapping it
                // does nothing else.
                if (radioBtn_optionThree.getText().toString().length() > 0) {
                    CricketQuizActivity.grayColorBG = false;



                    // Setting both lifeline flags to true blocks strike and skip once an answer is
                    // picked; clickEnable clears only clickOnskip two seconds later.
                    CricketQuizActivity.clickOnskip = true;
                    CricketQuizActivity.clickonStrike = true;
                    checked(radioBtn_optionThree.getId());

                    clickEnable();


                } else {
                    // Tapping an empty option only restores its normal background here; no answer
                    // is recorded.
                    Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.sdk_rbtn_option_normal);
                    radioBtn_optionThree.setBackgroundDrawable(drawable);
                }

            }
        });

        // Same flow as option three: a non-empty option counts as answer "B" through checked, and
        // an empty one only gets its normal background back.
        radioBtn_optionTwo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (radioBtn_optionTwo.getText().toString().length() > 0) {
                    CricketQuizActivity.grayColorBG = false;

                    CricketQuizActivity.clickOnskip = true;
                    CricketQuizActivity.clickonStrike = true;
                    checked(radioBtn_optionTwo.getId());

                    clickEnable();

                } else {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.sdk_rbtn_option_normal);
                    radioBtn_optionTwo.setBackgroundDrawable(drawable);
                }

            }
        });


        // Same flow for option one, recorded as answer "A" by checked.
        radioBtn_optionOne.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (radioBtn_optionOne.getText().toString().length() > 0) {
                    CricketQuizActivity.grayColorBG = false;
                    CricketQuizActivity.clickOnskip = true;
                    CricketQuizActivity.clickonStrike = true;

                    checked(radioBtn_optionOne.getId());
                    clickEnable();

                } else {
                    Drawable drawable = ContextCompat.getDrawable(getActivity(),R.drawable.sdk_rbtn_option_normal);
                    radioBtn_optionOne.setBackgroundDrawable(drawable);

                }

            }
        });


        // Strike lifeline, usable only while clickonStrike is false; that flag is set to true here
        // and by any answer or skip, and cleared again only by onShowAdError.
        strikeQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Queues a reset of clickOnskip two seconds from now on every tap, whether or not
                // the strike goes ahead.
                clickEnable();
                if (!CricketQuizActivity.clickonStrike) {
                    CricketQuizActivity.clickonStrike = true;
                    skipOrStrike = "strike";
                    ((CricketQuizActivity) getActivity()).timerPause();
                    // Plays the wrong-answer sound as tap feedback, then shows the progress dialog
                    // while the rewarded ad loads; the timer stays paused until the activity
                    // resumes it.
                    errorSound();
                    showRewarderVideoStrick(getContext());
                    // Greys the strike icon right away and records that in grayColorBG, so
                    // onCreateView of the next question shows the disabled icon too.
                    CricketQuizActivity.grayColorBG = true;
                    ivstrike.setBackground(getResources().getDrawable(R.drawable.strikeout_disable_new));

                }

            }
        });

        // Skip lifeline, handled by one of two paths depending on clickOnskip and the activity's
        // position.
        skipQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ad path needs clickOnskip to be false and position below 10; for example, at
                // position 10 or when clickOnskip is already true, the else branch skips without
                // an ad.
                if (!CricketQuizActivity.clickOnskip && CricketQuizActivity.position < 10) {
                    CricketQuizActivity.clickOnskip = true;
                    CricketQuizActivity.clickonStrike = true;

                    skipOrStrike = "skip";
                    // Clears grayColorBG so the strike icon shows as enabled again on the next
                    // question.
                    CricketQuizActivity.grayColorBG = false;

                    ((CricketQuizActivity) getActivity()).timerPause();
                    errorSound();
                    showRewarderVideoSkip(getContext());
                    // Queues clickOnskip back to false after two seconds.
                    clickEnable();


                } else {
                    // Skips without an ad: tells the activity at once, then uses the same one and
                    // two second delays as an answered question before this fragment ends.
                    skipOrStrike = "skip";
                    ((CricketQuizActivity) getActivity()).onQuestionOpen(question, skipOrStrike);
                    if (handler != null) {
                        if (runnableSoundOff != null) {
                            handler.postDelayed(runnableSoundOff, 1000);
                        }
                        if (runnableOnEnd != null) {
                            handler.postDelayed(runnableOnEnd, 2000);
                        }
                    }
                }

            }
        });
        /**
         *
         * added for add question
         * according the question option display
         */
        addQuestionText();

        // FLAG_SECURE keeps the window's content out of screenshots and from showing on non-secure
        // displays while the question is on screen.
        if (getActivity() != null)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);


        return rootView;
    }


    /**
     * Sets clickOnskip back to false two seconds after the call, on the main thread. The delay
     * uses its own Handler, so onPause does not cancel it and it can fire after the fragment has
     * gone.
     */
    private void clickEnable() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                CricketQuizActivity.clickOnskip = false;

            }
        }, 2000);

    }

    /**
     * Shows the progress dialog, then loads the rewarded ad whose unit id comes from the string
     * resource for the strike lifeline; the result comes back through this fragment's
     * OnShowAdCompleteListener methods.
     */
    private void showRewarderVideoStrick(Context context) {
        showProgress();
        RewardedVideoAd.getInstance().loadRewardedAd(context, context.getString(R.string.Strick_Ad_id), this);

    }

    /**
     * Same as the strike loader but with the skip ad unit id; skipOrStrike has already been set to
     * "skip", which onShowAdDismiss reads.
     */
    private void showRewarderVideoSkip(Context context) {
        showProgress();
        RewardedVideoAd.getInstance().loadRewardedAd(context, context.getString(R.string.Skip_Ad_id), this);

    }


    /**
     * Called from onResume; onPause removes runnableOnEnd, so a question answered before a pause
     * would never advance, and this ends it as soon as any of the three options is found checked.
     */
    private void checkRadioButtonSelected() {

        if (radioBtn_optionTwo.isChecked()) {
            onEndQuestion();

        } else if (radioBtn_optionThree.isChecked()) {
            onEndQuestion();
        } else if (radioBtn_optionOne.isChecked()) {
            onEndQuestion();
        }
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * method used after option selected
     *
     * @param checkedId checked button id
     */
    private void checked(int checkedId) {

        // Starts the one second isPlayTick window that runnableSoundOff closes at the end of this
        // method.
        isPlayTick = true;
        // Disables the group and removes its group-level listener; the per-button listeners set in
        // onCreateView stay attached.
        findViewById(R.id.radioGroup).setEnabled(false);
        ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(null);
        RadioButton radioSelected = findViewById(checkedId);
        // Maps the checked button to its letter: option one to "A", two to "B", three to "C", four
        // to "D"; an id matching none of them leaves the question's answer unchanged. Each branch
        // also saves the letter to shared preferences.
        if (checkedId == R.id.radioBtn_optionOne) {
            question.setMyAnswer("A");
            addAnswerForQuestion(question.getId(), "A");
        } else if (checkedId == R.id.radioBtn_optionTwo) {
            question.setMyAnswer("B");
            addAnswerForQuestion(question.getId(), "B");
        } else if (checkedId == R.id.radioBtn_optionThree) {
            question.setMyAnswer("C");
            addAnswerForQuestion(question.getId(), "C");

        } else if (checkedId == R.id.radioBtn_optionFour) {
            question.setMyAnswer("D");
            addAnswerForQuestion(question.getId(), "D");
        }
        // Reads the question list stored under the quiz key (for example CRICKET_QUIZ plus "_7"
        // for quiz 7) and hands it to the activity to rebuild its question order.
        ArrayList<CricketQuizQuestions> cricketQuizList = SharedPrefController.getSharedPreferencesController(getActivity()).getCricketQuizList(Constants.CRICKET_QUIZ + "_" + quiz_id);
        if (getActivity() != null) {
            ((CricketQuizActivity) getActivity()).restructureQuestions(cricketQuizList);
        }

        Logger.e(TAG, "hatrick" + hatrick);
        // Compares letters ignoring case, so a stored answer of "a" matches the picked "A".
        if (question.getAnswer().equalsIgnoreCase(question.getMyAnswer())) {

            // When hatrick is 2 and the answer is right, plays the star row: the centre star
            // bounces in over 1000 ms while the side stars and description fade in over 800, 900
            // and 1000 ms.
            if (hatrick == 2) {
                linearStar.setVisibility(View.VISIBLE);

                YoYo.with(new BounceInDownAnimator()).interpolate(new AnticipateOvershootInterpolator()).duration(1000).playOn(ivStar);
                YoYo.with(new FadeInLeftAnimator()).duration(800).playOn(ivStar1);
                YoYo.with(new FadeInRightAnimator()).duration(900).playOn(ivStar2);
                YoYo.with(new FadeInLeftAnimator()).duration(1000).playOn(tvDescriptionsHatrick);


            }

            // Marks the picked option right or wrong and locks the other two; the cast expects
            // every option button to be an AppRadioButton.
            disableAppRadioButton((AppRadioButton) radioSelected, true);


        } else {
            disableAppRadioButton((AppRadioButton) radioSelected, false);

        }

        ((CricketQuizActivity) getActivity()).onQuestionOpen(question, skipOrStrike);
        // Posts the sound window end at one second and the question end at two seconds; if the
        // fragment is paused, handler is null and neither is posted, and onResume ends the
        // question through checkRadioButtonSelected.
        if (handler != null) {
            if (runnableSoundOff != null)
                handler.postDelayed(runnableSoundOff, 1000);
            if (runnableOnEnd != null)
                handler.postDelayed(runnableOnEnd, 2000);
        }

    }

    /**
     * Saves the picked letter under "cricket_" followed by the question id and then the quiz id,
     * for example question 12 in quiz 5 gives the key "cricket_125".
     */
    public void addAnswerForQuestion(Long id, String Selected_answer) {
        SharedPrefController.getSharedPreferencesController(getActivity()).setString("cricket_" + id + quiz_id, Selected_answer);

    }

    /**
     * notify parent activity for end the current question
     */
    private void onEndQuestion() {
        // Only acts while the activity is attached and not finishing; it pops this fragment off
        // the back stack and then asks the activity to start the next fragment with the full
        // question list. IllegalStateException and any other exception are printed and ignored.
        try {
            if (getActivity() != null && !getActivity().isFinishing() && !((CricketQuizActivity) getActivity()).isFinishing()) {
                getActivity().getSupportFragmentManager().popBackStack();
                ((CricketQuizActivity) getActivity()).startFragment(quizQuestions);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


    }

    /**
     * Removes every runnable posted on the handler, then drops the handler so later answers post
     * nothing while paused; onResume creates a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(runnableSoundOff);
            handler.removeCallbacks(runnableOnEnd);
            handler.removeCallbacks(runnable);
            handler.removeCallbacks(contentAnimationRunnable);
            handler.removeCallbacks(runnableQuestionTimer);
            handler = null;
        }
        // Also stops running view animations so no view finishes an animation while the fragment
        // is paused.
        clearAllAnimation();

    }


    /**
     * clear all animation even if the un-needed button view land at finish time of animation
     */
    private void clearAllAnimation() {
        // Does nothing before onCreateView has set rootView; any exception while clearing the
        // child views is ignored, which skips the clears that follow it.
        if (rootView != null) {
            rootView.clearAnimation();
            try {
                tv_questionText.clearAnimation();
                findViewById(R.id.radioBtn_optionOne).clearAnimation();
                findViewById(R.id.radioBtn_optionTwo).clearAnimation();
                findViewById(R.id.radioBtn_optionThree).clearAnimation();
                findViewById(R.id.radioBtn_optionFour).clearAnimation();
                findViewById(R.id.iv_timeUpClock).clearAnimation();
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * Looks up views only inside rootView, with a generic return type so callers assign the result
     * without casting; calling it before onCreateView throws NullPointerException.
     */
    public final <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }


    /**
     * animate out from bottom.
     */
    private void exitAnimation() {
        // Slides the root out to the bottom over 500 ms and hides it, then ends the question one
        // second later. That delay uses a new Handler, so onPause cannot cancel it.
        rootView.setAnimation(AnimationCreator.outToBottomAnimation(500));
        rootView.setVisibility(View.GONE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onEndQuestion();
            }
        }, 1000);
    }


    /**
     * animate in from bottom.
     */
    private void enterAnimation() {
        // Slides the root in from the bottom over 500 ms; any failure is printed and the view
        // simply appears without animation.
        try {
            rootView.setAnimation(AnimationCreator.inFromBottomAnimation(500));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause set handler to null, so a new one is needed before anything is posted.
        handler = new Handler();

        try {
            rootView.findViewById(R.id.rl_innerQuizQuestion).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

        enterAnimation();
        handler.postDelayed(contentAnimationRunnable, 500);
        postTimerUpdate(0);

        // Ends the question right away if an option was checked before a pause, since onPause
        // removed runnableOnEnd.
        checkRadioButtonSelected();
        // Refreshes the lifeline count, which a wrong answer or another screen may have changed
        // while this fragment was paused.
        KanitBoldTextView kanitBoldTextView = (KanitBoldTextView) findViewById(R.id.lifeLine_count);
        kanitBoldTextView.setText("" + CricketQuizActivity.lifelineCount);


    }

    /**
     * add animation of the content
     */
    public void enterAnimationContent() {
        // Fades in the question and then the options with a growing second argument: 150 for the
        // question, then 250, 350 and 450 for options one to three, with option four also at 450.
        rootView.findViewById(R.id.rl_innerQuizQuestion).setVisibility(View.VISIBLE);
        /**
         * adding question content animation
         */

        tv_questionText.setAnimation(AnimationCreator.fadeInAnimation(250, 150));

        /**
         * adding option animation with different animation offset
         */
        rootView.findViewById(R.id.radioBtn_optionOne).setAnimation(AnimationCreator.fadeInAnimation(250, 250));
        rootView.findViewById(R.id.radioBtn_optionTwo).setAnimation(AnimationCreator.fadeInAnimation(250, 350));
        rootView.findViewById(R.id.radioBtn_optionThree).setAnimation(AnimationCreator.fadeInAnimation(250, 450));
        rootView.findViewById(R.id.radioBtn_optionFour).setAnimation(AnimationCreator.fadeInAnimation(250, 450));
    }

    private void postTimerUpdate(long delayedTimeMillis) {
    }

    /**
     * this method is used for add the question text and its options
     */

    private void addQuestionText() {


        // Any exception while filling the text is swallowed, so the screen can show partial text.
        try {
            tv_questionText.setText(question.getQuestion());

            // Without a strike all three options get their text; options left without text are
            // ignored when tapped.
            if (!CricketQuizActivity.strike) {
                ((TextView) findViewById(R.id.radioBtn_optionOne)).setText(question.getOptionA());
                ((TextView) findViewById(R.id.radioBtn_optionTwo)).setText(question.getOptionB());
                ((TextView) findViewById(R.id.radioBtn_optionThree)).setText(question.getOptionC());


            } else {
                // Under a strike only two options get text: the answer and one other. For "A" or
                // "B" these are options one and two; for any other letter they are options three
                // and two, so the answer always stays visible.
                String ans = question.getAnswer();
                if (ans.equals("A")) {

                    ((TextView) findViewById(R.id.radioBtn_optionOne)).setText(question.getOptionA());

                    ((TextView) findViewById(R.id.radioBtn_optionTwo)).setText(question.getOptionB());

                } else if (ans.equals("B")) {

                    ((TextView) findViewById(R.id.radioBtn_optionOne)).setText(question.getOptionA());
                    ((TextView) findViewById(R.id.radioBtn_optionTwo)).setText(question.getOptionB());

                } else {
                    ((TextView) findViewById(R.id.radioBtn_optionThree)).setText(question.getOptionC());
                    ((TextView) findViewById(R.id.radioBtn_optionTwo)).setText(question.getOptionB());

                }
                // Clears the strike flag after use so the following question shows all options
                // again.
                CricketQuizActivity.strike = false;

            }
            ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(this);
            ((TextView) findViewById(R.id.radioBtn_optionFour)).setText(question.getOptionD());

        } catch (Exception e) {
        }


    }

    /**
     * disable the other options and mark the selected one as right or wrong
     *
     * @param appRadioButton selected option
     * @param isCorrect      whether the selected option is the answer
     */
    private void disableAppRadioButton(AppRadioButton appRadioButton, boolean isCorrect) {

        // Each of the three blocks locks the two options that were not picked, shows the picked
        // option's result icon, and on a wrong answer colours that option as an error, lowers the
        // lifeline count and shakes the lifeline view.
        if (appRadioButton.getId() == radioBtn_optionOne.getId()) {
            radioBtn_optionTwo.setChecked(false);
            radioBtn_optionTwo.setEnabled(false);
            radioBtn_optionTwo.setActivated(false);
            radioBtn_optionThree.setChecked(false);
            radioBtn_optionThree.setEnabled(false);
            radioBtn_optionThree.setActivated(false);
            ivOne.setVisibility(View.VISIBLE);

            // A right answer only swaps in the happy icon and plays the correct sound; lifelines
            // are left unchanged.
            if (isCorrect) {
               Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_happy_hourly_intro);
                ivOne.setImageDrawable(drawable);
                correctSound();

           } else {
                Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_sad_hourly_intro);
                ivOne.setImageDrawable(drawable);
                Drawable drawable1 = ContextCompat.getDrawable(getActivity(),R.drawable.sdk_rbtn_error_options);
                radioBtn_optionOne.setBackgroundDrawable(drawable1);
                // Option text turns white only on API 23 and above, where Context.getColor exists;
                // older devices keep the default text colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((TextView) findViewById(R.id.radioBtn_optionOne)).setTextColor(getActivity().getColor(R.color.sdk_whiteColor));

                }
                errorSound();
                // Lowers the shared lifeline count by one but never below zero; for example 1
                // becomes 0, and 0 stays 0.
                if (CricketQuizActivity.lifelineCount > 0) {
                    CricketQuizActivity.lifelineCount = CricketQuizActivity.lifelineCount - 1;
                }
                KanitBoldTextView kanitBoldTextView = (KanitBoldTextView) findViewById(R.id.lifeLine_count);
                kanitBoldTextView.setText("" + CricketQuizActivity.lifelineCount);
                // Updates the shown count and shakes the lifeline view to point out the lost
                // lifeline.
                YoYo.with(Techniques.Shake).playOn(findViewById(R.id.lifeLine_question));

            }
        }
        // Option two follows the same flow as option one.
        if (appRadioButton.getId() == radioBtn_optionTwo.getId()) {
            radioBtn_optionOne.setChecked(false);
            radioBtn_optionOne.setEnabled(false);
            radioBtn_optionOne.setActivated(false);
            radioBtn_optionThree.setChecked(false);
            radioBtn_optionThree.setEnabled(false);
            radioBtn_optionThree.setActivated(false);
            ivTwo.setVisibility(View.VISIBLE);
            if (isCorrect) {
                Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_happy_hourly_intro);
    ivTwo.setImageDrawable(drawable);
                correctSound();

            } else {
                Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_sad_hourly_intro);
                ivTwo.setImageDrawable(drawable);
                Drawable drawable1 = ContextCompat.getDrawable(getActivity(),R.drawable.sdk_rbtn_error_options);
                // Uses setBackground here, while options one and three use setBackgroundDrawable.
                radioBtn_optionTwo.setBackground(drawable1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((TextView) findViewById(R.id.radioBtn_optionTwo)).setTextColor(getActivity().getColor(R.color.sdk_whiteColor));

                }
                if (CricketQuizActivity.lifelineCount > 0) {
                    CricketQuizActivity.lifelineCount = CricketQuizActivity.lifelineCount - 1;
                }
                KanitBoldTextView kanitBoldTextView = (KanitBoldTextView) findViewById(R.id.lifeLine_count);
                kanitBoldTextView.setText("" + CricketQuizActivity.lifelineCount);
                YoYo.with(Techniques.Shake).playOn(findViewById(R.id.lifeLine_question));


                errorSound();

            }

        }
        // Option three follows the same flow, locking options one and two.
        if (appRadioButton.getId() == radioBtn_optionThree.getId()) {
            radioBtn_optionOne.setChecked(false);
            radioBtn_optionOne.setEnabled(false);
            radioBtn_optionOne.setActivated(false);
            radioBtn_optionTwo.setChecked(false);
            radioBtn_optionTwo.setEnabled(false);
            radioBtn_optionTwo.setActivated(false);
            ivThree.setVisibility(View.VISIBLE);
            if (isCorrect) {
                Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_happy_hourly_intro);
                ivThree.setImageDrawable(drawable);
                correctSound();


            } else {
                Drawable drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_sad_hourly_intro);
                ivThree.setImageDrawable(drawable);
                Drawable drawable1 = ContextCompat.getDrawable(getActivity(),R.drawable.sdk_rbtn_error_options);
                radioBtn_optionThree.setBackgroundDrawable(drawable1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    ((TextView) findViewById(R.id.radioBtn_optionThree)).setTextColor(getActivity().getColor(R.color.sdk_whiteColor));

                }

                errorSound();
                if (CricketQuizActivity.lifelineCount > 0) {
                    CricketQuizActivity.lifelineCount = CricketQuizActivity.lifelineCount - 1;
                }
                KanitBoldTextView kanitBoldTextView = (KanitBoldTextView) findViewById(R.id.lifeLine_count);
                kanitBoldTextView.setText("" + CricketQuizActivity.lifelineCount);
                YoYo.with(Techniques.Shake).playOn(findViewById(R.id.lifeLine_question));

            }

        }

    }

    /**
     * Asks the activity to play the wrong-answer sound when attached; playFile can throw
     * TransactionTooLargeException, which is printed and ignored.
     */
    public void errorSound() {
        try {
            if (getActivity() != null) {
                ((CricketQuizActivity) getActivity()).playFile(MediaControllerService.Sounds.WRONG_ANSWER);
            }
        } catch (TransactionTooLargeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as errorSound but plays the correct-answer sound.
     */
    public void correctSound() {
        try {
            if (getActivity() != null) {
                ((CricketQuizActivity) getActivity()).playFile(MediaControllerService.Sounds.CORRECT_ANSWER);
            }
        } catch (TransactionTooLargeException e) {
            e.printStackTrace();
        }

    }

    /**
     * Called when the rewarded ad is closed; hides the progress dialog and reports the lifeline to
     * the activity through onQuestionOpen.
     */
    @Override
    public void onShowAdDismiss() {
        dismissProgress();

        // For a strike, sets the activity's strike flag first; addQuestionText reads it and fills
        // only two options, then clears it.
        if (skipOrStrike.equals("strike")) {
            CricketQuizActivity.strike = true;
            ((CricketQuizActivity) getActivity()).onQuestionOpen(question, skipOrStrike);

        } else {
            // For a skip, clears clickOnskip before reporting, so the skip control can respond
            // again.
            CricketQuizActivity.clickOnskip = false;
            ((CricketQuizActivity) getActivity()).onQuestionOpen(question, skipOrStrike);
        }

    }

    /**
     * If the ad fails, both lifeline flags go back to false so the user can try strike or skip
     * again.
     */
    @Override
    public void onShowAdError() {
        CricketQuizActivity.clickonStrike = false;
        CricketQuizActivity.clickOnskip = false;
        dismissProgress();

    }

    /**
     * Hides the progress dialog as soon as the ad is on screen.
     */
    @Override
    public void onAdShowing() {
        dismissProgress();
    }


    /**
     * On the first call a new non-cancelable dialog is made; on later calls the existing one is
     * told to show its selected text. It is shown only when the activity is not finishing and it
     * is not already showing, so repeated calls never stack dialogs.
     */
    public void showProgress() {
        if (progress == null) {
            progress = new DialogProgress(getContext(), false);
        } else {
            progress.showSelectedText(true);
        }

        if (!getActivity().isFinishing()) {
            progress.setCancelable(false);
            if (!progress.isShowing()) {
                progress.show();
                progress.showSelectedText(true);

            }

        }
    }

    /**
     * Dismisses and cancels the dialog and drops the reference, so the next showProgress makes a
     * new one; any exception, such as from a detached window, is ignored.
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
}
