/*
 * Shows the result screen for one quiz question: the question, three options with animated
 * answer-share bars, and a correct, wrong or timeout banner. It then decides whether the player
 * keeps playing, spends a life or is eliminated. On view creation it looks up or creates the
 * stored progress record for this question, records the join point, reloads every progress record
 * for the quiz and checks them. That check may fill gaps for skipped questions, or enter the life
 * or elimination flow, which uses the coin balance and a three-second screen window to choose what
 * happens. Timed entry and exit run through Handler runnables, and onPause cancels them.
 */
package com.belmevik.library.activity.quizRoom.fragments;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.TransactionTooLargeException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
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
import com.belmevik.library.database.entity.QuizAnswerStat;
import com.belmevik.library.database.entity.UserProgress;
import com.belmevik.library.helper.glideHelper.GlideHelper;
import com.belmevik.library.quizService.QuizAddDeductCoinService;
import com.belmevik.library.quizService.QuizAddDeductionCoinJobService;
import com.belmevik.library.utils.AndroidUtils;
import com.belmevik.library.utils.AppConstant;
import com.belmevik.library.utils.Logger;
import com.belmevik.library.utils.SharedPrefController;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QuizQuestionResultFragment extends MediaSupportFragment {
    /**
     * Bundle keys shared by getInstance, which writes them, and onCreate, which reads them back,
     * so the two must stay in step.
     */
    private static final String  ARG_SCREEN_INFO = "ARG_SCREEN_INFO";
    private static final String  ARG_QUESTION_INFO = "ARG_QUESTION_INFO";
    private static final String ARG_QUIZ="ARG_QUIZ";
    private static final String ARG_QUESTION_LIST="ARG_QUESTION_LIST";
    private ScreenInfo screenInfo;
    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it;
     * clearAnimations removes both runnables from it.
     */
    private Handler handler  = new Handler();
    QuizQuestion currentQuizQuestion;
    /**
     * Every question of the quiz, used to build blank records by sequence and to tell whether the
     * current question is the last one.
     */
    private ArrayList<QuizQuestion> quizQuestions=new ArrayList<>();
    /**
     * Filled asynchronously by getCurrentProgress; it stays null until a stored record is found or
     * a fresh one is built. The life and elimination methods read and update this same object.
     */
    private UserProgress currentUserProgress;
    /**
     * Replaced in setUserJoined by the quiz returned from the cache, so later joinedOn checks see
     * the stored join point.
     */
    private Quiz quiz;
    private String TAG = QuizQuestionResultFragment.class.getSimpleName();

    /**
     * Packs the screen timing, the current question, the quiz and the full question list into the
     * arguments bundle, so they come back after the fragment is recreated.
     */
    public static QuizQuestionResultFragment getInstance(ScreenInfo screenInfo, QuizQuestion quizQuestion, Quiz quiz,
                                                         ArrayList<QuizQuestion> quizQuestions) {
        QuizQuestionResultFragment fragment = new QuizQuestionResultFragment();
        Bundle bundle   = new Bundle();
        bundle.putParcelable(ARG_SCREEN_INFO,screenInfo);
        bundle.putParcelable(ARG_QUESTION_INFO,quizQuestion);
        bundle.putParcelable(ARG_QUIZ,quiz);
        bundle.putParcelableArrayList(ARG_QUESTION_LIST,quizQuestions);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unpacks the values getInstance stored. The question list is copied into the field list
        // rather than held as the bundle's own list.
        screenInfo      = getArguments().getParcelable(ARG_SCREEN_INFO);
        currentQuizQuestion  = getArguments().getParcelable(ARG_QUESTION_INFO);
        quiz            = getArguments().getParcelable(ARG_QUIZ);
        ArrayList<QuizQuestion> questions = getArguments().getParcelableArrayList(ARG_QUESTION_LIST);
        quizQuestions.addAll(questions);
    }

    View rootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The counter reads as sequence over total, for example 3/10. The two result icons get
        // their default images here; setAnswerColor may later swap the wrong icon for a clock.
        rootView            = inflater.inflate(R.layout.fragment_sdk_result,container,false);
        TextView countText  = rootView.findViewById(R.id.tv_questionCountDisplay);
        countText.setText(screenInfo.getQuestionSequence()+"/"+screenInfo.getTotalQuestion());
        GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_ic_quiz_correct_1,(ImageView) findViewById(R.id.iv_resultCorrect));
        GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_ic_quiz_wrong_1,(ImageView) findViewById(R.id.iv_timeIncorrect));

        // Starts the asynchronous progress lookup before the option texts are set. The callbacks
        // use rootView, which is already assigned at this point.
        getCurrentProgress();
        addText();
        return rootView;
    }

    /**
     * Fills the question and the three option labels from the current question. The matching bars
     * and counts are filled later by enterAnimationContent.
     */
    private void addText() {
        ((TextView) findViewById(R.id.tv_questionText)).setText(currentQuizQuestion.getQuestion());

        ((TextView) findViewById(R.id.tv_answerProgressOne)).setText(currentQuizQuestion.getOptionA());

        ((TextView) findViewById(R.id.tv_answerProgressTwo)).setText(currentQuizQuestion.getOptionB());

        ((TextView) findViewById(R.id.tv_answerProgressThree)).setText(currentQuizQuestion.getOptionC());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Despite the variable name, this first value is the time already elapsed since the screen
        // started.
        long durationLeft = AndroidUtils.getMobileTimeInMillis()-screenInfo.getScreenStartAt();
        // If the screen has run for under 500 ms, the content is hidden, the root slides in from
        // the bottom, and the content animates in 500 ms later. Otherwise the content is shown at
        // once, with no slide.
        if (durationLeft<500){
            rootView.findViewById(R.id.rl_innerQuizQuestionResult).setVisibility(View.INVISIBLE);
            enterAnimation();
            handler.postDelayed(contentAnimationRunnable,500);
        }else {
            enterAnimationContent();
            rootView.findViewById(R.id.rl_innerQuizQuestionResult).setVisibility(View.VISIBLE);
        }

        // The same variable now holds the time left until the screen ends. The exit is posted 500
        // ms early, so the 500 ms slide-out ends on time. For example, 5000 ms left posts the exit
        // at 4500 ms. With 500 ms or less left, no exit is scheduled.
        durationLeft = screenInfo.getScreenEndsAt()-AndroidUtils.getMobileTimeInMillis();
        if (durationLeft>500)
            handler.postDelayed(runnable,durationLeft-500);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the pending exit and content runnables and stops view animations. A pause before
        // they fire cancels them, and onResume schedules them again from the clock.
        clearAnimations();
    }
    /**
     * Posted by onResume to run the slide-out shortly before the screen's end time.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            exitAnimation();
        }
    };
    /**
     * Attaches a 500 ms slide-out animation to the root and hides it with GONE.
     */
    private void exitAnimation() {
        rootView.setAnimation(AnimationCreator.outToBottomAnimation(500));
        rootView.setVisibility(View.GONE);
    }

    private void enterAnimation() {
        rootView.setAnimation(AnimationCreator.inFromBottomAnimation(500));
    }

    /**
     * Posted by onResume so the content animates in after the 500 ms root slide-in.
     */
    Runnable contentAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            enterAnimationContent();
        }
    };

    /**
     * Computes each option's share of the answers and animates the bars in a staggered order.
     * Without answer stats, every bar animates to 0.
     */
    public void enterAnimationContent() {
        int answerAP = 0,answerBP = 0,answerCP = 0;
        if (screenInfo.getAnswerStat()!=null){
            QuizAnswerStat answerStat   = screenInfo.getAnswerStat();
            // The counts are summed as a long and divided as floats, then truncated to whole
            // percent. For example, counts 3, 1 and 0 give a total of 4, so A is 75, B is 25 and C
            // is 0. If all counts are 0, the float division gives NaN, which casts to 0.
            long total = (answerStat.getOptionA()+answerStat.getOptionB()+answerStat.getOptionC());
            float a = answerStat.getOptionA();
            float b = answerStat.getOptionB();
            float c = answerStat.getOptionC();
            answerBP = (int) ((b/total)*100);
            answerCP = (int) ((c/total)*100);
            ((TextView) findViewById(R.id.tv_answerProgressOnePercent)).setText(""+answerStat.getOptionA());
            ((TextView) findViewById(R.id.tv_answerProgressTwoPercent)).setText(""+answerStat.getOptionB());
            ((TextView) findViewById(R.id.tv_answerProgressThreePercent)).setText(""+answerStat.getOptionC());
            answerAP = (int) ((a/total)*100);
        }
        // The container is made visible here because onResume may have hidden it for the delayed
        // reveal.
        rootView.findViewById(R.id.rl_innerQuizQuestionResult).setVisibility(View.VISIBLE);
        // The second argument of each fade grows by 100 per option row: 50 for the question, then
        // 150, 250 and 350. The bars start at 350, 450 and 550 ms and each runs for 800 ms.
        rootView.findViewById(R.id.tv_questionText).setAnimation(AnimationCreator.fadeInAnimation(150,50));
        rootView.findViewById(R.id.tv_answerProgressOnePercent).setAnimation(AnimationCreator.fadeInAnimation(150,150));
        setProgressAnimate((ProgressBar) findViewById(R.id.pb_answerProgressOne),answerAP,350,800);
        rootView.findViewById(R.id.layout_answerProgressOne).setAnimation(AnimationCreator.fadeInAnimation(150,150));
        rootView.findViewById(R.id.tv_answerProgressTwoPercent).setAnimation(AnimationCreator.fadeInAnimation(150,250));
        rootView.findViewById(R.id.layout_answerProgressTwo).setAnimation(AnimationCreator.fadeInAnimation(150,250));
        setProgressAnimate((ProgressBar) findViewById(R.id.pb_answerProgressTwo),answerBP,450,800);
        rootView.findViewById(R.id.tv_answerProgressThreePercent).setAnimation(AnimationCreator.fadeInAnimation(150,350));
        rootView.findViewById(R.id.layout_answerProgressThree).setAnimation(AnimationCreator.fadeInAnimation(150,350));
        setProgressAnimate((ProgressBar) findViewById(R.id.pb_answerProgressThree),answerCP,550,800);
    }

    /**
     * Needs rootView, because each lookup goes through this fragment's findViewById. It clears the
     * ten animated views listed in enterAnimationContent and removes both posted runnables.
     */
    public void clearAnimations() {
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(contentAnimationRunnable);
        findViewById(R.id.tv_questionText).clearAnimation();
        findViewById(R.id.tv_answerProgressOnePercent).clearAnimation();
        findViewById(R.id.pb_answerProgressOne).clearAnimation();
        findViewById(R.id.layout_answerProgressOne).clearAnimation();
        findViewById(R.id.tv_answerProgressTwoPercent).clearAnimation();
        findViewById(R.id.layout_answerProgressTwo).clearAnimation();
        findViewById(R.id.pb_answerProgressTwo).clearAnimation();
        findViewById(R.id.tv_answerProgressThreePercent).clearAnimation();
        findViewById(R.id.layout_answerProgressThree).clearAnimation();
        findViewById(R.id.pb_answerProgressThree).clearAnimation();
    }

    /**
     * Searches only inside rootView, so it works only after onCreateView has assigned it. The
     * result type is inferred from the caller's cast or assignment.
     */
    public final <T extends View> T findViewById(int id){
        return rootView.findViewById(id);
    }

    /**
     * Animates the bar's progress property from its current value to the target, with a start
     * delay and a decelerating curve. Calling it again starts from wherever the bar has reached.
     */
    private void setProgressAnimate(ProgressBar pb, int progressTo, long delay,long duration)
    {
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", pb.getProgress(), progressTo);
        animation.setDuration(duration);
        animation.setStartDelay(delay);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }



    /**
     * A question id of 0 skips the whole progress flow, so no record is created and no life or
     * elimination check runs. When no record exists, a fresh one is built from the question and
     * inserted, and the join flow continues from that insert's callback. When a record exists, the
     * join flow starts at once and the bars are coloured; only this path plays the result sound.
     */
    private void getCurrentProgress(){
        if (currentQuizQuestion.getId() != 0) {
            LocalCacheManager.getInstance().getUserProgressByQuestionId(currentQuizQuestion.getId(),new UserProgressCallback() {
                @Override
                public void onUserProgress(final UserProgress userProgress) {
                    if (userProgress==null){
                        currentUserProgress=getUserProgress(quiz,currentQuizQuestion);
                        createBlankEntryForUserProgress();
                    }
                    else {
                        Logger.d("RESULT_CALC", "PROGRESS FOUND");
                        currentUserProgress=userProgress;
                        setUserJoined();
                        try {
                            setAnswerColor(userProgress);
                        }catch (Exception e){e.printStackTrace();}
                    }
                }

                @Override
                public void onUserProgressInserted() {

                }

                @Override
                public void onUserProgressList(List<UserProgress> userProgressList) {

                }

                @Override
                public void onDisposable(Disposable disposable) {

                }

                @Override
                public void onError() {
                    // A failed lookup still tries the insert, using whatever currentUserProgress
                    // holds at this point.
                    createBlankEntryForUserProgress();
                }
            });
        }
    }

    /**
     * There are three outcomes. A null user answer counts as a timeout, with the wrong sound, the
     * incorrect banner, the timeout text and a clock icon. An answer equal to the correct one,
     * ignoring case, plays the correct sound and shows the correct banner. Any other answer plays
     * the wrong sound, shows the incorrect banner, paints the chosen bar red and the other two
     * grey. Each sound and visibility step is wrapped separately, so a failure there does not stop
     * the bar colouring.
     */
    private void setAnswerColor(UserProgress userProgress) {
        if (userProgress!=null) {
            if (userProgress.getUserAnswer() == null) {
                try {
                    ((QuizRoomActivity) getActivity()).playFile(MediaControllerService.Sounds.WRONG_ANSWER);
                    findViewById(R.id.rl_resultIncorrect).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_resultCorrect).setVisibility(View.INVISIBLE);
                    ((TextView) findViewById(R.id.tv_timeIncorrect)).setText(getString(R.string.sdk_timeout));
                    GlideHelper.setImageDrawable(getActivity(), R.drawable.sdk_ic_timeout_clock,(ImageView) findViewById(R.id.iv_timeIncorrect));
                } catch (TransactionTooLargeException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (userProgress.getCorrectAnswer().equalsIgnoreCase(userProgress.getUserAnswer())){
                try {
                    ((QuizRoomActivity) getActivity()).playFile(MediaControllerService.Sounds.CORRECT_ANSWER);
                    findViewById(R.id.rl_resultIncorrect).setVisibility(View.INVISIBLE);
                    findViewById(R.id.rl_resultCorrect).setVisibility(View.VISIBLE);
                } catch (TransactionTooLargeException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (userProgress.getUserAnswer() != null && !userProgress.getUserAnswer().equalsIgnoreCase(userProgress.getCorrectAnswer())) {
                try {
                    ((QuizRoomActivity) getActivity()).playFile(MediaControllerService.Sounds.WRONG_ANSWER);
                    findViewById(R.id.rl_resultIncorrect).setVisibility(View.VISIBLE);
                    findViewById(R.id.rl_resultCorrect).setVisibility(View.INVISIBLE);
                } catch (TransactionTooLargeException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The switch matches only the exact strings A, B and C; any other value leaves the
                // bar colours unchanged.
                switch (userProgress.getUserAnswer()) {
                    case "A":
                        ((ProgressBar) findViewById(R.id.pb_answerProgressOne))
                                .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_red));
                        ((ProgressBar) findViewById(R.id.pb_answerProgressTwo))
                                .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_grey));
                        ((ProgressBar) findViewById(R.id.pb_answerProgressThree))
                                .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_grey));
                        break;
                    case "B":
                        ((ProgressBar) findViewById(R.id.pb_answerProgressTwo))
                                .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_red));
                        ((ProgressBar) findViewById(R.id.pb_answerProgressOne))
                                .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_grey));
                        ((ProgressBar) findViewById(R.id.pb_answerProgressThree))
                                .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_grey));
                        break;
                    case "C":
                        ((ProgressBar) findViewById(R.id.pb_answerProgressThree))
                                .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_red));
                        ((ProgressBar) findViewById(R.id.pb_answerProgressTwo))
                                .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_grey));
                        ((ProgressBar) findViewById(R.id.pb_answerProgressOne))
                                .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_grey));
                        break;
                }
            }
        }
        // Runs after the wrong-answer colouring, so the correct option turns green over its grey.
        // A wrong pick therefore ends with one red bar and one green bar.
        switch (userProgress.getCorrectAnswer()) {
            case "A":
                ((ProgressBar) findViewById(R.id.pb_answerProgressOne))
                        .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_green));
                break;
            case "B":
                ((ProgressBar) findViewById(R.id.pb_answerProgressTwo))
                        .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_green));
                break;
            case "C":
                ((ProgressBar) findViewById(R.id.pb_answerProgressThree))
                        .setProgressDrawable(getResources().getDrawable(R.drawable.sdk_progress_green));
        }
    }
    /**
     * Inserts the record held in currentUserProgress. Success and failure both continue to
     * setUserJoined, so the join and elimination checks run even when the insert fails.
     */
    private void createBlankEntryForUserProgress(){
        LocalCacheManager.getInstance().insertUserProgress(currentUserProgress, new UserProgressCallback() {
            @Override
            public void onUserProgress(UserProgress userProgress) {

            }

            @Override
            public void onUserProgressInserted() {
                Logger.d("RESULT_CALC", "FROM BLANK ");
                setUserJoined();
            }

            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {

            }

            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onError() {
                setUserJoined();
            }
        });
    }

    /**
     * Builds a new record from a question. The question is stored as Gson JSON, its own selected
     * answer becomes the user answer, its sequence is cast to int as the question number, and the
     * answer time is fixed at 10000. The life-used and eliminated flags are not set here.
     */
    public UserProgress getUserProgress(Quiz quiz, QuizQuestion currentQuestion){
        UserProgress currentUserProgress=new UserProgress();
        currentUserProgress.setQuizId(quiz.getId());
        currentUserProgress.setQuestionId(currentQuestion.getId());
        currentUserProgress.setQuizType(quiz.getQuizType());
        currentUserProgress.setQuestionDataStr(new Gson().toJson(currentQuestion));
        currentUserProgress.setQuestionNumber((int)(currentQuestion.getSequence()));
        currentUserProgress.setCorrectAnswer(currentQuestion.getAnswer());
        currentUserProgress.setUserAnswer(currentQuestion.getMyAnswer());
        currentUserProgress.setTriviaText(currentQuestion.getFunFact());
        currentUserProgress.setCratedOn(AndroidUtils.getMobileTimeInMillis());
        currentUserProgress.setAnswerTime(10000);
        return currentUserProgress;
    }

    /**
     * Fetches every progress record for this quiz id. Only the list callback acts, passing the
     * list to checkUserProgress; an error ends the flow silently.
     */
    private void loadAllUserProgress(){
        LocalCacheManager.getInstance().getUserProgressListByQuizId(quiz.getId(),new UserProgressCallback() {
            @Override
            public void onUserProgress(UserProgress userProgress) {

            }

            @Override
            public void onUserProgressInserted() {

            }

            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {
                checkUserProgress(userProgressList);
            }

            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Chooses one of three branches from the question sequence and the number of stored records.
     * The first question checks only the first record. A count equal to the sequence means every
     * question up to this one has a record. Any other count means some earlier questions have no
     * record yet.
     */
    private void checkUserProgress(List<UserProgress> userProgressList){
        // Once set, this stays true for the rest of the loop. Only the first gap found before any
        // elimination is marked as eliminated.
        boolean isAlreadyEliminatedOnPreviousQuestion = false;
        if(currentQuizQuestion.getSequence()==1){
            Logger.d("RESULT_CALC", "FIRST LIST SIZE ---" + userProgressList.size());
            if(userProgressList != null && userProgressList.size()>0){
                //make Life used
                UserProgress userProgress=userProgressList.get(0);
                Logger.d("RESULT_CALC", "FIRST LIST ANSWER ---" + userProgress.getUserAnswer());
                // A wrong or missing answer on the first question tries to use a life, unless a
                // life was already used on that record.
                if((userProgress.getUserAnswer()==null || !userProgress.getUserAnswer().equalsIgnoreCase(userProgress.getCorrectAnswer()))&&!userProgress.isLifeUsedOnThis()){
                    tryToUseLife();
                }
            }
        }else if(userProgressList.size() == currentQuizQuestion.getSequence()){
            Logger.d("RESULT_CALC", "ALL ---" + userProgressList.size());
            // Judged against currentUserProgress and the question's answer, not the list entry. A
            // correct answer does nothing.
            if(currentUserProgress.getUserAnswer()==null || !currentUserProgress.getUserAnswer().equalsIgnoreCase(currentQuizQuestion.getAnswer())){
                boolean isAlreadyEliminated=isEliminatedBefore(userProgressList);
                boolean alreadyUsedLife=isLifeAlreadyUsed(userProgressList);
                // Returns early if this question already carries a life or an elimination, so
                // repeated checks do not charge twice. If nothing has been eliminated and no life
                // has been used, one life is tried. If a life was used before, the player is
                // eliminated now. If an earlier elimination exists, nothing more happens.
                if(currentUserProgress.isLifeUsedOnThis()){
                    return;
                }else if(currentUserProgress.isEliminatedOnThis()){
                    return;
                }else if(!isAlreadyEliminated && !alreadyUsedLife){
                    //make life used
                    tryToUseLife();
                }else if(!isAlreadyEliminated && alreadyUsedLife){
                    //Eliminated on this
                    eliminatedOnThis();
                }
            }

        }else if(userProgressList.size() != currentQuizQuestion.getSequence()){
            Logger.d("RESULT_CALC", "ALL ---" + userProgressList.size());
            List<UserProgress> insertBlankProgress=new ArrayList<>();
            // Walks every sequence before the current one. Example with current sequence 4, where
            // only question 2 has a record and it was answered correctly: sequence 1 gets a blank
            // record marked eliminated and sets the flag; sequence 2 is left as is; sequence 3
            // gets a blank record without the mark. Two records are inserted.
            for(int i=1;i<currentQuizQuestion.getSequence();i++){
                UserProgress blankProgress=getUserProgressBySequence(userProgressList,i);
                if(blankProgress==null){
                    blankProgress=getBlankUserProgressForSequence(i,isAlreadyEliminatedOnPreviousQuestion);
                    if(!isAlreadyEliminatedOnPreviousQuestion){
                        isAlreadyEliminatedOnPreviousQuestion=blankProgress.isEliminatedOnThis();
                    }
                    insertBlankProgress.add(blankProgress);
                }else{
                    //mark earlier wrong or missed answers as eliminated
                    if(!blankProgress.isEliminatedOnThis() && !blankProgress.isLifeUsedOnThis() && (blankProgress.getUserAnswer()==null || !blankProgress.getUserAnswer().equalsIgnoreCase(blankProgress.getCorrectAnswer()))){
                        blankProgress.setEliminatedOnThis(true);
                        LocalCacheManager.getInstance().updateUserProgress(blankProgress,null);
                    }
                    if(!isAlreadyEliminatedOnPreviousQuestion){
                        isAlreadyEliminatedOnPreviousQuestion=blankProgress.isEliminatedOnThis();
                    }
                }
            }
            // Gaps mean the player missed questions. A join point after the first question shows
            // the late-joined card; otherwise the elimination card is shown. The blank records are
            // then inserted in one batch.
            if(insertBlankProgress.size()>0){
                if(getActivity() != null && quiz.getJoinedOn()>1){
                    ((QuizRoomActivity) getActivity()).makeLateJoinedCard();
                }else if(getActivity() != null){
                    ((QuizRoomActivity) getActivity()).makeEliminationCard();
                }
                LocalCacheManager.getInstance().insertAllUserProgress(insertBlankProgress);
            }
        }
    }

    /**
     * Returns true as soon as any record in the quiz used a life; an empty list gives false.
     */
    private boolean isLifeAlreadyUsed(List<UserProgress> userProgressList){
        for (UserProgress userProgress : userProgressList){
            if(userProgress.isLifeUsedOnThis()){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true as soon as any record in the quiz is marked eliminated; an empty list gives
     * false.
     */
    private boolean isEliminatedBefore(List<UserProgress> userProgressList){
        for (UserProgress userProgress : userProgressList){
            if(userProgress.isEliminatedOnThis()){
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the record for the first listed question with the given sequence. It is marked
     * eliminated only when no earlier elimination was passed in. Returns null if no question has
     * that sequence.
     */
    public UserProgress getBlankUserProgressForSequence(int index,boolean isAlreadyEliminatedOnPreviousQuestion){
        for (QuizQuestion quizQuestion : quizQuestions){
            if(quizQuestion.getSequence()==index){
                UserProgress userProgress=getUserProgress(quiz,quizQuestion);
                if(!isAlreadyEliminatedOnPreviousQuestion){
                    userProgress.setEliminatedOnThis(true);
                }
                return userProgress;
            }
        }
        return null;
    }

    /**
     * Returns the first record whose question number equals the sequence, so later duplicates are
     * ignored. Returns null when there is none.
     */
    public UserProgress getUserProgressBySequence(List<UserProgress> userProgressList,int sequence){
        for (UserProgress userProgress : userProgressList){
            if(userProgress.getQuestionNumber()==sequence){
                return userProgress;
            }
        }
        return null;
    }

    /**
     * Stores the current sequence as the quiz's join point and continues in the callback. A join
     * point above 1 shows the late-joined card before all records are reloaded for checking.
     */
    public void setUserJoined(){
        LocalCacheManager.getInstance().setJoinedOn(quiz, (int) currentQuizQuestion.getSequence(), new QuizCallback() {

            @Override
            public void onQuiz(Quiz quiz1) {
                quiz=quiz1;
                // A detached fragment has no activity for the cards and screens that follow, so
                // the chain stops here. The quiz field is still updated first.
                if (getActivity() == null) {
                    return;
                }
                if(quiz.getJoinedOn()>1){
                    ((QuizRoomActivity) getActivity()).makeLateJoinedCard();
                }
                loadAllUserProgress();

            }

            @Override
            public void onQuizList(List<Quiz> quizList) {

            }

            @Override
            public void onTotalPrizeMoney(Long totalPrizeMoney) {
            }

            @Override
            public void onQuizInsertOrUpdate() {

            }

            @Override
            public void noQuiz() {

            }
        });
    }

    /**
     * The checks run in this order. Paid quizzes the user has not joined are skipped. The
     * three-second life window starts three seconds after the screen start when it came from
     * video, and at the start otherwise. For example, start T from video gives a window from
     * T+3000 to T+6000.
     */
    private void tryToUseLife() {

        if((quiz.getEntryAmount()>0&&!quiz.isUserJoinedThisGame())){
            return;
        }
        long currentScreenStartTime = screenInfo.getScreenStartAt();
        // The balance is read once here. The branch at the end compares it with a fresh read to
        // see whether a deduction has already happened.
        long coinsAtStart = SharedPrefController.getSharedPreferencesController(getActivity()).getLongValue("com.belmevik.library.Coins");
        long lifeScreenStartInMillis = 0;
        if (screenInfo.isFromVideo())
            lifeScreenStartInMillis = (screenInfo.getScreenStartAt()+ 3000L);
        else
            lifeScreenStartInMillis = currentScreenStartTime;
        long lifeScreenEndInMillis = lifeScreenStartInMillis+ 3000L;

        // Mini quizzes never spend lives. A late joiner only sees the late-joined card. The last
        // question, or a balance below three coin multiples, eliminates the player directly.
        if(quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())){
            return;
        }
        else if(quiz.getJoinedOn()>1){
            ((QuizRoomActivity) getActivity()).makeLateJoinedCard();
        }
        else if(currentQuizQuestion.getSequence() == quizQuestions.size()){
            eliminatedOnThis();
        }else if (coinsAtStart < (AppConstant.COIN_MULTIPLE * 3)){
            eliminatedOnThis();
        } else if (lifeScreenStartInMillis <= (AndroidUtils.getMobileTimeInMillis()) && lifeScreenEndInMillis >= (AndroidUtils.getMobileTimeInMillis())) {
            ScreenInfo scr;
            try {
                if((screenInfo.getQuestionSequence() == screenInfo.getTotalQuestion())) {
                    eliminatedOnThis();
                    return;
                }
                scr = new ScreenInfo(lifeScreenStartInMillis, lifeScreenEndInMillis, null, 0);
            } catch (Exception e) {
                Logger.e(TAG, "elimation on crash");
                Toast.makeText(getActivity(), "Opps Elien Error", Toast.LENGTH_LONG).show();
                setLife(coinsAtStart);
                if (e.getLocalizedMessage() != null && e.getLocalizedMessage().length() < 100) {
                    e.getLocalizedMessage();
                } else if (e.getLocalizedMessage() != null) {
                    e.getLocalizedMessage().substring(0, 50);
                }
                if (e.getMessage() != null && e.getMessage().length() < 100) {
                    e.getMessage();
                } else if (e.getMessage() != null) {
                    e.getMessage().substring(0, 50);
                }

                e.printStackTrace();
                return;
            }
            try {
                if (getActivity() != null)
                    ((QuizRoomActivity) getActivity())
                            .startScreen(QuizLifeFragment.getInstance(scr,currentQuizQuestion,quiz,quizQuestions,screenInfo,currentUserProgress));
            } catch (Exception e) {
            }
        } else {
            // Outside the window, an unchanged balance means no life was charged yet, so one is
            // charged and saved. A drop of exactly one life cost means it was already charged, so
            // only the flag is saved. Any other change eliminates the player.
            long coinsAtEnd = SharedPrefController.getSharedPreferencesController(getActivity()).getLongValue("com.belmevik.library.Coins");
            if (coinsAtStart == coinsAtEnd) {

                applyLife();

            } else if ((coinsAtStart - AppConstant.LIFE_USED_COIN) == coinsAtEnd) {
                saveCurrentProgress();
            } else {
                eliminatedOnThis();
            }
        }
    }

    /**
     * Same coin comparison as the outer branch of tryToUseLife, taking the starting balance from
     * the caller.
     */
    private void setLife(long coinsAtStart) {
        long coinsAtEnd = SharedPrefController.getSharedPreferencesController(getActivity()).getLongValue("com.belmevik.library.Coins");
        if (coinsAtStart == coinsAtEnd) {

            applyLife();

        } else if ((coinsAtStart - AppConstant.LIFE_USED_COIN) == coinsAtEnd) {
            saveCurrentProgress();
        } else {
            eliminatedOnThis();
        }
    }

    /**
     * Starts the coin deduction only when this record has no life yet, so a repeat call does not
     * charge twice. API 26 and above use the job-based service; older versions use the plain
     * service. Both get the tag made from the quiz id. The life flag is saved in every case.
     */
    public void applyLife() {
        if(!currentUserProgress.isLifeUsedOnThis()) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                QuizAddDeductionCoinJobService.startDeductCoin(AppConstant.LIFE_USED_COIN, "QUIZ_LIFE-" + quiz.getId(),quiz.getId());
            }else {
                QuizAddDeductCoinService.startDeductCoin(AppConstant.LIFE_USED_COIN, "QUIZ_LIFE-" + quiz.getId(),quiz.getId());
            }
        }
        saveCurrentProgress();
    }
    /**
     * Sets the life flag on the shared record and saves it. The update result is ignored.
     */
    private void saveCurrentProgress(){
        currentUserProgress.setLifeUsedOnThis(true);
        LocalCacheManager.getInstance().updateUserProgress(currentUserProgress,new UserProgressCallback() {
            @Override
            public void onUserProgress(UserProgress userProgress) {

            }

            @Override
            public void onUserProgressInserted() {

            }

            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {

            }

            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onError() {

            }
        });
    }
    /**
     * Uses the same paid-quiz guard, window timing and mini and late-join exits as tryToUseLife.
     * Inside the window, it opens the elimination screen and the elimination card. Outside it, it
     * marks the record eliminated at once and shows the card.
     */
    private void eliminatedOnThis(){
        if((quiz.getEntryAmount()>0&&!quiz.isUserJoinedThisGame())){
            return;
        }
        long currentScreenStartTime = screenInfo.getScreenStartAt();
        long eliminatedScreenStartInMillis = 0;
        if (screenInfo.isFromVideo())
            eliminatedScreenStartInMillis = (screenInfo.getScreenStartAt()+ 3000L);
        else
            eliminatedScreenStartInMillis = currentScreenStartTime;
        long eliminatedScreenEndInMillis = eliminatedScreenStartInMillis+ 3000L;

        if(quiz.getQuizType().equalsIgnoreCase(QuizType.MINI.toString())){
            return;
        }
        else if(quiz.getJoinedOn()>1){
            ((QuizRoomActivity) getActivity()).makeLateJoinedCard();
        }
        else if (eliminatedScreenStartInMillis <= (AndroidUtils.getMobileTimeInMillis()) && eliminatedScreenEndInMillis >= (AndroidUtils.getMobileTimeInMillis())) {
            ScreenInfo scr = new ScreenInfo(eliminatedScreenStartInMillis, eliminatedScreenEndInMillis, null, 0);
            ((QuizRoomActivity) getActivity())
                    .startScreen(QuizEliminationFragment.getInstance(scr,currentQuizQuestion,quiz,quizQuestions,screenInfo,currentUserProgress));
            ((QuizRoomActivity) getActivity()).makeEliminationCard();
        } else{
            // requireNonNull throws a NullPointerException here if the fragment is already
            // detached.
            eliminateNow();
            ((QuizRoomActivity) Objects.requireNonNull(getActivity())).makeEliminationCard();
        }
    }
    /**
     * Sets the eliminated flag on the shared record and saves it. The update result is ignored.
     */
    private void eliminateNow(){
        currentUserProgress.setEliminatedOnThis(true);
        LocalCacheManager.getInstance().updateUserProgress(currentUserProgress,new UserProgressCallback() {
            @Override
            public void onUserProgress(UserProgress userProgress) {

            }

            @Override
            public void onUserProgressInserted() {

            }

            @Override
            public void onUserProgressList(List<UserProgress> userProgressList) {

            }

            @Override
            public void onDisposable(Disposable disposable) {

            }

            @Override
            public void onError() {

            }
        });
    }
}
