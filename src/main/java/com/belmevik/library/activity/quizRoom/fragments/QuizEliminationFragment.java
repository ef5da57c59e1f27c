/*
 * Shows the elimination screen for one question and marks the player's progress row for it as
 * eliminated. The row and both screens' timing come in through the arguments bundle. On resume,
 * one posted task moves the host activity to the question-result screen when this screen ends. A
 * second task reposts itself every second to update a seconds countdown, and onPause cancels both
 * tasks.
 */
package com.belmevik.library.activity.quizRoom.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.quizRoom.model.QuizQuestion;
import com.belmevik.library.activity.quizRoom.model.ScreenInfo;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.UserProgressCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.utils.AndroidUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class QuizEliminationFragment extends MediaSupportFragment {

    private static final String ARG_SCREEN_INFO = "ARG_SCREEN_INFO";
    private static final String ARG_QUESTION_INFO = "ARG_QUESTION_INFO";
    private static final String ARG_QUIZ = "ARG_QUIZ";
    private static final String ARG_QUESTION_LIST = "ARG_QUESTION_LIST";
    private static final String ARG_POST_SCREEN_INFO = "post_screen_info";
    private static final String ARG_USER_PROGRESS = "USER_PROGRESS";

    View rootView;
    QuizQuestion currentQuizQuestion;
    /**
     * Comes from the arguments; eliminateNow flags this row and saves it.
     */
    UserProgress userProgress;

    private ScreenInfo screenInfo;
    private ScreenInfo postScreenInfo;
    private Quiz quiz;
    private Handler handler = new Handler();
    private ArrayList<QuizQuestion> quizQuestions = new ArrayList<>();

    public static QuizEliminationFragment getInstance(ScreenInfo screenInfo, QuizQuestion quizQuestion, Quiz quiz, ArrayList<QuizQuestion> quizQuestions, ScreenInfo postScreenInfo, UserProgress userProgress) {
        QuizEliminationFragment fragment = new QuizEliminationFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SCREEN_INFO, screenInfo);
        /*Using bundle to pass the object from one fragment to other fragment*/
        args.putParcelable(ARG_QUESTION_INFO, quizQuestion);
        args.putParcelable(ARG_QUIZ, quiz);
        args.putParcelableArrayList(ARG_QUESTION_LIST, quizQuestions);
        args.putParcelable(ARG_POST_SCREEN_INFO, postScreenInfo);
        args.putParcelable(ARG_USER_PROGRESS, userProgress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenInfo = getArguments().getParcelable(ARG_SCREEN_INFO);
        currentQuizQuestion = getArguments().getParcelable(ARG_QUESTION_INFO);
        quiz = getArguments().getParcelable(ARG_QUIZ);
        quizQuestions.addAll(getArguments().getParcelableArrayList(ARG_QUESTION_LIST));
        userProgress = getArguments().getParcelable(ARG_USER_PROGRESS);
        postScreenInfo = getArguments().getParcelable(ARG_POST_SCREEN_INFO);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_sdk_elimination, container, false);

        GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_img_user_avatar, (ImageView) rootView.findViewById(R.id.iv_elimination));
        eliminateNow();
        return rootView;
    }

    //marks the current progress entry as eliminated and saves it
    public void eliminateNow() {
        // The row is flagged in place and saved, with every callback ignored; this runs each time
        // the view is created.
        userProgress.setEliminatedOnThis(true);
        LocalCacheManager.getInstance().updateUserProgress(userProgress, new UserProgressCallback() {
            @Override
            public void onUserProgress(UserProgress userProgress) {

            }

            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {

            }

            @Override
            public void onUserProgressInserted() {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onDisposable(Disposable disposable) {

            }
        });
    }

    Runnable updateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            updateTime();
        }
    };

    /**
     * Hands the result screen, built with the post-screen timing, to the host activity, which this
     * cast takes to be a QuizRoomActivity.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ((QuizRoomActivity) getActivity()).startScreen(QuizQuestionResultFragment.getInstance(postScreenInfo, currentQuizQuestion, quiz, quizQuestions));
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // If the end time has already passed, the delay is negative, and Handler treats a negative
        // delay as zero, so the switch runs at once.
        handler.postDelayed(runnable, screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis());
        // A zero delay runs the first countdown update on the next loop pass rather than waiting a
        // second.
        handler.postDelayed(updateTimeRunnable, 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes both tasks, which also stops the self-reposting countdown until the next resume.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacks(updateTimeRunnable);
        }
    }

    private void updateTime() {
        // The update is posted again before the text is set, which keeps the countdown ticking
        // every second.
        handler.postDelayed(updateTimeRunnable, 1000);
        // Whole seconds left, truncated toward zero. For example, 7,800 ms gives 7, and -1,500 ms
        // gives -1.
        long secondsLeft = (screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis()) / 1000;
        // toSeconds on SECONDS returns its input, so this is secondsLeft minus whole minutes × 60.
        // For example, 75 gives 75 − 1 × 60 = 15.
        long sec = (TimeUnit.SECONDS.toSeconds(secondsLeft) - TimeUnit.SECONDS.toMinutes(secondsLeft) * 60);
        StringBuilder strTime = new StringBuilder();
        // A single digit is padded, so 7 shows as "07".
        if (sec <= 9) {
            strTime.append("0" + sec);
        } else {
            strTime.append(sec);
        }
        // The text is left as it was only when the count is exactly −1.
        if (sec != -1) {
            ((TextView) rootView.findViewById(R.id.tv_continuePlay)).setText(getString(R.string.continue_watching, strTime));
        }
    }
}
