/*
 * Shows the screen for spending a life during a quiz and then moves on to the question result when
 * the screen's time is up. A factory packs the screen, question, quiz, question list, next screen
 * and user progress into the arguments, and onCreate unpacks them. When the view is built,
 * applyLife takes the life cost in coins only if no life was used on this question yet, then marks
 * the progress and saves it to the local cache. onResume schedules the switch to the result screen
 * and onPause cancels it.
 */
package com.belmevik.library.activity.quizRoom.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.quizRoom.model.QuizQuestion;
import com.belmevik.library.activity.quizRoom.model.ScreenInfo;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.UserProgressCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.quizService.QuizAddDeductCoinService;
import com.belmevik.library.quizService.QuizAddDeductionCoinJobService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class QuizLifeFragment extends MediaSupportFragment {

    private static final String ARG_SCREEN_INFO = "ARG_SCREEN_INFO";
    private static final String ARG_QUESTION_INFO = "ARG_QUESTION_INFO";
    private static final String ARG_QUIZ = "ARG_QUIZ";
    private static final String ARG_QUESTION_LIST = "ARG_QUESTION_LIST";
    /**
     * Unlike the other keys, this one and ARG_USER_PROGRESS do not match their field names, so
     * reads must use these constants rather than guessing the key text.
     */
    private static final String ARG_POST_SCREEN_INFO = "post_screen_info";
    private static final String ARG_USER_PROGRESS = "USER_PROGRESS";
    View rootView;
    QuizQuestion currentQuizQuestion;
    UserProgress userProgress;
    private ScreenInfo screenInfo, postScreenInfo;
    private Quiz quiz;
    /**
     * Holds the pending hand-off to the result screen; onResume posts to it and onPause removes
     * from it, so only one hand-off is pending per resume.
     */
    private Handler handler = new Handler();
    private ArrayList<QuizQuestion> quizQuestions = new ArrayList<>();


    public static QuizLifeFragment getInstance(ScreenInfo screenInfo, QuizQuestion quizQuestion,
                                               Quiz quiz, ArrayList<QuizQuestion> quizQuestions, ScreenInfo postScreenInfo, UserProgress userProgress) {
        QuizLifeFragment fragment = new QuizLifeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_SCREEN_INFO, screenInfo);
        bundle.putParcelable(ARG_QUESTION_INFO, quizQuestion);
        bundle.putParcelable(ARG_QUIZ, quiz);
        bundle.putParcelableArrayList(ARG_QUESTION_LIST, quizQuestions);
        bundle.putParcelable(ARG_POST_SCREEN_INFO, postScreenInfo);
        bundle.putParcelable(ARG_USER_PROGRESS, userProgress);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenInfo = getArguments().getParcelable(ARG_SCREEN_INFO);
        currentQuizQuestion = getArguments().getParcelable(ARG_QUESTION_INFO);
        quiz = getArguments().getParcelable(ARG_QUIZ);
        // The question list argument must be present, because addAll throws on a null collection.
        quizQuestions.addAll(getArguments().<QuizQuestion>getParcelableArrayList(ARG_QUESTION_LIST));
        userProgress = getArguments().getParcelable(ARG_USER_PROGRESS);
        postScreenInfo = getArguments().getParcelable(ARG_POST_SCREEN_INFO);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sdk_life_used, container, false);

        GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_ic_coin_bg, (ImageView) rootView.findViewById(R.id.iv_coinImage));

        // Runs on every view creation, so the lifeUsedOnThis guard is what keeps a rebuilt view of
        // the same progress object from charging twice.
        applyLife();
        return rootView;
    }

    public void applyLife() {
        // The deduction is skipped once the flag is set, but the flag is still set and saved below
        // in both cases.
        if (!userProgress.isLifeUsedOnThis()) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The charge is tagged with the quiz id, for example quiz 42 gives "QUIZ_LIFE-42";
                // Android O and later use the job-based service, earlier versions the plain
                // service.
                QuizAddDeductionCoinJobService.startDeductCoin(AppConstant.LIFE_USED_COIN, "QUIZ_LIFE-" + quiz.getId(), quiz.getId());
            } else {
                QuizAddDeductCoinService.startDeductCoin(AppConstant.LIFE_USED_COIN, "QUIZ_LIFE-" + quiz.getId(), quiz.getId());
            }
        }


        userProgress.setLifeUsedOnThis(true);

        // The save result is ignored, because every callback here is empty, and a failed save is
        // not reported or retried.
        LocalCacheManager.getInstance().updateUserProgress(userProgress, new UserProgressCallback() {
            @Override
            public void onUserProgress(UserProgress userProgress) {

            }

            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onUserProgressInserted() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The delay is the time left on this screen, for example ending at 10,000 ms with the
        // clock at 7,500 ms gives 2,500 ms; if the end has passed, the delay is negative and the
        // switch runs at once.
        handler.postDelayed(runnable, screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis());
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ((QuizRoomActivity) getActivity()).
                    startScreen(QuizQuestionResultFragment.getInstance(
                            postScreenInfo, currentQuizQuestion, quiz, quizQuestions
                    ));
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
