/*
 * Shows the correct answer of one quiz question and then reconciles the player's stored progress
 * for the quiz. The arguments bundle supplies the screen timing, the current question, the quiz
 * and the full question list, and onCreate unpacks them. onCreateView fills the card, and onResume
 * times an enter animation and an exit animation against the screen's start and end. Each resume
 * then runs a chain of asynchronous cache calls: record the joined question, make sure the current
 * question has a progress row, and load every row of the quiz. Earlier questions with no row get
 * rows that are flagged eliminated, and the host activity is told to show a late-joined or
 * elimination card.
 */
package com.belmevik.library.activity.quizRoom.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belmevik.library.R;
import com.belmevik.library.activity.quizRoom.AnimationCreator;
import com.belmevik.library.activity.quizRoom.QuizRoomActivity;
import com.belmevik.library.activity.quizRoom.model.QuizQuestion;
import com.belmevik.library.activity.quizRoom.model.ScreenInfo;
import com.belmevik.library.database.LocalCacheManager;
import com.belmevik.library.database.callback.QuizCallback;
import com.belmevik.library.database.callback.UserProgressCallback;
import com.belmevik.library.database.entity.Quiz;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.utils.AndroidUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class QuizCorrectAnswerFragment extends MediaSupportFragment {

    /**
     * Bundle keys that pair each value written in getInstance with the read in onCreate.
     */
    private static final String ARG_SCREEN_INFO = "ARG_SCREEN_INFO";
    private static final String ARG_QUESTION_INFO = "ARG_QUESTION_INFO";
    private static final String ARG_QUIZ = "ARG_QUIZ";
    private static final String ARG_QUESTION_LIST = "ARG_QUESTION_LIST";

    View rootView;
    QuizQuestion currentQuizQuestion;
    private ScreenInfo screenInfo;
    private Quiz quiz;
    /**
     * The Handler takes the looper of the thread that constructs the fragment, and runnable runs
     * on that looper when it fires.
     */
    Handler handler = new Handler();
    private ArrayList<QuizQuestion> quizQuestions = new ArrayList<>();


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            exitAnimation();
        }
    };

    /**
     * Builds the fragment with its four values stored in the arguments bundle, so onCreate can
     * read them back when the fragment is created again.
     */
    public static QuizCorrectAnswerFragment getInstance(ScreenInfo screenInfo, QuizQuestion quizQuestion, Quiz quiz, ArrayList<QuizQuestion> quizQuestions) {
        QuizCorrectAnswerFragment fragment = new QuizCorrectAnswerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_SCREEN_INFO, screenInfo);
        /*Using Bundle to pass the object from one fragment to other fragment*/
        args.putParcelable(ARG_QUESTION_INFO, quizQuestion);
        args.putParcelable(ARG_QUIZ, quiz);
        args.putParcelableArrayList(ARG_QUESTION_LIST, quizQuestions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenInfo = getArguments().getParcelable(ARG_SCREEN_INFO);
        currentQuizQuestion = getArguments().getParcelable(ARG_QUESTION_INFO);
        quiz = getArguments().getParcelable(ARG_QUIZ);
        // The list field starts empty, so addAll leaves it holding exactly the passed questions.
        quizQuestions.addAll(getArguments().getParcelableArrayList(ARG_QUESTION_LIST));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Any exception here is printed and swallowed, so the fragment still returns rootView,
        // which stays null if inflation itself failed.
        try {
            rootView = inflater.inflate(R.layout.fragment_sdk_correct_ans, container, false);

            //set image to be shown on screen
            GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_ic_quiz_correct_1, (ImageView) rootView.findViewById(R.id.iv_correctAnswerCard));

            //set all text located in screen
            setQuestionText();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    //set text located in screen
    private void setQuestionText() {
        ((TextView) rootView.findViewById(R.id.tv_questionText)).setText(currentQuizQuestion.getQuestion());
        ((TextView) rootView.findViewById(R.id.tv_answerFact)).setText(currentQuizQuestion.getFunFact());

        // The answer letter picks which option text is shown as the correct answer; a value other
        // than "A", "B" or "C" leaves that view as the layout defines it.
        switch (currentQuizQuestion.getAnswer()) {
            case "A":
                ((TextView) rootView.findViewById(R.id.tv_correctAnswer)).setText(currentQuizQuestion.getOptionA());
                break;
            case "B":
                ((TextView) rootView.findViewById(R.id.tv_correctAnswer)).setText(currentQuizQuestion.getOptionB());
                break;
            case "C":
                ((TextView) rootView.findViewById(R.id.tv_correctAnswer)).setText(currentQuizQuestion.getOptionC());
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The enter animation plays only when the resume falls within 500 ms of the screen's
        // start, so resuming later in the screen shows the card without sliding it in.
        if (AndroidUtils.getMobileTimeInMillis() - screenInfo.getScreenStartAt() < 500) {
            enterAnimation();
        }

        // The exit is posted 400 ms before the screen ends. For example, with 3,000 ms left it
        // runs after 2,600 ms, and with 400 ms or less left it is never posted.
        if (screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis() > 400) {
            handler.postDelayed(runnable, screenInfo.getScreenEndsAt() - AndroidUtils.getMobileTimeInMillis() - 400);
        }

        // Runs on every resume, so the whole progress check repeats whenever the fragment comes
        // back.
        setUserJoined();
    }

    //slide the card out shortly before the screen ends
    private void exitAnimation() {
        try {
            if (rootView != null) {
                // The 300 ms slide is attached and the view is hidden at once; the exit is posted
                // 400 ms ahead of the end, so there is room for the slide.
                rootView.setAnimation(AnimationCreator.outToRightAnimation(300));
                rootView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a pending exit so it cannot fire while paused; the next resume posts it again from
        // the time then remaining.
        if (handler != null)
            handler.removeCallbacks(runnable);
        try {
            rootView.clearAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Animation will be shown when the Correct Answer screen has just started
    private void enterAnimation() {
        try {
            if (rootView != null) {
                rootView.startAnimation(AnimationCreator.inFromLeftAnimation(300));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCurrentProgress() {
        // Looks up the current question's row by question id. A null result or an error both lead
        // to a new row being inserted, and the full list is loaded in every case.
        LocalCacheManager.getInstance().getUserProgressByQuestionId(currentQuizQuestion.getId(), new UserProgressCallback() {
            @Override
            public void onUserProgress(UserProgress userProgress) {
                if (userProgress == null) {
                    createBlankEntryForUserProgress();
                }
                // The list load starts at once, without waiting for the insert's callback.
                loadUserProgressList();
            }

            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {

            }

            @Override
            public void onUserProgressInserted() {

            }

            @Override
            public void onError() {
                createBlankEntryForUserProgress();
                loadUserProgressList();
            }

            @Override
            public void onDisposable(Disposable disposable) {

            }
        });
    }

    /**
     * Inserts a fresh row for the current question, built by getUserProgress; every callback of
     * the insert is ignored.
     */
    private void createBlankEntryForUserProgress() {
        LocalCacheManager.getInstance().insertUserProgress(getUserProgress(quiz, currentQuizQuestion), new UserProgressCallback() {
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

    /**
     * Builds a row from the quiz and one question. The question itself is stored as Gson JSON, and
     * its sequence is cast to int to serve as the question number.
     */
    public UserProgress getUserProgress(Quiz quiz, QuizQuestion currentQuizQuestion) {
        UserProgress userProgress = new UserProgress();
        userProgress.setQuizId(quiz.getId());
        userProgress.setQuestionId(currentQuizQuestion.getId());
        userProgress.setQuizType(quiz.getQuizType());
        userProgress.setQuestionDataStr(new Gson().toJson(currentQuizQuestion));
        userProgress.setQuestionNumber((int) currentQuizQuestion.getSequence());
        userProgress.setCorrectAnswer(currentQuizQuestion.getAnswer());
        userProgress.setUserAnswer(currentQuizQuestion.getMyAnswer());
        userProgress.setTriviaText(currentQuizQuestion.getFunFact());
        userProgress.setCratedOn(AndroidUtils.getMobileTimeInMillis());
        // Every row built here gets a fixed answer time of 10 × 1,000 = 10,000 ms.
        userProgress.setAnswerTime(10 * 1000L);
        return userProgress;
    }

    private void loadUserProgressList() {
        // The first question has no earlier questions to check, so nothing is loaded.
        if (currentQuizQuestion.getSequence() == 1) {
            return;
        }
        LocalCacheManager.getInstance().getUserProgressListByQuizId(quiz.getId(), new UserProgressCallback() {
            @Override
            public void onUserProgress(UserProgress userProgress) {

            }

            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {
                // The current question's row is removed first, so the list that checkUserProgress
                // counts holds only rows for earlier questions.
                removeCurrentUserProgress(userProgressList);
                checkUserProgress(userProgressList);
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

    private void removeCurrentUserProgress(List<UserProgress> userProgressList) {
        UserProgress cu = null;
        // The loop keeps the last row whose question id matches, and only that one row is removed.
        for (UserProgress userProgress : userProgressList) {
            if (userProgress.getQuestionId() == currentQuizQuestion.getId()) {
                cu = userProgress;
            }
        }
        userProgressList.remove(cu);
    }

    private void checkUserProgress(List<UserProgress> userProgressList) {
        // The list size equals sequence − 1 when there is one row for each earlier question. For
        // example, question 4 with three rows left takes this branch.
        if (userProgressList.size() == currentQuizQuestion.getSequence() - 1) {
            boolean isEliminatedBefore = isEliminatedBefore(userProgressList);
            if (getActivity() != null) {
                // A joinedOn above 1 shows the late-joined card first, and the elimination card is
                // shown only otherwise.
                if (quiz.getJoinedOn() > 1) {
                    ((QuizRoomActivity) getActivity()).makeLateJoinedCard();
                } else if (isEliminatedBefore) {
                    ((QuizRoomActivity) getActivity()).makeEliminationCard();
                }
            }
        } else if (userProgressList.size() != currentQuizQuestion.getSequence() - 1) {
            List<UserProgress> insertEntryList = new ArrayList<>();
            boolean isEliminated = false;
            // Walks question numbers 1 through sequence minus 1. For example, question 5 checks 1,
            // 2, 3 and 4.
            for (int i = 1; i < currentQuizQuestion.getSequence(); i++) {
                UserProgress userProgress = getUserProgressBySequence(userProgressList, i);
                if (userProgress == null) {
                    // For example, at question 4 with rows only for 1 and 3, number 2 gets a blank
                    // row. Because no earlier row is flagged, that blank row is flagged eliminated
                    // and isEliminated becomes true.
                    UserProgress blankEntry = getBlankUserProgressForSequence(i, isEliminated);
                    if (blankEntry != null) {
                        // Once isEliminated is true it stays true, so later blank rows in the walk
                        // are not flagged.
                        if (!isEliminated) isEliminated = blankEntry.isEliminatedOnThis();
                        insertEntryList.add(blankEntry);
                    }
                } else {
                    // An existing row with no answer, or an answer that differs from the correct
                    // one ignoring case, is marked eliminated and saved without a callback, unless
                    // a life saved the player there.
                    if (!userProgress.isEliminatedOnThis() && !userProgress.isLifeUsedOnThis() && (userProgress.getUserAnswer() == null || !userProgress.getUserAnswer().equalsIgnoreCase(userProgress.getCorrectAnswer()))) {
                        userProgress.setEliminatedOnThis(true);
                        LocalCacheManager.getInstance().updateUserProgress(userProgress, null);
                    }
                    if (!isEliminated) isEliminated = userProgress.isEliminatedOnThis();
                }
            }

            // Any missing row that got filled shows a card: late-joined if joinedOn is above 1,
            // elimination otherwise.
            if (insertEntryList.size() > 0) {
                if (getActivity() != null && quiz.getJoinedOn() > 1) {
                    ((QuizRoomActivity) getActivity()).makeLateJoinedCard();
                } else if (getActivity() != null) {
                    ((QuizRoomActivity) getActivity()).makeEliminationCard();
                }
                // The new rows are inserted in one batch after the walk.
                LocalCacheManager.getInstance().insertAllUserProgress(insertEntryList);
            }
        }
    }

    private boolean isEliminatedBefore(List<UserProgress> userProgressList) {
        // Returns true as soon as any row is flagged eliminated, and false for an empty list.
        for (UserProgress userProgress : userProgressList) {
            if (userProgress.isEliminatedOnThis()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when no loaded question has that sequence, and the caller then adds no row for
     * that number.
     */
    public UserProgress getBlankUserProgressForSequence(int sequenceNumber, boolean isEliminated) {
        for (QuizQuestion quizQuestion : quizQuestions) {
            if (quizQuestion.getSequence() == sequenceNumber) {
                UserProgress userProgress = getUserProgress(quiz, quizQuestion);
                // The row is flagged only when no earlier row was flagged, which makes the first
                // gap the point of elimination.
                if (!isEliminated) {
                    userProgress.setEliminatedOnThis(true);
                }
                return userProgress;
            }
        }
        return null;
    }

    /**
     * Returns the first row whose question number matches, or null if none does.
     */
    public UserProgress getUserProgressBySequence(List<UserProgress> userProgressList, int questionNoSequence) {
        for (UserProgress userProgress : userProgressList) {
            if (userProgress.getQuestionNumber() == questionNoSequence) {
                return userProgress;
            }
        }
        return null;
    }

    public void setUserJoined() {
        // Records the current sequence as the joined question.
        LocalCacheManager.getInstance().setJoinedOn(quiz, (int) currentQuizQuestion.getSequence(), new QuizCallback() {
            @Override
            public void onQuiz(Quiz quiz) {
                // The returned quiz replaces the field, so the joinedOn checks in
                // checkUserProgress read the stored value.
                QuizCorrectAnswerFragment.this.quiz = quiz;
                if (quiz.getJoinedOn() > 1 && getActivity() != null) {
                    ((QuizRoomActivity) getActivity()).makeLateJoinedCard();
                }
                getCurrentProgress();
            }

            @Override
            public void onQuizList(List<Quiz> quizList) {

            }

            @Override
            public void onQuizInsertOrUpdate() {

            }

            @Override
            public void onTotalPrizeMoney(Long totalPrizeMoney) {

            }

            @Override
            public void noQuiz() {

            }
        });
    }
}
